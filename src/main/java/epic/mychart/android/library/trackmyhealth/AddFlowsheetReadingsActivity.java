/*
 * Hosts an AddFlowsheetReadingsFragment for adding, editing or viewing flowsheet readings.
 * onCreate reads the intent extras that pick the fragment's mode: an id query parameter, an edit
 * date, or just a flowsheet. prepareViews sets the title and attaches the fragment once. Date,
 * time and picker callbacks from dialogs are forwarded to the fragment only while it is added. A
 * save or the fragment's dialog dismissal broadcasts a refresh, returns RESULT_OK and finishes,
 * and a back press with unsaved changes first asks whether to save.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.fragments.DatePickerFragment;
import epic.mychart.android.library.fragments.TimePickerFragment;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * An activity to wrap the {@link AddFlowsheetReadingsFragment}.
 */
public class AddFlowsheetReadingsActivity extends TitledMyChartActivity
        implements DatePickerFragment.DateSetListener, TimePickerFragment.OnTimeSetListener,
                   AddFlowsheetReadingsFragment.Listener {
    /**
     * Each key carries the full class name as a prefix, keeping it apart from other keys such as
     * queryparameters read from the same intent.
     */
    private static final String EXTRA_FLOWSHEET = "epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_FLOWSHEET";
    private static final String EXTRA_DATE = "epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_DATE";
    private static final String EXTRA_ROW_ID_READING_MAP = "epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_ROW_ID_READING_MAP";
    private static final String EXTRA_ROW_READONLY = "epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_ROW_READONLY";
    private AddFlowsheetReadingsFragment flowsheetFragment;
    private Flowsheet flowsheet;
    /**
     * Epoch milliseconds of the reading being edited, or -1 when the intent has no EXTRA_DATE;
     * only a value above 0 selects edit mode.
     */
    private long dateMillis;
    /**
     * Null when the intent carried no map, which createEditIntent causes for a null or empty map.
     */
    private HashMap<String, FlowsheetReading> rowIdReadingMap;
    private boolean readOnly;
    private String queryId;
    /**
     * Set in onCreate only when an id query parameter has a non-empty value.
     */
    private boolean hasQueryId = false;

    /**
     * Create a new fragment.
     *
     * @return A new instance of {@link AddFlowsheetReadingsFragment}
     */
    private AddFlowsheetReadingsFragment createFragment() {
        // A query id wins, then a positive date selects edit mode, otherwise a plain add for the
        // flowsheet; for example, an intent carrying both id=42 and a date still opens by id.
        if (hasQueryId) {
            return AddFlowsheetReadingsFragment.newInstance(queryId);
        } else if (dateMillis > 0) {
            return AddFlowsheetReadingsFragment.newEditInstance(flowsheet, new Date(dateMillis), rowIdReadingMap, readOnly);
        } else {
            return AddFlowsheetReadingsFragment.newInstance(flowsheet);
        }
    }

    /**
     * Creates an intent to start an instance of this activity to add a reading.
     *
     * @param context The context requesting to start this activity.
     * @param flowsheet The flowsheet the reading will be added to.
     * @return An intent to start this activity. No explicit flags have been set.
     *
     * @see #createEditIntent(Context, Flowsheet, Date, HashMap, boolean) for an intent to start this
     * activity for editing a reading.
     */
    public static Intent createIntent(Context context, Flowsheet flowsheet) {
        Intent intent = new Intent(context, AddFlowsheetReadingsActivity.class);
        intent.putExtra(EXTRA_FLOWSHEET, flowsheet);
        return intent;
    }

    /**
     * Creates an intent to start an instance of this activity to edit a reading.
     *
     * @param context The context requesting to start this activity.
     * @param flowsheet The flowsheet the reading will be added to.
     * @return An intent to start this activity. No explicit flags have been set.
     *
     * @see #createIntent(Context, Flowsheet) for an intent to start this activity for adding a reading.
     */
    public static Intent createEditIntent(Context context, Flowsheet flowsheet, Date date, HashMap<String, FlowsheetReading> rowIdReadingMap, boolean readOnly) {
        Intent intent = new Intent(context, AddFlowsheetReadingsActivity.class);
        intent.putExtra(EXTRA_FLOWSHEET, flowsheet);
        // date must be non-null; its epoch milliseconds are read back in onCreate with -1 as the
        // default.
        intent.putExtra(EXTRA_DATE, date.getTime());
        // A null or empty map is left out, so the activity sees null and prepareViews shows the
        // add title even in edit mode.
        if (rowIdReadingMap != null && !rowIdReadingMap.isEmpty()) {
            intent.putExtra(EXTRA_ROW_ID_READING_MAP, rowIdReadingMap);
        }
        intent.putExtra(EXTRA_ROW_READONLY, readOnly);
        return intent;
    }

    private void sendRefreshBroadcast() {
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action string receive it.
        Intent localIntent = new Intent("MyChartWebViewFragmentManager.ACTION_REFRESH");
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

    @Override
    public void onReadingsSaved() {
        sendRefreshBroadcast();
        // The caller gets RESULT_OK only on this path and in onDialogDismissed2.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A failed save leaves the activity open.
     */
    @Override
    public void onSaveFailed() {
        // Nothing to do.
    }

    @Override
    public void onDialogDismissed2() {
        sendRefreshBroadcast();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_general_fragment_container;
    }

    /**
     * This activity loads, refreshes and retains nothing itself; these base-class hooks do nothing
     * or return false or null.
     */
    @Override
    protected void loadContent() {
        // Nothing to do.
    }

    @Override
    protected void showEmptyState() {
        // Nothing to do.
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected void applyState(Bundle savedInstanceState) {
        // Nothing to do
    }

    @Override
    protected void saveState(Bundle outState) {
        // Nothing to do
    }

    @Override
    protected void prepareViews() {
        // A non-empty reading map gives an edit title (read-only or editable); otherwise the add
        // title is used, even when a date was given.
        int titleRes = rowIdReadingMap != null && !rowIdReadingMap.isEmpty()
                ? readOnly
                    ? R.string.wp_flowsheet_edit_readings_title_readonly
                    : R.string.wp_flowsheet_edit_readings_title
                : R.string.wp_flowsheet_add_readings_title;
        setTitle(titleRes);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager may already hold the fragment in the container, so
        // it is reused instead of creating a second one.
        flowsheetFragment = (AddFlowsheetReadingsFragment) fm.findFragmentById(R.id.wp_general_fragment_container);
        if (flowsheetFragment == null) {
            flowsheetFragment = createFragment();
        }

        // The isAdded check keeps a reused fragment from being added twice.
        if (!flowsheetFragment.isAdded()) {
            fm.beginTransaction()
                    .add(R.id.wp_general_fragment_container, flowsheetFragment)
                    .commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DeviceUtil.isPhone(this)) { // FYI: lock screen to portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        flowsheet = intent.getParcelableExtra(EXTRA_FLOWSHEET);
        // The -1 default keeps createFragment out of edit mode when the extra is absent.
        dateMillis = intent.getLongExtra(EXTRA_DATE, -1);
        //noinspection unchecked
        rowIdReadingMap = (HashMap<String, FlowsheetReading>) intent.getSerializableExtra(EXTRA_ROW_ID_READING_MAP);
        readOnly = intent.getBooleanExtra(EXTRA_ROW_READONLY, false);

        // An "id" query parameter opens the readings for that id instead of a flowsheet.
        ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");
        if(params != null && !params.isEmpty()){
            for(Parameter param: params){
                // Names match case-insensitively, and if several id parameters appear, the last
                // one wins.
                if(param.getName().equalsIgnoreCase("id")){
                    queryId=param.getValue();
                }
            }

            // A null or empty id leaves hasQueryId false, so the flowsheet extras decide the mode.
            if(queryId != null && !queryId.isEmpty()){
                hasQueryId = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The fragment is removed only when the activity is really finishing; a pause for any
        // other reason keeps it attached.
        if (isFinishing() && flowsheetFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(flowsheetFragment)
                    .commit();
        }
    }

    @Override
    public boolean onDateSet(DatePickerFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // Year and day must be positive and month at least 0, because Calendar months start at 0
        // (0 is January); invalid or late picks are dropped.
        if (year > 0 && monthOfYear >= 0 && dayOfMonth > 0) {
            if (flowsheetFragment != null && flowsheetFragment.isAdded()) {
                Calendar cal = Calendar.getInstance(LocaleUtil.getActiveLocale());
                // Calendar.set keeps the hour and minute from getInstance, the current time, until
                // the time picker supplies them.
                cal.set(year, monthOfYear, dayOfMonth);
                flowsheetFragment.showTimePickerFor(cal.getTime());
            }
        }

        // Returns true whether or not the values were accepted or forwarded.
        return true;
    }

    @Override
    public boolean onTimeSet(TimePickerFragment dialog, int hourOfDay, int minute) {
        // Negative hour or minute values are dropped, and so is any time arriving when the
        // fragment is not added.
        if (hourOfDay >= 0 && minute >= 0) {
            if (flowsheetFragment != null && flowsheetFragment.isAdded()) {
                flowsheetFragment.onTimeSet(hourOfDay, minute);
            }
        }

        return true;
    }

    @Override
    public void onDialogDismissed() {
        // The fragment's locale is restored whenever a picker dialog is dismissed.
        if (flowsheetFragment != null && flowsheetFragment.isAdded()) {
            flowsheetFragment.restoreDefaultLocale();
        }
    }

    @Override
    public void onPickerClosed(boolean didChangeDate) {
        if (flowsheetFragment != null && flowsheetFragment.isAdded()) {
            flowsheetFragment.onPickerClosed(didChangeDate);
        }
    }

    @Override
    public boolean interceptBackPress() {
        // The back press is intercepted only when the added fragment reports changes; returning
        // true then stops the default back handling while the dialog offers save or discard.
        if (flowsheetFragment != null && flowsheetFragment.isAdded() && flowsheetFragment.getChanged()) {
            DialogUtils.showYesNoDialog(this,
                    0,
                    R.string.wp_flowsheet_unsaved_changes,
                    R.string.wp_flowsheet_unsaved_changes_save,
                    R.string.wp_flowsheet_unsaved_changes_discard,
                    new DialogUtils.YesNoListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog, int which) {
                            // This only asks the fragment to save; the listener does not finish
                            // the activity itself.
                            flowsheetFragment.save();
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialog, int which) {
                            // Discarding closes without calling setResult, so the caller receives
                            // the default RESULT_CANCELED.
                            finish();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Nothing to do
                        }
                    });

            return true;
        }

        return super.interceptBackPress();
    }
}
