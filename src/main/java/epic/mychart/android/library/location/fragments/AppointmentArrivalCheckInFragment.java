/*
 * Asks whether the patient has arrived for an appointment, using the CheckInData stored in the
 * fragment arguments, and posts the answer to the Visits/CheckInAppointment service. The base
 * class's onCreateView calls bindContent, which picks the wording and wires three buttons: yes
 * leads to checkIn, the don't-ask button leads to declineVisit, and the neutral button leads to a
 * snooze or a decline. Each path records an AppointmentArrivalEventTracker event and tells the
 * CheckInWorkflowListener, when one is registered. Each path then finishes the host activity,
 * except a check-in whose response status is not ERROR, which replaces this fragment with the next
 * step fragment.
 */
package epic.mychart.android.library.location.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.LoadingDialog;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.classes.WPAPIUserManager;
import epic.mychart.android.library.api.enums.WPAPIAppointmentArrivalStatus;
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.appointments.Services.CheckInAppointmentResponse;
import epic.mychart.android.library.appointments.Services.CheckInCallback;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.models.AppointmentArrivalEventTracker;
import epic.mychart.android.library.location.models.CheckInData;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Check-In fragment for automatic appointment arrival.
 */
public class AppointmentArrivalCheckInFragment extends AppointmentArrivalBaseFragment {

