/*
 * Shows popular exams as tappable cards and lets the user choose one, then turns a separate
 * discover-more button into a prompt to start preparing for that exam. A tap on a card or on its
 * radio button runs addChosenExam, which deselects the previously chosen row, toggles the tapped
 * row and restyles the button. Each model's isSelected flag holds the selection, and
 * onBindViewHolder reads it back so recycled views match their rows. getCoi and updateCoi form a
 * separate chain: getCoi fetches the stored ids, merges in new ones through the shared list field
 * and passes the result to updateCoi, which posts it and opens CoiView on success.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.PopularExamModelForNewDesign;
import com.app.education.Modals.PostAnswer.UpdateCoi;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.CoiView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import timber.log.Timber;
import prefs.PrefsHelper;

public class PopularAdaterForNewDesign extends RecyclerView.Adapter<PopularAdaterForNewDesign.Holder> {

    /**
     * Held by reference, so isSelected changes made here are seen by whoever owns this list.
     */
    private ArrayList<PopularExamModelForNewDesign> data;
    /**
     * Used only to look up the on-screen holder of the previously chosen row.
     */
    private RecyclerView rv;
    private UpdateCoi coi_update=new UpdateCoi();
    /**
     * Shared by every getCoi call; after a response it holds the server's ids followed by the
     * caller's ids.
     */
    private ArrayList<Integer> list=new ArrayList<>();
    private LinearLayout ll_discover_more;
    private Context context;
    private TextView tv_discover_more;
    public PopularAdaterForNewDesign(ArrayList<PopularExamModelForNewDesign> exam_list, RecyclerView rv, LinearLayout ll_discover_more, TextView tv_discover_more, Context context) {
        this.data = exam_list;
        this.context = context;
        this.rv = rv;
        this.ll_discover_more = ll_discover_more;
        this.tv_discover_more = tv_discover_more;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.popular_exam_list_item, parent, false);
        Holder viewHolder = new Holder(listItem);
        return viewHolder;
    }

    /**
     * -1 means no exam has been chosen through this adapter yet; otherwise the adapter position of
     * the last choice.
     */
    private int previous_active_holder_position = -1;

    /**
     * Called from both click listeners of a row; position is the row's adapter position captured
     * at bind time.
     */
    public void addChosenExam(Holder holder, int position) {

        // Choosing the same row twice keeps it selected: with previous at 3 and a tap on 3, the
        // first toggle flips it off and the second flips it back on.
        if (previous_active_holder_position != -1)  {
            Holder previousHolder = (Holder) rv.findViewHolderForAdapterPosition(previous_active_holder_position);
            if (previousHolder != null) {
                toggleHolderState(previousHolder, previous_active_holder_position);
            } else {
                // Only its model is deselected then; its next bind shows it unselected.
                data.get(previous_active_holder_position).setIsSelected(false);
            }
        }

        // Flips the tapped row, which is now the only row this method has left selected.
        toggleHolderState(holder, position);
        tv_discover_more.setTextColor(Color.parseColor("#ffffff"));
        tv_discover_more.setTypeface(tv_discover_more.getTypeface(), Typeface.BOLD);
        ll_discover_more.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg));
        // A stored theme colour, when present, tints the button drawable set just above.
        if (PrefsHelper.contains("app_btn_background_color")){
            ll_discover_more.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(PrefsHelper.getString("app_btn_background_color"))));
        }

        if (PrefsHelper.contains("btn_text_color")){
            ThemeColorHelper.applyTextColor("btn_text_color", tv_discover_more);

        }
        // The label becomes the start_preparing string, a space and the chosen exam's name.
        tv_discover_more.setText(context.getString(R.string.start_preparing) +" " + data.get(position).getName());

        // Remembered so the next choice can deselect this row.
        previous_active_holder_position = position;
    }

    /**
     * Reads the ids from the server, appends the given ids and posts the combined list. The list
     * field is cleared first, so a later call resends no ids of an earlier one.
     */
    public void getCoi(ArrayList<Integer> id) {
        ApiInterface api = ApiServiceFactory.create(false,ApiInterface.class);
        api.getCoi().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String responseBody=response.body();
                try {
                    JSONObject jsonObject=new JSONObject(responseBody);
                    JSONObject result=jsonObject.getJSONObject("result");
                    JSONObject data=result.getJSONObject("data");
                    JSONArray coi=data.getJSONArray("coi");
                    // Emptied here, inside the callback, so overlapping requests share and
                    // overwrite the same list.
                    list.clear();
                    for (int i = 0; i < coi.length(); i++) {
                        // Each coi entry is itself an array whose first element is the id; for
                        // example [[5],[7]] gives 5 and 7, and String.valueOf accepts it whether
                        // it arrives as a number or a string.
                        int idsfromapi= Integer.parseInt(String.valueOf(coi.getJSONArray(i).get(0)));
                        list.add(idsfromapi);
                    }
                    // The caller's ids go after the server's, so with server ids 5 and 7 and id
                    // holding 9, the posted list is 5, 7, 9.
                    list.addAll(id);
                    coi_update.setCoi(list);
                    updateCoi(coi_update);


                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        holder.li_title.setText(data.get(position).getName());
        // A recycled view may still show another row's choice, so both follow this row's model.
        holder.all_exams_cardView.setCardElevation(data.get(position).getIsSelected() ? 12 : 1);
        holder.radio_button_select_exam.setVisibility(data.get(position).getIsSelected() ? View.VISIBLE : View.GONE);
        // Glide loads the model's image URL asynchronously into the card's image view.
        Glide.with(context).load(data.get(position).getImageurl()).into(holder.testimage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured when the row was bound, not a fresh lookup at click
                // time.
                addChosenExam(holder, position);


            }
        });

        holder.radio_button_select_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addChosenExam(holder, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the four views of popular_exam_list_item so binding and toggling avoid repeated
     * lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public ImageView testimage;
        public RadioButton radio_button_select_exam;
        public TextView li_title;
        private CardView all_exams_cardView;

        public Holder(View itemView) {
            super(itemView);
            this.testimage = itemView.findViewById(R.id.imageView7);
            this.li_title = itemView.findViewById(R.id.l1_title);
            this.radio_button_select_exam =  itemView.findViewById(R.id.rd_btn_select_popular_exam);
            this.all_exams_cardView =  itemView.findViewById(R.id.all_exams_cardView);
        }
    }

    /**
     * Elevation follows the model flag, but the radio button flips from its current visibility, so
     * the view must already match the model; onBindViewHolder keeps it so.
     */
    public void toggleHolderState(Holder holder, int position) {
        data.get(position).setIsSelected(!data.get(position).getIsSelected());
        holder.all_exams_cardView.setCardElevation(data.get(position).getIsSelected() ? 12 : 1);
        holder.radio_button_select_exam.setVisibility(holder.radio_button_select_exam.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends update to updateCoi as a JSON body built with Gson. Retrofit calls onResponse for any HTTP
     * status; CoiView opens only when the server reports the update saved.
     */
    public void updateCoi(UpdateCoi update){
        ApiInterface api = ApiServiceFactory.create(false, ApiInterface.class);
        Gson g=new Gson();
        // Gson writes the UpdateCoi fields, including the merged id list, as the JSON request
        // body.
        String coi=g.toJson(update);
        api.updateCoi(RequestBody.create(MediaType.parse("application/json"), coi)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // String.valueOf turns a missing body into the text "null" before logging it at
                // error level.
                Timber.e(String.valueOf(response.body()), new Object[0]);
                com.app.education.Modals.Response reply = ApiClient.getResponseModal(response.body());
                // A false status shows the server's message as a toast and skips opening CoiView.
                if (!reply.getStatus()) {
                    Toast.makeText(context, reply.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent i=new Intent(context, CoiView.class);
                context.startActivity(i);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {


            }
        });
    }
}
