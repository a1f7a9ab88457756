/*
 * Shows the after visit summary for one past appointment, identified by appointmentCsn from extras
 * or saved state, or by deep link query parameters. onCreate gathers these identifiers and
 * finishes when there are none. showEmptyState requests the appointment details and, on success,
 * stores the appointment and organization and calls loadContent. loadContent records the summary
 * as viewed and then takes one route: forward to the notes web view, show one PDF or a list of
 * PDFs, forward to the web summary, or show the notes fragment. contentShown and appointmentLoaded
 * tell the base activity whether content exists and whether it needs refreshing.
 */
package epic.mychart.android.library.appointments;

import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.pdfviewer.PdfFragment;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.EncryptionUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.pdfviewer.pdf.IOnPdfScrollChangeListener;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.AvsPdf;
import epic.mychart.android.library.appointments.Models.PastAppointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customviews.PdfViewerActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.webapp.Parameter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An activity to display an Appointment After Visit Summary. This activity displays the AVS for a PastAppointment.
 * Depending on the appointment, it shows the AVS PDFs, a list of PDFs to choose from, or forwards to AppointmentAvsWebViewActivity.
 */

public class AppointmentAfterVisitSummaryActivity extends TitledMyChartActivity implements PastAppointmentNotesFragment.OnPdfClickListener, IOnPdfScrollChangeListener {

    /**
     * Matched case-insensitively in onCreate: "csn" fills the csn field, while "dat" fills
     * appointmentCsn.
     */
    private static String csnQueryKey = "csn";
    public static String datQueryKey = "dat";

    /* State properties */
    PastAppointment appointment;
    /**
     * Identifier from the dat parameter, an intent extra or saved state. It is added to the viewed
     * set in recordAvsViewed and written back as the appointment's dat.
     */
    String appointmentCsn;
    /* the org info for this appt */

    OrganizationInfo organizationInfo;
    String orgId; // for deep links
    /**
     * With appointmentCsn, passed to the details request. Either one being non-null is enough for
     * the activity to stay open.
     */
    String csn; // for deep links
    /**
     * "notes" sends the user to the notes web view. Any other value is forwarded to the web
     * summary intent.
     */
    String submode; //for deep linked
    /**
     * Loading state
     */
    boolean contentShown;
    /**
     * Set once details arrive, and reported by hasContent.
     */
    boolean appointmentLoaded;

    // Child PDF fragment view elements
    PdfFragment pdfFragment;
    /**
     * Both fragments are created lazily in loadContent and go into the same avs_pdf_content
     * container.
     */
    PastAppointmentNotesFragment avsFragment;

    /* UI View components */
    View rootView;
    View loadingView;
    TextView warningView;

    /**
     * Helper for showing alert for appointment details not available
     */
    static void showDetailsUnavailableAlert(final AppointmentAfterVisitSummaryActivity activity, OrganizationInfo organizationInfo, boolean finishOnCancel) {
        activity.showDetailsNotAvailableMessage(organizationInfo, finishOnCancel);
    }

