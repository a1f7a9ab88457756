package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodoTask implements Parcelable {
    private String code;
    private TodoItem.TaskCategory typeCode;
    private String label;
    private String description;
    private String content;
    private TodoItem.AppointmentModality outcome;
    private String summary;
    private String note;
    private String footer;
    private MedicationInfo link;
    private EducationPoint educationPoint;
    private QuestionnaireSeries resource;
    private List<FlowsheetEntry> subItems = new ArrayList<>();
    /**
     * Both flags are nullable, and null means not set. isCompleted reads null as false. Parcelling
     * also writes null as false, so after a round trip getDismissed returns false where it once
     * returned null.
     */
    private Boolean completed;
    private Boolean dismissed;
    private Date dueDate;
    private int priority;
    private String webViewUrl;

    public String getDescription() {
        return description;
    }

    public TodoItem.TaskCategory getType() {
        return typeCode;
    }

    public String getSummary() {
        return summary;
    }

    public String getNote() {
        return note;
    }

    public List<FlowsheetEntry> getSubItems() {
        return subItems;
    }

    public MedicationInfo getLink() {
        return link;
    }

    public Boolean getDismissed() {
        return dismissed;
    }

    /**
     * Guards the unboxing so a null completed gives false instead of throwing.
     */
    public Boolean isCompleted() {
        return completed != null && completed;
    }

    public QuestionnaireSeries getResource() {
        return resource;
    }

    public EducationPoint getEducationPoint() {
        return educationPoint;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    /**
     * The web page a flowsheet task opens instead of the tracking screen; null when it has none.
     */
    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public TodoItem.AppointmentModality getOutcome() {
        return outcome;
    }

    public String getLabel() {
        return label;
    }

    public void setDismissed(Boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOutcome(TodoItem.AppointmentModality outcome) {
        this.outcome = outcome;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(TodoItem.TaskCategory typeCode) {
        this.typeCode = typeCode;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setEducationPoint(EducationPoint educationPoint) {
        this.educationPoint = educationPoint;
    }

    public void setLink(MedicationInfo link) {
        this.link = link;
    }

    public void setResource(QuestionnaireSeries resource) {
        this.resource = resource;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubItems(List<FlowsheetEntry> subItems) {
        this.subItems = subItems;
    }

    public TodoTask() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        // The type is stored as its long key and rebuilt on read through
        // TaskCategory.fromCategoryValue. getLongValue is called directly, so typeCode must be set
        // before parcelling.
        dest.writeLong(typeCode.getLongValue());
        dest.writeString(label);
        dest.writeString(description);
        dest.writeString(note);
        dest.writeString(footer);
        dest.writeParcelable(link, flags);
        dest.writeParcelable(educationPoint, flags);
        dest.writeParcelable(resource, flags);
        dest.writeTypedList(this.subItems);
        // Packs the two nullable flags into one two-element boolean array, so null needs no marker
        // of its own.
        writeFlags(dest);
        TodoUtils.writeNullableDate(dest, dueDate);
        dest.writeInt(priority);
        dest.writeString(content);
        // Like the type, the outcome is stored as its long key and rebuilt through
        // AppointmentModality.fromCategoryValue, so outcome must also be set before parcelling.
        dest.writeLong(outcome.getLongValue());
        dest.writeString(summary);
        dest.writeString(webViewUrl);
    }

    public TodoTask(Parcel in) {
        code = in.readString();
        typeCode = TodoItem.TaskCategory.fromCategoryValue(in.readLong());
        label = in.readString();
        description = in.readString();
        note = in.readString();
        footer = in.readString();
        link = in.readParcelable(MedicationInfo.class.getClassLoader());
        educationPoint = in.readParcelable(EducationPoint.class.getClassLoader());
        resource = in.readParcelable(QuestionnaireSeries.class.getClassLoader());
        // Fills the list the field initializer created rather than replacing it.
        in.readTypedList(this.subItems, FlowsheetEntry.CREATOR);
        readFlags(in);
        dueDate = TodoUtils.readNullableDate(in);
        priority = in.readInt();
        content = in.readString();
        outcome = TodoItem.AppointmentModality.fromCategoryValue(in.readLong());
        summary = in.readString();
        webViewUrl = in.readString();
    }

    /**
     * Maps each flag to a primitive, with null becoming false. For example, completed TRUE and
     * dismissed null are written as {true, false}, and readFlags then restores completed true and
     * dismissed false.
     */
    private void writeFlags(Parcel dest) {
        if (dest != null) {
            boolean[] flags = {false, false};
            if (completed != null) flags[0] = completed;
            if (dismissed != null) flags[1] = dismissed;
            dest.writeBooleanArray(flags);
        }
    }

    /**
     * The array length of two must match what writeFlags writes. readBooleanArray copies into an
     * array the caller has already sized, so both sides must agree on the length.
     */
    private void readFlags(Parcel in) {
        boolean[] flags = {false, false};
        if (in != null) {
            in.readBooleanArray(flags);
            completed = flags[0];
            dismissed = flags[1];
        }
    }

    public static final Parcelable.Creator<TodoTask> CREATOR = new Parcelable.Creator<TodoTask>() {
        public TodoTask createFromParcel(Parcel source) {
            return new TodoTask(source);
        }

        public TodoTask[] newArray(int size) {
            return new TodoTask[size];
        }
    };
}
