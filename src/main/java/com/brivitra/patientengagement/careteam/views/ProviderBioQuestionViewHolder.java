package com.brivitra.patientengagement.careteam.views;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.careteam.R;

/**
 * ProviderBioQuestionViewHolder is a very simple RecyclerView.ViewHolder that binds a given
 * pair of String values to a pair of TextView objects.
 *
 */
public class ProviderBioQuestionViewHolder extends RecyclerView.ViewHolder {

    private final TextView questionText;
    private final TextView answerText;

    public ProviderBioQuestionViewHolder(View itemView) {
        super(itemView);
        questionText = (TextView)itemView.findViewById(R.id.wp_careteam_providerbio_question_question);
        answerText = (TextView)itemView.findViewById(R.id.wp_careteam_providerbio_question_answer);
    }

    /**
     * first is the question and second the answer; null values show as empty text.
     */
    public void bind(Pair<String, String> qnaPair) {
        questionText.setText(qnaPair.first);
        answerText.setText(qnaPair.second);
    }
}
