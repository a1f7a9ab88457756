package com.brivitra.patientengagement.todo.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.Category;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.TodoItem.TaskCategory;
import com.brivitra.patientengagement.todo.models.TodoItem.TaskCompletionStatus;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import static com.brivitra.patientengagement.todo.models.TodoItem.TaskCategory.EDUCATION;
import static com.brivitra.patientengagement.todo.models.TodoItem.TaskCategory.GENERIC;
import static com.brivitra.patientengagement.todo.models.TodoItem.TaskCategory.LINK;
import static com.brivitra.patientengagement.todo.models.TodoItem.TaskCategory.MAR;
import static com.brivitra.patientengagement.todo.models.TodoItem.TaskCompletionStatus.COMPLETED;
import static com.brivitra.patientengagement.todo.models.TodoItem.TaskCompletionStatus.SKIPPED;

/**
 * A wp specialization of a todo item
 */
public class TodoTask2 implements Matchable, Parcelable {

    @SerializedName("TaskInstant")
    private String taskInstant;

    /**
     * Both bounds default to the device's local UTC offset, so date adjustment works before
     * setDateBounds is called. A Parcel round trip replaces them from the stored time zone ids.
     */
    private TimeZoneItem startBound = TodoUtils.getLocalUtcOffset(); // TimeZone that defines the start of the bucket (Date start) for this task
    private TimeZoneItem endBound = TodoUtils.getLocalUtcOffset(); // Timezone that defines the end of the bucket (Before date end) for this task


    @SerializedName("DueTime")
    private Date dueDate;

    /**
     * Not filled from JSON; it is set through setTaskDefinition. getContentType, getStatusText and
     * getQuestionnaireKey dereference it, so it must be set before those are called.
     */
    private TodoTask taskDefinition;

    @SerializedName("GroupID")
    private String groupId;

    /**
     * Local only and not parceled, so a copy made from a Parcel has a null context until
     * setPatientContext is called again.
     */
    private PatientContext patientContext;

    @SerializedName("AppointmentCSN")
    private String appointmentCsn;

    @SerializedName("Bucket")
    private TaskBucket bucket;

    @SerializedName("IsActionable")
    private boolean actionable;

    // This is a local only property
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private boolean pinned;

    /**
     * Returns the definition's education point id, or null when there is no definition or no
     * education point.
     */
    public String getDefinitionId(){
        if(taskDefinition!= null && taskDefinition.getEducationPoint()!=null){
            return taskDefinition.getEducationPoint().getEducationPointId();
        }
        return null;
    }

    /**
     * Delegates to matches. A non-Matchable argument is passed on as null, which fails the
     * instanceof check in matches and gives false.
     */
    @Override
    public boolean equals (Object obj){
        Matchable matchable = null;
        if(obj instanceof Matchable){
            matchable = (Matchable)obj;
        }
        return matches(matchable);
    }

    /**
     * Hashes only taskInstant, which matches requires to be equal, so matching tasks share a hash
     * code.
     */
    @Override
    public int hashCode(){
        return taskInstant != null ? taskInstant.hashCode() : 0;
    }

    public boolean isActionableNow(){
        return actionable && TodoUtils.canAccessMedicationOrder(taskDefinition, patientContext);
    }

    /**
     * Kept as a Category holding the int of a TaskCompletionStatus. getStatus converts it back,
     * and setStatus and the Parcel constructor each build a fresh Category.
     */
    @SerializedName("TaskStatus")
    private Category status;
    @SerializedName("ProgressValue")
    private String progressValue;
    @SerializedName("AssignedQnrID")
    private String assignedQuestionnaireId;

    /**
     * Falls back to the GENERIC education point type when the definition or its education point is
     * missing.
     */
    public EducationPoint.EducationPointType getSubtypeKind(){
        if(taskDefinition!=null && taskDefinition.getEducationPoint()!=null){
            return taskDefinition.getEducationPoint().getType();
        }
        return EducationPoint.EducationPointType.GENERIC;
    }

    public String getTaskInstant() {
        return taskInstant;
    }

    public String getGroupId() {
        return groupId;
    }

    public PatientContext getPatientContext() {
        return patientContext;
    }

    public TodoItem.TaskCategory getContentType() {
        return taskDefinition.getType();
    }

    public TodoItem.TaskCompletionStatus getStatus() {
        // status must be non-null here; it is filled by Gson, setStatus or the Parcel constructor.
        return TodoItem.TaskCompletionStatus.fromLongValue(status.getValue());
    }

