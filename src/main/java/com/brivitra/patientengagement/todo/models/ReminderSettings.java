/*
 * Reminder preferences for the daily digest and six task kinds: general, medication,
 * questionnaire, flowsheet, education and appointment. Each has three flags, whether it is
 * supported, whether the user may change it, and whether reminders are received, and the digest
 * also has a UTC time string. Every flag starts false, and the boolean constructor can preset the
 * supported and changeable flags to true. Setters exist only for the receive flags and the digest
 * time, so supported and changeable values come from JSON or that constructor.
 */
package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

public class ReminderSettings {

    /**
     * The JSON keys on these fields must match the server's names exactly, since Gson maps by the
     * SerializedName value, not the field name.
     */
    @SerializedName("IsDailyDigestSupported")
    private boolean isDailyDigestSupported = false;
    @SerializedName("CanChangeDailyDigest")
    private boolean canChangeDailyDigest = false;
    @SerializedName("ReceiveDailyDigest")
    private boolean receiveDailyDigest = false;
    /**
     * Kept as text exactly as received; an empty string means no time was given.
     */
    @SerializedName("DailyDigestTimeUTC")
    private String dailyDigestTimeUTC = "";

    /**
     * Each task kind from here on repeats the digest's pattern of supported, changeable and
     * receive flags under its own JSON keys.
     */
    @SerializedName("IsGeneralTaskReminderSupported")
    private boolean isGeneralTaskReminderSupported = false;
    @SerializedName("CanChangeGeneralTaskReminder")
    private boolean canChangeGeneralTaskReminder = false;
    @SerializedName("ReceiveGeneralTaskReminders")
    private boolean receiveGeneralTaskReminders = false;

    @SerializedName("IsMedicationTaskReminderSupported")
    private boolean isMedicationTaskReminderSupported = false;
    @SerializedName("CanChangeMedicationTaskReminder")
    private boolean canChangeMedicationTaskReminder = false;
    @SerializedName("ReceiveMedicationTaskReminders")
    private boolean receiveMedicationTaskReminders = false;

    @SerializedName("IsQuestionnaireTaskReminderSupported")
    private boolean isQuestionnaireTaskReminderSupported = false;
    @SerializedName("CanChangeQuestionnaireTaskReminder")
    private boolean canChangeQuestionnaireTaskReminder = false;
    @SerializedName("ReceiveQuestionnaireTaskReminders")
    private boolean receiveQuestionnaireTaskReminders = false;

    @SerializedName("IsFlowsheetTaskReminderSupported")
    private boolean isFlowsheetTaskReminderSupported = false;
    @SerializedName("CanChangeFlowsheetTaskReminder")
    private boolean canChangeFlowsheetTaskReminder = false;
    @SerializedName("ReceiveFlowsheetTaskReminders")
    private boolean receiveFlowsheetTaskReminders = false;

    @SerializedName("IsEducationTaskReminderSupported")
    private boolean isEducationTaskReminderSupported = false;
    @SerializedName("CanChangeEducationTaskReminder")
    private boolean canChangeEducationTaskReminder = false;
    @SerializedName("ReceiveEducationTaskReminders")
    private boolean receiveEducationTaskReminders = false;

    @SerializedName("IsAppointmentTaskReminderSupported")
    private boolean isAppointmentTaskReminderSupported = false;
    @SerializedName("CanChangeAppointmentTaskReminder")
    private boolean canChangeAppointmentTaskReminder = false;
    @SerializedName("ReceiveAppointmentTaskReminders")
    private boolean receiveAppointmentTaskReminders = false;

    /**
     * Delegates with false, so every flag stays false and the digest time stays an empty string.
     */
    public ReminderSettings() {
        this(false);
    }

    /**
     * Stores the value as given, with no format check.
     */
    public void setDailyDigestTimeUTC(String value) {
        this.dailyDigestTimeUTC = value;
    }

    public void setReceiveDailyDigest(boolean value) {
        this.receiveDailyDigest = value;
    }

    public void setReceiveEducationTaskReminders(boolean value) {
        this.receiveEducationTaskReminders = value;
    }

    public void setReceiveFlowsheetTaskReminders(boolean value) {
        this.receiveFlowsheetTaskReminders = value;
    }

    public void setReceiveGeneralTaskReminders(boolean value) {
        this.receiveGeneralTaskReminders = value;
    }

