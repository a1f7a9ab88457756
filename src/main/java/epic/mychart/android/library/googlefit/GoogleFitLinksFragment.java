package epic.mychart.android.library.googlefit;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.trackmyhealth.FlowsheetDataType;
import epic.mychart.android.library.trackmyhealth.FlowsheetReading;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThisDevice;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Fragment for managing the Google Fit link. */
public class GoogleFitLinksFragment extends BaseFragment {
    // Result keys
    private static final String KEY_CONNECTION_STATUS = "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_CONNECTION_STATUS";
    private static final String KEY_RELOAD_READINGS = "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_RELOAD_READINGS";
    private static final String KEY_OTHER_CONNECTIONS = "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_OTHER_CONNECTIONS";

    // Argument keys
    private static final String KEY_GOOGLE_FIT_INFO = "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_GOOGLE_FIT_INFO";
    private static final String KEY_GOOGLE_FIT_ROW_NAME = "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_GOOGLE_FIT_ROW_NAME";
    private static final String KEY_GOOGLE_FIT_DECIMALS = "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_GOOGLE_FIT_DECIMALS";
    private static final String KEY_GOOGLE_FIT_WEIGHT_UNIT = "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_GOOGLE_FIT_WEIGHT_UNIT";
    private static final String KEY_GOOGLE_FIT_TRY_SIGN_IN = "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_GOOGLE_FIT_TRY_SIGN_IN";

    // Request codes
    private static final int REQUEST_SIGN_IN = 1979;

    // Result intent bits
    private final Intent resultIntent = new Intent();

    // Data bits
    private GoogleFitInfo fitInfo;
    private String linkedId;
    private boolean wifiOnly;
    private HashMap<Integer, String> rowNames;
    private HashMap<Integer, Integer> decimals;
    private HashMap<Integer, String> weightUnits;

    // Sign in bits
    private GoogleSignInClient signInClient;
    private boolean trySignIn;

    // Account info for the account we're currently signing in
    private String accountEmail = "";
    private String refreshToken = "";
    private String accountId = "";
    private long expiryTime = 0L;
    private boolean reconnecting;

    // Token exchange bits
    private String clientId = "";
    private String clientSecret = "";

    // Row selection bits
    private final Map<Integer, TextView> rowSubtitles = new HashMap<>();
    private final Set<Integer> enabledRows = new HashSet<>();
    private final Set<Integer> disabledRows = new HashSet<>();

    // Syncer bits
    private boolean syncing;
    private boolean linkSyncing;

    // Synced job bits
    private GoogleFitSyncScheduler syncScheduler;

    // Views
    private View linksRoot;
    private View syncingView;
    private TextView syncingMessage;
    private View signInContainer;
    private ImageView signInLogo;
    private TextView signInText;
    private TextView helpText;
    private ImageView profileImage;
    private ImageView connectingImage;
    private TextView emailText;
    private TextView patientNameText;
    private View dataSwitchRoot;
    private View dataSwitchContainer;
    private Switch dataSwitch;
    private LinearLayout linkedRowsRoot;
    private TextView linkedRowsHeader;
    private TextView lastSyncText;
    private LinearLayout linkedDevicesRoot;
    private TextView linkedDevicesHeader;
    private View linkContainer;

    // Whether or not the fit link is enabled
    private boolean connected = false;

    public static GoogleFitLinksFragment newInstance(GoogleFitInfo fitInfo, HashMap<Integer, String> rowNames, HashMap<Integer, Integer> decimals, HashMap<Integer, String> weightUnits, boolean trySignIn) {
        GoogleFitLinksFragment f = new GoogleFitLinksFragment();

        if (fitInfo != null) {
            Bundle args = new Bundle();
            args.putParcelable(KEY_GOOGLE_FIT_INFO, fitInfo);
            args.putSerializable(KEY_GOOGLE_FIT_ROW_NAME, rowNames);
            args.putSerializable(KEY_GOOGLE_FIT_DECIMALS, decimals);
            args.putSerializable(KEY_GOOGLE_FIT_WEIGHT_UNIT, weightUnits);
            args.putBoolean(KEY_GOOGLE_FIT_TRY_SIGN_IN, trySignIn);
            f.setArguments(args);
        }

        return f;
    }

    /**
     * This method updates the image and string for connected/disconnected toggle.
     *
     * @param connected Whether or not the link is enabled
     */
    private void updateConnectedState(boolean connected) {
        this.connected = connected;

        if (this.connected) {
            // Set sign-in text/logo
            signInText.setText(R.string.wp_disconnect_from_google_fit);
            signInLogo.setVisibility(View.GONE);
        }
        else {
            // Set sign-in text/logo
            signInText.setText(R.string.wp_sign_in_with_google);
            signInLogo.setVisibility(View.VISIBLE);
        }
    }

    private GoogleSignInOptions signInOptions;

    /**
     * This method initializes the {@link GoogleSignInClient} using {@link #signInOptions}
     */
    private void initSignInClient() {
        List<GoogleFitScope> enabledScopes = GoogleFitScope.getEnabledScopes();

        // The first enabled scope is passed on its own, the rest as additional scopes
        Scope[] additionalScopes = new Scope[enabledScopes.size() - 1];
        Scope firstScope = null;
        int i = 0;

        for (GoogleFitScope fitScope : enabledScopes) {
            // The first scope seen becomes the required scope argument and the rest fill
            // additionalScopes in order, so with three enabled scopes additionalScopes gets two
            // entries.
            if (firstScope == null) {
                firstScope = new Scope(fitScope.getScope());
                continue;
            }

            additionalScopes[i] = new Scope(fitScope.getScope());
            i++;
        }

        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(firstScope, additionalScopes)
                .requestEmail()
                .requestServerAuthCode(clientId, true)
                .build();

        // The client is built from clientId, so onCreate must set clientId before this runs;
        // otherwise an empty string is requested as the server client ID.
        signInClient = GoogleSignIn.getClient(getContext(), signInOptions);
    }