    public TodoTask getTaskDefinition() {
        return taskDefinition;
    }

        /**
         * Time zones bounds around the relevant Bucket for this task (if set)
         */
    public TimeZoneSettings getDateBounds(){
        return new TimeZoneSettings(startBound, endBound);
    }

    public String getAppointmentCsn(){
        return appointmentCsn;
    }

    /**
     * Only completed education tasks get a status string from resources, chosen by subtype:
     * UNDERSTAND and QUESTIONS each have one, and any other subtype gives null. Every other task
     * shows its definition's description.
     */
    public String getStatusText(Context context){
        if(getContentType() == EDUCATION&&getStatus()== TodoItem.TaskCompletionStatus.COMPLETED){
            if(getSubtypeKind()== EducationPoint.EducationPointType.UNDERSTAND){
                return context.getString(R.string.wp_todo_education_status_understanding);
            }else if(getSubtypeKind()== EducationPoint.EducationPointType.QUESTIONS){
                return context.getString(R.string.wp_todo_education_status_questions);
            }
            return null;
        }
        return taskDefinition.getDescription();
    }

    public String getLabel(Context context) {
        // Returns the same string regardless of the task's state.
        return context.getString(R.string.wp_word_todo_done);
    }

    public boolean isPinned(){
        return pinned;
    }

    public boolean isDone(){
        // Same condition as isResolved: completed or skipped.
        return isSkipped() || getStatus() == TodoItem.TaskCompletionStatus.COMPLETED;
    }

    public boolean isUpcoming(){
        // True when the adjusted display date is not before tomorrow, as DateUtil judges it.
        return !DateUtil.isDateBeforeTomorrow(getDisplayDate());
    }

    public boolean isOverdue(){
        return DateUtil.isDateInPast(DateUtil.getBeginningOfDay(getDueDate()));
    }

    public boolean isSkipped(){
        return TodoTask2.this.getStatus() == SKIPPED;
    }

    // Can items be marked completed by the patient
    public boolean isCheckable(){
        // Completed or skipped items can be unskipped / uncompleted for the supported types,
        // otherwise the item must be actionable now
        TodoItem.TaskCompletionStatus currentStatus = TodoTask2.this.getStatus();
        // The resolved branch allows LINK while the unresolved branch does not.
        // getActionIconResource applies the same split: undo for resolved LINK, MAR and GENERIC,
        // and cancel only for actionable MAR and GENERIC.
        if(currentStatus == COMPLETED || currentStatus == SKIPPED){
            return getContentType() == GENERIC || getContentType() == MAR || getContentType() == LINK;
        }else{
            return isActionableNow() && (getContentType() == GENERIC || getContentType() == MAR);
        }
    }

    public boolean isResolved(){
        TodoItem.TaskCompletionStatus currentStatus = TodoTask2.this.getStatus();
        return currentStatus == COMPLETED || currentStatus == SKIPPED;
    }

    //Does not include isUpcoming
    public boolean isInlineActionable(){
        // Same test as the unresolved branch of isCheckable, but applied whatever the current
        // status is.
        return isActionableNow() && (getContentType() == TodoItem.TaskCategory.GENERIC||getContentType() == TodoItem.TaskCategory.MAR);
    }

    public static String getDefaultStatusText(Context context, TaskCategory contentType, TaskCompletionStatus status){
        // Returns null for every input.
        return null;
    }

    @Override
    public boolean matches(Matchable matchable) {
        // Fails for null and for other Matchable types.
        if(!(matchable instanceof TodoTask2)){
            return false;
        }
        TodoTask2 todoTask2 = (TodoTask2)matchable;
        // Requires equal adjusted due dates, equal task instants and equal definition codes; if
        // either side lacks a definition, the result is false. This task's due date and
        // taskInstant must be non-null.
        return getDueDate().equals(todoTask2.getDueDate())&&
                taskInstant.equals(todoTask2.taskInstant) &&
                ((taskDefinition!=null) &&
                        (todoTask2.taskDefinition!=null) &&
                        taskDefinition.getCode().equals(todoTask2.taskDefinition.getCode()));

    }

    public Date getDueDate(){
        // The adjustment is applied on every read. The raw dueDate field stays as received and is
        // what gets parceled.
        return TodoUtils.adjustReminderDate(dueDate, getBucket(), startBound, endBound);
    }

    public TaskBucket getBucket(){
        return bucket;
    }

    public Date getDisplayDate(){
        // Computed the same way as getDueDate.
        return TodoUtils.adjustReminderDate(dueDate, getBucket(), startBound, endBound);
    }

