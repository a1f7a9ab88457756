package epic.mychart.android.library.healthadvisories;

import android.content.Context;
import android.util.MutableInt;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * Creates messages for the various Advisory statuses possible in the HealthAdvisories
 */
public final class HealthAdvisoryStatusFormatter {
    /**
     * Updates the given StringBuilder based on the properties for this health advisory
     *
     * @param advisory         The HealthAdvisory whose object model is the source of this advisory
     * @param context          The Android application context
     * @param statusBuilder    The StringBuilder used to show the status for this advisory. It is
     *                         1st line of text in a HealthAdvisory cell. The contents of the
     *                         StringBuilder may change.
     * @param dateBuilder      The StringBuilder used to show a date string, used in the statusBuilder.
     *                         It is actually a 2nd line of text off to the right hand side in the
     *                         HealthAdvisory cell. After updateStatusDisplay completes, if this is
     *                         empty or null, then don't show it. The contents of the
     *                         StringBuilder may change.
     * @param advisoryStatusRes The resource id of the color representing this advisory's status. In
     *                          the case of a datemapping, it will just have a color resource assigned here.
     * @param tempStringBuilder A transient StringBuilder used to avoid creating/destroying Strings
     *                          several times per method call. It is possible that this StringBuilder
     *                          could be modified in this method.
     */
    public static void updateStatusDisplay(HealthAdvisory advisory, Context context,
                                           StringBuilder statusBuilder, StringBuilder dateBuilder,
                                           MutableInt advisoryStatusRes, StringBuilder tempStringBuilder) {
        // clear out existing information before re-filling it
        statusBuilder.setLength(0);
        // Both builders are reused across calls, so they are cleared before filling.
        dateBuilder.setLength(0);

        String prose = advisory.getProse();
        HealthAdvisory.Status status = advisory.getStatus();
        HealthAdvisoryUpdateInfo markAsCompleteData = advisory.getUpdateInfo();
        // A pending update takes priority over prose and status; advisoryStatusRes is left
        // unchanged in that branch.
        boolean updatePending = markAsCompleteData != null && markAsCompleteData.getUpdatePending();
        if (updatePending) {
            // Marked completed, new date pending approval
            tempStringBuilder.setLength(0);
            dateBuilder.append(DateUtil.formatDisplayDate(context, advisory.getUpdateInfo().getEnteredDate()));
            if (!TextHelper.isNullOrEmpty(dateBuilder)) {
                // With no entered date, the pending branch leaves the status empty instead of
                // falling back to a status message.
                statusBuilder.append(context.getString(R.string.wp_advisory_status_pendingwithdate, dateBuilder));
            } else {
                statusBuilder.setLength(0);
            }
        } else if (!TextHelper.isNullOrEmpty((CharSequence) prose) && (status == HealthAdvisory.Status.Overdue || status == HealthAdvisory.Status.Due)) {
            // We are using the text in the status line and basically ignoring the status itself. This when combined with the color mapping will give the appropriate message
            statusBuilder.append(advisory.getProse());
            // The prose "<blank>", in any case, means show an empty status line while still
            // applying the due or overdue color.
            if (statusBuilder.toString().equalsIgnoreCase("<blank>"))
            {
                statusBuilder.setLength(0);
            }
            if (status == HealthAdvisory.Status.Overdue) {
                advisoryStatusRes.value = R.color.wp_HealthAdvisory_Overdue;
            } else {
                // status is due
                advisoryStatusRes.value = R.color.wp_HealthAdvisory_Due;
            }
        } else {
            // No prose, try to figure out display from status
            switch (status) {
                case NotDue:
                    advisoryStatusRes.value = R.color.wp_HealthAdvisory_NotDue;
                    // Each dated status shows the "withdate" string when a date formats to text,
                    // and the plain string otherwise.
                    dateBuilder.append(DateUtil.formatDisplayDate(context, advisory.getDueDate()));
                    if (TextHelper.isNullOrEmpty(dateBuilder)) {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_notdue));
                    } else {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_notduewithdate, dateBuilder));
                    }
                    break;
                case Due:
                    advisoryStatusRes.value = R.color.wp_HealthAdvisory_Due;
                    dateBuilder.append(DateUtil.formatDisplayDate(context, advisory.getDueDate()));
                    if (TextHelper.isNullOrEmpty(dateBuilder)) {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_due));
                    } else {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_duewithdate, dateBuilder));
                    }
                    break;
                case DueSoon:
                    advisoryStatusRes.value = R.color.wp_HealthAdvisory_DueSoon;
                    dateBuilder.append(DateUtil.formatDisplayDate(context, advisory.getDueDate()));
                    if (TextHelper.isNullOrEmpty(dateBuilder)) {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_duesoon));
                    } else {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_duesoonwithdate, dateBuilder));
                    }
                    break;
                case Overdue:
                    advisoryStatusRes.value = R.color.wp_HealthAdvisory_Overdue;
                    dateBuilder.append(DateUtil.formatDisplayDate(context, advisory.getDueDate()));
                    if (TextHelper.isNullOrEmpty(dateBuilder)) {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_overdue));
                    } else {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_overduewithdate, dateBuilder));
                    }
                    break;
                case Postponed:
                    advisoryStatusRes.value = R.color.wp_HealthAdvisory_Postponed;
                    // Postponed uses the postponed date, not the due date.
                    dateBuilder.append(DateUtil.formatDisplayDate(context, advisory.getPostponedDate()));
                    if (TextHelper.isNullOrEmpty(dateBuilder)) {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_postponed));
                    } else {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_postponedwithdate, dateBuilder));
                    }
                    break;
                case AgedOut:
                case Excluded:
                    // AgedOut and Excluded share the never-due color, reuse the not-due text, and
                    // show no date.
                    advisoryStatusRes.value = R.color.wp_HealthAdvisory_NeverDue;
                    statusBuilder.append(context.getString(R.string.wp_advisory_status_notdue));
                    break;
                case Completed:
                    advisoryStatusRes.value = R.color.wp_HealthAdvisory_Completed;
                    // Completed and Addressed show the last done date, which is why
                    // getLastDoneText returns empty for them.
                    dateBuilder.append(DateUtil.formatDisplayDate(context, advisory.getLastDoneDate()));
                    if (TextHelper.isNullOrEmpty(dateBuilder)) {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_completed));
                    } else {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_completedwithdate, dateBuilder));
                    }
                    break;
                case Addressed:
                    advisoryStatusRes.value = R.color.wp_HealthAdvisory_Addressed;
                    dateBuilder.append(DateUtil.formatDisplayDate(context, advisory.getLastDoneDate()));
                    if (TextHelper.isNullOrEmpty(dateBuilder)) {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_addressed));
                    } else {
                        statusBuilder.append(context.getString(R.string.wp_advisory_status_addressedwithdate, dateBuilder));
                    }
                    break;
                default:
                    // Unlisted statuses show the raw status text and leave advisoryStatusRes
                    // unchanged.
                    statusBuilder.append(context.getString(R.string.wp_advisory_status_unknown, advisory.getStatusText()));
                    break;
            }
        }
    }

    /**
     * Returns a string representing the last done date.
     * @param advisory HealthAdvisory object whose last date information will be retrieved.
     * @param context Application context
     * @return A string which states the last performed date of these procedures. Will be an empty
     * string if no last performed date exists or the advisory is addressed or completed.
     */
    public static String getLastDoneText(HealthAdvisory advisory, Context context) {
        HealthAdvisory.Status status = advisory.getStatus();

        // Returns text only when a last done date exists and the status is neither Addressed nor
        // Completed, so the date is not shown twice.
        if (advisory.getLastDoneDate() != null && (status != HealthAdvisory.Status.Addressed &&
                status != HealthAdvisory.Status.Completed)) {
            return context.getString(R.string.wp_advisories_lastdone,
                    DateUtil.formatDisplayDate(context, advisory.getLastDoneDate()));
        } else {
            // No last done date, or the advisory was completed or addressed and its date is shown in the status instead
            return "";
        }
    }
}