    /**
     * Remove any exiting AVS fragments from the fragment manager.
     */
    private void removeAvsFragment() {
        // After recreation, fragments the system restores are not held in pdfFragment or
        // avsFragment. Removing them here keeps loadContent from adding a second fragment to the
        // container.
        Fragment priorFragment = getSupportFragmentManager().findFragmentById(R.id.avs_pdf_content);
        if (priorFragment != null && !isDestroyed()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(priorFragment);
            transaction.commit();
            // Applies the removal now instead of on a later main-loop pass.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Marks this AVS as viewed and refreshes the alerts of the current patient
     */
    private void recordAvsViewed() {
        // without recent encounter alerts, the viewed AVS ids are stored in the preferences
        if (!Session.hasFeature2018(AuthenticateResponse.Available2018Features.RECENT_ENCOUNTER_ALERT)) {
            // Key is org id, account id and patient account id joined by dashes. For example, "A",
            // "1", "2" gives "A-1-2-AVS_Alert_Viewed" before encryption, so each patient under
            // each account keeps its own set.
            String pref = EncryptionUtil.encrypt(Session.getWebServer().getOrgId() + "-" + Session.getCurrentAccountId() + "-" + Session.getCurrentPatient().getAccountId() + "-AVS_Alert_Viewed", EncryptionUtil.WP_SCRAMBLE_KEY);
            Set<String> avsIds = PreferenceStore.getStringSet(pref);
            // Adds to a copy rather than to the set returned from the store.
            HashSet<String> updatedSet = new HashSet<>(avsIds);
            String idToRemove = appointmentCsn;
            if (this.organizationInfo != null && this.organizationInfo.isExternal()) {
                // External organizations get their id appended. For example, "123" with org "ORG"
                // becomes "123-ORG", so equal ids from different organizations stay apart.
                idToRemove += '-' + this.organizationInfo.getOrganizationId();
            }
            updatedSet.add(idToRemove);
            PreferenceStore.putStringSet(pref, updatedSet);
        }

        // Runs whether or not the preference branch ran, so the patient's alerts are reloaded
        // after every view.
        epic.mychart.android.library.alerts.PatientAlertCache.getInstance().refreshPatient(this, Session.getCurrentPatient());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_apt_avs_activity;
    }

    /**
     * 1)  If the submode is "notes", redirect to AppointmentAvsWebViewActivity showing the notes.
     * 2)  Else if appointment has PDFs, we're just displaying the PDFs. If there's just one
     * PDF, we display it directly. Otherwise, we present a list of PDFs to select one from.
     * 3)  Otherwise, we're navigating to AppointmentAvsWebViewActivity for the AVS, or show the notes fragment.
     */
    @Override
    protected void loadContent() {

        // Nothing is drawn until showEmptyState has loaded the appointment.
        if (appointment == null) {
            return;
        }

        // Recorded before routing, because several branches below finish this activity right away.
        recordAvsViewed();

        // remove all loading views
        loadingView.setVisibility(View.GONE);

        // PDFs count only when the list is non-empty and the past appointment is accessible. An
        // empty list falls through to the web or notes routes.
        boolean hasPdfs = appointment.getAvsPdfs() != null && appointment.getAvsPdfs().size() > 0 && appointment.isPastApptAccessible();
        // Always false when PDFs exist, so the web summary is never chosen over them.
        boolean avsWebVisitsAccessible = !hasPdfs && appointment.isAvsWebAccessible() && Session.hasFeature2018(AuthenticateResponse.Available2018Features.MO_HAPPYTOGETHER);
        boolean displayWebAvsNotes = submode != null && submode.equals("notes") && Session.hasFeature2018(AuthenticateResponse.Available2018Features.MO_HAPPYTOGETHER);
        // Checked first, so a "notes" submode wins over PDFs. hideTabs is the negation of
        // avsWebVisitsAccessible, so tabs are hidden whenever the web summary is not reachable.
        if (displayWebAvsNotes) {
            //
            //  With a "notes" submode, we send them to the webview activity
            Intent intent = AppointmentAvsWebViewActivity.createNotesIntentHidingTabs(this, appointment.getCsn(), organizationInfo, !avsWebVisitsAccessible, appointment.isAdmission());
            // A null intent returns before contentShown is set, leaving this activity open with
            // the loading view already hidden.
            if (intent == null) {
                return;
            } else {
                startActivity(intent);
                // Finishing removes this activity from the back stack beneath the web view.
                finish();
            }
        } else if (hasPdfs) {
            //
            //  First case: we're just displaying PDFs
            //
            // Obviously, if there is only one (1) PDF, we can show it directly
            if (appointment.getAvsPdfs().size() == 1) {
                AvsPdf avspdf = appointment.getAvsPdfs().get(0);
                // Only internal organizations show the PDF's banner text. External ones get an
                // empty banner.
                String webVisitsAccessibleOncePast = !organizationInfo.isExternal() ? avspdf.getBannerText() : "";
                // With the download feature, the PDF opens in the separate viewer and this
                // activity finishes. Otherwise the PDF is embedded in this activity.
                if (Session.hasFeature2022(AuthenticateResponse.Available2022Features.ENCOUNTER_SUMMARY_PDF_DOWNLOAD)) {
                    startActivity(PdfViewerActivity.createIntentWithBanner(this, avspdf.getUrl(), avspdf.getTitle(), true, true, webVisitsAccessibleOncePast, CustomStrings.getString(this, CustomStrings.StringType.AVS_PDF_WARNING_HEADER)));
                    finish();
                } else {
                    // Lazy init pdf fragment
                    if (pdfFragment == null && !isDestroyed()) {
                        // The null check keeps a second fragment out of the container if
                        // loadContent runs again.
                        pdfFragment = PdfFragment.newInstance(Uri.parse(appointment.getAvsPdfs().get(0).getUrl()), null, true);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.avs_pdf_content, pdfFragment);
                        // Allows state loss because this can run from the service callback in
                        // showEmptyState, which may arrive after state was saved.
                        transaction.commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                    }
                    warningView.setText(CustomStrings.getString(this, CustomStrings.StringType.AVS_PDF_WARNING_HEADER));
                    warningView.setVisibility(View.VISIBLE);
                    setTitle(appointment.getAvsPdfs().get(0).getTitle());
                    // Replaces the branded background color applied in prepareViews.
                    rootView.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                // Lazy init pdf selection fragment
                if (avsFragment == null && !isDestroyed()) {
                    // With two or more PDFs, the fragment lists them, and a chosen entry comes
                    // back through onPdfClicked with its index.
                    avsFragment = PastAppointmentNotesFragment.newInstance(appointment);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.avs_pdf_content, avsFragment);
                    transaction.commitAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();
                }
            }
        } else if (avsWebVisitsAccessible) {
            //
            //  Second case: we send them to the webview activity
            startActivity(AppointmentAvsWebViewActivity.createAvsIntent(this, appointment.getCsn(), organizationInfo, appointment.isAdmission(), appointment.isPastApptAccessible(), submode));
            // Reached only when there are no PDFs, the web summary is accessible and the feature
            // is on. The submode is passed along.
            finish();
        } else {
            //
            //  Default case: we show the notes fragment
            if (avsFragment == null && !isDestroyed()) {
                // Same fragment as the multi-PDF case, used when there are neither PDFs nor a web
                // summary.
                avsFragment = PastAppointmentNotesFragment.newInstance(appointment);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.avs_pdf_content, avsFragment);
                transaction.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }
        }

        // Every path except the null-intent return reaches this, including those that finish, so
        // needsRefresh then reports true.
        contentShown = true;
    }

