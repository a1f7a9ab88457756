package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a webview that represents the appointment AVS
 */
public class AppointmentAvsWebViewActivity extends JavaScriptWebViewActivity {


    @Override
    protected void prepareViews() {
        // LOAD_DEFAULT uses cached content when it is valid and loads from the network otherwise.
        setCacheMode(WebSettings.LOAD_DEFAULT);
        setTitle(pageTitle);
    }

    @Override
    protected void readIntentExtras(Intent intent) {

        super.readIntentExtras(intent);

        // menuType and pageTitle are set after super, so they override whatever the base class
        // reads.
        menuType = 1;
        pageTitle = getResources().getString(R.string.wp_after_visit_summary);

        loadingContainer = findViewById(R.id.Loading_Container);

        Bundle bundle = getIntent().getExtras();
        // Every intent factory below adds extras, so a missing bundle means a caller built the
        // intent by hand.
        if (bundle == null) {
            throw new RuntimeException("AppointmentAvsWebViewActivity onIntentReceive did not receive any extras. This activity needs information to be passed in via intent extras - such as csn and org info.");
        }

        String csn = bundle.getString("epic.mychart.android.library.appointmentAVS$AppointmentCSN");
        organizationInfo = bundle.getParcelable("epic.mychart.android.library.appointmentAVS$AppointmentORG");
        List<Parameter> parameters = new ArrayList<>();
        boolean hideTabs = bundle.getBoolean("epic.mychart.android.library.appointmentAVS$AppointmentHIDETABS", false);

        String type = intent.getType();
        // The MIME type picks the page; with no type, no session is started and the page stays
        // blank.
        if(StringUtils.isNullOrWhiteSpace(type)){
            return;
        }

        String submode = bundle.getString("AppointmentAvsWebViewActivity.submode", null);
        if(!StringUtils.isNullOrWhiteSpace(submode)){
            parameters.add(new Parameter("submode", submode));
        }

        // These three types are passed to the server as they are, with the CSN and the org id of
        // the appointment.
        if(TextUtils.equals(type, "avsvisitsummary") || TextUtils.equals(type, "avsvisitdetails") || TextUtils.equals(type, "admissionsavs")){
            // we can reuse the types without change
            parameters.add(new Parameter("csn", csn));

            startSessionWithOrgId(type, parameters, true, organizationInfo.isExternal(), organizationInfo.getOrganizationId());
        } else if(TextUtils.equals(type, "dxrvisits")){
            pageTitle = getResources().getString(R.string.wp_visit_details);
            String ref = bundle.getString("epic.mychart.android.library.appointmentAVS$AppointmentREF");
            parameters.add(new Parameter("dxoID", organizationInfo.getOrganizationId()));
            parameters.add(new Parameter("refID", ref));

            startSession("dxrvisits", parameters, true);
        } else if(TextUtils.equals(type, "notes") || TextUtils.equals(type, "admissionsnotes")){
            parameters.add(new Parameter("csn", csn));

            if(hideTabs){
                // "hidetabs" is sent only when true; leaving it out keeps the tabs.
                parameters.add(new Parameter("hidetabs", "1"));
            }

            startSessionWithOrgId(type, parameters, true, organizationInfo.isExternal(), organizationInfo.getOrganizationId());
        }
    }

    /**
     * Creates an intent to view the Appointment AVS
     * @param context                 The context this is invoked from
     * @param appointmentCSN          the CSN of the appointment
     * @param appointmentOrg          the organization info of the appointment
     * @param allowsAdmissions        If the appointment reports allows viewing admissions as type of visit
     * @param isPastApptAccessible    If past appointments are accessible
     * @param submode                 Optional submode value
     * @return The built intent for AppointmentAvsWebViewActivity.
     */
    public static Intent createAvsIntent(Context context, String appointmentCSN, OrganizationInfo appointmentOrg, boolean allowsAdmissions, boolean isPastApptAccessible, String submode) {
        Intent intent = new Intent(context, AppointmentAvsWebViewActivity.class);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentCSN", appointmentCSN);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentORG", appointmentOrg);

        // Admissions take priority. Otherwise the visit summary is used when it can be shown, and
        // visit details when it can't.
        if (allowsAdmissions) {
            intent.setType("admissionsavs");
        } else {
            // appointmentOrg must not be null here, since isExternal() is called on it.
            if (AppointmentDisplayHelper.canViewVisitSummary(isPastApptAccessible, appointmentOrg.isExternal())) {
                intent.setType("avsvisitsummary");
            } else {
                intent.setType("avsvisitdetails");
            }
        }

        if(!StringUtils.isNullOrWhiteSpace(submode)){
            intent.putExtra("AppointmentAvsWebViewActivity.submode", submode);
        }

        return intent;
    }

    /**
     * Creates an intent to view the details of a historic visit
     * @param context                 The context this is invoked from
     * @param historicVisitReference  The reference to the historic visit report
     * @param appointmentOrg          the organization info of the appointment
     * @return The built intent for AppointmentAvsWebViewActivity.
     */
    public static Intent createVisitDetailsIntent(Context context, String historicVisitReference, OrganizationInfo appointmentOrg) {
        Intent intent = new Intent(context, AppointmentAvsWebViewActivity.class);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentREF", historicVisitReference);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentORG", appointmentOrg);
        intent.setType("dxrvisits");

        return intent;
    }

    /**
     * Creates an intent to view the Appointment Notes.
     * @param context                      the context this is invoked from
     * @param appointmentCSN               the CSN of the appointment
     * @param appointmentOrg               the organization info of the appointment
     * @param allowsAdmissions             If the appointment reports allows viewing as type of visit
     * @return The built intent for AppointmentAvsWebViewActivity.
     */
    public static Intent createNotesIntent(Context context, String appointmentCSN, OrganizationInfo appointmentOrg, boolean allowsAdmissions) {
        Intent intent = new Intent(context, AppointmentAvsWebViewActivity.class);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentCSN", appointmentCSN);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentORG", appointmentOrg);

        if (allowsAdmissions) {
            intent.setType("admissionsnotes");
        } else {
            intent.setType("notes");
        }
        return intent;
    }

    /**
     * Creates an intent to view the Appointment Notes and hide the tabs
     * @param context                      the context this is invoked from
     * @param appointmentCSN               the CSN of the appointment
     * @param appointmentOrg               the organization info of the appointment
     * @param hideTabs                     flag for hiding tabs
     * @param allowsAdmissions             If the appointment reports allows viewing as type of visit
     * @return The intent for AppointmentAvsWebViewActivity to display this.
     */
    public static Intent createNotesIntentHidingTabs(Context context, String appointmentCSN, OrganizationInfo appointmentOrg, boolean hideTabs, boolean allowsAdmissions) {
        Intent intent = createNotesIntent(context, appointmentCSN, appointmentOrg, allowsAdmissions);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentHIDETABS", hideTabs);
        return intent;
    }


}
