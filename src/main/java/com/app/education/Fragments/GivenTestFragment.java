/*
 * Lists the user's finished tests. On view creation it requests path() and turns each row of the
 * returned array into an AttemptedModal. An AttemptedAdapter built on the same list instance
 * displays them. The empty message shows when no rows were parsed or the request failed.
 */
package com.app.education.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.AttemptedAdapter;
import com.app.education.Modals.AttemptedModal;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class GivenTestFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextView empty;
    private View progress;
    /**
     * Shared by reference with the adapter, so load() changes it in place and then notifies the
     * adapter.
     */
    private final ArrayList<AttemptedModal> list = new ArrayList<>();

    public static GivenTestFragment newInstance() {
        return new GivenTestFragment();
    }

    /**
     * load() reads the endpoint only through this package-visible method.
     */
    String path() {
        return "/api/v1/mytests/finished";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        empty = view.findViewById(R.id.tv_empty);
        progress = view.findViewById(R.id.ll_progress_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new AttemptedAdapter(list, getContext()));
        load();
        return view;
    }

    private void load() {
        progress.setVisibility(View.VISIBLE);
        ApiServiceFactory.create(false, ApiInterface.class).makeGetRequest(path()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progress.setVisibility(View.GONE);
                Response responseModal = ApiClient.getResponseModal(response.body());
                // Cleared before parsing, so a fresh response replaces the old rows instead of
                // adding to them.
                list.clear();
                try {
                    JSONArray rows = new JSONArray(responseModal.getResult().getData());
                    for (int i = 0; i < rows.length(); i++) {
                        // Rows are positional arrays in the order title, question count, marks,
                        // minutes, url, id, date; a row shorter or differently typed throws.
                        JSONArray row = rows.getJSONArray(i);
                        AttemptedModal modal = new AttemptedModal();
                        modal.setTitle(row.getString(0));
                        modal.setQuestion(row.getInt(1));
                        modal.setMarks(row.getInt(2));
                        modal.setMinutes(row.getInt(3));
                        modal.setUrl(row.getString(4));
                        modal.setId(row.getInt(5));
                        modal.setDate(row.getString(6));
                        list.add(modal);
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
                // The adapter is notified even after a parse error, so whatever was parsed is
                // still shown.
                recyclerView.getAdapter().notifyDataSetChanged();
                empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the list is left unchanged and the empty message is shown.
                progress.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        });
    }
}