    @Override
    protected void showEmptyState() {
        // With neither identifier nothing is requested. onCreate has already called finish in that
        // case.
        if (appointmentCsn != null || csn != null) {
            AppointmentService.getPastAppointmentDetails(appointmentCsn, csn, organizationInfo, orgId, new AppointmentService.PastAppointmentDetailsListener() {
                @Override
                public void onSuccess(PastAppointment appointment) {
                    // Applies only when organizationInfo was already known and external. With a
                    // null organizationInfo this check is skipped.
                    if (organizationInfo != null && organizationInfo.isExternal() && StringUtils.isNullOrWhiteSpace(appointment.getCsn()) && StringUtils.isNullOrWhiteSpace(appointment.getDat())) {
                        // an external appointment without any identifier can't be shown
                        showDetailsUnavailableAlert(AppointmentAfterVisitSummaryActivity.this, organizationInfo, true);
                        return;
                    }
                    if (!StringUtils.isNullOrWhiteSpace(appointmentCsn)) {
                        // Overwrites the response's dat with the identifier this activity was
                        // given, so saveState writes back the same value.
                        appointment.setDat(appointmentCsn);
                    }
                    appointment.setAwaitingCheckIn(true);
                    AppointmentAfterVisitSummaryActivity.this.appointment = appointment;
                    //  retain the org data from the API
                    if (organizationInfo != null) {
                        // A known organization replaces the appointment's own. Otherwise the
                        // appointment's primary organization is adopted.
                        appointment.setOrganizationInfo(organizationInfo);
                    } else {
                        organizationInfo = appointment.getPrimaryOrganizationInfo();
                    }
                    if (organizationInfo == null) {
                        // fall back to an empty organization
                        organizationInfo = new OrganizationInfo();
                    }
                    // Set before loadContent so hasContent is already true while content is drawn.
                    appointmentLoaded = true;
                    loadContent();
                }

                @Override
                public void onError(ServiceResponse error) {
                    // Any service error shows the alert, and cancelling it finishes the activity.
                    showDetailsUnavailableAlert(AppointmentAfterVisitSummaryActivity.this, organizationInfo, true);
                }
            });
        }
    }

