/*
 * Walks the user through the device settings needed for appointment arrival (Bluetooth when
 * beacons are in use, exact alarms from Android 12 on, and location) and then records whether the
 * feature is turned on or declined. Each settings card is redrawn by its own update method, which
 * reads the current system state and then recomputes whether the enable button is active. Those
 * update methods run when the view is built, when a permission request or system screen returns,
 * and when a broadcast reports that a setting changed. Enabling or declining saves the device to
 * the server and then ends the host activity with a result.
 */
package epic.mychart.android.library.location.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.permissions.IOnProminentDisclosuresCompleted;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.permissions.PermissionProminentDisclosure;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.google.android.gms.common.api.ResolvableApiException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.location.LocationProvider;
import epic.mychart.android.library.location.interfaces.AppointmentArrivalListener;
import epic.mychart.android.library.location.interfaces.ArrivalLocationCallback;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.PermissionUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThisDevice;

public class AppointmentArrivalPermissionsFragment extends Fragment {
    private View locationWarningView;
    private TextView locationWarningTextView;
    private View preciseWarningView;
    private TextView preciseWarningTextView;
    private CoreButton locationLearnMoreButton;
    private TextView alwaysPermissionInstructionView;
    private LinearLayout alwaysPermissionWarningContainer;
    private ImageView alwaysPermissionWarningIcon;
    private TextView alwaysPermissionWarningMessage;
    private CoreButton enableButton;
    private CoreButton declineButton;
    private IComponentHost componentHost;
    private AppointmentArrivalListener arrivalListener;
    private BroadcastReceiver permissionReceiver;
    private TextView instructionsTextView;
    private View bluetoothCard;
    private ImageView bluetoothImageView;
    private TextView bluetoothTextView;
    private CoreButton turnOnBluetoothButton;
    private View bluetoothConfirmationView;
    private TextView bluetoothConfirmationTextView;
    private CoreButton bluetoothLearnMoreButton;
    private View exactAlarmCard;
    private ImageView exactAlarmImageView;
    private TextView exactAlarmTextView;
    private CoreButton turnOnExactAlarmButton;
    private View exactAlarmConfirmationView;
    private TextView exactAlarmConfirmationTextView;
    private CoreButton exactAlarmLearnMoreButton;
    private ImageView locationImageView;
    private TextView locationTextView;
    private CoreButton turnOnLocationButton;
    private View locationConfirmationView;
    private TextView locationConfirmationTextView;
    private View preciseConfirmationView;
    private TextView preciseConfirmationTextView;
    /**
     * Shared helper that supplies every label, accessibility text and visibility rule used below;
     * the fragment only decides when to ask for them.
     */
    private final ArrivalPermissionHelper helper = ArrivalPermissionHelper.INSTANCE;
    /**
     * Set only when this fragment starts location updates, so onDestroy stops the shared
     * LocationProvider only in that case.
     */
    private boolean listeningForLocation;
    /**
     * The launchers must be registered before the fragment is created, which is why they are final
     * and assigned in the constructor rather than when a button is clicked.
     */
    private final ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;
    private final ActivityResultLauncher<Intent> bluetoothEnableLauncher;
    private final ActivityResultLauncher<Intent> appSettingsLauncher;