    public void setReceiveMedicationTaskReminders(boolean value) {
        this.receiveMedicationTaskReminders = value;
    }

    public void setReceiveQuestionnaireTaskReminders(boolean value) {
        this.receiveQuestionnaireTaskReminders = value;
    }

    public String getDailyDigestTimeUTC() {
        return this.dailyDigestTimeUTC;
    }

    public boolean isAppointmentTaskReminderSupported() {
        return this.isAppointmentTaskReminderSupported;
    }

    public boolean isDailyDigestSupported() {
        return this.isDailyDigestSupported;
    }

    public boolean isEducationTaskReminderSupported() {
        return this.isEducationTaskReminderSupported;
    }

    public boolean isFlowsheetTaskReminderSupported() {
        return this.isFlowsheetTaskReminderSupported;
    }

    public boolean isGeneralTaskReminderSupported() {
        return this.isGeneralTaskReminderSupported;
    }

    public boolean isMedicationTaskReminderSupported() {
        return this.isMedicationTaskReminderSupported;
    }

    public boolean isQuestionnaireTaskReminderSupported() {
        return this.isQuestionnaireTaskReminderSupported;
    }

    /**
     * The receive flags use get-prefixed getters while the supported flags use is-prefixed ones.
     */
    public boolean getReceiveAppointmentTaskReminders() {
        return this.receiveAppointmentTaskReminders;
    }

    public boolean getReceiveDailyDigest() {
        return this.receiveDailyDigest;
    }

    public boolean getReceiveEducationTaskReminders() {
        return this.receiveEducationTaskReminders;
    }

    public boolean getReceiveFlowsheetTaskReminders() {
        return this.receiveFlowsheetTaskReminders;
    }

    public boolean getReceiveGeneralTaskReminders() {
        return this.receiveGeneralTaskReminders;
    }

    public boolean getReceiveMedicationTaskReminders() {
        return this.receiveMedicationTaskReminders;
    }

    public boolean getReceiveQuestionnaireTaskReminders() {
        return this.receiveQuestionnaireTaskReminders;
    }

    /**
     * With true, every supported and changeable flag is set for all seven channels, but no receive
     * flag is set, so reminders stay off until a setter turns them on. With false, nothing changes
     * from the field defaults.
     */
    public ReminderSettings(boolean isAssumeIsSupportedAndChangeable) {
        if (isAssumeIsSupportedAndChangeable) {
            this.isDailyDigestSupported = true;
            this.canChangeDailyDigest = true;
            this.isGeneralTaskReminderSupported = true;
            this.canChangeGeneralTaskReminder = true;
            this.isMedicationTaskReminderSupported = true;
            this.canChangeMedicationTaskReminder = true;
            this.isQuestionnaireTaskReminderSupported = true;
            this.canChangeQuestionnaireTaskReminder = true;
            this.isFlowsheetTaskReminderSupported = true;
            this.canChangeFlowsheetTaskReminder = true;
            this.isEducationTaskReminderSupported = true;
            this.canChangeEducationTaskReminder = true;
            this.isAppointmentTaskReminderSupported = true;
            this.canChangeAppointmentTaskReminder = true;
        }
    }

    /**
     * Like the other receive setters, this does not check whether appointment reminders are
     * supported or changeable.
     */
    public void setReceiveAppointmentTaskReminders(boolean value) {
        this.receiveAppointmentTaskReminders = value;
    }

    /**
     * The changeable flags have no setters and only come from JSON or the boolean constructor.
     */
    public boolean canChangeDailyDigest() {
        return this.canChangeDailyDigest;
    }

    public boolean canChangeEducationTaskReminder() {
        return this.canChangeEducationTaskReminder;
    }

    public boolean canChangeFlowsheetTaskReminder() {
        return this.canChangeFlowsheetTaskReminder;
    }

    public boolean canChangeGeneralTaskReminder() {
        return this.canChangeGeneralTaskReminder;
    }

    public boolean canChangeMedicationTaskReminder() {
        return this.canChangeMedicationTaskReminder;
    }

    public boolean canChangeQuestionnaireTaskReminder() {
        return this.canChangeQuestionnaireTaskReminder;
    }

    public boolean canChangeAppointmentTaskReminder() {
        return this.canChangeAppointmentTaskReminder;
    }
}
