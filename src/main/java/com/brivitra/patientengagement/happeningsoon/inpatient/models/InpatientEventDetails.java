/*
 * Medication details for an inpatient event, read from JSON by Gson. They hold a flat medication
 * list, groups of medications joined by an order link type, the HighlightConfMeds flag and a
 * ProxiesWhoCantAccessConfMeds list. Each Medication2 turns its status, times and dose fields into
 * display text and an icon. It also serves as an inline education source under the MEDICATIONS
 * context, keyed by the part of its order ID before the first caret.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import android.content.Context;

import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.utilities.HappeningSoonTimeFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InpatientEventDetails {

    @SerializedName("Medications")
    private ArrayList<Medication2> medications;

    public ArrayList<Medication2> getMedications() {
        return medications;
    }

    @SerializedName("LinkedMedications")
    private ArrayList<LinkedMedicationGroup> linkedMedications;

    public ArrayList<LinkedMedicationGroup> getLinkedMedications() {
        return linkedMedications;
    }

    public class Medication2 implements IInlineEducationSource {

        @SerializedName("AdministeringProvider")
        private Provider2 administeringProvider;
        @SerializedName("OrderingProvider")
        private Provider2 orderingProvider;
        @SerializedName("ActionName")
        private String actionName;
        @SerializedName("AdminStatus")
        private AdminStatus adminStatus;
        @SerializedName("Dose")
        private String dose;
        @SerializedName("DoseUnit")
        private String doseUnit;
        @SerializedName("Route")
        private String route;
        @SerializedName("Frequency")
        private String frequency;
        /**
         * InstantDue and InstantTaken are fallbacks; getStatusText parses the ISO strings below
         * first.
         */
        @SerializedName("InstantDue")
        private Date instantDue;
        @SerializedName("InstantTaken")
        private Date instantTaken;
        @SerializedName("ReasonNotGiven")
        private String reasonNotGiven;
        @SerializedName("Name")
        private String name;
        @SerializedName("HasEducationSource")
        private boolean hasEducationSourceFlag;
        @SerializedName("InstantDueISO")
        private String instantDueIso;
        @SerializedName("InstantTakenISO")
        private String instantTakenIso;
        @SerializedName("OrderID")
        private String orderId;
        /**
         * This flag changes the status text only when the status fields are incomplete, and
         * changes completion only when the status is UNKNOWN.
         */
        @SerializedName("IsDiscontinued")
        private boolean discontinued;
        @SerializedName("IsHiddenFromProxies")
        private boolean hiddenFromProxies;

        public AdminStatus getAdminStatus() {
            return adminStatus;
        }

        public Provider2 getAdministeringProvider() {
            return administeringProvider;
        }

        /**
         * Full status text needs a status, both dates and an action name. Without all four, a
         * discontinued order gets the discontinued label and any other order gets an empty string.
         */
        public String getStatusText(Context context) {
            if (adminStatus != null && instantDue != null && instantTaken != null && actionName != null) {
                // Each time comes from its ISO string when the parse is non-null, and otherwise
                // from its Date field, which the check above has shown to be non-null.
                Date instantDueDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(this.instantDueIso);
                if(instantDueDate == null) {
                    instantDueDate = this.instantDue;
                }
                Date instantTakenDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(this.instantTakenIso);
                if(instantTakenDate == null){
                    instantTakenDate = this.instantTaken;
                }

                switch (adminStatus) {
                    case COMPLETED:
                        // A completed dose shows the action and the time it was taken. When it was
                        // taken on a different day from the one it was due, the relative day of
                        // the taken time is added; for example, a dose due late in the evening and
                        // taken after midnight gets the day label.
                        return DateUtil.isSameDay(instantDueDate, instantTakenDate) ? context.getString(R.string.wp_happening_soon_medication_completed, actionName, DateUtil.getDateString(instantTakenDate, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES)) : context.getString(R.string.wp_happening_soon_medication_completed_with_day, actionName, DateUtil.getDateString(instantTakenDate, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES), HappeningSoonTimeFormatter.getRelativeDayString(instantTakenDate, context));
                    default:
                        // For every other status, a non-blank reason that differs from the action
                        // name is added to the action text. A blank reason, or one equal to the
                        // action name, leaves only the action name.
                        return !StringUtils.isNullOrWhiteSpace(reasonNotGiven) ? (StringUtils.isEqual(reasonNotGiven, actionName) ? actionName : context.getString(R.string.wp_happening_soon_medication_not_given_with_reason, actionName, reasonNotGiven)) : actionName;
                }
            }
            if (discontinued) {
                return context.getString(R.string.wp_happening_soon_medication_discontinued);
            } else {
                return "";
            }
        }

        /**
         * The checks run in this order: no status means incomplete, UNKNOWN on a discontinued
         * order means complete, and DUE means incomplete. Any other status is complete only when
         * the due time, taken time and action name are all present.
         */
        public Boolean isAdministrationComplete() {
            if (adminStatus == null) {
                return false;
            } else if ((adminStatus == AdminStatus.UNKNOWN && discontinued)) {
                return true;
            } else if ((adminStatus == AdminStatus.DUE)) {
                return false;
            } else {
                return (instantDue != null && instantTaken != null && actionName != null);
            }
        }

        public int getIconResId() {
            // -1 means no icon when the status is missing. COMPLETED gets the complete icon and
            // every other status gets the incomplete one.
            if (adminStatus == null)
                return -1;
            switch (adminStatus) {
                case COMPLETED:
                    return R.drawable.complete_task_or_med;
                case UNKNOWN:
                    return discontinued ? R.drawable.incomplete_task_or_med : R.drawable.incomplete_task_or_med;
                default:
                    return R.drawable.incomplete_task_or_med;
            }
        }

        public Provider2 getOrderingProvider() {
            return orderingProvider;
        }

        public String getName() {
            return name;
        }

        public String getDoseDescription() {
            // A unit is added only after a dose, so a unit without a dose is dropped. Blank parts
            // are skipped and the others are joined by single spaces; for example, dose 5, unit
            // mg, a blank route and frequency daily give "5 mg daily", and all blank gives "".
            ArrayList<String> doseElements = new ArrayList<>();
            if (!StringUtils.isNullOrWhiteSpace(this.dose)) {
                doseElements.add(this.dose);
                if (!StringUtils.isNullOrWhiteSpace(this.doseUnit))
                    doseElements.add(this.doseUnit);
            }
            if (!StringUtils.isNullOrWhiteSpace(this.route)) {
                doseElements.add(this.route);
            }
            if (!StringUtils.isNullOrWhiteSpace(this.frequency)) {
                doseElements.add(this.frequency);
            }

            String doseDescription = "";
            for (String element : doseElements) {
                if (!doseDescription.isEmpty()) {
                    doseDescription = doseDescription.concat(" ");
                }
                doseDescription = doseDescription.concat(element);
            }
            return doseDescription;
        }

        @Override
        public InlineEducationContextProvider.InlineEducationType getInlineEducationContext() {
            return InlineEducationContextProvider.InlineEducationType.MEDICATIONS;
        }

        /**
         * An ID with no caret is returned whole. With several carets only the text before the
         * first one is used, so "A^B^C" gives "A".
         */
        @Override
        public String getInlineEducationContextID() {
            // In order to get the order number, we split up the Order id at the first instance of ^, and return that portion
            return orderId.split("\\^")[0];
        }

        @Override
        public String getInlineEducationSearchTerm() {
            return "";
        }

        public boolean isHiddenFromProxies(){
            return hiddenFromProxies;
        }

        /**
         * True when the shared provider has MEDICATIONS content available or the server flagged
         * this medication. The provider is asked first.
         */
        @Override
        public boolean hasEducationSource() {
            return InlineEducationContextProvider.getInlineEducationContextProviderInstance().isContextAvailable(getInlineEducationContext()) || hasEducationSourceFlag;
        }

    }

    /**
     * The getters return these values unchanged, and Gson leaves the list null when its key is
     * absent.
     */
    @SerializedName("HighlightConfMeds")
    private boolean highlightConfMeds;
    @SerializedName("ProxiesWhoCantAccessConfMeds")
    private List<String> proxiesWhoCantAccessConfMeds;

    public List<String> getProxiesWhoCantAccessConfMeds() { return this.proxiesWhoCantAccessConfMeds; }
    public boolean isHighlightConfMeds() { return this.highlightConfMeds; }



    /**
     * How the medications in a linked group relate to each other; Gson maps the JSON values "1",
     * "2" and "4" to these constants.
     */
    public enum OrderLinkType {
        @SerializedName("1")
        FOLLOWED_BY,
        @SerializedName("2")
        OR,
        @SerializedName("4")
        AND;

        /**
         * Returns a localized joining word for AND and for OR. FOLLOWED_BY and a null context both
         * give an empty string.
         */
        public String getName(Context context) {
            if (context == null) {
                return "";
            }
            switch (this) {
                case AND:
                    return context.getString(R.string.wp_happening_soon_medications_linked_and);
                case OR:
                    return context.getString(R.string.wp_happening_soon_medications_linked_or);
                default:
                    return "";
            }
        }
    }

    /**
     * Administration status of a dose, read from the JSON values "0" through "4". getStatusText,
     * isAdministrationComplete and getIconResId all branch on it.
     */
    public enum AdminStatus {
        @SerializedName("0")
        UNKNOWN,
        @SerializedName("1")
        COMPLETED,
        @SerializedName("2")
        SKIPPED,
        @SerializedName("3")
        CANCELED,
        @SerializedName("4")
        DUE
    }

    /**
     * Medications from the LinkedMedications array that are joined by a single OrderLinkType.
     */
    public class LinkedMedicationGroup {
        @SerializedName("Medications")
        private ArrayList<Medication2> medications;
        @SerializedName("OrderLinkType")
        private OrderLinkType orderLinkType;

        public ArrayList<Medication2> getMedications() {
            return medications;
        }

        public OrderLinkType getOrderLinkType() {
            return orderLinkType;
        }
    }

}
