/*
 * Opens a web scheduling session whose action and parameters depend on a mode that callers pick
 * through the factory methods. Each factory stores the mode's number, plus any id, message id,
 * department id, organization or launch screen, as intent extras. readIntentExtras maps that
 * number back to a WebSchedulingType, chooses the web action and its parameters, and starts the
 * session for the intent's organization. When the web workflow finishes, handleCompleteAndClose
 * reports the booking both as a local broadcast and as the activity result before the superclass's
 * handling runs.
 */
package epic.mychart.android.library.appointments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.JustScheduledDetails;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The portal's scheduling workflow in a web view: booking a new visit, with a provider, from a
 * ticket or a message, or moving a visit. When a visit is booked the appointments list is told to
 * show it.
 */
public class WebSchedulingActivity extends JavaScriptWebViewActivity {
    /**
     * These keys are read back in readIntentExtras. EXTRA_PARAMETERS is read there but set by no
     * factory in this class.
     */
    private static final String EXTRA_MODE = "epic.mychart.android.library.appointments.WebSchedulingActivity#extramode";
    private static final String EXTRA_ID = "epic.mychart.android.library.appointments.WebSchedulingActivity#extraid";
    private static final String EXTRA_MESSAGE_ID = "epic.mychart.android.library.appointments.WebSchedulingActivity#extramessageid";
    private static final String EXTRA_DEPARTMENT_ID = "epic.mychart.android.library.appointments.WebSchedulingActivity#extradepartmentid";
    private static final String EXTRA_ORG = "epic.mychart.android.library.appointments.WebSchedulingActivity#extraorg";
    private static final String EXTRA_LAUNCHED_FROM = "epic.mychart.android.library.appointments.WebSchedulingActivity#extralaunchedfrom";
    private static final String EXTRA_PARAMETERS = "extraParameters";
    /**
     * Action of the local broadcast sent when a workflow books a visit; its justScheduledDetails
     * extra carries the details.
     */
    public static final String Broadcast_refresh_just_scheduled = "epic.mychart.android.library.WebSchedulingActivity.Broadcast_refresh_just_scheduled";

    /** What the workflow schedules; the value travels in the mode extra. */
    public enum WebSchedulingType {
        Standard(0),
        Ticket(1),
        MessageScheduling(2),
        OnDemandTelehealth(3),
        Provider(4),
        HealthAdvisory(5),
        Reschedule(6);

        private final int value;

        WebSchedulingType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the types. Any number with no matching type, such as 9, yields
         * Standard, so an unrecognized mode opens the general scheduling action.
         */
        static WebSchedulingType valueOf(int value) {
            for (WebSchedulingType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return Standard;
        }
    }

    /** The screen the workflow was opened from. */
    public enum SchedulingLaunchedFrom {
        VISITSLIST,
        VISITDETAILS
    }

    /**
     * Set in readIntentExtras and read in handleCompleteAndClose to tell a reschedule from a new
     * booking.
     */
    private WebSchedulingType schedulingType = WebSchedulingType.Standard;

    /**
     * Standard mode with no id or organization, so readIntentExtras falls back to an empty
     * OrganizationInfo.
     */
    public static Intent createIntent(Context context, SchedulingLaunchedFrom launchedFrom) {
        Intent intent = new Intent(context, WebSchedulingActivity.class);
        intent.putExtra(EXTRA_MODE, WebSchedulingType.Standard.getValue());
        intent.putExtra(EXTRA_LAUNCHED_FROM, launchedFrom.name());
        return intent;
    }

    /** Schedules from a ticket; messageId and taskName name the message that holds it, if any. */
    public static Intent createIntent(Context context, String ticketId, String messageId, String taskName, OrganizationInfo org) {
        Intent intent = new Intent(context, WebSchedulingActivity.class);
        intent.putExtra(EXTRA_MODE, WebSchedulingType.Ticket.getValue());
        intent.putExtra(EXTRA_ID, ticketId);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(EXTRA_ORG, org);
        // The task name goes under the web view activity's title key. If pageTitle ends up blank,
        // readIntentExtras uses the scheduling feature's name instead.
        intent.putExtra("epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#title", taskName);
        return intent;
    }

    /**
     * Same ticket intent, plus the screen it was launched from.
     */
    public static Intent createIntent(Context context, String ticketId, String messageId, String taskName, OrganizationInfo org, SchedulingLaunchedFrom launchedFrom) {
        Intent intent = createIntent(context, ticketId, messageId, taskName, org);
        intent.putExtra(EXTRA_LAUNCHED_FROM, launchedFrom.name());
        return intent;
    }

    /** Schedules the visit a message asks for. */
    public static Intent createIntent(Context context, String messageId, String taskName, OrganizationInfo org) {
        // Reuses the ticket factory with a null ticket id and then overwrites the mode with
        // MessageScheduling (2), so the message id, title and organization carry over.
        Intent intent = createIntent(context, null, messageId, taskName, org);
        intent.putExtra(EXTRA_MODE, WebSchedulingType.MessageScheduling.getValue());
        return intent;
    }

    /** Moves the visit with the given CSN to another time. */
    public static Intent createIntent(Context context, String csn, OrganizationInfo org, SchedulingLaunchedFrom launchedFrom) {
        // Starts from the Standard intent to get the launched-from extra, then replaces the mode
        // with Reschedule (6) and adds the id and organization.
        Intent intent = createIntent(context, launchedFrom);
        intent.putExtra(EXTRA_MODE, WebSchedulingType.Reschedule.getValue());
        intent.putExtra(EXTRA_ID, csn);
        intent.putExtra(EXTRA_ORG, org);
        return intent;
    }

