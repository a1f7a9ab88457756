/*
 * Gson fills a title, a completed text, done and total counts, six per-kind counts and a text for
 * each kind. Nothing here checks that the per-kind counts add up to the total or that the done
 * count stays within it. getCompletionPercentage is the only value derived rather than returned as
 * parsed.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * Today's to-do tasks by kind, with how many are done; text from the server, where given, names
 * each kind.
 */
public class ToDoSummaryFeedItem extends FeedItem {
    @SerializedName(value="TitleDisplayText")
    private String _titleDisplayText;
    @SerializedName(value="CompletedText")
    private String _completedText;
    /**
     * Both counts come straight from the server and are combined only in getCompletionPercentage.
     */
    @SerializedName(value="DoneTasks")
    private int _doneTasks;
    @SerializedName(value="TotalTasks")
    private int _totalTasks;
    /**
     * Six per-kind counts, each matched by a text field of the same kind further down. Absent keys
     * leave a count at 0 and its text at null.
     */
    @SerializedName(value="NumGenPatTasks")
    private int _numGenPatTasks;
    @SerializedName(value="NumMedTasks")
    private int _numMedTasks;
    @SerializedName(value="NumQuestTasks")
    private int _numQuestTasks;
    @SerializedName(value="NumEduTasks")
    private int _numEduTasks;
    @SerializedName(value="NumFlowsheetTasks")
    private int _numFlowsheetTasks;
    @SerializedName(value="NumAppointmentTasks")
    private int _numAppointmentTasks;
    /**
     * The per-kind texts, returned as sent. A getter gives null for any kind the server sent no
     * text for.
     */
    @SerializedName(value="GenPatTaskText")
    private String _genPatTaskText;
    @SerializedName(value="MedTaskText")
    private String _medTaskText;
    @SerializedName(value="QuestTaskText")
    private String _questTaskText;
    @SerializedName(value="EduTaskText")
    private String _eduTaskText;
    @SerializedName(value="FlowsheetTaskText")
    private String _flowsheetTaskText;
    @SerializedName(value="AppointmentTaskText")
    private String _appointmentTaskText;

    public String getTitleDisplayText() { return _titleDisplayText; }
    public String getCompletedText() { return _completedText; }
    public int getDoneTasks() { return _doneTasks; }
    public int getTotalTasks() { return _totalTasks; }
    public int getNumGenPatTasks() { return _numGenPatTasks; }
    public int getNumMedTasks() { return _numMedTasks; }
    public int getNumQuestTasks() { return _numQuestTasks; }
    public int getNumEduTasks() { return _numEduTasks; }
    public int getNumFlowsheetTasks() { return _numFlowsheetTasks; }
    public int getNumAppointmentTasks() { return _numAppointmentTasks; }
    public String getGenPatTaskText() { return _genPatTaskText; }
    public String getMedTaskText() { return _medTaskText; }
    public String getQuestTaskText() { return _questTaskText; }
    public String getEduTaskText() { return _eduTaskText; }
    public String getFlowsheetTaskText() { return _flowsheetTaskText; }
    public String getAppointmentTaskText() { return _appointmentTaskText; }

    /**
     * @return the share of tasks done, 0 to 100; 0 when there are no tasks
     */
    public float getCompletionPercentage() {
        // The guard keeps a total of 0, or a negative one, from being divided by, and returns 0
        // instead. Multiplying by 100f first makes the division float, so 3 done of 4 gives 300f /
        // 4 = 75.0, and 1 of 3 gives 33.333332 rather than the 0 integer division would give.
        return _totalTasks <= 0 ? 0f : 100f * _doneTasks / _totalTasks;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_todo_summary;
    }
}