    /**
     * This method simply clears the account information fields for the account during sign-in.
     */
    private void clearAccountFields() {
        accountEmail = "";
        refreshToken = "";
        accountId = "";
        expiryTime = 0L;
    }

    /**
     * This method clears out the disabled rows from preferences.
     */
    public static void clearDisabledRows() {
        PreferenceStore.removeSetting(getDisabledRowsKey());
    }

    /**
     * This method returns an int[] of the disabled row IDs.
     *
     * @return An int[] of the disabled row IDs
     */
    private int[] getDisabledRowArray() {
        return toIntArray(disabledRows);
    }

    /**
     * Reads the comma-separated list written by saveDisabledRows; an empty or blank value gives an
     * empty set, and entries that do not parse are skipped instead of failing the whole load.
     */
    public static Set<Integer> loadDisabledRows() {
        String rowsStr = PreferenceStore.getString(getDisabledRowsKey(), "");
        Set<Integer> rows = new HashSet<>();

        if (StringUtils.isNullOrWhiteSpace(rowsStr)) {
            return rows;
        }

        String[] rowsStrArr = rowsStr.split(",");

        for (String row : rowsStrArr) {
            try {
                rows.add(Integer.parseInt(row));
            }
            catch (NumberFormatException ignore) {}
        }

        return rows;
    }

    /**
     * This method saves the extra disabled rows that aren't saved in {@link #syncScheduler}.
     *
     * @param disabled The rows to be saved as disabled
     */
    public static void saveDisabledRows(Set<Integer> disabled){
        // An empty or null set returns early and leaves any earlier saved value in place instead
        // of clearing it.
        if (disabled == null || disabled.isEmpty()) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        boolean first = true;

        // Writes the IDs joined by commas with no spaces, for example {3, 7} becomes "3,7", which
        // is the format loadDisabledRows splits on.
        for (int rowId : disabled) {
            if (first) {
                first = false;
            }
            else {
                builder.append(",");
            }

            builder.append(rowId);
        }

        PreferenceStore.putString(getDisabledRowsKey(), builder.toString());
    }

    /**
     * This method retrieves the key used to save disabled row IDs.
     *
     * @return The key to save row IDs with
     */
    private static String getDisabledRowsKey() {
        // The key carries the session prefix, so each session keeps its own disabled-row list.
        return (PreferenceStore.buildSessionKey() + "disabledrows");
    }

    /**
     * This method returns an int[] of the enabled row IDs.
     *
     * @return An int[] of the enabled row IDs
     */
    private int[] getEnabledRowArray() {
        return toIntArray(enabledRows);
    }

    /**
     * This method returns a comma-separated list of the enabled rows' data type names, to be
     * passed on to the server.
     *
     * @return A list of enabled row names, empty if there are none
     */
    private String getEnabledRowNames() {
        if (enabledRows.isEmpty()) {
            return "";
        }

        StringBuilder rowsBuilder = new StringBuilder();
        boolean first = true;

        // Rows are joined with ", " (comma and space), unlike the "," used for saved disabled
        // rows.
        for (int rowId : enabledRows) {
            if (first) {
                first = false;
            }
            else {
                rowsBuilder.append(", ");
            }

            // Assumes every enabled ID maps to a data type; a null from toDataType would throw on
            // name().
            FlowsheetDataType dataType = FlowsheetDataType.toDataType(rowId);
            rowsBuilder.append(dataType.name());
        }

        return rowsBuilder.toString();
    }

    /**
     * This method returns help text to be used when the Google Fit link is disabled.
     *
     * @return The help text for when the Google Fit link is disabled
     */
    private String getHelpTextOff() {
        String appName = MyChartManager.getApplicationName(getContext());
        return getString(R.string.wp_connect_to_google_fit_help_text_off, appName);
    }

    /**
     * This method returns help text to be used when the Google Fit link is enabled.
     *
     * @return The help text for when the Google Fit link is enabled
     */
    private String getHelpTextOn() {
        String appName = MyChartManager.getApplicationName(getContext());
        return getString(R.string.wp_connect_to_google_fit_help_text_on, appName);
    }

    /**
     * This method returns the flowsheet decimals to be sent to JobService.
     *
     * @return An int[] of alternating flowsheet row IDs and number of decimals, empty if empty/null
     */
    private int[] getDecimalsArray() {
        if (decimals == null || decimals.isEmpty()) {
            return new int[]{};
        }

        // Each entry takes two slots, row ID then its decimal count, so {5→1, 9→2} becomes [5, 1,
        // 9, 2] (order follows the HashMap's iteration).
        int[] decimalsArr = new int[decimals.size() * 2];
        int ix = 0;

        for (int rowId : decimals.keySet()) {
            decimalsArr[ix++] = rowId;
            // Unboxing here throws if a row maps to a null decimal count.
            decimalsArr[ix++] = decimals.get(rowId);
        }

        return decimalsArr;
    }

    /**
     * This method gets the multi row flag as a 0 for false and 1 for true.
     *
     * @return 0 for a false multi row flag, 1 for true.
     */
    private int getMultiRowFlag() {
        return GoogleFitHelper.isMultiRowEnabled() ? 1 : 0;
    }

    /**
     * This method returns the weight unit String to be sent to JobService.
     *
     * @return A {@link String} of row IDs and weight units, delimited by a ":", empty if there are none
     */
    private String getWeightUnitString() {
        StringBuilder builder = new StringBuilder();
        boolean first = true;

        // weightUnits is dereferenced without a null check, so it must have come from the
        // arguments before buildJobBundle runs.
        for (int rowId : weightUnits.keySet()) {
            if (first) {
                first = false;
            }
            else {
                // IDs and units share one ":" delimiter, so {5→"lb", 9→"kg"} becomes "5:lb:9:kg"
                // and readers must split into pairs.
                builder.append(":");
            }

            builder.append(rowId);
            builder.append(":");
            builder.append(weightUnits.get(rowId));
        }

        return builder.toString();
    }

