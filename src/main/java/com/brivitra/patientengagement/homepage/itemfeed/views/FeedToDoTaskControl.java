/*
 * Shows a to-do summary as six rows, one for each task kind, each visible only when its count is
 * above zero. A row's text comes from the item when that text is not blank, and otherwise from a
 * plural resource filled with the count. Views are looked up on the first bind, with a null
 * general-patient container marking that lookup as not yet done. A null item leaves every row as
 * it was, which on a first bind means all rows hidden.
 */
package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.ToDoSummaryFeedItem;

public class FeedToDoTaskControl extends LinearLayout {
    private LinearLayout summaryTaskLayout, progressLayout;

    private LinearLayout genPatContainer, medContainer, questContainer,eduContainer, flowsheetContainer, apptContainer;
    private TextView genPatText, medText, questText, eduText, flowsheetText, apptText;

    public FeedToDoTaskControl(Context context) {
        super(context);
    }

    public FeedToDoTaskControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedToDoTaskControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindViews() {
        summaryTaskLayout = (LinearLayout)findViewById(R.id.wp_todo_summary_task_layout);
        progressLayout = (LinearLayout)findViewById(R.id.wp_todo_progress);

        genPatContainer = (LinearLayout)findViewById(R.id.wp_task_genpat_container);
        medContainer = (LinearLayout)findViewById(R.id.wp_task_med_container);
        questContainer = (LinearLayout)findViewById(R.id.wp_task_quest_container);
        eduContainer = (LinearLayout)findViewById(R.id.wp_task_edu_container);
        flowsheetContainer = (LinearLayout)findViewById(R.id.wp_task_flowsheet_container);
        apptContainer = (LinearLayout)findViewById(R.id.wp_task_appt_container);

        genPatText = (TextView)findViewById(R.id.wp_task_genpat_text);
        medText = (TextView)findViewById(R.id.wp_task_med_text);
        questText = (TextView)findViewById(R.id.wp_task_quest_text);
        eduText = (TextView)findViewById(R.id.wp_task_edu_text);
        flowsheetText = (TextView)findViewById(R.id.wp_task_flowsheet_text);
        apptText = (TextView)findViewById(R.id.wp_task_appt_text);

        // All rows start hidden so that a first bind with a null item shows none of them.
        genPatContainer.setVisibility(GONE);
        medContainer.setVisibility(GONE);
        questContainer.setVisibility(GONE);
        eduContainer.setVisibility(GONE);
        flowsheetContainer.setVisibility(GONE);
        apptContainer.setVisibility(GONE);

    }

    public void bind(final ToDoSummaryFeedItem todoSummaryFeedItem) {
        if (genPatContainer == null) {
            bindViews();
        }

        // A null item skips the update, so rows keep whatever an earlier bind set.
        if(todoSummaryFeedItem != null){
            int numGenpat = todoSummaryFeedItem.getNumGenPatTasks();
            int numMed = todoSummaryFeedItem.getNumMedTasks();
            int numQuest = todoSummaryFeedItem.getNumQuestTasks();
            int numEdu = todoSummaryFeedItem.getNumEduTasks();
            int numFlowsheet = todoSummaryFeedItem.getNumFlowsheetTasks();
            int numAppt = todoSummaryFeedItem.getNumAppointmentTasks();

            // Example: blank item text and a count of 3 pick the plural form for 3 and fill in 3;
            // a count of 0 still builds a string, but the row is then hidden.
            String genpatStr = (!StringUtils.isNullOrWhiteSpace(todoSummaryFeedItem.getGenPatTaskText()))?todoSummaryFeedItem.getGenPatTaskText():getContext().getResources().getQuantityString(R.plurals.wp_home_feed_todo_genpattask_label, numGenpat, numGenpat);
            String medStr = (!StringUtils.isNullOrWhiteSpace(todoSummaryFeedItem.getMedTaskText()))?todoSummaryFeedItem.getMedTaskText():getContext().getResources().getQuantityString(R.plurals.wp_home_feed_todo_medicationtask_label, numMed, numMed);
            String questStr = (!StringUtils.isNullOrWhiteSpace(todoSummaryFeedItem.getQuestTaskText()))?todoSummaryFeedItem.getQuestTaskText():getContext().getResources().getQuantityString(R.plurals.wp_home_feed_todo_questionnairetask_label, numQuest, numQuest);
            String eduStr = (!StringUtils.isNullOrWhiteSpace(todoSummaryFeedItem.getEduTaskText()))?todoSummaryFeedItem.getEduTaskText():getContext().getResources().getQuantityString(R.plurals.wp_home_feed_todo_educationtask_label, numEdu, numEdu);
            String flowsheetStr = (!StringUtils.isNullOrWhiteSpace(todoSummaryFeedItem.getFlowsheetTaskText()))?todoSummaryFeedItem.getFlowsheetTaskText():getContext().getResources().getQuantityString(R.plurals.wp_home_feed_todo_flowsheettask_label, numFlowsheet, numFlowsheet);
            String apptStr = (!StringUtils.isNullOrWhiteSpace(todoSummaryFeedItem.getAppointmentTaskText()))?todoSummaryFeedItem.getAppointmentTaskText():getContext().getResources().getQuantityString(R.plurals.wp_home_feed_todo_appointmenttask_label, numAppt, numAppt);

        setTaskRow(numGenpat, genpatStr, genPatContainer, genPatText);
        setTaskRow(numMed, medStr, medContainer, medText);
        setTaskRow(numQuest, questStr, questContainer, questText);
        setTaskRow(numEdu, eduStr, eduContainer, eduText);
        setTaskRow(numFlowsheet, flowsheetStr, flowsheetContainer, flowsheetText);
        setTaskRow(numAppt, apptStr, apptContainer, apptText);

        }
    }

    /**
     * A count of zero or below hides the row without clearing its text, and a later positive count
     * shows the row again with new text.
     */
    private void setTaskRow(int numTask, String taskText, LinearLayout container, TextView textView) {

        if(numTask > 0) {
            container.setVisibility(VISIBLE);
            textView.setText(taskText);
        } else {
            container.setVisibility(GONE);
        }

    }
}
