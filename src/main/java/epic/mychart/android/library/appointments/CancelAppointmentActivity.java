/*
 * Shows one appointment and lets the user either cancel it directly or send a cancellation
 * request, then reports the affected appointment ids back to the screen that launched it.
 * createIntent packs the appointment and a direct-cancel flag; onCreate reads them, keeps the flag
 * only when a current-patient attribute or an external, directly cancelable appointment allows it,
 * and presets a canceled result. For a direct cancel, showEmptyState starts one of two
 * linked-appointment requests, and its callback stores the response and calls loadContent to fill
 * the reason picker, comment box and linked list; otherwise showEmptyState shows the content at
 * once. The ids collected in canceledApptIds along either path go into the XML body built by
 * buildCancelRequest and are returned in the result intent. The cancel button runs
 * validateAndCancel, then submitCancellation, and the server reply is handled by
 * handleCancelResult.
 */
package epic.mychart.android.library.appointments;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter;
import com.brivitra.patientengagement.core.utilities.ListUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayManager;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.CancelReason;
import epic.mychart.android.library.appointments.Models.LinkedAppointments;
import epic.mychart.android.library.appointments.Services.CancelAppointmentResponse;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customviews.ListPicker;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.general.AuditLogItem;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.PatientDisplayNames;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.messages.ToastLengthFilter;
import epic.mychart.android.library.sharedmodel.CareTeamResponse;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.AuditLogUtil;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fields below are shared across the load and submit steps: the linked-appointment response
 * and the id list are written during loading and read again when the request is built and when the
 * result is returned.
 */
public class CancelAppointmentActivity extends TitledMyChartActivity {
    /**
     * Extra keys shared by createIntent and onCreate; the direct-cancel key is also reused as an
     * extra in the success result intent.
     */
    private static final String APPOINTMENT_PARCEL = "appointment";
    private static final String IS_DIR_CANCEL_PARCEL = "isDirCancel";
    /**
     * Comment length cap, enforced by the input filter set up in populateDetails; the same number
     * is formatted into the warning text shown when it is exceeded.
     */
    private static final int MAX_COMMENT_CHAR_LENGTH = 254;

    // Parcel keys
    private static final String PARCEL_SELECTEDREASON = "PARCEL_SELECTEDREASON";

    // View state
    private boolean dataLoaded;
    /**
     * Starts as the value passed in the intent, but onCreate forces it to false unless the patient
     * attribute or the appointment itself permits a direct cancel; it then picks the endpoint, the
     * success message and which parts of the form appear.
     */
    private boolean isDirCancel;     // Whether this is a direct cancel
    /**
     * -1 means no reason chosen; applyState fills it from saved state and loadContent pushes it
     * into the picker. validateAndCancel reads the picker directly into its own local variable
     * instead.
     */
    private int selectedReasonIndex = -1;
    /**
     * Set only by applyState, so it tells hasContent that saved UI state exists.
     */
    private boolean restored;
    /**
     * Set by both linked-request callbacks and by matchesRetainedState; while it is false a
     * direct-cancel tap on the button is ignored.
     */
    private boolean linkedLoaded;   // Has the linked appt request been completed
    /**
     * Becomes true at the end of loadContent and is what needsRefresh returns.
     */
    private boolean contentReady; 

    // View
    private View loadingView;
    /**
     * Toggled opposite to loadingView: loadContent and the non-direct branch of showEmptyState
     * hide the loader and show this.
     */
    private View contentView;
    // Request data
    private Appointment appointment;
    /**
     * Only requested on the direct-cancel path; also handed over through getRetainedState and
     * matchesRetainedState. Supplies the reason list, the comment and reason-required flags and
     * the related appointments.
     */
    private LinkedAppointments linkedAppointments;
    /**
     * Reason list after a blank first entry is dropped; its order matches the picker items, so a
     * picker index maps straight to a reason here.
     */
    private List<CancelReason> cancelReasons;
    /**
     * Appointment ids sent in the request and returned to the caller; every fill path clears it
     * first, so reloading never duplicates ids.
     */
    private final ArrayList<String> canceledApptIds = new ArrayList<>();
    // Views
    private TextView cancelPretextLabel;
    /**
     * Picker wrapping the reasons text view; built in prepareViews with a placeholder string and
     * filled in populateReasons.
     */
    private ListPicker<String> reasonsSpinner;
    private ImageView reasonsChevron;
    private EditText commentInput;
    private CoreButton cancelButton;
    /**
     * Root, header and row container of the collapsible linked-appointments section; the container
     * is the same view that populateLinkedAppointments fills with rows.
     */
    private LinearLayout linkedAppointmentsRoot;
    private TextView linkedHeaderLabel;
    private LinearLayout linkedContainer;

    /**
     * Creates and returns an intent for the CancelAppointmentActivity.
     *
     * @param context The application context.
     * @param appt The appointment to cancel.
     * @param isDirCancel Is this direct cancel.
     */
    public static Intent createIntent(Context context, Appointment appt, boolean isDirCancel) {
        // Extras are read back in onCreate with the same two keys.
        Intent intent = new Intent(context, CancelAppointmentActivity.class);
        intent.putExtra(APPOINTMENT_PARCEL, appt);
        intent.putExtra(IS_DIR_CANCEL_PARCEL, isDirCancel);
        return intent;
    }

