/*
 * Carries reminder preferences from JSON in two shapes. One is a set of flat fields: a single
 * reminder switch, a daily digest flag and a digest time. The other is a nested ReminderSettings
 * object. getSettings chooses the shape from the patient context.
 */
package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.models.ReminderSettings;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import com.google.gson.annotations.SerializedName;

public class UserNotificationSettings {

    @SerializedName("ReceiveTaskReminders")
    private boolean receiveTaskReminders = false;
    @SerializedName("UseDailyDigest")
    private boolean useDailyDigest = false;
    @SerializedName("DailyDigestTimeUTC")
    private String dailyDigestTimeUtc = "";

    @SerializedName("Setting")
    private ReminderSettings setting = new ReminderSettings();

    /**
     * Builds the settings from the flat fields. The single switch is copied to all five task
     * category flags, so in this shape the categories can never differ.
     */
    private ReminderSettings buildSettings() {

        ReminderSettings toReturn = new ReminderSettings(true);

        toReturn.setReceiveDailyDigest(this.useDailyDigest);
        toReturn.setDailyDigestTimeUTC(this.dailyDigestTimeUtc);

        toReturn.setReceiveGeneralTaskReminders(this.receiveTaskReminders);
        toReturn.setReceiveEducationTaskReminders(this.receiveTaskReminders);

        toReturn.setReceiveMedicationTaskReminders(this.receiveTaskReminders);
        toReturn.setReceiveQuestionnaireTaskReminders(this.receiveTaskReminders);

        toReturn.setReceiveFlowsheetTaskReminders(this.receiveTaskReminders);

        return toReturn;
    }

    public ReminderSettings getSettings(PatientContext patientContext){

        if (!TodoUtils.hasMyChartTaskNotifications(patientContext))
            return buildSettings();

        return setting;
    }
}
