package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.Category;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * TodoItem class represents a task in the To-Do list.
 */
public class TodoItem implements Parcelable {

    /**
     * The task category enum comprises the types of modules currently supported.
     */
    public enum  TaskCategory{
        /**
         * Correlates to a MAR (medication administration) task.
         */
        MAR(1),
        /**
         * Correlates to a flowsheet task.
         */
        FLOWSHEET(5),
        /**
         * Correlates to an education task.
         */
        EDUCATION(6),
        /**
         * Correlates to a questionnaire task.
         */
        QUESTIONNAIRE(22),
        /**
         * Correlates to an appointment task.
         */
        APPOINTMENT(23),
        /**
         * Correlates to a link task.
         */
        LINK(26),
        /**
         * Correlates to any generic task; also used for values that match no other category.
         */
        GENERIC(0),
        /**
         * Correlates to an overview task.
         */
        OVERALL(-1);

        /**
         * Codes must be unique; fromCategoryValue returns the first match in declaration order.
         */
        private TaskCategory(long value) {
            _val = value;
        }

        /**
         * The method to compare the long value when we are looking for an
         * enum value from a long value
         *
         * @param value Value looking for to be in one of the TaskCategory enums
         *
         * @return The TaskCategory that corresponds with the value, or GENERIC if none matches
         */
        public static TaskCategory fromCategoryValue(long value) {
            // Unmatched codes fall back to GENERIC, which is also what code 0 maps to.
            TaskCategory cat = GENERIC;
            for (TaskCategory v : values()) {
                if (v.getLongValue() == value) {
                    cat = v;
                    break;
                }
            }

            return cat;

        }

        /**
         * Used to get the corresponding long value of the enum.
         *
         * @return long value of the enum
         */
        public long getLongValue() {
            return _val;
        }

        private final long _val;
    }

    /**
     * The appointment modality enum comprises the supported ways for communication for an
     * appointment.
     */
    public enum AppointmentModality {
        /**
         * Correlates to a video visit.
         */
        VIDEO_VISIT(1),
        /**
         * Correlates to a missing or unrecognized value for the category.
         */
        UNKNOWN(-1);

        AppointmentModality(long value) {
            _val = value;
        }

        /**
         * This method will compare the long value when we are looking for an enum value from a long value.
         *
         * @param value Value expected to be in one of the AppointmentModality enums
         *
         * @return The AppointmentModality that corresponds with the value, or UNKNOWN if none matches
         */
        public static AppointmentModality fromCategoryValue(long value) {
            // Only code 1 is recognised; every other value, including 0, yields UNKNOWN.
            AppointmentModality cat = AppointmentModality.UNKNOWN;
            for (AppointmentModality v : values()) {
                if (v.getLongValue() == value) {
                    cat = v;
                    break;
                }
            }

            return cat;

        }

        /**
         * Used to get the corresponding long value of the enum value.
         *
         * @return long of the enum value.
         */
        public long getLongValue() {
            return _val;
        }

        private final long _val;
    }

    /**
     * An enum that contains the different task instance completion statuses.
     */
    public enum TaskCompletionStatus {
        /**
         * Correlates to an incomplete To-Do item.
         */
        INCOMPLETE(0),
        /**
         * Correlates to a completed To-Do item.
         */
        COMPLETED(1),
        /**
         * Correlates to a To-Do item that the patient has skipped.
         */
        SKIPPED(5),
        /**
         * Correlates to an unknown status of the task.
         */
        UNKNOWN(-1);

        TaskCompletionStatus(long value) {
            _val = value;
        }

        /**
         * A method to compare the long value when we are looking for an enum value from a long.
         *
         * @param value Value expecting to be inside of one of the TaskCompletionStatus enums
         *
         * @return The TaskCompletionStatus that corresponds with the value, or UNKNOWN if none matches.
         */
        public static TaskCompletionStatus fromLongValue(long value) {
            // An unmatched code yields UNKNOWN, the same as an explicit -1.
            TaskCompletionStatus cat = UNKNOWN;
            for (TaskCompletionStatus v : values()) {
                if (v.getLongValue() == value) {
                    cat = v;
                    break;
                }
            }

            return cat;

        }

        /**
         * Used to get the corresponding long value of the enum value.
         *
         * @return long value of the enum.
         */
        public long getLongValue() {
            return _val;
        }

        private final long _val;
    }