    /**
     * Helper method to check if a retained state should be re-used
     */
    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        // Always false, so no retained state object is ever reused.
        return false;
    }

    @Override
    protected boolean needsRefresh() {
        return contentShown;
    }

    @Override
    protected boolean hasContent(){
        return appointmentLoaded;
    }

    @Override
    protected Object getRetainedState() {
        // Nothing is retained in memory. The identifiers travel only through saveState and
        // applyState.
        return null;
    }

    @Override
    protected void applyState(Bundle savedInstanceState) {
        // Reads the keys saveState writes. The deep link csn, orgId and submode fields are not
        // restored here.
        appointmentCsn = savedInstanceState.getString("epic.mychart.android.library.appointments$Appointment");
        organizationInfo = savedInstanceState.getParcelable("epic.mychart.android.library.appointments$AppointmentOrg");
    }

    @Override
    protected void saveState(Bundle outState) {

        if (appointment != null) {
            // The appointment's dat equals appointmentCsn whenever that was non-blank, because
            // showEmptyState copies it in.
            outState.putString("epic.mychart.android.library.appointments$Appointment", appointment.getDat());
            outState.putParcelable("epic.mychart.android.library.appointments$AppointmentOrg", appointment.getPrimaryOrganizationInfo());
        } else {
            // persist the values we were given.
            outState.putString("epic.mychart.android.library.appointments$Appointment", getIntent().getStringExtra("epic.mychart.android.library.appointments$Appointment"));
            outState.putParcelable("epic.mychart.android.library.appointments$AppointmentOrg", getIntent().getParcelableExtra("epic.mychart.android.library.appointments$AppointmentOrg"));
        }
    }

    @Override
    protected void prepareViews() {
        setTitle(getResources().getString(R.string.wp_after_visit_summary));
        rootView = findViewById(R.id.wp_root);
        loadingView = findViewById(R.id.wp_appointment_loading);
        warningView = findViewById(R.id.wp_avs_warning_message);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Without a theme, the layout's own colors stay.
        if (theme != null) {
            rootView.setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
            warningView.setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parameter names match case-insensitively, and a repeated name keeps its last value.
        if (getIntent() != null && getIntent().hasExtra("queryparameters")) {
            List<Parameter> parameters = getIntent().getParcelableArrayListExtra("queryparameters");
            for (Parameter parameter : parameters) {
                if (parameter.getName().equalsIgnoreCase(csnQueryKey)) {
                    csn = parameter.getValue();
                }
                if (parameter.getName().equalsIgnoreCase(datQueryKey)) {
                    appointmentCsn = parameter.getValue();
                }
                // Passed to the details request together with the identifiers.
                if (parameter.getName().equalsIgnoreCase("h2g_org_id")) {
                    orgId = parameter.getValue();
                }
                if (parameter.getName().equalsIgnoreCase("submode")) {
                    submode = parameter.getValue();
                }
            }
        }
        // Not from query parameters: read from the intent or the saved state.
        if (appointmentCsn == null) {
            if (savedInstanceState == null) {
                appointmentCsn = getIntent().getStringExtra("epic.mychart.android.library.appointments$Appointment");
                organizationInfo = getIntent().getParcelableExtra("epic.mychart.android.library.appointments$AppointmentOrg");
            } else {
                appointmentCsn = savedInstanceState.getString("epic.mychart.android.library.appointments$Appointment");
                organizationInfo = savedInstanceState.getParcelable("epic.mychart.android.library.appointments$AppointmentOrg");
            }
        }

        // A deep link csn alone is enough to continue. With neither identifier the activity
        // closes.
        if (appointmentCsn == null && csn == null) {
            finish();
        }
        removeAvsFragment();
    }

    @Override
    public void onScrollChanged(int scrollX) {
        // Collapses the app bar only on the first positive horizontal scroll offset. Setting
        // titleOverridden makes later scrolls do nothing.
        if (appBarLayout != null && toolbar != null && scrollX > 0 && !titleOverridden) {
            titleOverridden = true;
            appBarLayout.setExpanded(false, true);
        }
    }

    /**
     * Returns null without a context or when past-appointment security is off for the user. A null
     * user falls back to the local user index, and the organization is always marked internal.
     */
    public static Intent createIntentForAppointment(Context context, String appointmentCsn, Integer user){
        if (context == null) {
            return null;
        }

        if(user == null){
            user = Session.getLocalUserIndex();
        }

        if(!BaseFeatureType.PAST_APPOINTMENT.isSecurityEnabled(Session.getPatientAccess(user))){
            return null;
        }

        OrganizationInfo org = new OrganizationInfo();
        org.setIsExternal(false);

        Intent intent = new Intent(context, AppointmentAfterVisitSummaryActivity.class);
        intent.putExtra("epic.mychart.android.library.appointments$Appointment", appointmentCsn);
        intent.putExtra("epic.mychart.android.library.appointments$AppointmentOrg", org);
        return intent;
    }

    @Override
    public void onPdfClicked(int index) {
        // index must be within the AVS PDF list held by the appointment.
        AvsPdf avspdf = appointment.getAvsPdfs().get(index);
        String webVisitsAccessibleOncePast = !organizationInfo.isExternal() ? avspdf.getBannerText() : "";
        Intent intent;
        // Unlike loadContent, this checks download support through the web server's supported
        // features rather than the 2022 feature flag.
        if (Session.getWebServer().isFeatureAvailable(SupportedFeature.ENCOUNTER_SUMMARY_PDF_DOWNLOAD)) {
            intent = PdfViewerActivity.createIntentWithBanner(this, avspdf.getUrl(), avspdf.getTitle(), true, true, webVisitsAccessibleOncePast, CustomStrings.getString(this, CustomStrings.StringType.AVS_PDF_WARNING_HEADER));
        } else {
            // Hosts the PDF fragment in a generic component activity. This activity is not
            // finished, so back returns to the list.
            intent = ComponentActivity.createIntent(this, PdfFragment.newInstance(Uri.parse(avspdf.getUrl()), null, true));
        }
        startActivity(intent);
    }

    public static Intent createIntentForAppointmentWithAccess(Context context, String appointmentCsn, OrganizationInfo organizationInfo, boolean allowsAdmissions, boolean isPastApptAccessible) {
        if (context == null) {
            return null;
        }

        // Because && binds tighter than ||, external organizations always get an intent. Otherwise
        // canViewAdmissionsOrDetails decides, with external passed as false for a null
        // organization.
        if (organizationInfo != null && organizationInfo.isExternal() || AppointmentDisplayHelper.canViewAdmissionsOrDetails(allowsAdmissions, isPastApptAccessible, organizationInfo != null && organizationInfo.isExternal())) {
            Intent intent = new Intent(context, AppointmentAfterVisitSummaryActivity.class);
            intent.putExtra("epic.mychart.android.library.appointments$Appointment", appointmentCsn);
            intent.putExtra("epic.mychart.android.library.appointments$AppointmentOrg", organizationInfo);
            return intent;
        } else {
            return null;
        }
    }

    /**
     * Helper for showing alert for appointment details not available
     */
    private void showDetailsNotAvailableMessage(OrganizationInfo organizationInfo, boolean finishOnCancel) {
        // Proxy wording is used when the user is not the patient or the local user index is
        // non-zero. Each wording names the organization only when its name is non-blank.
        if (!Session.getUser().isPatient() || Session.getLocalUserIndex() != 0) {
            if (organizationInfo != null && !StringUtils.isNullOrWhiteSpace(organizationInfo.getOrganizationName())) {
                showCancelableAlert(getBaseContext().getString(R.string.wp_alert_message_appt_details_not_available_org_proxy, organizationInfo.getOrganizationName(), Session.getCurrentPatient().getNickname()), getBaseContext().getString(R.string.wp_alert_title_details_not_available), finishOnCancel, false);
            } else {
                showCancelableAlert(getBaseContext().getString(R.string.wp_alert_message_appt_details_not_available_proxy), getBaseContext().getString(R.string.wp_alert_title_details_not_available), finishOnCancel, false);
            }

        } else {
            if (organizationInfo != null && !StringUtils.isNullOrWhiteSpace(organizationInfo.getOrganizationName())) {
                showCancelableAlert(getBaseContext().getString(R.string.wp_alert_message_appt_details_not_available_org, organizationInfo.getOrganizationName()), getBaseContext().getString(R.string.wp_alert_title_details_not_available), finishOnCancel, false);
            } else {
                showMessageWithTitle(R.string.wp_alert_message_appt_details_not_available, R.string.wp_alert_title_details_not_available, finishOnCancel, Boolean.FALSE);
            }

        }
    }
}
