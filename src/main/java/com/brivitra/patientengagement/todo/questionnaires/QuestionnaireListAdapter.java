/*
 * Feeds a list of title strings into a RecyclerView, one row per string. Each row inflates a
 * link-item layout. The click listener given at construction goes to each view holder, which
 * reports the tapped row's position back to it.
 */
package com.brivitra.patientengagement.todo.questionnaires;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;

import java.util.List;

//////////////////////////////////////////////////////////////////////////////////////////////////////
// QuestionnaireListAdapter
//////////////////////////////////////////////////////////////////////////////////////////////////////

public class QuestionnaireListAdapter extends RecyclerView.Adapter<QuestionnaireViewHolder> {
    public interface OnQuestionnaireClickListener {
        void onItemClick(int position);
    }

    private List<String> questions;
    private OnQuestionnaireClickListener listener;

    public QuestionnaireListAdapter(List<String> questions, OnQuestionnaireClickListener listener) {
        this.questions = questions;
        this.listener = listener;
    }

    @Override public QuestionnaireViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wp_todo_questionnaires_list_link_item, parent, false);
        // The same listener instance goes to every holder. Holders report adapter positions, so
        // the listener must index a list kept in the same order as questions.
        return new QuestionnaireViewHolder(view, listener);
    }

    @Override public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionnaireViewHolder holder, int position) {
        holder.bindTitle(questions.get(position));
    }
}