    @SerializedName("TaskID")
    private String taskId;
    @SerializedName("Title")
    private String title;
    @SerializedName("DocType")
    private Category docType;
    @SerializedName("TaskDescription")
    private String taskDescription;
    @SerializedName("FrequencyID")
    private String frequencyId;
    @SerializedName("FrequencyDescription")
    private String frequencyDescription;
    @SerializedName("Medication")
    private MedicationInfo medication;
    @SerializedName("EducationPoint")
    private EducationPoint educationPoint;
    @SerializedName("QuestionnaireSeries")
    private QuestionnaireSeries questionnaireSeries;
    @SerializedName("IsFlowsheetThresholdTask")
    private Boolean isFlowsheetThresholdTask = false;
    @SerializedName("FlowsheetRows")
    private List<FlowsheetEntry> flowsheetRows = new ArrayList<>();
    /**
     * Not mapped from JSON; it is built by getModel and carried through the Parcel so a restored
     * item keeps the same model.
     */
    private TodoTask cachedModel;
    @SerializedName("TaskInstances")
    private List<TodoTask2> taskInstances = new ArrayList<>();
    @SerializedName("StartInstant")
    private Date startInstant;
    @SerializedName("Occurrences")
    private int occurrences = 0;
    @SerializedName("EpisodeID")
    private String episodeId;
    @SerializedName("AppointmentModality")
    private Category appointmentModality;
    @SerializedName("ReasonForVisitID")
    private String reasonForVisitId;
    @SerializedName("WebViewUrl")
    private String webViewUrl;
    @SerializedName("IsPatientCreated")
    protected Boolean isPatientCreated = false;

    /**
     * Instantiates the To-Do item.
     */
    public TodoItem() {}

    /**
     * Gets the modality level of the To-Do item, such as if it is a video visit appointment.
     *
     * @return AppointmentModality enum of the appointment modality.
     */
    public AppointmentModality getModality() {
        // A missing modality category is treated as UNKNOWN rather than looked up.
        return (appointmentModality == null) ? AppointmentModality.UNKNOWN : AppointmentModality.fromCategoryValue(this.appointmentModality.getValue());
    }

    /**
     * Gets the description of the task.
     *
     * @return The description of the task.
     */
    public String getTaskDescription() {
        return taskDescription;
    }

    /**
     * Gets the category of the task, such as if it is a task with appointment, education,
     * medication administration (MAR), flowsheet, or more.
     *
     * @return The TaskCategory.
     */
    public TaskCategory getDocType() {
        // A missing category maps to GENERIC, the same as an unrecognised value.
        return (docType == null) ? TaskCategory.GENERIC : TaskCategory.fromCategoryValue(this.docType.getValue());
    }

    /**
     * Returns the number of occurrences.
     *
     * @return integer
     */
    public int getOccurrences() {
        return occurrences;
    }

    /**
     * Gets the description of the To-Do item contents.
     *
     * @return Always 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the start date and time for the To-Do item.
     *
     * @return Date when the To-Do list item is to start.
     */
    public Date getStartInstant() {
        return startInstant;
    }

    /**
     * Gets the task ID.
     *
     * @return The task ID.
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * Gets the model of the To-Do List item, building it on first use.
     *
     * @return TodoTask model of the To-Do List item.
     */

    public TodoTask getModel() {
        // The model is built once from the current fields; later setters such as setTitle or
        // setOccurrences do not update it.
        if (cachedModel == null) {
            cachedModel = new TodoTask();
            cachedModel.setCode(taskId);
            cachedModel.setType(getDocType());
            cachedModel.setLabel(title);
            cachedModel.setDescription(taskDescription);
            cachedModel.setFooter(frequencyDescription);
            cachedModel.setResource(questionnaireSeries);
            cachedModel.setEducationPoint(educationPoint);
            cachedModel.setLink(medication);
            cachedModel.setNote(frequencyId);
            cachedModel.setCompleted(isFlowsheetThresholdTask);
            cachedModel.setSubItems(flowsheetRows);
            cachedModel.setDueDate(startInstant);
            cachedModel.setPriority(occurrences);
            cachedModel.setContent(episodeId);
            cachedModel.setDismissed(isPatientCreated);
            cachedModel.setOutcome(getModality());
            cachedModel.setSummary(reasonForVisitId);
            cachedModel.setWebViewUrl(webViewUrl);
        }
        return cachedModel;
    }

    /**
     * Gets the task instances for the To-Do list item.
     *
     * @return List of the task instances.
     */
    public List<TodoTask2> getTaskInstances() {
        return taskInstances;
    }