    /**
     * The button API takes a disabled flag, so the argument is inverted here.
     */
    private void updateCancelButton(boolean buttonEnabled) {
        cancelButton.setDisabled(!buttonEnabled);
    }

    /**
     * A null body gives a generic failure alert plus an audit entry; otherwise the body is parsed
     * and success either closes the screen with a result or, on failure, offers a phone call or an
     * alert.
     */
    private void handleCancelResult(String cancelAppointmentResponse) {
        // A null response means the request failed
        if (cancelAppointmentResponse != null) {
            // The reply is parsed with "boolean" as its root element into a
            // CancelAppointmentResponse.
            CancelAppointmentResponse response = XmlParserUtil.parse(cancelAppointmentResponse, "boolean", CancelAppointmentResponse.class);
            String msg;

            // Check for error content
            if (response.isSuccess()) {
                AppointmentLocationManager.refreshMonitoring(false);

                // Set the result code that is expected by the activity that launched this one
                Intent parentIntent = new Intent();
                // Result code 101 with the id list and the direct flag replaces the
                // RESULT_CANCELED preset in onCreate, so the caller only sees ids when the server
                // reported success.
                parentIntent.putExtra("extras_canceled_appts",  canceledApptIds);
                parentIntent.putExtra(IS_DIR_CANCEL_PARCEL, isDirCancel);
                setResult(101, parentIntent);

                // Show success message
                if (isDirCancel) {
                    //direct cancel
                    int quantity = 1;    //# of appointments that were canceled to substitute into the message

                    // An upcoming ED visit gets a fixed message; otherwise the plural is chosen by
                    // count, e.g. three component appointments select the form for 3, and none
                    // keeps quantity at 1.
                    if (appointment.isUpcomingEd()) {
                        msg = getString(R.string.wp_visit_cancelled_direct_popup_message);
                    } else {
                        if (appointment.hasComponentAppointments()) {
                            quantity = appointment.getComponentAppointments().size();
                        }

                        msg = getResources().getQuantityString(R.plurals.wp_appointment_direct_cancellation_succeeded_alert_message, quantity);
                    }
                } else {
                    // A non-direct cancel only sends a request, so it gets the request-sent
                    // confirmation instead of a count.
                    msg = getString(R.string.wp_cancelappt_requestcancelconfirm);
                }

                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

                // Patient alerts are refreshed for the current patient before the screen closes.
                PatientAlertCache.getInstance().refreshPatient(this, Session.getCurrentPatient());

                // Ask web views to refresh and clear the just scheduled state
                Intent refreshMessages = new Intent("MyChartWebViewFragmentManager.ACTION_REFRESH");
                // Two local broadcasts follow; their action strings must match what the receivers
                // register for, or nothing refreshes.
                LocalBroadcastManager.getInstance(this).sendBroadcast(refreshMessages);
                Intent justRegisteredIntent = new Intent("epic.mychart.android.library.CancelAppointmentActivity.Broadcast_clear_just_scheduled");
                LocalBroadcastManager.getInstance(this).sendBroadcast(justRegisteredIntent);

                // Runs after setResult, so the caller receives code 101 and the extras.
                finish();
            } else {
                // Show error with an option to call
                if (appointment != null && appointment.hasContactPhone()) {
                    // Copied into a final local so the anonymous listener can use it.
                    final String contactPhone = appointment.getContactPhone();

                    //Show the contact phone number they can call
                    DialogUtils.showYesNoDialog(this, null,
                            appointment.isUpcomingEd() ? getString(R.string.wp_visit_cancel_phone_alert_message, contactPhone)
                                    : getString(R.string.wp_futureappointment_calltocancel, contactPhone), getString(R.string.wp_futureappointment_makecall),
                            getString(R.string.wp_futureappointment_donotmakecall),
                            new DialogUtils.YesNoListener() {
                                @Override
                                public void onPositiveClick(DialogInterface dialog, int which) {
                                    // The positive button dials the number through the shared
                                    // helper.
                                    ViewTextUtil.dialPhoneNumber(CancelAppointmentActivity.this, contactPhone);
                                }

                                @Override
                                public void onNegativeClick(DialogInterface dialog, int which) {
                                }

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Dismissal closes the screen whichever button was pressed, so
                                    // the user never returns to the form after a failed cancel.
                                    CancelAppointmentActivity.this.finish();
                                }
                            });
                } else {
                    // Without a contact phone, the failure text depends only on whether this is an
                    // upcoming ED visit.
                    showAlert(getString(appointment.isUpcomingEd() ? R.string.wp_cancelvisit_attempt_failure_message : R.string.wp_cancelappt_attempt_failure_message), getString(R.string.wp_cancelappt_attempt_failure_title), true);
                }
            }
        } else {
            // Reached when the request returned no body; the message again depends on the ED-visit
            // flag, and an audit entry records the failure.
            int error = appointment.isUpcomingEd() ? R.string.wp_visit_cancel_fail_generic : R.string.wp_cancelappt_failure;
            AuditLogUtil.log(new AuditLogItem(AuditLogItem.LogType.AppointmentCancel, AuditLogItem.CommandActionType.Put, "failed to cancel appointment"));
            showAlert(getString(error), null, false);
        }
    }

    /**
     * Used when the session has the cross-organization telehealth feature. The reply arrives as a
     * CareTeamResponse whose raw XML is parsed into LinkedAppointments, and from there the path is
     * the same as the older request: mark loaded and call loadContent.
     */
    private void fetchLinkedAppointmentsForTelehealth(String apptId) {
        CustomAsyncTask request = new CustomAsyncTask<>(this, new ThrowingProcessor<CareTeamResponse>() {
            @Override
            public void processValue(CareTeamResponse response) {
                linkedAppointments = XmlParserUtil.parse(response.getResponseXml(), "LinkedAppointments", LinkedAppointments.class);
                linkedLoaded = true;

                loadContent();
            }

            @Override
            public void processSession(ServiceResponse exception) {
                // Request errors go to handleServiceError with true, while a failure to build the
                // body below passes false.
                handleServiceError(exception, true);
            }
        });

        request.setNamespace(CustomAsyncTask.Namespace.MyChart_2018_Service);

        try {
            // The body needs the appointment id and its primary organization; if building it
            // throws, no request is sent and linkedLoaded stays false, so direct-cancel taps keep
            // being ignored.
            String requestBody = LinkedAppointments.buildRequestBody(apptId, appointment.getPrimaryOrganizationInfo());
            request.setResultType(CareTeamResponse.class);
            request.requestPost("linkedAppointments", requestBody, Session.getLocalUserIndex());
        } catch (IOException e) {
            ServiceResponse exception = new ServiceResponse();
            exception.setException(e);
            handleServiceError(exception, false);
        }
    }

    private void submitCancellation() {
        // Text as typed; below it may be blanked or wrapped depending on the cancel mode.
        String comment = commentInput.getText().toString();
        String reasonId = "";

        // Direct cancel
        if (isDirCancel) {
            // Because cancelReasons and the picker items share order, the picker index picks the
            // reason id; with no selection the id is empty, which the server receives when a
            // reason is optional.
            reasonId = reasonsSpinner.getSelectedIndex() != -1 ? cancelReasons.get(reasonsSpinner.getSelectedIndex()).getReasonId() : "";

            // Even text already typed is dropped when comments are not allowed for this cancel.
            if (!linkedAppointments.isCommentAllowed()) {
                comment = "";
            }
        }
        // proxy without direct cancel
        else if (Session.isCurrentProxy()) {
            // Add a proxy notice naming the user and the patient
            String msgBodyWithProxyNotice = getString(R.string.wp_compose_messagesentbyproxynotice, Session.getUser().getName(), PatientDisplayNames.getDisplayName(Session.getCurrentPatient()));

            // The proxy notice, a blank line and the comment are joined; e.g. comment "Running
            // late" becomes notice + "\n\n" + "Running late", and an empty comment still sends the
            // notice.
            msgBodyWithProxyNotice += "\n\n";

            // Send message regardless if user entered any text in the comment field
            msgBodyWithProxyNotice += comment;

            comment = msgBodyWithProxyNotice;
        }

        // The progress text is shown while posting; the endpoint name depends on the direct flag,
        // and the body comes from buildCancelRequest using the reason id and comment prepared
        // above.
        new CustomAsyncTask(this, getString(R.string.wp_appointment_canceling), false,
                new ThrowingProcessor<String>() {
                    @Override
                    public void processValue(String body) {
                        handleCancelResult(body);
                    }

                    @Override
                    public void processSession(ServiceResponse exception) {
                        CancelAppointmentActivity.this.handleServiceError(exception, false);
                    }
                }).requestPost(isDirCancel ? "cancelAppointment" : "cancelAppointmentRequest",
                buildCancelRequest(reasonId, comment),
                Session.getLocalUserIndex());
    }

    /**
     * Called from loadContent only for a direct cancel, once linkedAppointments is set.
     */
    private void populateReasons() {
        // The comment box stays hidden for a direct cancel unless the response allows comments.
        if (linkedAppointments.isCommentAllowed()) {
            commentInput.setVisibility(View.VISIBLE);
        }
        // Require a reason before enabling the button if necessary
        if (!linkedAppointments.isReasonRequired()) {
            // When a reason is required the placeholder becomes the required-reason text and the
            // button stays disabled until the selection listener from setupListeners enables it.
            updateCancelButton(true);
        } else {
            // Reasons are required
            reasonsSpinner.getDisplayView().setText(R.string.wp_cancelappt_selectcancelreasonrequired);
            updateCancelButton(false);
        }

        // Runs before the reason checks so the linked section is filled even when the response has
        // no reasons.
        populateLinkedAppointments();

        // With no reason list the reason row stays hidden and cancelReasons stays unset.
        if (linkedAppointments.getCancelReasons() != null) {
            cancelReasons = linkedAppointments.getCancelReasons().getItems();
            if (cancelReasons.size() > 0) {
                // Handle the case where there is an empty first option for reasons.
                if (cancelReasons.get(0).getName().length() == 0) {
                    // Drops a blank leading option so picker index 0 is the first real reason;
                    // e.g. ["", "Sick", "Conflict"] becomes ["Sick", "Conflict"].
                    cancelReasons.remove(0);
                }

                // The size only sets the initial capacity; the names are copied from cancelReasons
                // in order.
                List<String> reasons = new ArrayList<>(linkedAppointments.getCancelReasons().getItems().size());

                for (CancelReason cancelReason : cancelReasons) {
                    reasons.add(cancelReason.getName());
                }

                reasonsSpinner.setItems(reasons);

                // Both the text and the chevron open the same picker.
                reasonsSpinner.getDisplayView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reasonsSpinner.showPicker(CancelAppointmentActivity.this, v);
                    }
                });

                reasonsChevron.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reasonsSpinner.showPicker(CancelAppointmentActivity.this, v);
                    }
                });
                // The reason row becomes visible only when the response listed at least one
                // reason.
                findViewById(R.id.wp_reason_root).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from prepareViews; fills the fixed appointment details, sets the comment filters and
     * button caption, sets the initial button state and applies theme colors.
     */
    @SuppressLint("SetTextI18n")
    private void populateDetails() {
        // Set toolbar text
        setTitle(BaseFeatureType.APPOINTMENTS_LIST.getName(this));
        // Set the pre-text field
        String cancelPreText = CustomStrings.getString(this, CustomStrings.StringType.DIRECT_CANCEL_WORKFLOW_PRE_TEXT);
        // The custom pre-text shows only when it is non-blank and the appointment is not external.
        if (!StringUtils.isNullOrWhiteSpace(cancelPreText) && !appointment.isExternal()) {
            cancelPretextLabel.setText(cancelPreText);
            cancelPretextLabel.setVisibility(View.VISIBLE);
        } else {
            cancelPretextLabel.setVisibility(View.GONE);
        }
        // Right-to-left locales get explicit RTL text direction on the pre-text label.
        if (LocaleUtil.isRightToLeft(this)) {
            cancelPretextLabel.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        // Set the title text
        TextView title = (TextView) findViewById(R.id.CancelAppt_ApptTitle);
        // Title, provider, date, time and department all come from the appointment passed in the
        // intent.
        title.setText(appointment.getDisplayType().getText(this));

        // Set provider text
        TextView provider = (TextView) findViewById(R.id.CancelAppt_ProviderName);
        ViewTextUtil.setTextOrHide(provider, appointment.getProvider() != null ? appointment.getProvider().getName() : null);

        // Set date label text
        String dateLabelText = null;
        // Without a date the label gets null; otherwise an upcoming ED visit not yet arrived gets
        // the expected-date wording, and other appointments get the full format only when the
        // display manager allows a date. Both use the appointment's own time zone.
        Date appointmentDate = appointment.getDateTime();
        if (appointmentDate != null) {
            if (appointment.isUpcomingEd() && !appointment.isArrived()) {
                dateLabelText = getString(R.string.wp_ed_visit_expected_date, DateUtil.formatDateInTimeZone(this, appointment.getDateTime(), DateUtil.DateFormatType.DAY_IN_WEEK_AND_FULL_MONTH, appointment.getTimeZone()));
            } else if (AppointmentDisplayManager.shouldShowDate(appointment)) {
                dateLabelText = DateUtil.formatDateInTimeZone(this, appointment.getDateTime(), DateUtil.DateFormatType.FULL, appointment.getTimeZone());
            }
        }

        TextView dateLabelView = (TextView) findViewById(R.id.CancelAppt_DateLabel);
        ViewTextUtil.setTextOrHide(dateLabelView, dateLabelText);

        // Set time label text
        TextView timeLabel = (TextView) findViewById(R.id.CancelAppt_TimeLabel);
        // ED visits get no time; appointments marked as a time range get range text, others a
        // single time.
        ViewTextUtil.setTextOrHide(timeLabel, appointment.isUpcomingEd() ? null
                : appointment.isTimeRange() ? AppointmentDisplayManager.getTimeRangeText(this, appointment)
                : AppointmentDisplayManager.getTimeText(this, appointment));

        // Populate department label.
        TextView departmentLabelView = ((TextView) findViewById(R.id.CancelAppt_DepartmentLabel));
        String departmentLabelText = null;
        // Department text is set only when the display manager allows it and a department exists.
        if (AppointmentDisplayManager.shouldShowDepartment(appointment) && appointment.getDepartment() != null) {
            departmentLabelText = appointment.getDepartment().getName();
        }
        ViewTextUtil.setTextOrHide(departmentLabelView, departmentLabelText);
        // Limit the length of the comment message
        commentInput.setFilters(new InputFilter[]{
                new ToastLengthFilter(this, MAX_COMMENT_CHAR_LENGTH,
                    String.format(getString(R.string.wp_cancelappt_commentmaxlengthwarning), String.valueOf(MAX_COMMENT_CHAR_LENGTH))),
                new CharacterSetInputFilter(this)
        });

        // The caption is a plural of the component count, e.g. two component appointments select
        // the form for 2, with 1 when there are none.
        if (appointment.isUpcomingEd()) {
            cancelButton.setText(R.string.wp_visit_cancel_button_caption);
        } else {
            int quantity = 1;
            if (appointment.hasComponentAppointments()) {
                quantity = appointment.getComponentAppointments().size();
            }
            cancelButton.setText(getResources().getQuantityString(R.plurals.wp_appointment_cancel_appointment_button_title, quantity));
        }

        // Show the comment field and enable the button for non direct cancel
        if (!isDirCancel) {
            // A non-direct cancel needs nothing loaded, so the button is enabled and the comment
            // shown at once; a direct cancel waits for populateReasons.
            updateCancelButton(true);
            commentInput.setVisibility(View.VISIBLE);
        } else {
            updateCancelButton(false);
        }

        // Set colors from theme, if available
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Without a theme the layout's own colors stay.
        if (theme != null) {
            int textColor = theme.getBrandedColor(this, IPETheme.BrandedColor.HEADER_TEXT_COLOR);
            title.setTextColor(textColor);
            provider.setTextColor(textColor);

            cancelPretextLabel.setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));
        }
    }

    /**
     * Builds both the rows shown and the ids sent. With component appointments, the rows are the
     * components plus linked ones not already among them, and ids come from all rows. Without
     * components, the rows are only the linked appointments while the ids start with this
     * appointment's own id. E.g. no components and two linked gives ids [main, L1, L2] and two
     * rows.
     */
    private void populateLinkedAppointments() {
        // Fill the linked appointments section
        ArrayList<Appointment> upcomingRelatedAppts = new ArrayList<>();

        // The linked list may be absent, leaving only the components or this appointment.
        ResultList<Appointment> linkedListAppts = linkedAppointments.getAppointments();

        if (linkedListAppts != null) {
            upcomingRelatedAppts.addAll(linkedListAppts.getItems());
        }

        // Cleared first because loadContent can run again, which would otherwise duplicate ids.
        canceledApptIds.clear();
        ArrayList<Appointment> appointmentsToCancel = new ArrayList<>();

        // For a multi-part appointment the parts are cancelled together, so they lead the list.
        if (appointment.hasComponentAppointments()) {
            appointmentsToCancel.addAll(appointment.getComponentAppointments());
            // only grab the appointments from the linked appointment response that
            // aren't in the appointments we're canceling
            appointmentsToCancel.addAll(ListUtil.filter(upcomingRelatedAppts, new ListUtil.IConditionalPredicate<Appointment>() {
                @Override
                public boolean apply(Appointment object) {
                    return !appointmentsToCancel.contains(object);
                }
            }));

            // Ids are taken from every row, so each listed appointment is sent in the request.
            canceledApptIds.addAll(ListUtil.map(appointmentsToCancel, new ListUtil.IMapping<Appointment, String>() {
                @Override
                public String map(Appointment item) {
                    return item.getCsn();
                }
            }));
        } else {
            appointmentsToCancel.addAll(upcomingRelatedAppts);

            // The appointment itself is not shown as a row here, but its id is sent first.
            canceledApptIds.add(appointment.getCsn());
            canceledApptIds.addAll(ListUtil.map(upcomingRelatedAppts, new ListUtil.IMapping<Appointment, String>() {
                @Override
                public String map(Appointment item) {
                    return item.getCsn();
                }
            }));
        }

        // Set up the linked appointments only if we have them
        if (appointmentsToCancel.size() > 0) {
            linkedAppointmentsRoot.setVisibility(View.VISIBLE);
            // The header shows the row count, e.g. "3" for three rows.
            linkedHeaderLabel.setText(getString(R.string.wp_linked_appointment_cancellation_related_text, Integer.toString(appointmentsToCancel.size())));

            final LinearLayout layout = (LinearLayout) findViewById(R.id.wp_linked_appointments_row_container);

            // Add all of the cancelable appointment rows
            layout.removeAllViews();
            for (Appointment appt : appointmentsToCancel) {
                // The container is cleared before the rows are appended, so calling this twice does
                // not add the rows twice.
                View linkedAppt = createLinkedAppointmentView(layout, appt);

                layout.addView(linkedAppt, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            // Rows start collapsed; the header toggles them, and the GONE check works because
            // collapse sets GONE when it ends.
            layout.setVisibility(View.GONE);

            // Set the click listener for expand/collapse
            linkedHeaderLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout.getVisibility() == View.GONE) {
                        expandLinkedAppointments();
                    } else {
                        collapseLinkedAppointments();
                    }
                }
            });
        } else {
            // With nothing to list, the whole section stays hidden.
            linkedAppointmentsRoot.setVisibility(View.GONE);
        }
    }

    /**
     * The reason selection listener enables the button, which is the only way a required reason
     * unlocks it.
     */
    private void setupListeners() {
        // Set up listeners for cancel logic
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndCancel();
            }
        });

        reasonsSpinner.setOnSelectionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCancelButton(true);
            }
        });
    }

    /**
     * Called from the cancel button.
     */
    private void validateAndCancel() {
        // Wait for the linked appointments loading if necessary
        if (isDirCancel && !linkedLoaded) {
            // Direct-cancel taps before the linked data arrives are dropped without a message.
            return;
        }

        // Read fresh from the picker rather than from the saved field.
        int selectedReasonIndex = -1;
        if (isDirCancel) {
            selectedReasonIndex = reasonsSpinner.getSelectedIndex();

            // Check if at least one reason is selected
            if (linkedAppointments.isReasonRequired() && selectedReasonIndex == -1) {
                // Stops when a reason is required but none is selected; an optional reason lets
                // the request go out without one.
                showMessage(R.string.wp_cancelappt_reasonrequiredmsg);
                return;
            }
        }

        // Submit the cancel request
        submitCancellation();
    }

    /**
     * Called by both linked-request callbacks; fills the reasons only for a direct cancel, swaps
     * the loader for the content, restores the saved picker index (-1 if none) and marks content
     * ready.
     */
    @Override
    protected void loadContent() {
        if (isDirCancel) {
            populateReasons();
        }

        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        reasonsSpinner.setSelectedIndex(selectedReasonIndex);

        contentReady = true;
    }

    /**
     * Clears the ids, then either starts the linked request for a direct cancel or, for a
     * request-style cancel, shows the form and collects ids: the component ids if any, else this
     * appointment's own id.
     */
    @Override
    public void showEmptyState() {
        canceledApptIds.clear();

        // Check to see if linked appointments might exist, load them in.
        if (isDirCancel) {
            loadLinkedAppointments();
        } else {
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);

            // Get the appointment ids without the linked appointments
            if (appointment.hasComponentAppointments()) {
                // Only component ids are collected here; linked appointments are never loaded for
                // request-style cancels.
                List<String> appointmentIds = ListUtil.map(appointment.getComponentAppointments(), new ListUtil.IMapping<Appointment, String>() {
                    @Override
                    public String map(Appointment item) {
                        return item.getCsn();
                    }
                });
                canceledApptIds.addAll(appointmentIds);
            } else {
                canceledApptIds.add(appointment.getCsn());
            }
        }
    }

    @Override
    protected boolean needsRefresh() {
        // True only after loadContent has finished.
        return contentReady;
    }

    /**
     * Direct cancel: true with retained data plus restored state, or once the linked request
     * loaded. Request-style cancel: true only when saved state was restored.
     */
    @Override
    protected boolean hasContent() {
        // Official data has loaded or we have stored data from a previous state (or retained object)
        return (isDirCancel && ((dataLoaded && restored) || linkedLoaded)) ||
                (!isDirCancel && restored);
    }

    @Override
    protected Object getRetainedState() {
        // The linked response is what is retained; matchesRetainedState casts it back.
        return linkedAppointments;
    }

    /**
     * Finds views and applies theme colors before populateDetails and setupListeners run, since
     * both use the views found here.
     */
    @Override
    protected void prepareViews() {
        View cancelRoot = findViewById(R.id.wp_cancel_root);
        loadingView = findViewById(R.id.wp_cancelAppt_loadingDialog);
        contentView = findViewById(R.id.wp_cancel_views);

        // Find controls and views
        TextView reasonsSpinnerDisplayView = (TextView) findViewById(R.id.CancelAppt_Reasons);
        // The picker shows its placeholder string until a reason is chosen.
        reasonsSpinner = new ListPicker<>(reasonsSpinnerDisplayView,
                R.string.wp_cancelappt_selectcancelreason);

        cancelPretextLabel = (TextView) findViewById(R.id.CancelAppt_CancelPretext);
        reasonsChevron = (ImageView) findViewById(R.id.wp_cancel_appt_reasons_chevron);

        commentInput = (EditText) findViewById(R.id.CancelAppt_MessageBody);
        commentInput.setBackgroundResource(R.drawable.wp_text_area_border);
        // The activity itself is registered as the comment's text watcher.
        commentInput.addTextChangedListener(this);

        cancelButton = (CoreButton) findViewById(R.id.CancelAppt_CancelButton);

        linkedAppointmentsRoot = (LinearLayout) findViewById(R.id.wp_linked_appointments_root);

        linkedHeaderLabel = (TextView) findViewById(R.id.wp_linked_appointments_header_label);
        // Same container id as the rows are added to, so expand and collapse act on those rows.
        linkedContainer = (LinearLayout) findViewById(R.id.wp_linked_appointments_row_container);

        IPETheme currentTheme = ContextProvider.getThemeForCurrentOrganization();
        if (currentTheme != null) {
            cancelRoot.setBackgroundColor(currentTheme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
            contentView.setBackgroundColor(currentTheme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));

            reasonsSpinner.getDisplayView().setTextColor(currentTheme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR));
            linkedHeaderLabel.setTextColor(currentTheme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR));
        }

        // Must follow the lookups above, as it reads the comment box, button and pre-text label.
        populateDetails();
        setupListeners();
    }

    /**
     * Only the reason index is restored; marking restored feeds hasContent.
     */
    @Override
    protected void applyState(Bundle inState) {
        // Retrieve all UI data from the parcelable
        selectedReasonIndex = inState.getInt(PARCEL_SELECTEDREASON);

        restored = true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_apt_cancel_appointment;
    }

    /**
     * Reads the appointment and flag, narrows the flag, closes the screen when the cancel
     * condition below holds, and otherwise presets RESULT_CANCELED so backing out reports no
     * cancel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the appointment from the intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appointment = extras.getParcelable(APPOINTMENT_PARCEL);
            isDirCancel = extras.getBoolean(IS_DIR_CANCEL_PARCEL);
        }

        // The requested flag survives only if the patient has the direct-cancel attribute or the
        // appointment is external and directly cancelable; e.g. a requested direct cancel of an
        // internal appointment without the attribute becomes a request.
        if ((Session.hasCurrentPatientAttribute("APPTDIRCANCEL") ||
              (appointment.isExternal() && appointment.canDirectCancel())) && isDirCancel) {
            this.isDirCancel = true;
        } else {
            this.isDirCancel = false;
        }

        // The screen closes at once when the patient has neither cancel attribute, the appointment
        // is not external, and it reports being cancelable directly or by request.
        if (!Session.hasCurrentPatientAttribute("APPTCANCEL") && !Session.hasCurrentPatientAttribute("APPTDIRCANCEL") &&
                !appointment.isExternal() && (appointment.canDirectCancel() || appointment.canCancel())) {
            // Cancelling is not available here
            finish();
            return;
        }

        // Set the result to canceled until we are sure it was properly canceled
        setResult(RESULT_CANCELED, new Intent());
    }

    /**
     * Logs an audit entry when the user backs out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Not ready to cancel
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Logs a direct-cancel audit entry for back presses in either mode, then lets the
            // default key handling run.
            AuditLogUtil.log(new AuditLogItem(AuditLogItem.LogType.AppointmentDirCancel, AuditLogItem.CommandActionType.Put, "did not cancel"));
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collapses the linked appointments with an animation.
     */
    public void collapseLinkedAppointments() {
        // Animates from the current height to 0 over 250 ms, writing the height into the layout
        // params each frame.
        int originalHeight = linkedContainer.getHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(originalHeight, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Integer value = (Integer) animator.getAnimatedValue();
                linkedContainer.getLayoutParams().height = value;

                linkedContainer.requestLayout();

                if (value == 0) {
                    // Setting GONE at 0 is what lets the header click expand again next time.
                    linkedContainer.setVisibility(View.GONE);
                }
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.start();
    }

    /**
     * Expands the linked appointments with an animation.
     */
    public void expandLinkedAppointments() {
        // Made visible first so it can be measured.
        linkedContainer.setVisibility(View.VISIBLE);

        // Measure the desired height of the layout
        final int measuredHeight = measureLinkedHeight();

        // Animates 0 up to the measured height over 250 ms; e.g. a measured 300 px grows step by
        // step to 300.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, measuredHeight);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Integer value = (Integer) animator.getAnimatedValue();
                linkedContainer.getLayoutParams().height = value;
                linkedContainer.setVisibility(View.VISIBLE);

                linkedContainer.requestLayout();

                // At the final value the height returns to WRAP_CONTENT so later content changes
                // can resize it.
                if (value == measuredHeight) {
                    linkedContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.start();
    }

    /**
     * Measures the container at the root's width minus its horizontal padding with an unbounded
     * height, giving its full natural height; e.g. a 1080 px root with 32 px padding on each side
     * and a MATCH_PARENT container measures at exactly 1016 px wide.
     */
    private int measureLinkedHeight() {
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(linkedAppointmentsRoot.getWidth(), View.MeasureSpec.EXACTLY);
        // Default params are set so the width read below never hits missing params.
        if (linkedContainer.getLayoutParams() == null) {
            linkedContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(desiredWidth, linkedAppointmentsRoot.getPaddingLeft() +
                linkedAppointmentsRoot.getPaddingRight(), linkedContainer.getLayoutParams().width);

        // UNSPECIFIED height lets every row be counted, even while collapsed.
        linkedContainer.measure(childWidthSpec, View.MeasureSpec.UNSPECIFIED);

        return linkedContainer.getMeasuredHeight();
    }

    /**
     * Stores the picker index, or -1 when the views were never prepared; applyState reads it back.
     */
    @Override
    protected void saveState(Bundle outState) {
        // Put all UI data into a parcelable

        // Remember what was selected
        outState.putInt(PARCEL_SELECTEDREASON, reasonsSpinner != null ? reasonsSpinner.getSelectedIndex() : -1);
    }

    @Override
    protected boolean matchesRetainedState(Object previousState) {
        // A retained response counts as loaded data, so no new linked request is needed for it.
        if (previousState != null) {
            linkedAppointments = (LinkedAppointments) previousState;
            dataLoaded = true;
            linkedLoaded = true;
        }
        // Stays false when nothing was retained, unless it was already set earlier.
        return dataLoaded;
    }

    /**
     * @param reason Reason for cancelling
     * @param comment Comment with request
     *
     * @return A request string with appropriate info for this cancel appointment request
     */
    private String buildCancelRequest(String reason, String comment) {
        // Builds one AppointmentToRequestCancel element with a Dat child per collected id, e.g.
        // ids [A, B] give two elements, then the reason, comment, external flag, organization id
        // and whether the appointment has components. On any exception the body is empty and the
        // error is reported.
        String request;
        try {
            XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2010_Service);

            builder.startDocument();
            builder.startTag("CancelAppointment");

            //list of appointment IDs
            builder.startTag("Appointments");
            for (String apptId : canceledApptIds) {
                builder.startTag("AppointmentToRequestCancel");
                builder.addElement("Dat", apptId);
                builder.endTag("AppointmentToRequestCancel");
            }
            builder.endTag("Appointments");
            builder.addElement("Reason", reason);
            builder.addElement("Comment", comment);
            builder.addElement("IsExternal", Boolean.toString(appointment.isExternal()));
            builder.addElement("OrganizationId", appointment.getPrimaryOrganizationInfo().getOrganizationId());
            builder.addElement("SeparateMessages", Boolean.toString(appointment.hasComponentAppointments()));

            // For non-direct cancel requests, add in a custom subject line
            if (!isDirCancel) {
                // Only request-style cancels carry a subject line.
                builder.addElement("CancellationSubject", getString(R.string.wp_appointment_cancel_request_subject));
            }
            builder.endTag("CancelAppointment");
            builder.endDocument();

            request = builder.toString();
        } catch (Exception e) {
            request = "";
            ServiceResponse exception = new ServiceResponse();
            exception.setException(e);
            handleServiceError(exception, false);
        }

        return request;
    }

    private View createLinkedAppointmentView(LinearLayout parent, Appointment appt) {
        // Inflated against the container without attaching; populateLinkedAppointments adds it
        // with full width.
        View convertView = getLayoutInflater().inflate(R.layout.wp_list_item, parent, false);
        TextView apptTitle = (TextView) convertView.findViewById(R.id.ListItem_Title);
        TextView apptDepartmentLocation = (TextView) convertView.findViewById(R.id.ListItem_SubTitle);
        TextView apptDate = (TextView) convertView.findViewById(R.id.ListItem_Date);

        // All three labels are forced visible before filling them.
        apptTitle.setVisibility(View.VISIBLE);
        apptDepartmentLocation.setVisibility(View.VISIBLE);
        apptDate.setVisibility(View.VISIBLE);

        updateFields(apptTitle, apptDepartmentLocation, apptDate, appt);

        return convertView;
    }

    /**
     * Update the labels with the correct data for the displayed appointment.
     *
     * @param apptTitle The title of the appointment, normally an appointment or a visit.
     * @param apptLocation  The label for the provider of the appointment.
     * @param apptDate  The date of the appointment.
     * @param appointment The data to read from.
     */
    private void updateFields(TextView apptTitle, TextView apptLocation, TextView apptDate, Appointment appointment) {
        // Set the appointment title
        Context context = getApplicationContext();
        // Uses the application context to read the display type text.
        apptTitle.setText(appointment.getDisplayType().getText(context));

        // Set the provider name
        Provider provider = appointment.getProvider();
        if (provider != null) {
            // Without a provider the subtitle keeps its inflated text.
            apptLocation.setText(appointment.getProvider().getName());
        }

        // Set the appointment date
        apptDate.setText(DateUtil.formatDate(apptTitle.getContext(), appointment.getDateTime(), DateUtil.DateFormatType.RELATIVE));
    }

    /**
     * Picks the request by session feature: the telehealth variant posts a built body, while the
     * other asks for the object directly with the appointment id; both store the response, set
     * linkedLoaded and call loadContent.
     */
    private void loadLinkedAppointments() {
        // Make the "get linked appointments" request
        String apptId = appointment.getCsn();

        if (Session.hasFeature2018(AuthenticateResponse.Available2018Features.XORG_TELEHEALTH)) {
            // Use the 2018 namespace for the Linked Appointments request.
            fetchLinkedAppointmentsForTelehealth(apptId);
        } else {
            new CustomAsyncTask(this, new ThrowingProcessor<LinkedAppointments>() {
                @Override
                public void processValue(LinkedAppointments response) {
                    // The parsed response is stored as is; populateReasons and
                    // populateLinkedAppointments read it next.
                    linkedAppointments = response;
                    linkedLoaded = true;
                    loadContent();
                }

                @Override
                public void processSession(ServiceResponse exception) {
                    handleServiceError(exception, true);
                }
            }).requestObject("linkedAppointments", new String[]{apptId}, LinkedAppointments.class, "LinkedAppointments");
        }
    }
}