    public String getQuestionnaireKey() {
        // Assigned id "Q1" with series answer id "A2" gives "Q1_A2". With a blank assigned id or
        // no series answer id, the series picks an id from the definition code and taskInstant.
        // With no series, the key is empty.
        QuestionnaireSeries questionnaireSeries = taskDefinition.getResource();
        if (questionnaireSeries != null) {
            if (!StringUtils.isNullOrWhiteSpace(assignedQuestionnaireId) && questionnaireSeries.getSeriesAnswerId() != null) {
                return assignedQuestionnaireId + "_" + questionnaireSeries.getSeriesAnswerId();
            } else {
                return questionnaireSeries.pickQuestionnaireId(taskDefinition.getCode(), taskInstant);
            }
        }
        return "";
    }

    //region Drawable Related Helpers
    public static int getWatermarkResource(TodoItem.TaskCategory contentType){
        // Categories without their own watermark, such as GENERIC and LINK, use the generic one.
        switch(contentType){
            case APPOINTMENT:
                return R.drawable.appointment_task_watermark;
            case MAR:
                return R.drawable.medication_task_watermark;
            case EDUCATION:
                return R.drawable.education_task_watermark;
            case FLOWSHEET:
                return R.drawable.flowsheet_task_watermark;
            case QUESTIONNAIRE:
                return R.drawable.questionnaire_task_watermark;
            default:
                return R.drawable.generic_task_watermark;
        }
    }

    public static int getDefaultColorResource(TodoItem.TaskCategory contentType, TaskCompletionStatus status, EducationPoint.EducationPointType educationPointType){
        // Every case, including the default, gives R.color.wp_Clear, so the result is the same for
        // any arguments.
        switch(contentType){
            case MAR:
            case APPOINTMENT:
            case EDUCATION:
            case FLOWSHEET:
            case QUESTIONNAIRE:
            case GENERIC:
                return R.color.wp_Clear;
            default:
                return R.color.wp_Clear;
        }
    }

    public static int getTaskIconResource(TodoItem.TaskCategory contentType, TaskCompletionStatus status, EducationPoint.EducationPointType educationPointType){
        // For the listed categories only COMPLETED gets the completed icon, so SKIPPED shows the
        // not-done icon. Other categories get 0, which is not a valid resource id.
        switch(contentType){
            case MAR:
            case APPOINTMENT:
            case EDUCATION:
            case FLOWSHEET:
            case QUESTIONNAIRE:
            case LINK:
            case GENERIC:
                 return status== COMPLETED?R.drawable.wp_icon_completed_task: R.drawable.wp_icon_not_done;
            default:
                return 0;
        }
    }

    public static int getStatusIconResource(TodoItem.TaskCategory contentType, TaskCompletionStatus status){
        // Passes null for the education point type, which getTaskIconResource does not read.
        return getTaskIconResource(contentType, status, null);
    }

    /**
     * Both switches fall through to 0 for unlisted categories. For example, a SKIPPED EDUCATION
     * task or an actionable QUESTIONNAIRE task gets 0.
     */
    public static int getActionIconResource(boolean isActionable, TaskCompletionStatus status, TaskCategory contentType) {
        if (status == COMPLETED || status == SKIPPED) { // There are no legal actions here. So provide the undo / unskip affordance
            switch(contentType){
                case LINK:
                case MAR:
                case GENERIC:
                    return R.drawable.wp_icon_undo;
            }
        }else if(isActionable){
            switch(contentType){
                case MAR:
                case GENERIC:
                    return R.drawable.wp_icon_cancel;
            }
        }
        return 0;
    }

    public static int getConfirmIconResource(TodoItem.TaskCategory contentType){
        // Only GENERIC and MAR get a confirm icon, the same categories isInlineActionable accepts.
        if(contentType != GENERIC && contentType != MAR){
            return 0;
        }
        return R.drawable.wp_icon_confirm;
    }

    public static int getActionColor(TaskCompletionStatus status){
        // Only INCOMPLETE gets the positive button color; any other status gives 0.
        return status == TaskCompletionStatus.INCOMPLETE ? R.color.wp_button_positive : 0;
    }

    public static int getUndoIconColor(TaskCompletionStatus completionStatus){
        // INCOMPLETE gets the negative button color, the resolved statuses get the undo color, and
        // others get 0.
        switch(completionStatus){
            case INCOMPLETE:
                return R.color.wp_button_negative;
            case SKIPPED:
            case COMPLETED:
                return R.color.wp_todo_undo_icon_color;
            default:
                return 0;
        }
    }

