/*
 * Maps each alert kind the service sends to its number and name, and builds the model that shows a
 * loaded alert. A number or name read from the service goes through fromInt or fromString, and
 * both fall back to NONE instead of failing on a value no constant has. createAlert then picks the
 * BaseAlert subclass for the type and hands it the DummyAlert that holds the parsed options.
 */
package epic.mychart.android.library.alerts;

import android.content.Context;

import epic.mychart.android.library.alerts.models.AppointmentCountAlert;
import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.alerts.models.BillingAutopayErrorAlert;
import epic.mychart.android.library.alerts.models.BillingBalanceDueAlert;
import epic.mychart.android.library.alerts.models.DummyAlert;
import epic.mychart.android.library.alerts.models.EmptyAlert;
import epic.mychart.android.library.alerts.models.MedicationRefillDeliveredAlert;
import epic.mychart.android.library.alerts.models.NewBillingLettersAlert;
import epic.mychart.android.library.alerts.models.NewBillingStatementsAlert;
import epic.mychart.android.library.alerts.models.NewCommunityConnectionAlert;
import epic.mychart.android.library.alerts.models.ResearchStudyAlert;
import epic.mychart.android.library.alerts.models.RxRefillDueAlert;
import epic.mychart.android.library.alerts.models.ToDoChangeAlert;
import epic.mychart.android.library.alerts.models.ToDoTasksAlert;
import epic.mychart.android.library.alerts.models.UpcomingAppointmentsAlert;
import epic.mychart.android.library.alerts.models.UpdateNotificationPreferencesAlert;
import epic.mychart.android.library.alerts.models.VisitSummaryAlert;

/**
 * The kinds of alert the alerts service sends: as a number in its Type element (as a name in the
 * 2010 namespace), and as the key of the badge counts on the springboard.
 */
public enum AlertType {
    /**
     * NONE is the fallback of both lookups and the only type for which createAlert gives null, so
     * callers of createAlert must check for null.
     */
    NONE(0, "None"),
    NEW_MESSAGE(1, "NewMessage"),
    NEW_LABS(2, "NewLabs"),
    NEW_INPATIENT_LAB(3, "NewInpatientLab"),
    NEW_OUTPATIENT_LAB(4, "NewOutpatientLab"),
    UPCOMING_APPOINTMENT(5, "UpcomingAppointment"),
    RECENT_ENCOUNTER(6, "RecentEncounter"),
    TELEMEDICINE(7, "Telemedicine"),
    FAST_PASS_OFFER(8, "FastPassOffer"),
    SCHEDULING_TICKET(9, "SchedulingTicket"),
    VISIT_SUMMARY(10, "VisitSummary"),
    RX_REFILL_DUE(11, "RxRefillDue"),
    RX_REFILL_READY(12, "RxRefillReady"),
    RX_REFILL_READY_FOR_PICKUP(13, "RxRefillReadyForPickup"),
    RX_REFILL_DELIVERED(14, "RxRefillDelivered"),
    TODO_TASKS(15, "ToDoTasks"),
    TODO_CHANGE_TASKS(16, "ToDoChangeTasks"),
    HEALTH_REMINDERS(17, "HealthReminders"),
    QUESTIONNAIRE_REMINDER(18, "QuestionnaireReminder"),
    NEW_BILLING_STATEMENT(19, "NewBillingStatement"),
    NEW_BILLING_LETTER(20, "NewBillingLetter"),
    NEW_FINANCIAL_ASSISTANCE_LETTER(21, "NewFinancialAssistanceLetter"),
    BILLING_BALANCE_DUE(22, "BillingBalanceDue"),
    BILLING_AUTOPAY_ERROR(23, "BillingAutopayError"),
    NEW_ESTIMATES(24, "NewEstimates"),
    NEW_INSURANCE_INVOICE(25, "NewInsuranceInvoice"),
    PAPERLESS_SIGNUP(26, "PaperlessSignup"),
    NEW_LETTER(27, "NewLetter"),
    NEW_RELEASED_DOCUMENT(28, "NewReleasedDocument"),
    RESEARCH_STUDY(29, "ResearchStudy"),
    NEW_COMMUNITY_CONNECTION(30, "NewCommunityConnection"),
    UPDATE_NOTIFICATION_PREFERENCES(31, "UpdateNotificationPreferences"),
    PUSH_NOTIFICATION_REGISTRATION(32, "PushNotificationRegistration"),
    WEB_ONLY(33, "WebOnly"),
    PROXY_ACCESS_EXPIRATION(34, "ProxyAccessExpiration"),
    NEW_FEATURE(35, "NewFeature");