    /**
     * Each launcher's callback refreshes only the card its request affects, because the result
     * data itself is never read.
     */
    public AppointmentArrivalPermissionsFragment() {
        this.intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                activityResult -> updateLocationViews(false));
        this.bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                activityResult -> updateBluetoothViews());
        this.appSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                activityResult -> {
                    // Returning from the app settings screen ends the "always allow" step, so its
                    // instruction is hidden before the card is redrawn.
                    if (this.alwaysPermissionInstructionView.getVisibility() == View.VISIBLE) {
                        this.alwaysPermissionInstructionView.setVisibility(View.GONE);
                    }
                    // If location services are still off after the settings screen, the services
                    // request starts next; its result comes back through intentSenderLauncher or
                    // the location callbacks.
                    if (LocationUtil.getLocationPermissionStatus(requireContext()) == LocationUtil.LocationPermissionStatus.MISSING_LOCATION_SERVICE) {
                        requestLocationServices();
                    } else {
                        updateLocationViews(false);
                    }
                });
    }

    /**
     * Must run after onCreateView has bound the buttons; every click handler works on the current
     * state rather than on a value captured here.
     */
    private void setupClickListeners() {
        this.turnOnBluetoothButton.setOnClickListener(view -> requestBluetoothPermission());
        this.bluetoothLearnMoreButton.setOnClickListener(view -> showLearnMore(LearnMoreType.BLUETOOTH));
        this.turnOnExactAlarmButton.setOnClickListener(view -> openExactAlarmSettings());
        this.exactAlarmLearnMoreButton.setOnClickListener(view -> showLearnMore(LearnMoreType.EXACT_ALARM));
        this.turnOnLocationButton.setOnClickListener(view -> requestLocationAccess());
        this.locationLearnMoreButton.setOnClickListener(view -> showLearnMore(LearnMoreType.LOCATION));
        this.enableButton.setOnClickListener(view -> enableArrivalFeature());
        this.declineButton.setOnClickListener(view -> declineArrivalFeature());
    }

    /**
     * The card is hidden when beacons are not used, but the enable button is still recomputed
     * because Bluetooth then counts as ready.
     */
    private void updateBluetoothViews() {
        if (!Session.isUsingBluetoothBeacons()) {
            this.bluetoothCard.setVisibility(View.GONE);
        } else {
            this.bluetoothCard.setVisibility(View.VISIBLE);
            // The system adapter must be on and the Bluetooth permission group granted; if either
            // is missing, the button is shown again with fresh text instead of the confirmation.
            if (!LocationUtil.isBluetoothEnabled(requireContext()) || !PermissionUtil.hasAllPermissions(requireContext(), PermissionGroup.BLUETOOTH)) {
                this.turnOnBluetoothButton.setText(this.helper.getBluetoothButtonText(requireContext()));
                this.turnOnBluetoothButton.setVisibility(View.VISIBLE);
                this.bluetoothConfirmationView.setVisibility(View.GONE);
            } else {
                this.bluetoothConfirmationView.setVisibility(View.VISIBLE);
                this.turnOnBluetoothButton.setVisibility(View.GONE);
            }
        }
        // Every card update ends here, so the enable button never lags behind what the cards show.
        updateEnableButton();
    }

    /**
     * Builds one bit per requirement and enables the button only when all three are set. For
     * example, with beacons unused (1), location fully ready (2) and no exact alarm permission
     * (0), flags is 3, so the button stays disabled.
     */
    private void updateEnableButton() {
        // Flags: 1 = bluetooth ready (or not needed), 2 = location ready, 4 = exact alarms allowed
        byte bluetoothFlag = 0;
        boolean locationReady = LocationUtil.getLocationPermissionStatus(requireContext()) == LocationUtil.LocationPermissionStatus.ALL_PREREQUISITE_MET;
        byte locationFlag = (byte) (locationReady ? 2 : 0);
        // Bluetooth counts as ready either when beacons are not used at all or when the adapter is
        // on and the permissions are granted, matching the card logic in updateBluetoothViews.
        if (!Session.isUsingBluetoothBeacons() || (LocationUtil.isBluetoothEnabled(requireContext()) && PermissionUtil.hasAllPermissions(requireContext(), PermissionGroup.BLUETOOTH))) {
            bluetoothFlag = 1;
        }
        byte flags = (byte) (locationFlag | bluetoothFlag);
        if (LocationUtil.hasExactAlarmPermission(requireContext())) {
            flags = (byte) (flags | 4);
        }
        // The accessibility text is chosen from the same flag value, so a screen reader can say
        // which requirement is still missing.
        this.enableButton.setContentDescription(this.helper.getEnableButtonAccessibilityMessage(requireContext(), (int) flags));
        // 7 is 1 | 2 | 4, meaning Bluetooth, location and exact alarms are all satisfied.
        this.enableButton.setDisabled(flags != 7);
    }

    /**
     * Both host interfaces are optional; when the context implements neither, the title, Learn
     * More dialogs and the result callback are skipped later, but the activity still finishes.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IComponentHost) {
            this.componentHost = (IComponentHost) context;
        }
        if (context instanceof AppointmentArrivalListener) {
            this.arrivalListener = (AppointmentArrivalListener) context;
        }
    }

    /**
     * One receiver handles both system broadcasts and the in-app permission broadcast, so each
     * card refreshes when its setting changes outside this screen.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.permissionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts can arrive while the fragment has no context, and the update methods
                // call requireContext, so those broadcasts are dropped.
                if (!StringUtils.isNullOrWhiteSpace(intent.getAction()) && AppointmentArrivalPermissionsFragment.this.getContext() != null) {
                    String action = intent.getAction();
                    switch (action) {
                        case "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED":
                            AppointmentArrivalPermissionsFragment.this.updateExactAlarmViews();
                            break;
                        case "android.bluetooth.adapter.action.STATE_CHANGED":
                            AppointmentArrivalPermissionsFragment.this.updateBluetoothViews();
                            break;
                        case "android.location.PROVIDERS_CHANGED":
                            AppointmentArrivalPermissionsFragment.this.updateLocationViews(false);
                            break;
                        // A permission change from elsewhere in the app can affect both location
                        // and Bluetooth, so both cards are refreshed.
                        case "epic.mychart.android.library.location.PermissionUpdated":
                            AppointmentArrivalPermissionsFragment.this.updateLocationViews(false);
                            AppointmentArrivalPermissionsFragment.this.updateBluetoothViews();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("epic.mychart.android.library.location.PermissionUpdated");
        intentFilter.addAction("android.location.PROVIDERS_CHANGED");
        // The Bluetooth state action is subscribed only when the Bluetooth card can be shown.
        if (Session.isUsingBluetoothBeacons()) {
            intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        }
        // The exact alarm permission state broadcast exists only from Android 12 (S), matching the
        // SDK check in updateExactAlarmViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intentFilter.addAction("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED");
        }
        // The same receiver is registered with the system and with LocalBroadcastManager, and
        // onDestroy unregisters it from both.
        requireContext().registerReceiver(this.permissionReceiver, intentFilter);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.permissionReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.wp_apt_arrival_permissions_fragment, viewGroup, false);
        this.instructionsTextView = (TextView) inflate.findViewById(R.id.wp_instructions_text_view);
        this.bluetoothCard = inflate.findViewById(R.id.wp_bluetooth_card);
        this.bluetoothImageView = (ImageView) inflate.findViewById(R.id.wp_bluetooth_image_view);
        this.bluetoothTextView = (TextView) inflate.findViewById(R.id.wp_bluetooth_text_view);
        this.turnOnBluetoothButton = (CoreButton) inflate.findViewById(R.id.wp_turn_on_bluetooth_button);
        this.bluetoothConfirmationView = inflate.findViewById(R.id.wp_bluetooth_confirmation_view);
        this.bluetoothConfirmationTextView = (TextView) inflate.findViewById(R.id.wp_bluetooth_confirmation_text_view);
        this.bluetoothLearnMoreButton = (CoreButton) inflate.findViewById(R.id.wp_bluetooth_learn_more_button);
        this.exactAlarmCard = inflate.findViewById(R.id.wp_exact_alarm_card);
        this.exactAlarmImageView = (ImageView) inflate.findViewById(R.id.wp_exact_alarm_image_view);
        this.exactAlarmTextView = (TextView) inflate.findViewById(R.id.wp_exact_alarm_text_view);
        this.turnOnExactAlarmButton = (CoreButton) inflate.findViewById(R.id.wp_turn_on_exact_alarm_button);
        this.exactAlarmConfirmationView = inflate.findViewById(R.id.wp_exact_alarm_confirmation_view);
        this.exactAlarmConfirmationTextView = (TextView) inflate.findViewById(R.id.wp_exact_alarm_confirmation_text_view);
        this.exactAlarmLearnMoreButton = (CoreButton) inflate.findViewById(R.id.wp_exact_alarm_learn_more_button);
        this.locationImageView = (ImageView) inflate.findViewById(R.id.wp_location_image_view);
        this.locationTextView = (TextView) inflate.findViewById(R.id.wp_location_text_view);
        this.turnOnLocationButton = (CoreButton) inflate.findViewById(R.id.wp_turn_on_location_button);
        this.locationConfirmationView = inflate.findViewById(R.id.wp_location_confirmation_view_location);
        this.locationConfirmationTextView = (TextView) inflate.findViewById(R.id.wp_location_confirmation_location_text_view);
        this.preciseConfirmationView = inflate.findViewById(R.id.wp_location_confirmation_view_precise);
        this.preciseConfirmationTextView = (TextView) inflate.findViewById(R.id.wp_location_confirmation_precise_text_view);
        this.locationWarningView = inflate.findViewById(R.id.wp_location_warning_view_location);
        this.locationWarningTextView = (TextView) inflate.findViewById(R.id.wp_location_warning_location_text_view);
        this.preciseWarningView = inflate.findViewById(R.id.wp_location_warning_view_precise);
        this.preciseWarningTextView = (TextView) inflate.findViewById(R.id.wp_location_warning_precise_text_view);
        this.locationLearnMoreButton = (CoreButton) inflate.findViewById(R.id.wp_location_learn_more_button);
        this.alwaysPermissionInstructionView = (TextView) inflate.findViewById(R.id.wp_location_always_permission_instruction_view);
        this.alwaysPermissionWarningContainer = (LinearLayout) inflate.findViewById(R.id.wp_location_always_permission_warning_container);
        this.alwaysPermissionWarningIcon = (ImageView) inflate.findViewById(R.id.wp_location_always_permission_warning_icon);
        this.alwaysPermissionWarningMessage = (TextView) inflate.findViewById(R.id.wp_location_always_permission_warning_message);
        this.enableButton = (CoreButton) inflate.findViewById(R.id.wp_enable_button);
        this.declineButton = (CoreButton) inflate.findViewById(R.id.wp_decline_button);
        setupClickListeners();
        applyTheme(inflate);
        setupTexts();
        updateBluetoothViews();
        updateExactAlarmViews();
        updateLocationViews(true);
        return inflate;
    }

    /**
     * Location updates are stopped only if requestLocationServices started them and
     * onArrivalSettingSaved has not already stopped them.
     */
    @Override
    public void onDestroy() {
        if (this.listeningForLocation) {
            LocationProvider.getInstance(requireContext()).stopListening();
        }
        if (this.permissionReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.permissionReceiver);
                requireContext().unregisterReceiver(this.permissionReceiver);
            } catch (Exception exception) {
            }
        }
        super.onDestroy();
    }

    /**
     * The user context is stored under the "userContext" key, which getUserContext reads back for
     * theming and dialogs.
     */
    public static AppointmentArrivalPermissionsFragment newInstance(UserContext userContext) {
        AppointmentArrivalPermissionsFragment appointmentArrivalPermissionsFragment = new AppointmentArrivalPermissionsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("userContext", userContext);
        appointmentArrivalPermissionsFragment.setArguments(bundle);
        return appointmentArrivalPermissionsFragment;
    }

    /**
     * The arrival flag is set locally before the server call. Server error, failed save and
     * success all lead to onArrivalSettingSaved, so the screen always finishes as enabled once the
     * user taps the button.
     */
    private void enableArrivalFeature() {
        LocationUtil.setArrivalFlag(true);
        AccountSettingsApi.saveDevice(ThisDevice.getDevice(), false, new AccountSettingsApi.SaveDeviceListener() {
            @Override
            public void OnServerError(ServiceResponse serviceResponse) {
                AppointmentArrivalPermissionsFragment.this.onArrivalSettingSaved();
            }

            @Override
            public void onFailSave() {
                AppointmentArrivalPermissionsFragment.this.onArrivalSettingSaved();
            }

            @Override
            public void onSave() {
                AppointmentArrivalPermissionsFragment.this.onArrivalSettingSaved();
            }
        });
    }

    /**
     * The host activity is cast to MyChartActivity, so this request assumes that host type. On
     * completion the card is redrawn, while cancel and dismiss leave it as it is.
     */
    private void requestBluetoothPermission() {
        PermissionUtil.requestPermissionGroup((MyChartActivity) getActivity(), PermissionGroup.BLUETOOTH, PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN, R.string.wp_permissions_location_error_title, R.string.wp_appointment_arrival_permissions_activity_bluetooth_error_android, false, new PermissionUtil.PermissionCallback() {
            @Override
            public void onComplete() {
                AppointmentArrivalPermissionsFragment.this.updateBluetoothViews();
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onDismissed() {
            }

            // When the permission path reports denial, the user is instead asked to turn the
            // adapter on, and bluetoothEnableLauncher redraws the card when that screen returns.
            @Override
            public void onDenied() {
                AppointmentArrivalPermissionsFragment.this.bluetoothEnableLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
            }
        });
    }

    /**
     * Does nothing below Android 12 (S), where the card is hidden. The settings screen is started
     * without a launcher, so the card is refreshed by the exact alarm state broadcast handled in
     * onCreate.
     */
    private void openExactAlarmSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Picks the next step from the current status. Services off leads to the services request;
     * missing precise permission leads to the runtime request. Any other status on Android 11 (R)
     * and above shows the disclosure and then opens app settings. Below R, it leads to the runtime
     * request.
     */
    private void requestLocationAccess() {
        LocationUtil.LocationPermissionStatus status = LocationUtil.getLocationPermissionStatus(requireContext());
        if (status == LocationUtil.LocationPermissionStatus.MISSING_LOCATION_SERVICE) {
            requestLocationServices();
        } else if (status == LocationUtil.LocationPermissionStatus.MISSING_PRECISE_LOCATION_PERMISSION) {
            requestLocationPermission();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            com.brivitra.patientengagement.core.permissions.PermissionUtil.Companion.showProminentDisclosures(requireActivity(),
                    PermissionProminentDisclosure.LOCATION.getPermissions(), false,
                    new IOnProminentDisclosuresCompleted() {
                @Override
                public void onCompleted() {
                    // The app settings screen is opened through appSettingsLauncher so its
                    // callback can move on to location services or redraw the card when the user
                    // returns.
                    Intent intent = PermissionUtil.createAppSettingsIntent(AppointmentArrivalPermissionsFragment.this.requireContext());
                    AppointmentArrivalPermissionsFragment.this.appSettingsLauncher.launch(intent);
                }

                @Override
                public void onDismissed() {
                }
            });
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Runs only when the host is a MyChartActivity; with any other host nothing is requested and
     * the card is not refreshed. From Android 12 (S), the denial message mentions precise
     * location.
     */
    private void requestLocationPermission() {
        if (getActivity() instanceof MyChartActivity) {
            PermissionUtil.DeniedPermissionBehaviorEnum deniedPermissionBehaviorEnum = PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN;
            int messageId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? R.string.wp_appointment_arrival_permissions_activity_location_error_android_precise
                    : R.string.wp_appointment_arrival_permissions_activity_location_error_android;
            PermissionUtil.requestPermissionGroup((MyChartActivity) getActivity(), PermissionGroup.APPOINTMENT_ARRIVAL_LOCATION, deniedPermissionBehaviorEnum, R.string.wp_permissions_location_error_title, messageId, false, new PermissionUtil.PermissionCallback() {
                // Complete, cancelled and dismissed all redraw the card, because any of them may
                // leave the permission state changed.
                @Override
                public void onComplete() {
                    AppointmentArrivalPermissionsFragment.this.updateLocationViews(false);
                }

                @Override
                public void onCancelled() {
                    AppointmentArrivalPermissionsFragment.this.updateLocationViews(false);
                }

                @Override
                public void onDismissed() {
                    AppointmentArrivalPermissionsFragment.this.updateLocationViews(false);
                }

                // On denial the flow moves on to the location services check instead of redrawing
                // the card.
                @Override
                public void onDenied() {
                    AppointmentArrivalPermissionsFragment.this.requestLocationServices();
                }
            });
        }
    }

    /**
     * Sets the first text for every card. The location warning and location button texts depend on
     * the current status, so updateLocationViews sets them again each time it runs.
     */
    private void setupTexts() {
        IComponentHost host = this.componentHost;
        if (host != null) {
            host.setComponentTitle(this.helper.getActivityTitle(requireContext()));
        }
        this.instructionsTextView.setText(this.helper.getInstructionsText(requireContext()));
        this.bluetoothTextView.setText(this.helper.getBluetoothTitle(requireContext()));
        this.bluetoothTextView.setTypeface(null, Typeface.BOLD);
        this.bluetoothTextView.setContentDescription(this.helper.getBluetoothAccessibilityTitle(requireContext()));
        this.turnOnBluetoothButton.setText(this.helper.getBluetoothButtonText(requireContext()));
        this.bluetoothConfirmationTextView.setText(this.helper.getBluetoothConfirmationText(requireContext()));
        this.bluetoothLearnMoreButton.setText(this.helper.getLearnMoreButtonText(requireContext()));
        this.exactAlarmTextView.setText(this.helper.getExactAlarmTitle(requireContext()));
        this.exactAlarmTextView.setTypeface(null, Typeface.BOLD);
        this.turnOnExactAlarmButton.setText(this.helper.getExactAlarmButtonText(requireContext()));
        this.exactAlarmConfirmationTextView.setText(this.helper.getExactAlarmConfirmationText(requireContext()));
        this.exactAlarmLearnMoreButton.setText(this.helper.getLearnMoreButtonText(requireContext()));
        LocationUtil.LocationPermissionStatus status = LocationUtil.getLocationPermissionStatus(requireContext());
        this.locationTextView.setText(this.helper.getLocationTitle(requireContext()));
        this.locationTextView.setTypeface(null, Typeface.BOLD);
        this.alwaysPermissionInstructionView.setText(this.helper.getPreciseLocationInstructions(requireContext()));
        this.alwaysPermissionWarningMessage.setText(this.helper.getLocationWarningText(requireContext(), status));
        this.locationConfirmationTextView.setText(this.helper.getLocationConfirmationText(requireContext()));
        this.preciseConfirmationTextView.setText(this.helper.getPreciseLocationConfirmationText(requireContext()));
        this.locationWarningTextView.setText(this.helper.getLocationErrorText(requireContext()));
        this.preciseWarningTextView.setText(this.helper.getPreciseLocationConfirmationErrorText(requireContext()));
        this.turnOnLocationButton.setText(this.helper.getLocationButtonText(requireContext(), status));
        this.locationLearnMoreButton.setText(this.helper.getLearnMoreButtonText(requireContext()));
        this.enableButton.setText(this.helper.getEnableButtonText(requireContext()));
        this.declineButton.setText(this.helper.getDeclineButtonText(requireContext()));
    }

    /**
     * The exact alarm card exists only from Android 12 (S); on older versions it is hidden and the
     * requirement is decided by LocationUtil.hasExactAlarmPermission inside updateEnableButton.
     */
    private void updateExactAlarmViews() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            this.exactAlarmCard.setVisibility(View.GONE);
        } else {
            this.exactAlarmCard.setVisibility(View.VISIBLE);
            if (LocationUtil.hasExactAlarmPermission(requireContext())) {
                this.exactAlarmConfirmationView.setVisibility(View.VISIBLE);
                this.turnOnExactAlarmButton.setVisibility(View.GONE);
            } else {
                this.turnOnExactAlarmButton.setVisibility(View.VISIBLE);
                this.exactAlarmConfirmationView.setVisibility(View.GONE);
            }
        }
        updateEnableButton();
    }

    /**
     * Tells other app components through a local broadcast that the arrival setting changed, stops
     * any location listening this screen started and finishes as enabled.
     */
    private void onArrivalSettingSaved() {
        Intent intent = new Intent("APPOINTMENT_ARRIVAL_SETTING_CHANGED");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
        LocationProvider.getInstance(getContext()).stopListening();
        this.listeningForLocation = false;
        finishWithResult(true);
    }

    /**
     * Returns null when the fragment was not built through newInstance or the key is missing.
     * Callers either check for null or pass the value on.
     */
    private UserContext getUserContext() {
        if (getArguments() == null || !getArguments().containsKey("userContext")) {
            return null;
        }
        return (UserContext) getArguments().getParcelable("userContext");
    }

    /**
     * Hides every piece of the location card first, then shows each piece the helper allows for
     * this status. More than one warning or confirmation can end up visible together.
     * isInitialLoad is true only on the first draw from onCreateView.
     */
    private void updateLocationViews(boolean isInitialLoad) {
        LocationUtil.LocationPermissionStatus status = LocationUtil.getLocationPermissionStatus(requireContext());
        // Texts are reset here because the status may have changed since setupTexts ran.
        this.alwaysPermissionWarningMessage.setText(this.helper.getLocationWarningText(requireContext(), status));
        this.turnOnLocationButton.setText(this.helper.getLocationButtonText(requireContext(), status));
        this.alwaysPermissionInstructionView.setVisibility(View.GONE);
        this.alwaysPermissionWarningContainer.setVisibility(View.GONE);
        this.locationConfirmationView.setVisibility(View.GONE);
        this.preciseConfirmationView.setVisibility(View.GONE);
        this.locationWarningView.setVisibility(View.GONE);
        this.preciseWarningView.setVisibility(View.GONE);
        this.turnOnLocationButton.setVisibility(View.GONE);
        if (this.helper.isInitialLocationPromptNeeded(isInitialLoad, status)) {
            this.alwaysPermissionInstructionView.setVisibility(View.VISIBLE);
        }
        if (this.helper.shouldShowAndroid11LocationPrompt(isInitialLoad, status)) {
            this.alwaysPermissionWarningContainer.setVisibility(View.VISIBLE);
        }
        if (this.helper.shouldShowLocationPrompt(requireContext(), isInitialLoad, status)) {
            this.locationConfirmationView.setVisibility(View.VISIBLE);
        }
        if (this.helper.shouldShowBackgroundLocationPrompt(requireContext(), isInitialLoad, status)) {
            this.preciseConfirmationView.setVisibility(View.VISIBLE);
        }
        if (this.helper.shouldShowLocationSettingsPrompt(requireContext(), isInitialLoad, status)) {
            this.locationWarningView.setVisibility(View.VISIBLE);
        }
        if (this.helper.shouldShowBackgroundLocationRationale(requireContext(), isInitialLoad, status)) {
            this.preciseWarningView.setVisibility(View.VISIBLE);
        }
        // The button to fix location shows only while some prerequisite is unmet; otherwise the
        // confirmation views above describe the state.
        if (this.helper.isPrerequisiteUnmet(status)) {
            this.turnOnLocationButton.setVisibility(View.VISIBLE);
        }
        updateEnableButton();
    }

    /**
     * Theming applies only when a user context, its organization and that organization's theme all
     * exist; otherwise the layout keeps its default colors. The three card icons share the tint
     * color.
     */
    private void applyTheme(View view) {
        if (!(getUserContext() == null || getUserContext().getOrganization() == null)) {
            IPETheme theme = getUserContext().getOrganization().getTheme();
            if (theme == null) {
                return;
            }
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            UiUtil.colorifyDrawable(this.bluetoothImageView.getDrawable(), theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
            UiUtil.colorifyDrawable(this.exactAlarmImageView.getDrawable(), theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
            UiUtil.colorifyDrawable(this.locationImageView.getDrawable(), theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
            this.alwaysPermissionWarningIcon.setColorFilter(-16777216);
        }
    }

    /**
     * If the user already turned the feature off, the screen closes as declined with no server
     * call.
     */
    private void declineArrivalFeature() {
        if (LocationUtil.getArrivalFeatureStatus() == LocationUtil.ArrivalFeatureStatus.FEATURE_USER_DISABLED) {
            finishWithResult(false);
            return;
        }
        // An arrival flag set before is cleared before the device is saved, and the screen
        // finishes as declined whatever the save outcome.
        if (LocationUtil.isArrivalFlagSet()) {
            LocationUtil.setArrivalFlag(false);
        }
        AccountSettingsApi.saveDevice(ThisDevice.getDevice(), false, new AccountSettingsApi.SaveDeviceListener() {
            @Override
            public void OnServerError(ServiceResponse serviceResponse) {
                AppointmentArrivalPermissionsFragment.this.finishWithResult(false);
            }

            @Override
            public void onFailSave() {
                AppointmentArrivalPermissionsFragment.this.finishWithResult(false);
            }

            @Override
            public void onSave() {
                AppointmentArrivalPermissionsFragment.this.finishWithResult(false);
            }
        });
    }

    /**
     * Does nothing without a context. The alert is built every time, but it is shown only when a
     * component host is attached.
     */
    private void showLearnMore(LearnMoreType learnMoreType) {
        Context context = getContext();
        if (context != null) {
            String str;
            switch (learnMoreType) {
                case BLUETOOTH:
                    str = this.helper.getBluetoothLearnMoreText(requireContext());
                    break;
                case EXACT_ALARM:
                    str = this.helper.getExactAlarmLearnMoreText(requireContext());
                    break;
                case LOCATION:
                    str = this.helper.getLocationLearnMoreText(requireContext());
                    break;
                default:
                    str = "";
                    break;
            }
            AlertUtil.AlertDialogFragment makeAlertFragment = AlertUtil.makeAlertFragment(context, getUserContext(), null, str, Boolean.TRUE);
            makeAlertFragment.addOKButton(context, null);
            IComponentHost iComponentHost = this.componentHost;
            if (iComponentHost != null) {
                iComponentHost.launchComponentFragment(makeAlertFragment, NavigationType.ALERT);
            }
        }
    }

    /**
     * Runs only when AccountSettingsApi.checkPlayServices passes. It marks listening as started so
     * onDestroy can stop it.
     */
    private void requestLocationServices() {
        if (AccountSettingsApi.checkPlayServices(getContext(), true)) {
            this.listeningForLocation = true;
            LocationProvider.getInstance(getContext()).startListening(new ArrivalLocationCallback() {
                @Override
                public void onLocationChanged(Location location) {
                }

                // Both availability callbacks only redraw the card; the location values passed to
                // onLocationChanged are not used on this screen.
                @Override
                public void onLocationAvailable() {
                    AppointmentArrivalPermissionsFragment.this.updateLocationViews(false);
                }

                @Override
                public void onLocationUnavailable() {
                    AppointmentArrivalPermissionsFragment.this.updateLocationViews(false);
                }

                @Override
                public void onResolutionRequired(ResolvableApiException resolvableApiException) {
                    try {
                        IntentSenderRequest request = new IntentSenderRequest.Builder(resolvableApiException.getResolution().getIntentSender()).build();
                        AppointmentArrivalPermissionsFragment.this.intentSenderLauncher.launch(request);
                    } catch (Exception exception) {
                        onLocationUnavailable();
                    }
                }
            });
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity. The listener is told first,
     * then the activity result is set to RESULT_OK (-1) for enabled or RESULT_CANCELED (0) for
     * declined before finishing.
     */
    private void finishWithResult(boolean enabled) {
        Activity activity = getActivity();
        if (activity != null) {
            AppointmentArrivalListener appointmentArrivalListener = this.arrivalListener;
            if (appointmentArrivalListener != null) {
                appointmentArrivalListener.onArrivalSetupResult(enabled);
            }
            activity.setResult(enabled ? -1 : 0);
            activity.finish();
        }
    }

    /**
     * Chooses which helper text showLearnMore puts in its dialog; each value matches one card's
     * Learn More button.
     */
    private enum LearnMoreType {
        BLUETOOTH,
        EXACT_ALARM,
        LOCATION
    }
}
