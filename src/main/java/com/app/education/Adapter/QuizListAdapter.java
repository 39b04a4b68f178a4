/*
 * Binds each quiz to a row of name, a details line and a status label, and sends taps through
 * onQuizClick, which starts QuizActivity. The quiz is captured per bind, so a recycled row opens
 * the quiz it now shows.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.QuizList;
import com.app.education.R;
import com.app.education.Views.QuizActivity;

import java.util.List;

/**
 * The latest quizzes of the exam: name, questions, marks and minutes, and whether it was already
 * attempted. A tap opens the quiz.
 */
public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.QuizViewHolder> {
    private final Context context;
    /**
     * Read on every bind and count; the adapter never changes it.
     */
    private final List<QuizList> quizzes;

    public QuizListAdapter(Context context, List<QuizList> quizzes) {
        this.context = context;
        this.quizzes = quizzes;
    }

    static class QuizViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_quiz_name;
        final TextView tv_quiz_details;
        final TextView tv_quiz_status;

        QuizViewHolder(View itemView) {
            super(itemView);
            tv_quiz_name = itemView.findViewById(R.id.tv_quiz_name);
            tv_quiz_details = itemView.findViewById(R.id.tv_quiz_details);
            tv_quiz_status = itemView.findViewById(R.id.tv_quiz_status);
        }
    }

    public static void onQuizClick(QuizListAdapter adapter, QuizList quiz, View view) {
        Intent intent = new Intent(adapter.context, QuizActivity.class);
        // QuizActivity receives only the quiz id, under the key id.
        intent.putExtra("id", quiz.getId());
        adapter.context.startActivity(intent);
    }

    @NonNull
    @Override
    public QuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuizViewHolder(LayoutInflater.from(context).inflate(R.layout.quiz_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuizViewHolder holder, int position) {
        QuizList quiz = quizzes.get(position);
        holder.tv_quiz_name.setText(quiz.getName());
        // The details string resource receives three arguments in this order: question count,
        // marks, duration.
        holder.tv_quiz_details.setText(context.getString(R.string.quiz_list_details, quiz.getQ_count(), quiz.getMarks(), quiz.getDuration()));
        // A null report id means no attempt yet and shows the start label; any report id, whatever
        // its value, shows attempted.
        holder.tv_quiz_status.setText(quiz.getReport_id() == null ? R.string.quiz_start : R.string.quiz_attempted);
        holder.itemView.setOnClickListener(view -> onQuizClick(this, quiz, view));
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }
}