    /**
     * Each constant has its own number, running from 0 to 35 with no gaps, so fromInt finds at
     * most one match.
     */
    private final int typeInt;
    /**
     * fromString also accepts the constant name, so no type string may equal another constant's
     * name, or the first constant in declaration order would win.
     */
    private final String typeString;

    AlertType(int typeInt, String typeString) {
        this.typeInt = typeInt;
        this.typeString = typeString;
    }

    public int getTypeInt() {
        return typeInt;
    }

    public String getTypeString() {
        return typeString;
    }

    /**
     * @return the type with this number, or NONE for a number no type has
     */
    public static AlertType fromInt(int typeInt) {
        // Scans values() in declaration order, a new array on each call: fromInt(14) gives
        // RX_REFILL_DELIVERED, while 36 or -1 gives NONE, as does 0.
        for (AlertType type : values()) {
            if (type.typeInt == typeInt) {
                return type;
            }
        }
        return NONE;
    }

    /**
     * @return the type with this name (its type string or constant name, in any case), or NONE
     */
    public static AlertType fromString(String typeString) {
        // A null name gives NONE without scanning.
        if (typeString != null) {
            // Spaces around the name are dropped before the case-insensitive compare, so "
            // rxrefilldue " and "RX_REFILL_DUE" both give RX_REFILL_DUE; "None" gives NONE, the
            // same result as an unknown name.
            String name = typeString.trim();
            for (AlertType type : values()) {
                if (type.typeString.equalsIgnoreCase(name) || type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return NONE;
    }

    /**
     * Builds the alert that shows a loaded alert of this type. A type the service counts but that
     * has no screen of its own gives an EmptyAlert, which still counts for the badges; NONE gives
     * null.
     */
    public BaseAlert createAlert(Context context, DummyAlert dummy) {
        // Types with no case, such as NEW_MESSAGE, NEW_LABS, FAST_PASS_OFFER or NEW_FEATURE, fall
        // to the default, and so does any constant added later until it gets a case here.
        switch (this) {
            case NONE:
                return null;
            // The context goes only to the four models whose constructors take one: upcoming
            // appointments, visit summary, billing statements and community connection.
            case UPCOMING_APPOINTMENT:
                return new UpcomingAppointmentsAlert(context, dummy);
            // TELEMEDICINE is shown as an appointment count, built from the KEY and IS_VIDEO_VISIT
            // options of the dummy's AlertInfo.
            case TELEMEDICINE:
                return new AppointmentCountAlert(dummy);
            case VISIT_SUMMARY:
                return new VisitSummaryAlert(context, dummy);
            case RX_REFILL_DUE:
                return new RxRefillDueAlert(dummy);
            case RX_REFILL_DELIVERED:
                return new MedicationRefillDeliveredAlert(dummy);
            case TODO_TASKS:
                return new ToDoTasksAlert(dummy);
            case TODO_CHANGE_TASKS:
                return new ToDoChangeAlert(dummy);
            case NEW_BILLING_STATEMENT:
                return new NewBillingStatementsAlert(context, dummy);
            case NEW_BILLING_LETTER:
                return new NewBillingLettersAlert(dummy);
            case BILLING_BALANCE_DUE:
                return new BillingBalanceDueAlert(dummy);
            case BILLING_AUTOPAY_ERROR:
                return new BillingAutopayErrorAlert(dummy);
            case RESEARCH_STUDY:
                return new ResearchStudyAlert(dummy);
            case NEW_COMMUNITY_CONNECTION:
                return new NewCommunityConnectionAlert(context, dummy);
            case UPDATE_NOTIFICATION_PREFERENCES:
                return new UpdateNotificationPreferencesAlert(dummy);
            default:
                return new EmptyAlert(dummy);
        }
    }
}