    public static int getCompletedTaskTextColor(TaskCompletionStatus completionStatus){
        // Skipped and completed text use different colors; other statuses give 0.
        switch(completionStatus){
            case COMPLETED:
                return R.color.wp_todo_completed_task_text_color;
            case SKIPPED:
                return R.color.wp_todo_skipped_task_text_color;
            default:
                return 0;
        }
    }

    public static int getCompletedTaskColor(TaskCompletionStatus completionStatus){
        switch(completionStatus){
            case COMPLETED:
                return R.color.wp_todo_completed_task_color;
            case SKIPPED:
                return R.color.wp_todo_skipped_task_color;
            default:
                return 0;
        }
    }

    public String getSubtitle(Context context) {
        // Done tasks offer undo; the others offer skip.
        return context.getString(isDone() ? R.string.wp_word_todo_undo : R.string.wp_word_todo_skip);
    }

    public String getProgressValue() {
        return progressValue;
    }

        /**
         * Readable Parcel initialization
         */
    public TodoTask2(Parcel in){
        //Read the task definition
        taskDefinition = in.readParcelable(TodoTask.class.getClassLoader());
        dueDate = TodoUtils.readNullableDate(in);
        taskInstant = in.readString();
        groupId = in.readString();
        //Extract the two booleans in from a boolean array
        boolean[] booleans = new boolean[2];
        // The array length must equal the two values written by writeBooleanArray, in the order
        // actionable, pinned.
        in.readBooleanArray(booleans);
        actionable = booleans[0];
        pinned = booleans[1];
        bucket = in.readParcelable(TaskBucket.class.getClassLoader());
        // Only the status int was parceled, so a new Category is built around it.
        status = new Category();
        status.setValue(in.readInt());
        progressValue = in.readString();
        appointmentCsn = in.readString();
        assignedQuestionnaireId = in.readString();
        // These are two strings written by writeToParcel, start bound id then end bound id.
        // setDateBounds then maps the settings' notification zone to startBound and its server
        // zone to endBound.
        setDateBounds(new TimeZoneSettings(in.readString(), in.readString(), false));
    }

    public TodoTask2(){
        //Empty constructor for GSON deserialization
    }

    //region Parcelable
    public static final Creator<TodoTask2> CREATOR = new Creator<TodoTask2>() {
        @Override
        public TodoTask2 createFromParcel(Parcel in) {
            return new TodoTask2(in);
        }

        @Override
        public TodoTask2[] newArray(int size) {
            return new TodoTask2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order here must match the Parcel constructor exactly. patientContext and
        // visible are not written, and status and both bounds must be non-null.
        out.writeParcelable(taskDefinition, flags);
        // The raw due date field and the bounds are written; the adjustment is applied when it is
        // read back.
        TodoUtils.writeNullableDate(out, dueDate);
        out.writeString(taskInstant);
        out.writeString(groupId);
        out.writeBooleanArray(new boolean[]{actionable, pinned});
        out.writeParcelable(bucket, flags);
        out.writeInt(status.getValue());
        out.writeString(progressValue);
        out.writeString(appointmentCsn);
        out.writeString(assignedQuestionnaireId);
        out.writeString(startBound.getTimeZoneId());
        out.writeString(endBound.getTimeZoneId());
    }
    //endregion

    //Setters
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setPatientContext(PatientContext patientContext) {
        this.patientContext = patientContext;
    }

    public void setTaskDefinition(TodoTask taskDefinition) {
        this.taskDefinition = taskDefinition;
    }

    public void setDateBounds(TimeZoneSettings timeZoneSettings) {
        // The notification time zone becomes the start bound and the server time zone the end
        // bound, both used by getDueDate and getDisplayDate.
        this.startBound = timeZoneSettings.getNotificationTimeZone();
        this.endBound = timeZoneSettings.getServerTimeZone();
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setStatus(TodoItem.TaskCompletionStatus status) {
        // A null status is stored as INCOMPLETE. Each call builds a new Category rather than
        // changing the old one.
        if(status == null) {
            this.status = new Category();
            this.status.setValue((int)TodoItem.TaskCompletionStatus.INCOMPLETE.getLongValue());
        } else {
            this.status = new Category();
            this.status.setValue((int)status.getLongValue());
        }
    }

    public void setActionable(boolean actionable) {
        this.actionable = actionable;
    }
}