    /**
     * Gets the title of the To-Do item.
     *
     * @return Title of the To-Do item.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Writes the To-Do list item fields into the destination Parcel.
     *
     * @param dest The destination Parcel.
     * @param flags Bitwise flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format; the Parcel constructor must read fields in exactly this
        // sequence.
        dest.writeString(taskId);
        dest.writeParcelable(docType, flags);
        dest.writeString(title);
        dest.writeString(taskDescription);
        dest.writeString(frequencyId);
        dest.writeString(frequencyDescription);
        dest.writeParcelable(medication,flags);
        dest.writeParcelable(educationPoint, flags);
        dest.writeParcelable(questionnaireSeries, flags);
        // The flags are written between questionnaireSeries and cachedModel, matching the point
        // where readFlags is called.
        writeFlags(dest);
        dest.writeParcelable(cachedModel, flags);
        dest.writeTypedList(flowsheetRows);
        dest.writeTypedList(taskInstances);
        TodoUtils.writeNullableDate(dest, startInstant);
        dest.writeInt(occurrences);
        dest.writeString(episodeId);
        dest.writeParcelable(appointmentModality, flags);
        dest.writeString(reasonForVisitId);
        dest.writeString(webViewUrl);
    }

    private void writeFlags(Parcel out) {
        // The Boolean fields are unboxed here and throw if either was set to null, for example by
        // a JSON null.
        boolean[] booleanArray = new boolean[]{isFlowsheetThresholdTask, isPatientCreated};
        out.writeBooleanArray(booleanArray);
    }

    /**
     * Instantiates an instance of the To-Do list item by reading the Parcel data.
     *
     * @param in The Parcel to reference the To-Do list item from.
     */
    public TodoItem(Parcel in) {
        taskId = in.readString();
        docType = in.readParcelable(Category.class.getClassLoader());
        title = in.readString();
        taskDescription = in.readString();
        frequencyId = in.readString();
        frequencyDescription = in.readString();
        medication = in.readParcelable(MedicationInfo.class.getClassLoader());
        educationPoint = in.readParcelable(EducationPoint.class.getClassLoader());
        questionnaireSeries = in.readParcelable(QuestionnaireSeries.class.getClassLoader());
        readFlags(in);
        cachedModel = in.readParcelable(TodoTask.class.getClassLoader());
        // Entries are appended to the lists created at field initialisation, which start out
        // empty.
        in.readTypedList(flowsheetRows, FlowsheetEntry.CREATOR);
        in.readTypedList(taskInstances, TodoTask2.CREATOR);
        setStartInstant(TodoUtils.readNullableDate(in));
        occurrences = in.readInt();
        episodeId = in.readString();
        appointmentModality = in.readParcelable(Category.class.getClassLoader());
        reasonForVisitId = in.readString();
        webViewUrl = in.readString();
    }

    /**
     * Used in the Parcelable. Reads the flowsheet threshold and patient created flags.
     *
     * @param in The Parcel the flags are read from.
     */
    private void readFlags(Parcel in) {
        // The length must stay 2 to match writeFlags; readBooleanArray requires equal lengths.
        boolean[] flags = new boolean[2];
        in.readBooleanArray(flags);
        // Index 0 is the flowsheet threshold flag and index 1 the patient-created flag, in the
        // same order writeFlags writes them.
        isFlowsheetThresholdTask = flags[0];
        isPatientCreated = flags[1];
    }

    /**
     * Sets the number of occurrences.
     *
     * @param occurrences to set
     */
    public void setOccurrences(int occurrences) {
        this.occurrences = occurrences;
    }

    /**
     * The Creator for the To-Do list items.
     */
    public static final Parcelable.Creator<TodoItem> CREATOR = new Parcelable.Creator<TodoItem>() {
        public TodoItem createFromParcel(Parcel in) {
            return new TodoItem(in);
        }

        public TodoItem[] newArray(int size) {
            return new TodoItem[size];
        }
    };

    /**
     * Sets the title of the To-Do list item.
     *
     * @param title The title to set for the To-Do list item.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the task description for the To-Do list item.
     *
     * @param taskDescription to set the To-Do list item description to.
     */
    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }


    /**
     * Sets the start date and time for the To-Do list item.
     *
     * @param startInstant The start date and time for the To-Do list item to be set to.
     */
    public void setStartInstant(Date startInstant) {
        this.startInstant = startInstant;
    }
}