    /**
     * No organization extra is stored, so this session runs against an empty OrganizationInfo.
     */
    public static Intent createIntentForHealthAdvisory(Context context, String providerId, String departmentId, boolean canDetermineDirectScheduling) {
        Intent intent = new Intent(context, WebSchedulingActivity.class);
        intent.putExtra(EXTRA_MODE, WebSchedulingType.HealthAdvisory.getValue());
        intent.putExtra(EXTRA_ID, providerId);
        intent.putExtra(EXTRA_DEPARTMENT_ID, departmentId);
        return intent;
    }

    /**
     * The provider's organization is copied into an OrganizationInfo, the type that
     * readIntentExtras reads from EXTRA_ORG. If the provider has no organization, the extra is
     * left unset.
     */
    public static Intent createIntentForProvider(Context context, IAppointmentComponentAPI.IAppointmentProvider provider) {
        Intent intent = new Intent(context, WebSchedulingActivity.class);
        intent.putExtra(EXTRA_MODE, WebSchedulingType.Provider.getValue());
        intent.putExtra(EXTRA_ID, provider.getId());
        PEOrganizationInfo org = provider.getPEOrganization();
        if (org != null) {
            intent.putExtra(EXTRA_ORG, new OrganizationInfo(org.getOrganizationID(), org.getOrganizationName(), org.isExternal()));
        }
        return intent;
    }

    /**
     * A Provider is passed where an appointment provider is expected, so this delegates without
     * change.
     */
    public static Intent makeIntent(Context context, Provider provider) {
        return createIntentForProvider(context, provider);
    }

    @Override
    protected void prepareViews() {
        // LOAD_DEFAULT has the web view use cached resources only while they have not expired, and
        // the network otherwise.
        setCacheMode(WebSettings.LOAD_DEFAULT);
        setTitle(pageTitle);
    }

    /** A finished workflow has booked a visit: the list shows it with the just-scheduled banner. */
    @Override
    protected void handleCompleteAndClose(Uri uri) {
        // The mode (Reschedule or Schedule) follows the type read at launch, and the count is
        // fixed at 1. The same details go into the broadcast, for any listening list, and into the
        // result, for the screen that started this activity. setResult runs before the
        // superclass's handling, so the result is in place if that handling finishes the activity.
        JustScheduledDetails details = new JustScheduledDetails(true, schedulingType == WebSchedulingType.Reschedule
                ? JustScheduledDetails.ScheduleWebViewMode.Reschedule : JustScheduledDetails.ScheduleWebViewMode.Schedule, 1);
        Intent broadcast = new Intent(Broadcast_refresh_just_scheduled);
        broadcast.putExtra("justScheduledDetails", details);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        Intent result = new Intent();
        result.putExtra("justScheduledDetails", details);
        setResult(Activity.RESULT_OK, result);
        super.handleCompleteAndClose(uri);
    }

    /**
     * super runs first, so pageTitle already holds whatever the superclass read before the blank
     * check below.
     */
    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        menuType = 2;
        if (StringUtils.isNullOrWhiteSpace(pageTitle)) {
            pageTitle = BaseFeatureType.SCHEDULE_APPOINTMENT.getName(this);
        }
        loadingContainer = findViewById(R.id.Loading_Container);

        // A missing organization becomes an empty OrganizationInfo, so the isExternal and
        // getOrganizationId calls at the end have an object to call.
        organizationInfo = intent.getParcelableExtra(EXTRA_ORG);
        if (organizationInfo == null) {
            organizationInfo = new OrganizationInfo();
        }
        String id = intent.getStringExtra(EXTRA_ID);
        // Parameters from the extra come first, and the mode's own parameters are appended after
        // them.
        List<Parameter> parameters = new ArrayList<>();
        ArrayList<Parameter> extraParameters = intent.getParcelableArrayListExtra(EXTRA_PARAMETERS);
        if (extraParameters != null) {
            parameters.addAll(extraParameters);
        }
        String action;
        // A missing mode extra reads as 0, which is Standard.
        schedulingType = WebSchedulingType.valueOf(intent.getIntExtra(EXTRA_MODE, 0));
        // Example: a reschedule intent carries 6, giving the action "reschedule" with csn set to
        // the id extra. Standard and OnDemandTelehealth add no parameters of their own.
        switch (schedulingType) {
            case Ticket:
                action = "ticketscheduling";
                parameters.add(new Parameter("ticketId", id));
                break;
            case MessageScheduling:
                action = "messagescheduling";
                parameters.add(new Parameter("messageId", intent.getStringExtra(EXTRA_MESSAGE_ID)));
                break;
            case OnDemandTelehealth:
                action = "ondemandtelehealth";
                break;
            case Provider:
                action = "providerscheduling";
                parameters.add(new Parameter("providerId", id));
                break;
            case HealthAdvisory:
                action = "healthadvisoryscheduling";
                parameters.add(new Parameter("providerId", id));
                parameters.add(new Parameter("departmentId", intent.getStringExtra(EXTRA_DEPARTMENT_ID)));
                break;
            case Reschedule:
                action = "reschedule";
                parameters.add(new Parameter("csn", id));
                break;
            default:
                action = "scheduling";
                break;
        }
        // Starts the session for the chosen action with the organization's external flag and id.
        // Both come from an empty OrganizationInfo when the intent carried none.
        startSessionWithOrgId(action, parameters, true, organizationInfo.isExternal(), organizationInfo.getOrganizationId());
    }
}