    /**
     * This method is what's called when the user authorizes after unlinking a different account.
     */
    private void onExistingAccountConfirmed() {
        // Unlink that account and then re-sign-in
        syncScheduler.cancelSync();
        // Set before startSignIn so handleAccount sees it and revokes access first;
        // revokeGoogleAccess clears it and starts sign-in again once the revoke succeeds.
        reconnecting = true;
        startSignIn();
    }

    /**
     * This method revokes the user's Google Account's access to this app.
     */
    private void revokeGoogleAccess() {
        syncScheduler.cancelSync();

        signInClient.revokeAccess().addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Update the UI appropriately
                if (task.isSuccessful()) {
                    updateLinkedState(false, false);
                    // Cleared after updateLinkedState(false, ...) so the disconnect flow runs
                    // before the signing-in account's fields are reset.
                    clearAccountFields();

                    if (reconnecting) {
                        reconnecting = false;
                        startSignIn();
                    }
                }
                else {
                    linksRoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void buildLinkedRowViews() {
        rowSubtitles.clear();
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Add a row for each item listed in the GoogleFitInfo
        for (final int rowId : fitInfo.getRowIds()) {
            FlowsheetDataType dataType = FlowsheetDataType.toDataType(rowId);

            // If the row can be linked with Fit, add a spot for it
            if (dataType != FlowsheetDataType.DIASTOLIC && dataType.getImageResourceId() != 0) {
                final LinearLayout linkedRow = (LinearLayout)inflater.inflate(R.layout.wp_gft_linked_row_cell, linkedRowsRoot, false);

                // Set the icon for the row
                ImageView rowIcon = linkedRow.findViewById(R.id.wp_google_fit_connected_row_image);
                rowIcon.setImageResource(dataType.getImageResourceId());

                // Set the row name
                TextView rowNameView = linkedRow.findViewById(R.id.wp_google_fit_linked_row_title);
                rowNameView.setText(rowNames.get(rowId));

                // Save a reference to the last synced subtitle for later, and set its date
                TextView rowSubtitleView = linkedRow.findViewById(R.id.wp_google_fit_linked_row_subtitle);
                // updateLinkedRowSyncText reads these views later; only rows built here have an
                // entry.
                rowSubtitles.put(rowId, rowSubtitleView);

                // Set whether the row is enabled/disabled for linking
                final Switch rowSwitch = linkedRow.findViewById(R.id.wp_google_fit_row_switch);
                rowSwitch.setChecked(enabledRows.contains(rowId));

                // Get the current reading time for this flowsheet row
                long rowTime = GoogleFitSyncTask.getLastReadingTime(linkedId, rowId);

                // If there was a reading, set up the "last synced" text for it
                if (rowTime > 0L) {
                    String timeStr = DateUtil.formatDate(getContext(), new Date(rowTime), DateUtil.DateFormatType.DATETIME);
                    rowSubtitleView.setText(getString(R.string.wp_google_fit_linked_rows_has_readings, timeStr));
                }

                linkedRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle the switch and enable/disable the row
                        boolean enabled = !rowSwitch.isChecked();
                        rowSwitch.setChecked(enabled);

                        if (enabled) {
                            enabledRows.add(rowId);
                            disabledRows.remove(rowId);
                            FlowsheetDataType clickDataType = FlowsheetDataType.toDataType(rowId);

                            // Systolic and diastolic are always enabled together
                            if (clickDataType == FlowsheetDataType.SYSTOLIC) {
                                int otherIx = FlowsheetDataType.DIASTOLIC.getValue();
                                enabledRows.add(otherIx);
                                disabledRows.remove(otherIx);
                            }
                            else if (clickDataType == FlowsheetDataType.DIASTOLIC) {
                                int otherIx = FlowsheetDataType.SYSTOLIC.getValue();
                                enabledRows.add(otherIx);
                                disabledRows.remove(otherIx);
                            }
                        }
                        else {
                            enabledRows.remove(rowId);
                            disabledRows.add(rowId);
                            FlowsheetDataType clickDataType = FlowsheetDataType.toDataType(rowId);

                            // Make sure we remove diastolic when we remove systolic
                            if (clickDataType == FlowsheetDataType.SYSTOLIC) {
                                int otherIx = FlowsheetDataType.DIASTOLIC.getValue();
                                enabledRows.remove(otherIx);
                                disabledRows.add(otherIx);
                            }
                            // And vice versa
                            else if (clickDataType == FlowsheetDataType.DIASTOLIC) {
                                int otherIx = FlowsheetDataType.SYSTOLIC.getValue();
                                enabledRows.remove(otherIx);
                                disabledRows.add(otherIx);
                            }
                        }

                        // Reschedule the job now that our enabled rows have changed
                        scheduleSync();
                    }
                });

                // Finally add the view
                linkedRowsRoot.addView(linkedRow);
            }
        }
    }

    /**
     * This method loads the rows the user has selected from preferences into {@link #enabledRows}.
     */
    private void loadRowSelection() {
        // The saved disabled rows are merged with the scheduler's list and then cleared, so the
        // preference only carries selections across until the next time this fragment loads.
        int[] rowArr = fitInfo.getRowIds();

        // Nothing to do if there are no rows
        if (rowArr == null || rowArr.length == 0) return;

        // Clear our enabled/disabled row sets
        enabledRows.clear();
        disabledRows.clear();
        Set<Integer> disabled = loadDisabledRows();

        // If the sync is enabled, the saved disabled rows take priority
        if (syncScheduler.isEnabled()) {
            // A row stays disabled if it appears in either the preference set or the scheduler's
            // array; only rows missing from both are enabled.
            int[] rowDisabledArr = syncScheduler.getDisabledRows();

            for (int rowIx : rowArr) {
                if (!disabled.contains(rowIx) && !containsId(rowIx, rowDisabledArr)) {
                    enabledRows.add(rowIx);
                }
                else {
                    disabledRows.add(rowIx);
                }
            }
        }
        // Otherwise enable everything
        else {
            for (int rowIx : rowArr) {
                enabledRows.add(rowIx);
            }
        }

        // Clear our saved rows so they don't clash with selection from the scheduler
        clearDisabledRows();
    }

    /**
     * This method builds the linked device rows in {@link #linkedDevicesRoot}.
     */
    private void buildLinkedDeviceViews() {
        if (fitInfo == null) {
            return;
        }

        final List<LinkedDevice> devices = fitInfo.getLinkedDevices();

        // Exit early if we don't have any items
        if (devices.isEmpty()) {
            return;
        }

        linkedDevicesRoot.setVisibility(View.VISIBLE);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Add them in reverse order
        for (int i = devices.size() - 1 ; i >= 0 ; i--) {
            final LinkedDevice device = devices.get(i);
            final LinearLayout linkedView = (LinearLayout)inflater.inflate(R.layout.wp_gft_linked_device_cell, linkedDevicesRoot, false);

            ImageView imageView = linkedView.findViewById(R.id.wp_google_fit_linked_device_image);

            // Set the iOS icon
            if (!device.isAvailable()) {
                imageView.setImageResource(R.drawable.wp_gft_linked_device_ios);
            }

            // Set the linked device name
            TextView deviceName = linkedView.findViewById(R.id.wp_google_fit_linked_device_title);
            deviceName.setText(device.getName());

            // Append an extra line of information
            String info = device.getInfo();

            if (!device.isAvailable() && !StringUtils.isNullOrWhiteSpace(info)){
                TextView deviceInfo = linkedView.findViewById(R.id.wp_google_fit_linked_device_subtitle);
                deviceInfo.setText(info);
                // Only make visible when info has valid value.
                deviceInfo.setVisibility(View.VISIBLE);
            }

            // And add a click listener for unlinking

            linkedView.findViewById(R.id.wp_google_fit_unlink).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = getString(R.string.wp_google_fit_disconnect_other_connection_title);
                    String message = getString(R.string.wp_google_fit_disconnect_other_connection_message, device.getName());
                    String positive = getString(R.string.wp_google_fit_disconnect_other_connection_positive);
                    String negative = getString(R.string.wp_google_fit_disconnect_other_connection_negative);

                    DialogUtils.showYesNoDialog(getContext(), title, message, positive, negative, new DialogUtils.YesNoListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog, int which) {
                            unlinkDevice(device, linkedView);
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialog, int which) {
                            // do nothing
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // do nothing
                        }
                    });
                }
            });

            // And then add it to our parent
            linkedDevicesRoot.addView(linkedView);
        }
    }

    /**
     * This method unlinks another device, performs the web service and updates the UI.
     *
     * @param device The device to be unlinked
     * @param linkedView The {@link View} of the unlinked device that should be removed
     */
    private void unlinkDevice(LinkedDevice device, final LinearLayout linkedView) {
        final List<LinkedDevice> devices = fitInfo.getLinkedDevices();

        // The row slides out right away, before the server replies; on error it stays removed from
        // the screen but remains in the device list.
        GoogleFitHelper.unlinkAccount(device.getId(), new GoogleFitHelper.LinkListener() {
            @Override
            public void onSuccess(String deviceId) {
                // Pass successful unlinking back to the organizer
                devices.remove(device);
                resultIntent.putParcelableArrayListExtra(KEY_OTHER_CONNECTIONS, new ArrayList<>(devices));
                getActivity().setResult(Activity.RESULT_OK, resultIntent);

                if (devices.isEmpty()) {
                    linkedDevicesHeader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ServiceResponse response) {
                // don't update UI if web service failed
            }
        });

        // And update the UI

        linkedView.animate().translationXBy(-linkedView.getWidth()).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                linkedDevicesRoot.removeView(linkedView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * This method shows the user a help message the first time they link an account, if they have
     * not been previously warned.
     */
    private void showFirstTimePrompt() {
        String key = PreferenceStore.buildSessionKey() + "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#ARG_FIRST_TIME_PROMPT";

        // Shown once per session key; the flag is set to false right after the dialog is shown.
        if (PreferenceStore.getBoolean(key, true)) {
            String message = getString(R.string.wp_google_fit_sync_enabled, getString(R.string.wp_google_fit_data_switch_text));
            DialogUtils.showMessageDialog(getContext(), message);
            PreferenceStore.putBoolean(key, false);
        }
    }

    /**
     * This method silently signs in if possible, but launches the intent to do so if necessary.
     */
    private void startSignIn() {
        // If the user is already signed in, we will validate it
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getContext());

        // Only use the signed in account if the user is already configured to use a saved account
        boolean savedLinked = (syncScheduler.isEnabled() && !StringUtils.isNullOrWhiteSpace(syncScheduler.getRefreshToken()));

        // Validate the account if so, otherwise start the sign in intent
        if (account != null && savedLinked) {
            // false skips the token exchange, since the stored refresh token is still in use.
            handleAccount(account, false);
        }
        else {
            Intent signInIntent = signInClient.getSignInIntent();
            startActivityForResult(signInIntent, REQUEST_SIGN_IN);
        }
    }

    public boolean isSyncInProgress() {
        return linkSyncing;
    }

    /**
     * This method schedules the next sync task.
     */
    private void scheduleSync() {
        syncScheduler.schedule(wifiOnly, buildJobBundle());
    }

    /**
     * This method starts the sync task to sync immediately.
     *
     * @param shallow Whether to skip the syncing UI and finish the activity when done
     */
    public void startSync(boolean shallow) {
        // Do nothing if we're already syncing
        if (syncing) return;

        syncing = true;
        // Clears the skip-initial-sync flag that linking sets, so later scheduled jobs do a normal
        // first sync.
        PreferenceStore.putBoolean("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#skipinitialsync", false);
        syncingView.setVisibility(View.VISIBLE);
        linksRoot.setVisibility(View.INVISIBLE);

        // Falls back to the scheduler's stored token when this screen has not exchanged one
        // itself.
        if (StringUtils.isNullOrWhiteSpace(refreshToken)) {
            refreshToken = syncScheduler.getRefreshToken();
        }

        startSyncTask(shallow);
    }

    /**
     * This method starts the sync task with the given parameters.
     *
     * @param shallow Whether to skip the syncing UI and finish the activity when done
     */
    private void startSyncTask(final boolean shallow) {
        // Captured before the async task starts; a null view falls back to a Toast instead of a
        // Snackbar.
        final View parent = this.getView();

        new GoogleFitSyncTask(getContext(), linkedId, refreshToken, clientId, clientSecret,
                fitInfo.getMaxSyncDays(), getEnabledRowArray(), weightUnits,
                null, new GoogleFitSyncTask.SyncCallback() {
            @Override
            public void onReadingsLoaded(List<FlowsheetReading> readings, Map<Integer, String> pageTokens) {
                // Sync our reading to the server
                GoogleFitHelper.syncReadings(MyChartManager.getUrlForWebServices(), ThisDevice.getDeviceId(),
                        linkedId, GoogleFitHelper.isMultiRowEnabled(), decimals, readings, wifiOnly,
                        getEnabledRowNames(), true, new GoogleFitHelper.SyncResultListener() {
                    @Override
                    public void onResult(GoogleFitSyncResult result) {
                        syncing = false;
                        updateSyncInfo();
                        if (!shallow) {
                            syncingView.setVisibility(View.GONE);
                            linksRoot.setVisibility(View.VISIBLE);
                        }

                        if (result == GoogleFitSyncResult.SUCCESS) {
                            // On successful reading sync, mark the organizer to reload readings
                            resultIntent.putExtra(KEY_RELOAD_READINGS, true);
                            getActivity().setResult(Activity.RESULT_OK, resultIntent);

                            // After successful sync save the new page tokens
                            for (int key : pageTokens.keySet()) {
                                String pageToken = pageTokens.get(key);
                                GoogleFitPageTokens.setPageToken(linkedId, key, pageToken);
                            }

                            String appName = MyChartManager.getApplicationName(getContext());
                            String successMsg = getString(R.string.wp_google_fit_sync_now_message, appName);

                            if (!shallow) {
                                if (parent != null) {
                                    Snackbar.make(parent, successMsg, Snackbar.LENGTH_LONG).show();
                                }
                                else {
                                    Toast.makeText(getContext(), successMsg, Toast.LENGTH_LONG).show();
                                }
                            }
                            else {
                                Toast.makeText(getContext(), successMsg, Toast.LENGTH_LONG).show();
                            }
                        }
                        else {
                            int messageId = R.string.wp_google_fit_sync_fail_server_error;

                            switch (result) {
                                case DISCONNECTED: {
                                    // DISCONNECTED means the link was replaced elsewhere, so
                                    // Google access is revoked on this device too.
                                    revokeGoogleAccess();
                                    messageId = R.string.wp_google_fit_disconnected_another_device;
                                    break;
                                }
                                case TIMEOUT: {
                                    messageId = R.string.wp_google_fit_sync_fail_timeout;
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }

                            if (shallow) {
                                Toast.makeText(getContext(), messageId, Toast.LENGTH_LONG).show();
                            }
                            else {
                                DialogUtils.showMessageDialog(getContext(), messageId);
                            }
                        }

                        linkSyncing = false;

                        // Shallow linking calls finish when done
                        if (shallow) {
                            getActivity().finish();
                        }
                    }
                });
            }

            @Override
            public void onNoReadings() {
                syncing = false;
                linkSyncing = false;

                if (!shallow) {
                    syncingView.setVisibility(View.GONE);
                    linksRoot.setVisibility(View.VISIBLE);
                    updateLastSyncText();
                }

                if (shallow || parent == null) {
                    Toast.makeText(getContext(), R.string.wp_google_fit_sync_now_no_new_data_message, Toast.LENGTH_SHORT).show();
                }
                else {
                    Snackbar.make(parent, R.string.wp_google_fit_sync_now_no_new_data_message, Snackbar.LENGTH_SHORT).show();
                }

                // Shallow calls finish when done
                if (shallow) {
                    getActivity().finish();
                }
            }
        }).execute();
    }

    /**
     * This method builds a {@link PersistableBundle} to set up the synced job.
     *
     * @return A {@link PersistableBundle} of extras for the server call
     */
    private PersistableBundle buildJobBundle() {
        PersistableBundle bundle = new PersistableBundle();

        // Server call
        bundle.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", MyChartManager.getUrlForWebServices());

        // Request params
        bundle.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#linkedid", linkedId);
        bundle.putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#multirow", getMultiRowFlag());

        // Token exchange
        bundle.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#refreshtoken", refreshToken);
        bundle.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#clientid", clientId);
        bundle.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#clientsecret", clientSecret);

        // Rows info for server
        bundle.putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#maxsyncdays", fitInfo.getMaxSyncDays());
        int[] rowArray = getEnabledRowArray();

        // The enabled and disabled row arrays are only put in the bundle when non-empty, so the
        // job sees a missing key rather than an empty array.
        if (rowArray != null && rowArray.length > 0) {
            bundle.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", rowArray);
        }

        int[] disabledRows = getDisabledRowArray();

        if (disabledRows != null && disabledRows.length > 0) {
            bundle.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows", disabledRows);
        }

        // Wifi only, flowsheet decimals and weight units
        bundle.putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wifionly", wifiOnly ? 1 : 0);
        bundle.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#decimals", getDecimalsArray());
        bundle.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#unit", getWeightUnitString());

        // To construct {@link Session}
        bundle.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", CustomStrings.getOrgId());
        bundle.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wprid", Session.getCurrentPatientAccountId());

        return bundle;
    }

    /**
     * This method is called when the user presses the "Connect" button to sign in for Google Fit.
     */
    private void onConnectClicked() {
        // First check if we have a linked user

        if (!syncScheduler.isEnabled() && syncScheduler.isScheduled()) {
            // If so, prompt the user to unlink the other link now
            String title = getString(R.string.wp_google_fit_existing_title);
            String message = getString(R.string.wp_google_fit_existing_message, Session.getCurrentPatientName(), Session.getBrandName());
            String positive = getString(R.string.wp_google_fit_existing_positive_button);
            String negative = getString(R.string.wp_google_fit_existing_negative_button);

            DialogUtils.showYesNoDialog(getContext(), title, message, positive, negative, new DialogUtils.YesNoListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog, int which) {
                    onExistingAccountConfirmed();
                }

                @Override
                public void onNegativeClick(DialogInterface dialog, int which) {
                    // do nothing
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // do nothing
                }
            });
        }
        else {
            // And if we don't have it, start the sign-in process
            startSignIn();
        }
    }

    /**
     * This method is called when the user has asked to fully disconnect their account.
     */
    private void onDisconnectClicked() {
        String title = getString(R.string.wp_google_fit_disconnect_title);
        String message = getString(R.string.wp_google_fit_disconnect_message, Session.getWebServer().getMyChartBrandName(), Session.getCurrentPatientNickname());
        String positive = getString(R.string.wp_google_fit_disconnect_positive_button);
        String negative = getString(R.string.wp_google_fit_disconnect_negative_button);

        DialogUtils.showYesNoDialog(getContext(), title, message, positive, negative, new DialogUtils.YesNoListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog, int which) {
                revokeGoogleAccess();
            }

            @Override
            public void onNegativeClick(DialogInterface dialog, int which) {
                // do nothing
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // do nothing
            }
        });
    }

    private void updateSyncInfo() {
        updateLinkedRowSyncText();
        updateLastSyncText();
    }

    /**
     * This method updates the main "Last synced" label based on the last sync of the linked account.
     */
    private void updateLastSyncText() {
        long time = GoogleFitSyncTask.getLastSyncTime(linkedId);

        if (time > 0) {
            String date = DateUtil.formatDate(getContext(), new Date(time), DateUtil.DateFormatType.DATETIME);
            lastSyncText.setText(getString(R.string.wp_google_fit_last_sync_date_time, date));
            lastSyncText.setVisibility(View.VISIBLE);
        }
        else {
            lastSyncText.setVisibility(View.GONE);
        }
    }

    /**
     * This method updates the linked row sync labels based on the last reading for each flowsheet row.
     */
    private void updateLinkedRowSyncText() {
        for (int rowId : fitInfo.getRowIds()) {
            // Get references to the message and date text views
            TextView rowSubtitleView = rowSubtitles.get(rowId);

            // Get the current reading time for this flowsheet row
            long rowTime = GoogleFitSyncTask.getLastReadingTime(linkedId, rowId);

            // If there was a reading, set up the "last synced" text for it
            if (rowTime > 0L && rowSubtitleView != null) {
                String timeStr = DateUtil.formatDate(getContext(), new Date(rowTime), DateUtil.DateFormatType.DATETIME);
                rowSubtitleView.setText(getString(R.string.wp_google_fit_linked_rows_has_readings, timeStr));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A failed or cancelled sign-in throws ApiException in handleSignInResult and is ignored,
        // so the UI stays in its current state.
        if (requestCode == REQUEST_SIGN_IN) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    /**
     * This method handles the {@link Task} result from the sign-in Intent. If the user signed-in
     * successfully, the result will contain a valid account that can be handled.
     *
     * @param completedTask The result {@link Task} from the sign-in Intent
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // Catch the signed in account, ignoring a failed sign-in
        GoogleSignInAccount account = null;

        try {
            account = completedTask.getResult(ApiException.class);
        }
        catch (ApiException ignored) {}

        if (account != null) {
            // true requests a token exchange, because an interactive sign-in returns a fresh
            // server auth code.
            handleAccount(account, true);
        }
    }

    /**
     * This method handles the signed in account. If the user is reconnecting, access is revoked
     * first and the sign-in is restarted. Otherwise the account is linked, exchanging the
     * authorization code for a token if asked.
     *
     * @param account The account to be passed to the server
     * @param exchangeToken Whether or not we want to exchange the authorization code for a token.
     */
    private void handleAccount(GoogleSignInAccount account, boolean exchangeToken) {
        // An account with no value from I() is treated as not signed in and the disconnected UI is
        // shown.
        if (account.getAccount() == null) {
            updateConnectedState(false);
            linksRoot.setVisibility(View.VISIBLE);

            return;
        }

        // When reconnecting, revoke access first; the sign-in restarts once it's revoked
        if (reconnecting) {
            revokeGoogleAccess();
            return;
        }

        // Save off the user's email
        accountEmail = account.getEmail();

        // Now, we need to link their patient account to their Google account
        String authToken = account.getServerAuthCode();

        // Exchange the authorization code for a token
        if (exchangeToken && !StringUtils.isNullOrWhiteSpace(authToken)) {
            GoogleFitHelper.exchangeAuthCode(getContext(), clientId, clientSecret, authToken, new GoogleFitHelper.TokenListener() {
                @Override
                public void onTokenReceived(AccessToken token) {
                    // Save the token for later
                    refreshToken = token.getToken();
                    accountId = token.getAccountId();
                    expiryTime = token.getExpiryTime();

                    updateLinkedState(true, true);
                }

                @Override
                public void onFailed() {
                    DialogUtils.showOkDialog(getContext(), 0, R.string.wp_generic_servererror, 0, new DialogUtils.OkListener() {
                        @Override
                        public void onButtonClick(DialogInterface dialog, int which) {
                            // pass
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The activity closes when the error dialog is dismissed, so a failed
                            // exchange leaves the link screen.
                            getActivity().finish();
                        }
                    });
                }
            });
        }
        else {
            // Update the linked state to connected, to refresh the UI
            updateLinkedState(true, false);
        }
    }

    /**
     * This method updates all views involved with a change in the linked state of the current user.
     *
     * @param enabled Whether the Google account is now enabled/disabled
     * @param scheduleSync Whether we need to schedule a sync
     */
    private void updateLinkedState(boolean enabled, boolean scheduleSync) {
        updateConnectedState(enabled);
        linksRoot.setVisibility(View.VISIBLE);

        if (enabled) {
            // Update email address and help text
            helpText.setText(getHelpTextOn());

            connectingImage.setImageResource(R.drawable.wp_gft_arrow);
            emailText.setText(accountEmail);

            dataSwitchRoot.setVisibility(View.VISIBLE);

            // Full read and write access means the server already has a link, so the scheduler's
            // linked ID is reused instead of posting a new link.
            if (fitInfo.getAccess().canRead() && fitInfo.getAccess().canWrite()) {
                linkedId = syncScheduler.getLinkedId();

                if (!StringUtils.isNullOrWhiteSpace(linkedId)) {
                    updateSyncInfo();
                    PreferenceStore.putString("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER", CustomStrings.getOrgId() + Session.getCurrentPatientAccountId());

                    if (scheduleSync){
                        scheduleSync();
                    }

                    linkedRowsRoot.setVisibility(View.VISIBLE);
                    showFirstTimePrompt();
                }
            }

            // Covers both missing access and an empty stored linked ID; either way a new server
            // link is posted.
            if (StringUtils.isNullOrWhiteSpace(linkedId)) {
                linkedRowsRoot.setVisibility(View.INVISIBLE);

                // Post the account to our data server as this patient account's google fit account
                GoogleFitHelper.linkAccount(new GoogleFitHelper.LinkListener() {
                    @Override
                    public void onSuccess(String linkedId) {
                        GoogleFitLinksFragment.this.linkedId = linkedId;

                        updateSyncInfo();

                        PreferenceStore.putString("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER", CustomStrings.getOrgId() + Session.getCurrentPatientAccountId());

                        // Set this instance's Fit access to true and notify the organizer of the change
                        fitInfo.getAccess().setCanRead(true);
                        fitInfo.getAccess().setCanWrite(true);
                        // 1 tells the calling screen the link was made; the disconnect path puts
                        // -1.
                        resultIntent.putExtra(KEY_CONNECTION_STATUS, 1);
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);

                        // And schedule our sync task
                        linkSyncing = true;
                        Context syncContext = getContext();
                        // The token details must be stored before scheduleSync builds the job
                        // bundle for this linked ID.
                        GoogleFitHelper.storeToken(syncContext, GoogleFitLinksFragment.this.linkedId,
                                accountId, expiryTime);
                        scheduleSync();
                        startSync(false);
                        // Marks the next scheduled job to skip its initial sync, as this screen has
                        // just started one; set after startSync, which resets this flag to false.
                        PreferenceStore.putBoolean("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#skipinitialsync", true);

                        linkedRowsRoot.setVisibility(View.VISIBLE);
                        showFirstTimePrompt();
                        signInText.setText(R.string.wp_disconnect_from_google_fit);
                    }

                    @Override
                    public void onError(ServiceResponse response) {
                        linkedRowsRoot.setVisibility(View.VISIBLE);
                        onWebServiceTaskFailed(response, true);
                    }
                });
            }
        }
        else {
            // Update email address and help text
            syncScheduler.cancelSync();
            helpText.setText(getHelpTextOff());
            connectingImage.setImageResource(R.drawable.wp_gft_arrow_dotted);
            emailText.setText(R.string.wp_google_fit_name);

            dataSwitchRoot.setVisibility(View.GONE);
            profileImage.setImageResource(R.drawable.wp_gft_device);

            // Take the account off our data server link
            if (!StringUtils.isNullOrWhiteSpace(linkedId)) {
                String deviceId = ThisDevice.getDeviceId();
                GoogleFitHelper.unlinkAccount(deviceId, new GoogleFitHelper.LinkListener() {
                    @Override
                    public void onSuccess(String response) {
                        linkedId = null;

                        PreferenceStore.removeSetting("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER");

                        // Set this instance's Fit access to false and notify the organizer of the change
                        fitInfo.getAccess().setCanRead(false);
                        fitInfo.getAccess().setCanWrite(false);
                        resultIntent.putExtra(KEY_CONNECTION_STATUS, -1);
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        signInText.setText(R.string.wp_sign_in_with_google);
                    }

                    @Override
                    public void onError(ServiceResponse response) {
                        onWebServiceTaskFailed(response, true);
                    }
                });
            }

            linkedRowsRoot.setVisibility(View.GONE);
        }

        // Force refresh menu to refresh buttons
        getActivity().invalidateOptionsMenu();
        // Always returns RESULT_OK with the intent as built so far, so extras set by earlier steps
        // reach the caller even when no server call ran.
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
    }

    /**
     * This method converts a {@code Set<Integer>} to an int array
     *
     * @param set The set to be converted
     * @return An int[] of the Set's values, null if the set is empty
     */
    private int[] toIntArray(Set<Integer> set) {
        // Returns null rather than an empty array for an empty set; buildJobBundle checks for null
        // before putting the array.
        if (set.isEmpty()) {
            return null;
        }

        int[] intArr = new int[set.size()];
        int i = 0;

        for (int integer : set) {
            intArr[i++] = integer;
        }

        return intArr;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        clientId = GoogleFitHelper.getClientId(getContext());
        clientSecret = GoogleFitHelper.getClientSecret(getContext());
        syncScheduler = new GoogleFitSyncScheduler(getContext());
        wifiOnly = syncScheduler.isWifiOnly();

        Bundle arguments = getArguments();

        if (arguments != null) {
            fitInfo = arguments.getParcelable(KEY_GOOGLE_FIT_INFO);
            rowNames = (HashMap<Integer, String>)arguments.getSerializable(KEY_GOOGLE_FIT_ROW_NAME);
            decimals = (HashMap<Integer, Integer>)arguments.getSerializable(KEY_GOOGLE_FIT_DECIMALS);
            weightUnits = (HashMap<Integer, String>)arguments.getSerializable(KEY_GOOGLE_FIT_WEIGHT_UNIT);
            trySignIn = arguments.getBoolean(KEY_GOOGLE_FIT_TRY_SIGN_IN, false);
        }

        // Set enabled/disabled rows
        loadRowSelection();

        // And then set up the sign-in client
        initSignInClient();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the sync if we don't already have it and we're connected to Google Fit
        if (connected && menu.findItem(R.id.wp_gft_sync_now) == null) {
            inflater.inflate(R.menu.wp_gft_sync, menu);
        }

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        UiUtil.applyThemeToMenuItems(getContext(), menu, theme);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_gft_google_fit_links, container, false);

        // Get a reference to the root container view
        syncingView = view.findViewById(R.id.wp_google_fit_syncing);
        syncingMessage = syncingView.findViewById(R.id.wp_loading_message);
        syncingMessage.setText(R.string.wp_google_fit_syncing);

        linksRoot = view.findViewById(R.id.wp_google_fit_links_root);

        // Setup sign in buttons
        signInContainer = view.findViewById(R.id.wp_google_fit_sign_in_container);
        signInLogo = view.findViewById(R.id.wp_google_sign_in_logo);
        signInText = view.findViewById(R.id.wp_google_sign_in_text);

        helpText = view.findViewById(R.id.wp_google_fit_help_text_view);
        helpText.setText(getHelpTextOff());

        signInContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connected) {
                    onDisconnectClicked();
                }
                else {
                    onConnectClicked();
                }
            }
        });

        // Setup drawable views
        profileImage = view.findViewById(R.id.wp_google_profile_image);
        connectingImage = view.findViewById(R.id.wp_google_mychart_connecting);

        // The connecting arrow is mirrored on both axes for right-to-left layouts.
        if (LocaleUtil.isRightToLeft(getContext())) {
            connectingImage.setScaleX(-1);
            connectingImage.setScaleY(-1);
        }

        emailText = view.findViewById(R.id.wp_google_mail);
        patientNameText = view.findViewById(R.id.wp_patient_full_name);
        patientNameText.setText(Session.getCurrentPatientNickname());

        // Setup data switch
        dataSwitchRoot = view.findViewById(R.id.wp_data_switch_root);
        dataSwitchContainer = view.findViewById(R.id.wp_data_switch_container);
        dataSwitch = view.findViewById(R.id.wp_data_switch);

        // Show that we can adjust between wifi only or not
        dataSwitch.setChecked(wifiOnly);

        dataSwitchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click toggles the switch by hand, and the new value is applied to the
                // scheduled job at once.
                wifiOnly = !dataSwitch.isChecked();
                dataSwitch.setChecked(wifiOnly);
                scheduleSync();
            }
        });

        // Get a reference to the linked rows root
        linkedRowsRoot = view.findViewById(R.id.wp_google_fit_linked_rows_root);
        linkedRowsHeader = view.findViewById(R.id.wp_google_fit_linked_rows_header);
        lastSyncText = view.findViewById(R.id.wp_google_fit_last_sync);

        // Get a reference to the linked devices root container view
        linkedDevicesRoot = view.findViewById(R.id.wp_google_fit_linked_devices_root);
        linkedDevicesHeader = view.findViewById(R.id.wp_google_fit_linked_devices_header);

        linkContainer = view.findViewById(R.id.wp_google_fit_link_container);
        linkContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        ViewCompat.setAccessibilityDelegate(linkContainer, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                // The spoken label is built when accessibility services request node info, so it
                // reflects the syncing state at that moment.
                if (syncing) {
                    String label = getString(R.string.wp_trackmyhealth_acc_healthapp_is_syncing, MyChartManager.getApplicationName(getContext()));
                    info.setContentDescription(label);
                }
                else {
                    String label = getString(R.string.wp_trackmyhealth_acc_healthapp_sync, MyChartManager.getApplicationName(getContext()));
                    info.setContentDescription(label);
                }
            }
        });

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

        if (theme != null) {
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            linkedRowsHeader.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            linkedDevicesHeader.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Start a sync of our readings when the user presses "Sync Now"
        if (item.getItemId() == R.id.wp_gft_sync_now) {
            startSync(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Create the linked rows
        buildLinkedRowViews();

        // trySignIn alone is enough to try signing in, but the sync is only rescheduled from
        // stored values when a link already exists.
        if (syncScheduler.isEnabled() || trySignIn) {
            // Update the state
            updateConnectedState(true);

            // If we have a linked account and we were asked to sign in, reschedule the sync
            if (syncScheduler.isEnabled() && trySignIn) {
                refreshToken = syncScheduler.getRefreshToken();
                linkedId = syncScheduler.getLinkedId();
                scheduleSync();
            }

            // Cleared so a later recreation of the view does not reschedule again.
            trySignIn = false;

            // Sign in, silently if possible
            startSignIn();
        }
        else {
            // We don't have a linked user
            updateConnectedState(false);
            linksRoot.setVisibility(View.VISIBLE);
        }

        // Build the linked device views
        buildLinkedDeviceViews();
    }

    /**
     * This method checks whether the given ID is in the given array.
     *
     * @return Whether the array contains the ID, false if the array is null or empty
     */
    private boolean containsId(int id, int[] idArr) {
        if (idArr == null || idArr.length == 0) {
            return false;
        }

        for (int arrayId : idArr) {
            if (arrayId == id) {
                return true;
            }
        }

        return false;
    }
}