    /**
     * Starts from the base createArguments bundle, which holds the user context, and adds the data
     * under "checkInData", the key that getCheckInData reads back.
     */
    public static AppointmentArrivalCheckInFragment newInstance(UserContext userContext, CheckInData data) {
        AppointmentArrivalCheckInFragment fragment = new AppointmentArrivalCheckInFragment();

        Bundle bundle = createArguments(userContext);
        bundle.putParcelable("checkInData", data);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Fetches the CheckInData object from the arguments used to launch the fragment. Closes the fragment and returns null if the arguments are missing.
     *
     * @return The CheckInData object passed into the fragment.
     */
    private @Nullable
    CheckInData getCheckInData() {
        // With no arguments the fragment asks the host to close it by its own id. This relies on
        // componentHost having been set in the base onAttach.
        if (getArguments() == null) {
            componentHost.closeComponentFragment(getId());
            return null;
        }

        return getArguments().getParcelable("checkInData");
    }

    /**
     * The base class announces this string for accessibility once the brand logo has loaded into
     * the action bar.
     */
    @Override
    public int getAnnouncementResId() {
        return R.string.wp_appointment_arrival_checkin_announcement;
    }

    @Override
    void bindContent() {
        final CheckInData checkInData = getCheckInData();
        // If the CSN, appointment time, patient or context is missing, the host activity is
        // finished and nothing is bound, so the labels and listeners are never set.
        if (checkInData == null || StringUtils.isNullOrWhiteSpace(checkInData.getCsn()) || checkInData.getAppointmentTime() == null || checkInData.getPatient() == null || getContext() == null) {
            // Close the activity or fragment
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        // The don't-ask button needs a monitored appointment that allows it. Otherwise notNow
        // stays null and bindPrompt hides the negative button.
        final boolean showDontAskButton = checkInData.getMonitoredAppointment() != null && checkInData.getMonitoredAppointment().isDontAskAllowed();
        final boolean showSnoozeButon = checkInData.isSnoozeAllowed();

        String title = getString(R.string.wp_appointment_arrival_notification_title);
        String body;
        String yes;

        String accountId = checkInData.getPatient().getAccountId();
        String appointmentTime = DateUtil.formatDateTime(getContext(), checkInData.getAppointmentTime(), DateUtil.DateFormatType.TIME);

        // First-person wording is used when the patient is the signed-in account or a proxy index
        // known to Session. Otherwise the patient's nickname goes into the body and the yes label.
        // For example, another patient with the nickname Sam gets the "other" message with Sam and
        // the formatted time.
        if (Session.getCurrentAccountId().equals(accountId) || Session.isProxyIndex(checkInData.getPatient().getPatientIndex())) {
            // If the formatted time is empty or whitespace, the "no_time" variant is used so that
            // no blank time shows in the sentence.
            if (!StringUtils.isNullOrWhiteSpace(appointmentTime)) {
                body = getString(R.string.wp_appointment_arrival_correct_time_dwell_message_long, appointmentTime);
            } else {
                body = getString(R.string.wp_appointment_arrival_correct_time_dwell_message_long_no_time);
            }
            yes = getString(R.string.wp_appointment_arrival_alert_yes);
        } else {
            if (!StringUtils.isNullOrWhiteSpace(appointmentTime)) {
                body = getString(R.string.wp_appointment_arrival_correct_time_dwell_message_long_other, checkInData.getPatient().getNickname(), appointmentTime);
            } else {
                body = getString(R.string.wp_appointment_arrival_correct_time_dwell_message_long_other_no_time, checkInData.getPatient().getNickname());
            }
            yes = getString(R.string.wp_appointment_arrival_alert_subject_yes, checkInData.getPatient().getNickname());
        }

        String later;
        // The neutral label reads "remind me later" only when snoozing is allowed. The same flag
        // is passed to onPromptChoice, so the label and the action agree.
        if (showSnoozeButon) {
            later = getString(R.string.wp_appointment_arrival_remind_me_later_button);
        } else {
            later = getString(R.string.wp_appointment_arrival_alert_no);
        }
        String notNow = null;
        if (showDontAskButton) {
            notNow = getString(R.string.wp_appointment_arrival_dont_ask_button);
        }

        // Bind the title and image
        bindPrompt(title, body, yes, notNow, later);
        setPrimaryImageResource(R.drawable.calendar_with_shadow);
        setOverlayImageResource(R.drawable.locationpin_with_shadow);

        // The listener order matches bindPrompt: positive is check in, negative is don't ask, and
        // neutral dismisses with the snooze flag captured at bind time.
        setButtonListeners(this::onCheckInClick, this::onDeclineClick, v -> onPromptChoice(showSnoozeButon, v));

        // Runs on every bindContent, so each time the view is created again another VISIT_PROMPTED
        // event is recorded.
        AppointmentArrivalEventTracker.Companion.recordEvent(requireContext(),
                AppointmentArrivalEventTracker.ArrivalEventType.VISIT_PROMPTED,
                checkInData.getCsn(),
                checkInData.getPatient().getPatientIndex(),
                checkInData.getSelfArrivalMechanism());
    }

    /**
     * Handle the press of the neutral button on the prompt
     */
    private void onPromptChoice(boolean showSnoozeButton, View ignored) {
        // The clicked view is not used; only the snooze flag decides what happens.
        recordPromptChoice(showSnoozeButton);
    }

    /**
     * Record the user's dismissal of the prompt
     */
    private void recordPromptChoice(boolean showSnoozeButton) {
        // If the data or context is missing, the method returns early and the activity is left
        // open.
        CheckInData checkInData = getCheckInData();

        if (checkInData == null || checkInData.getCsn() == null || checkInData.getPatient() == null || getContext() == null) {
            return;
        }

        AppointmentArrivalEventTracker.ArrivalEventType eventType = AppointmentArrivalEventTracker.ArrivalEventType.VISIT_DECLINED;
        // Snoozing passes the monitored appointment to the monitoring manager and logs
        // VISIT_SNOOZED. Without a snooze the event stays VISIT_DECLINED and the listener is told
        // the workflow was cancelled. Unlike declineVisit, this path does not clear the current
        // appointment.
        if (showSnoozeButton) {
            AppointmentArrivalMonitoringManager.snoozeAppointment(getContext(), getCheckInData().getMonitoredAppointment());
            eventType = AppointmentArrivalEventTracker.ArrivalEventType.VISIT_SNOOZED;
        } else {
            AppointmentLocationManager.CheckInWorkflowListener checkInListener = AppointmentLocationManager.getCheckInWorkflowListener();
            if(checkInListener != null) {
                checkInListener.didCancelCheckInWorkflow();
            }
        }

        AppointmentArrivalEventTracker.Companion.recordEvent(getContext(),
                eventType,
                checkInData.getCsn(),
                checkInData.getPatient().getPatientIndex(),
                checkInData.getSelfArrivalMechanism());

        // Every path that passes the guard closes the host activity.
        finishActivity();
    }

    /**
     * Handle the user clicking yes on the prompt
     */
    private void onCheckInClick(View ignored) {
        checkIn();
    }

    /**
     * Handle the user clicking no on the prompt
     */
    private void onDeclineClick(View view) {
        declineVisit();
    }

    /**
     * Record the user declining the visit and clear the current appointment
     */
    private void declineVisit() {
        CheckInData checkInData = getCheckInData();
        // Same guard as recordPromptChoice: with missing data nothing is recorded and the activity
        // stays open.
        if (checkInData == null || checkInData.getCsn() == null || checkInData.getPatient() == null || getContext() == null) {
            return;
        }

        AppointmentArrivalEventTracker.Companion.recordEvent(getContext(),
                AppointmentArrivalEventTracker.ArrivalEventType.VISIT_DECLINED,
                checkInData.getCsn(),
                checkInData.getPatient().getPatientIndex(),
                checkInData.getSelfArrivalMechanism());

        // The workflow listener is read through a static getter and may be null, so it is only
        // notified when present.
        AppointmentLocationManager.CheckInWorkflowListener checkInListener = AppointmentLocationManager.getCheckInWorkflowListener();
        if(checkInListener != null) {
            checkInListener.didCancelCheckInWorkflow();
        }

        // After the decline is recorded and the listener notified, the stored current appointment
        // for this CSN is cleared, then the activity closes.
        AppointmentLocationManager.clearCurrentAppointment(getContext(), getCheckInData().getCsn());

        finishActivity();
    }

    /**
     * Check the user in to the visit and handle the server's response
     */
    private void checkIn() {
        // Alarms are cancelled for every arrival that is not a Bluetooth arrival.
        if (!getCheckInData().isBluetoothArrival()) {
            AppointmentArrivalMonitoringManager.cancelAllAlarms(getContext());
        }
        // Both callbacks below dismiss this indicator, so it does not stay on screen whatever the
        // outcome.
        LoadingDialog.showLoadingIndicator(this);
        // Keep this fragment across configuration changes while the request runs
        setRetainInstance(true);

        // The activity is captured before the asynchronous request and is used later, after a null
        // check, for the broadcasts on the ERROR path.
        final FragmentActivity activity = getActivity();
        requestCheckIn(getCheckInData(), new CheckInCallback() {
            @Override
            public void onError(ServiceResponse resp) {
                // A transport or session failure is reported as ERROR to the listener before any
                // UI work.
                AppointmentLocationManager.CheckInWorkflowListener checkInListener = AppointmentLocationManager.getCheckInWorkflowListener();
                if(checkInListener != null) {
                    checkInListener.didFinishCheckInWorkflow(WPAPIAppointmentArrivalStatus.ERROR);
                }

                // Dismiss the loading indicator
                LoadingDialog.dismissLoadingIndicator(AppointmentArrivalCheckInFragment.this);

                // Monitoring is refreshed for this CSN after a failed request.
                AppointmentArrivalMonitoringManager.refreshMonitoring(getContext(), getCheckInData().getCsn());

                // Show an error toast unless the user is fully authenticated
                boolean isFullyAuthenticated = WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.FULLY_AUTHENTICATED;
                // The server-error toast is shown only when the user is not fully authenticated.
                if (!isFullyAuthenticated) {
                    Toast.makeText(getContext(), R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
                }

                // Close the activity or fragment
                finishActivity();
            }

            @Override
            public void onSuccess(String responseStr) {
                // The home feed is invalidated as soon as any response string arrives, before
                // parsing, so even an ERROR status invalidates it.
                IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
                if (homePageComponentAPI != null) {
                    homePageComponentAPI.notifyFeedInvalidated(getContext());
                }

                // Dismiss the loading indicator
                LoadingDialog.dismissLoadingIndicator(AppointmentArrivalCheckInFragment.this);

                CheckInAppointmentResponse response;
                try {
                    // Parse the response
                    response = new CheckInAppointmentResponse();
                    XmlPullParser parser = XmlParserUtil.createParser(responseStr);
                    response.parseXml(parser, "CheckInAppointmentResponse");

                    // ERROR status path: store the CSN, notify the listener, show a dialog and
                    // broadcast refreshes, without finishing the activity.
                    if(response.getArrivalStatus() == CheckInAppointmentResponse.ArrivalStatus.ERROR) {
                        // add the CSN for this error to a list of CSNs with checkin errors
                        final Set<String> checkinErrorListForCsn = PreferenceStore.getStringSet("wp_arrival_blacklist");
                        // Read, add, write back on the stored string set "wp_arrival_blacklist".
                        // Because it is a Set, a CSN that is added again appears only once.
                        checkinErrorListForCsn.add(getCheckInData().getCsn());
                        PreferenceStore.putStringSet("wp_arrival_blacklist", checkinErrorListForCsn);

                        AppointmentLocationManager.CheckInWorkflowListener checkInListener = AppointmentLocationManager.getCheckInWorkflowListener();
                        if (checkInListener != null) {
                            checkInListener.didFinishCheckInWorkflow(WPAPIAppointmentArrivalStatus.ERROR);
                        }

                        String instructions = response.getPatientNextStepInstructions();

                        // When the server gives no next-step instructions, a generic check-in
                        // error message is shown instead.
                        if (StringUtils.isNullOrWhiteSpace(instructions)) {
                            instructions = getString(R.string.wp_appointment_arrival_check_in_error);
                        }

                        // Show an error popup
                        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
                        b.setTitle(getString(R.string.wp_appointment_arrival_check_in_error_title))
                                .setMessage(instructions)
                                .setPositiveButton(getString(R.string.wp_generic_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog aD = b.create();
                        aD.show();

                        // Two local broadcasts follow: one asks the appointment list to reload
                        // future appointments, the other signals that the arrival status changed.
                        if (activity != null) {
                            // Ask the appointment list to refresh the future appointments
                            Intent intent = new Intent("epic.mychart.android.library.AppointmentListFragment.Broadcast_Refresh_Future_Appointments");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                            // Report the status change
                            intent = new Intent("APPOINTMENT_ARRIVAL_STATUS_CHANGED");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        }
                    } else {
                        AppointmentLocationManager.CheckInWorkflowListener checkInListener = AppointmentLocationManager.getCheckInWorkflowListener();
                        if (checkInListener != null) {
                            // FRONT_DESK maps to SIGNED_IN and SIT_DOWN maps to CHECKED_IN. Any
                            // other status notifies nothing but still moves on to the next step
                            // fragment.
                            if (response.getArrivalStatus() == CheckInAppointmentResponse.ArrivalStatus.FRONT_DESK) {
                                checkInListener.didFinishCheckInWorkflow(WPAPIAppointmentArrivalStatus.SIGNED_IN);
                            } else if (response.getArrivalStatus() == CheckInAppointmentResponse.ArrivalStatus.SIT_DOWN) {
                                checkInListener.didFinishCheckInWorkflow(WPAPIAppointmentArrivalStatus.CHECKED_IN);
                            }
                        }

                        // Launch the next fragment
                        launchNextFragment(response);
                    }

                } catch (XmlPullParserException | IOException e) {
                    // A parse failure is handled like a service error: listener ERROR, monitoring
                    // refresh, toast if not fully authenticated, then finish. The indicator was
                    // already dismissed above.
                    AppointmentLocationManager.CheckInWorkflowListener checkInListener = AppointmentLocationManager.getCheckInWorkflowListener();
                    if(checkInListener != null) {
                        checkInListener.didFinishCheckInWorkflow(WPAPIAppointmentArrivalStatus.ERROR);
                    }

                    AppointmentArrivalMonitoringManager.refreshMonitoring(getContext(), getCheckInData().getCsn());

                    // Show an error toast unless the user is fully authenticated
                    boolean isFullyAuthenticated = WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.FULLY_AUTHENTICATED;
                    if (!isFullyAuthenticated) {
                        Toast.makeText(getContext(), R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
                    }

                    // Close the activity or fragment
                    finishActivity();
                }
            }
        });
    }

    /* Launch the next step fragment */
    private void launchNextFragment(CheckInAppointmentResponse response) {
        // The next step fragment receives the parsed response and replaces this one, so back
        // navigation does not return to the prompt.
        AppointmentArrivalNextStepFragment fragment = AppointmentArrivalNextStepFragment.newInstance(getUserContext(), getCheckInData(), response);
        componentHost.launchComponentFragment(fragment, NavigationType.REPLACEMENT);
    }

    /**
     * Finish the activity that hosts this fragment, if there is one.
     */
    private void finishActivity() {
        // Does nothing when the fragment is detached, so a callback that arrives after detachment
        // does not fail here.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Convenience method to perform the network request for Visits/CheckInAppointment.
     *
     * @param data the data which was collected
     * @param cb The callback
     */
    public static void requestCheckIn(@NonNull CheckInData data, final CheckInCallback cb) {
        // Adapts the task result to the callback: processValue passes the raw response string to
        // onSuccess, and processSession passes the ServiceResponse to onError. A null callback is
        // allowed and ignored.
        CustomAsyncTask task = new CustomAsyncTask<String>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                if (cb != null) {
                    cb.onSuccess(value);
                }
            }

            @Override
            public void processSession(ServiceResponse resp) {
                if (cb != null) {
                    cb.onError(resp);
                }
            }
        });

        // The task's namespace matches the one used by buildCheckInRequest, so the request and
        // service agree.
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
        try {
            // If building the XML throws IOException, it reaches the callback's onError wrapped in
            // a ServiceResponse, the same path as a service failure.
            task.requestPost("Visits/CheckInAppointment", buildCheckInRequest(data));
        } catch (IOException ex) {
            if (cb != null) {
                Log.d("Geofence Test", "IO Exception");
                cb.onError(new ServiceResponse(ex));
            }
        }
    }

    /**
     * Builds a CheckInAppointmentRequest document with the CSN (an empty string when null), the
     * patient index and the arrival mechanism code.
     */
    private static String buildCheckInRequest(@NonNull CheckInData checkInData) throws IOException {
        //initialize request
        XmlRequestBuilder request = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
        request.beginDocument();
        request.startElement("CheckInAppointmentRequest");
        request.addElement("CSN", checkInData.getCsn() == null ? "" : checkInData.getCsn());
        request.addElement("PatientIndex", String.valueOf(checkInData.getPatient().getPatientIndex()));

        // "1" -> manual
        // "2" -> geofence
        // "3" -> bluetooth
        String arrivalMechanism = "1";

        // Bluetooth is checked before location, so data flagged as both sends "3". Data flagged as
        // neither keeps "1".
        if(checkInData.isBluetoothArrival()) {
            arrivalMechanism = "3";
        } else if(checkInData.isLocationArrival()) {
            arrivalMechanism = "2";
        }
        request.addElement("SelfArrivalMechanism", arrivalMechanism);

        request.endElement("CheckInAppointmentRequest");
        request.endDocument();

        return request.toString();
    }
}
