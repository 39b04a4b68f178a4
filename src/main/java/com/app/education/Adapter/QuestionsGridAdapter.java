/*
 * Fills the test engine's question-number grid: each cell is coloured by its question type, marks
 * the current question and, when tapped, tells the active test fragment to show that question and
 * closes the drawer. current_fragment_index is fixed at construction, so every tap goes to the
 * same fragment. The context must be a MainTestEngine, because clicks cast it to call closeDrawer.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Fragments.TestEngineFragment;
import com.app.education.Helpers.LocaleHelper;
import com.app.education.Modals.QuestionGridModal;
import com.app.education.R;
import com.app.education.Views.MainTestEngine;

import java.util.ArrayList;
import timber.log.Timber;

public class QuestionsGridAdapter extends RecyclerView.Adapter<QuestionsGridAdapter.GridViewHolder> {
    private ArrayList<QuestionGridModal> quesGridList;
    /**
     * Indexed by current_fragment_index to find the fragment that shows the tapped question.
     */
    private ArrayList<TestEngineFragment> testEngineFragments;
    private Context context;
    private int current_fragment_index;

    public QuestionsGridAdapter(ArrayList<QuestionGridModal> mGridData, Context context, ArrayList<TestEngineFragment> testEngineFragments, int current_fragment_index) {
        LocaleHelper.onAttach(context);
        this.quesGridList = mGridData;
        this.testEngineFragments = testEngineFragments;
        this.current_fragment_index = current_fragment_index;
        this.context = context;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_grid_list_item, parent, false);
        GridViewHolder holder = new GridViewHolder(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        // Every branch below sets text colour, background and tick visibility, so a recycled cell
        // never keeps another question's look.
        QuestionGridModal questionItem = quesGridList.get(position);

        // Types 2, 4, 3 and 6 each get their own style; any other type falls to the yellow style
        // without a tick.
        if(questionItem.getType()==2){
            holder.textView.setTextColor(context.getResources().getColor(R.color.html_white));
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_green_square));
            holder.tick_image.setVisibility(View.INVISIBLE);
        }
        else if(questionItem.getType()==4) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.html_white));
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_red_square));
            holder.tick_image.setVisibility(View.INVISIBLE);
        }
        else if(questionItem.getType()==3)
        {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorSecondary));
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_white_unborderd_square));
            holder.tick_image.setVisibility(View.INVISIBLE);
        }
        else if (questionItem.getType()==6)
        {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorSecondary));
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_square));
            // Only type 6 shows the tick; it shares the yellow background with the default case.
            holder.tick_image.setVisibility(View.VISIBLE);
            }
        else
            {
                holder.tick_image.setVisibility(View.INVISIBLE);
                holder.textView.setTextColor(context.getResources().getColor(R.color.colorSecondary));
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_square));
        }

        // The marker view appears only on the cell flagged as the current question.
        if (questionItem.isCurrentQuestion()) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }
        holder.textView.setText(questionItem.getText());

      holder.textView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              try {
                  // The grid position is zero-based but setQuestionOnView takes a one-based
                  // number, so the first cell passes 1.
                  testEngineFragments.get(current_fragment_index).setQuestionOnView(position + 1);

              } catch (NullPointerException ex) {
                  // A NullPointerException during navigation is only logged under its own tag, and
                  // the drawer still closes below.
                  Timber.tag("setQuestionViewCrash").e(ex.getLocalizedMessage());
              }

              ((MainTestEngine) context).closeDrawer();
          }
      });


    }

    @Override
    public int getItemCount() {
        return quesGridList.size();
    }


    /**
     * Its three fields are filled by ButterKnife.bind in the constructor through the matching
     * binding class, so they are non-null only after construction.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_textview)
         public TextView textView;
        @BindView(R.id.current_question)
        public View view;
        @BindView(R.id.tick_image)
        public ImageView tick_image;
        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
