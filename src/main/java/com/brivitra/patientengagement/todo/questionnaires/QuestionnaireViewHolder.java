/*
 * Holds one questionnaire row's title view and turns a tap on the whole row into a position
 * callback.
 */
package com.brivitra.patientengagement.todo.questionnaires;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;

public class QuestionnaireViewHolder extends RecyclerView.ViewHolder {
    private TextView titleText;

    public QuestionnaireViewHolder(View view, QuestionnaireListAdapter.OnQuestionnaireClickListener listener) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.wp_todo_questionnaires_list_task_title_text);

        view.setOnClickListener((v) -> {
            onItemClicked(listener, v);
        });
    }

    private void onItemClicked(QuestionnaireListAdapter.OnQuestionnaireClickListener listener, View view) {
        // getAdapterPosition returns NO_POSITION while the holder is unbound or its item is being
        // removed. Taps in that state are dropped instead of passing an invalid index to the
        // listener.
        int adapterPosition = this.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            listener.onItemClick(adapterPosition);
        }
    }

    public void bindTitle(String title) {
        titleText.setText(title);
    }
}
