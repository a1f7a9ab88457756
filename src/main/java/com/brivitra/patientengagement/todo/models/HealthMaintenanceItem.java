/*
 * Models one health maintenance topic as Gson deserializes it, with its dates, priority and
 * scheduling details. getStatus turns the server's status code string into a HealthItemStatus on
 * first use and caches it in a field, and a pending update takes precedence. isDueOrOverdue and
 * both scheduling checks read that status. The scheduling checks then combine the item's own
 * appointment and reason-for-visit data with feature and permission checks on the supplied
 * PatientContext. Items sort by priorityKey.
 */
package com.brivitra.patientengagement.todo.models;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HealthMaintenanceItem implements Comparable<HealthMaintenanceItem>, Matchable {


    public enum HealthItemStatus {
        UNKNOWN,
        OVERDUE,
        DUE,
        DUE_SOON,
        POSTPONED,
        NOT_DUE,
        ADDRESSED,
        COMPLETED,
        AGED_OUT,
        EXCLUDED,
        PENDING
    }

    @SerializedName("TopicId")
    private String topicId;

    @SerializedName("Name")
    private String name;

    @SerializedName("LastDoneDate")
    private Date lastDoneDate;

    @SerializedName("PostponedDate")
    private Date postponedDate;

    @SerializedName("DueDate")
    private Date dueDate;

    @SerializedName("Status")
    private String statusCode;

    /**
     * Has no JSON key; it is a cache that getStatus fills from statusCode or sets to PENDING.
     */
    private HealthItemStatus status;

    @SerializedName("StatusText")
    private String statusText;

    @SerializedName("DueDateOverride")
    private String dueDateOverride;

    @SerializedName("PriorityKey")
    private int priorityKey;


    @SerializedName("UpdateInformation")
    private TaskUpdateInfo updateInfo;

    @SerializedName("HasScheduledOrder")
    private Boolean hasScheduledOrder;

    @SerializedName("SchedReasonForVisitId")
    private String reasonForVisitId;

    @SerializedName("SchedAppointmentDate")
    private Date appointmentDate;

    /**
     * Sorts ascending by priorityKey: keys 2 and 5 give -3, so the item with key 2 comes first.
     */
    @Override
    public int compareTo(HealthMaintenanceItem another) {
        return priorityKey - another.priorityKey;
    }

    /**
     * Never matches another item, including another HealthMaintenanceItem.
     */
    @Override
    public boolean matches(Matchable matchable) {
        return false;
    }

    public String getDueDateOverride() {
        return dueDateOverride;
    }

    /**
     * A postponed date, when present, takes the place of the original due date.
     */
    public Date getEffectiveDueDate() {
        return postponedDate != null ? postponedDate : dueDate;
    }

    public Date getLastDoneDate() {
        return lastDoneDate;
    }

    public String getName() {
        return name;
    }

    public Date getPostponedDate() {
        return postponedDate;
    }

    /**
     * Null or whitespace-only ids come back as an empty string, which canScheduleHealthMaintenance
     * tests with isEmpty.
     */
    public String getReasonForVisitId() {
        return StringUtils.isNullOrWhiteSpace(reasonForVisitId) ? "" : reasonForVisitId;
    }

    public Date getAppointmentDate(){
        return appointmentDate;
    }

    public HealthItemStatus getStatus() {
        // This runs on every call before the cache check, so a pending update forces PENDING even
        // after a status was already derived.
        if (updateInfo != null && updateInfo.isUpdatePending()) {
            status = HealthItemStatus.PENDING;
        }

        // The code string is mapped only once. For example, "200_DUE" gives DUE and any unlisted
        // code gives UNKNOWN; later calls return the cached value.
        if (status == null) {
            switch (statusCode) {
                case "100_OVERDUE":
                    status = HealthItemStatus.OVERDUE;
                    break;
                case "200_DUE":
                    status = HealthItemStatus.DUE;
                    break;
                case "300_DUESOON":
                    status = HealthItemStatus.DUE_SOON;
                    break;
                case "400_POSTPONED":
                    status = HealthItemStatus.POSTPONED;
                    break;
                case "500_NOTDUE":
                    status = HealthItemStatus.NOT_DUE;
                    break;
                case "600_ADDRESSED":
                    status = HealthItemStatus.ADDRESSED;
                    break;
                case "700_SATISFIED":
                    status = HealthItemStatus.COMPLETED;
                    break;
                case "800_AGED_OUT":
                    status = HealthItemStatus.AGED_OUT;
                    break;
                case "900_EXCLUDED":
                    status = HealthItemStatus.EXCLUDED;
                    break;
                default:
                    status = HealthItemStatus.UNKNOWN;
            }
        }
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTopicId() {
        return topicId;
    }

    public TaskUpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public boolean hasScheduledOrder() {
        // A missing HasScheduledOrder value leaves the Boolean null, which reads as false.
        return hasScheduledOrder == null ? false : hasScheduledOrder;
    }

    public boolean isDueOrOverdue() {
        // Only OVERDUE, DUE and DUE_SOON count, so an item with a pending update is not due here
        // even if its code says overdue.
        switch (getStatus()) {
            case OVERDUE:
            case DUE:
            case DUE_SOON:
                return true;
            default:
                return false;
        }
    }

    public boolean hasAppointment() {
        return getAppointmentDate() != null;
    }

    public Date getDueDate(){
        return dueDate;
    }

    public boolean canScheduleHealthMaintenance(PatientContext patientContext){
        if (hasAppointment()) {
            return false;
        }
        if (getStatus() == HealthItemStatus.PENDING) {
            return false;
        }
        if (!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.HM_SCHEDULING)) {
            return false;
        }
        if (!TodoUtils.canMakeAppointments(patientContext)) {
            return false;
        }
        if (getReasonForVisitId().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if the health maintenance item is capable of being scheduled.
     */
    public boolean canScheduleAppointment(PatientContext patientContext) {
        // Shares the first three checks with canScheduleHealthMaintenance, then defers to
        // canScheduleHealthReminders and needs no reason-for-visit id.
        if (hasAppointment()) {
            return false;
        }
        if (getStatus() == HealthItemStatus.PENDING) {
            return false;
        }
        if (!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.HM_SCHEDULING)) {
            return false;
        }
        return TodoUtils.canScheduleHealthReminders(patientContext);
    }

}
