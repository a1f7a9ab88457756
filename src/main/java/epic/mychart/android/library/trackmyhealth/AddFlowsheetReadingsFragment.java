/*
 * Lets a user enter, edit or delete the readings of one flowsheet for a single date and time,
 * sends them to the server as XML and then updates the session's cached readings. Arguments carry
 * either a flowsheet with an optional date and existing readings, or only an episode ID; in the
 * second case loadFlowsheet fetches the flowsheet and pages through its readings before the screen
 * is built. populateView builds one cell per row from the session's adjusted row list, and the
 * cells' focus listeners, time pickers and custom list dialogs write into the readingValues and
 * readingTimes maps, keyed by row ID. save() validates those maps, warns about abnormal values and
 * sends a request; completeSave then reloads the saved range into the session cache and notifies
 * the Listener. rowsById and readingsByRowId must be filled before any cell is bound, because
 * nearly every step looks rows and readings up by row ID.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.google.android.material.snackbar.Snackbar;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customadapters.SingleChoiceAdapter;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.fragments.DatePickerFragment;
import epic.mychart.android.library.fragments.TimePickerFragment;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.graphics.GraphLegend;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AddFlowsheetReadingsFragment extends BaseFragment {
    /**
     * Bundle keys written by the newInstance and newEditInstance factories and read back in
     * onCreate; KEY_NOT_SHOW_AGAIN is not an argument but a suffix for the PreferenceStore flag of
     * the incomplete-load warning.
     */
    private static final String EXTRA_FLOWSHEET = "epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsFragment#EXTRA_FLOWSHEET";
    private static final String EXTRA_DATE = "epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsFragment#EXTRA_DATE";
    private static final String EXTRA_ROW_ID_READING_MAP = "epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsFragment#EXTRA_ROW_ID_READING_MAP";
    private static final String EXTRA_ROW_READONLY = "epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsFragment#EXTRA_ROW_READONLY";
    private static final String EXTRA_EPISODE_ID = "epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsFragment#EXTRA_EPISODE_ID";
    private static final String KEY_NOT_SHOW_AGAIN = "epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsFragment#KEY_NOT_SHOW_AGAIN";
    /**
     * Caps the readings pages that loadReadingsPage requests; hasReachedPromptLimit
     * post-increments promptCount, so counts 0 to 4 pass and five requests are sent before the
     * sixth call stops and shows the warning.
     */
    private static final int MAX_PAGE_PROMPT = 5;

    /**
     * The host activity must implement this, or onAttach throws. onReadingsSaved follows a full
     * success, onSaveFailed a failed request, and onDialogDismissed2 the closing of the
     * partial-success dialog.
     */
    interface Listener {
        void onReadingsSaved();
        void onSaveFailed();
        void onDialogDismissed2();
    }

    private View scrollView;
    private View dateRootView;
    private View loadingView;
    private TextView loadingMessage;
    private TextView bannerView;
    private TextView instructionsView;
    private TextView dateView;
    private LinearLayout rowsContainer;
    private CoreButton deleteButton;

    /**
     * Date and time the readings belong to; null until initDate, a picker or the edit dialog sets
     * it. For partially editable flowsheets only its day is compared (see isMatchingDate).
     */
    private Date date = null;
    /**
     * Row name view that onPickerClosed focuses again when a picker closes without a time having
     * been set.
     */
    private TextView pendingFocusView;
    /**
     * Used only by the non partially editable branch of onTimeSet; showTimePickerFor seeds it, so
     * a picked time keeps that seeded day and replaces hour and minute.
     */
    private final Calendar calendar = Calendar.getInstance(LocaleUtil.getActiveLocale());
    /**
     * Time label that onTimeSet updates for the row in selectedReadings.
     */
    private TextView selectedTimeView;
    /**
     * Set with pendingReadingView when a custom list row needs a time first; onTimeSet then opens
     * the list dialog with these two views.
     */
    private TextView pendingNoneditableView;
    private TextView pendingReadingView;
    /**
     * Readings that already existed for the date, keyed by row ID, plus fake metadata readings
     * derived from them. An empty map marks a new entry: it enables the date picker, hides the
     * delete button and makes the edit request omit original times and lines.
     */
    private final Map<String, FlowsheetReading> readingsByRowId = new HashMap<>();
    /**
     * Index of the chosen option per custom list row, used to pre-check the dialog's list.
     */
    private final Map<String, Integer> customListSelections = new HashMap<>();
    /**
     * Current entered value per row ID and the data the edit request is built from; a missing key
     * means the row is empty. Numeric values are stored in invariant form by bindRowInput.
     */
    private final Map<String, String> readingValues = new HashMap<>();
    /**
     * Time chosen per row for partially editable flowsheets; getMissingTimeError rejects a save
     * while any entered value lacks one.
     */
    private final Map<String, Date> readingTimes = new HashMap<>();
    /**
     * Row definitions of the flowsheet, rebuilt by rebuildRowIndex; validation, request building
     * and redraws look rows up here by ID.
     */
    private final Map<String, FlowsheetRow> rowsById = new HashMap<>();
    /**
     * Views registered only for editable cells; refreshReadingViews rewrites the first map and
     * shows the placeholders of the second.
     */
    private final Map<String, TextView> readingViews = new HashMap<>();
    private final Map<String, TextView> emptyViews = new HashMap<>();
    private AlertDialog customListDialog;
    private FlowsheetRowWithReadings selectedReadings;
    /**
     * Set whenever an entered value is stored or removed; read from outside through getChanged.
     */
    private boolean changed;
    /**
     * Cleared after an invalid or unparsable numeric entry and set again by the next valid one;
     * while false, save() returns at once and a gained focus does not start the time picker.
     */
    private boolean saveEnabled = true;
    /**
     * Set by showTimePickerFor and cleared in onPickerClosed; while true, restoreDefaultLocale
     * leaves the default locale alone.
     */
    private boolean timePickerShown;
    /**
     * Default locale captured in onCreate or loadFlowsheet; pickers switch Locale.setDefault to
     * the app's active locale and onPickerClosed puts this one back.
     */
    private Locale locale;
    /**
     * getAndSet(true) in showSaveDialog and confirmDelete lets only one request start; only
     * showAddFailure resets it.
     */
    private final AtomicBoolean inProgress = new AtomicBoolean(false);
    /**
     * True when any row has a description; bindInfoButton then makes absent info buttons INVISIBLE
     * instead of GONE, so they keep their space.
     */
    private boolean hasRowNotes;

    /**
     * -1 means no scale recorded yet; onResume compares the stored scale against the current
     * configuration.
     */
    private float fontScale = -1;

    // Set while a delete request is in progress
    private boolean pendingDelete;
    // Set when the time picker was opened from a custom list row
    private boolean pendingTimeFocus;
    // Flag for checking if a time is set after using the time picker for Day By Day based flowsheets
    private boolean timeChanged;

    /**
     * Non-empty only in episode mode, where onCreate skips the flowsheet arguments and
     * loadFlowsheet supplies the flowsheet.
     */
    private String episodeId;
    private boolean isEpisodeMode = false;
    /**
     * Number of reading pages requested in the current load; loadFlowsheet resets it before paging
     * starts.
     */
    private int promptCount = 0;

    /**
     * Null before onAttach and after onDetach; every call on it is guarded.
     */
    private Listener listener;
    /**
     * Last reading field that gained focus while saves were enabled; save() and onPickerClosed
     * clear its focus, onTimeSet refocuses it.
     */
    private View focusedView;
    private Flowsheet flowsheet;
    private boolean readOnly;
    /**
     * Combined insulin row taken out of the session list by splitInsulinRow and put back by
     * mergeInsulinRows in onStop.
     */
    private FlowsheetInsulinRowWithReadings insulinRow;

    /**
     * Replaces the combined insulin row with its basal and bolus rows at the same position, so
     * each gets its own cell; for example [A, Insulin, B] becomes [A, Basal, Bolus, B]. The loop
     * keeps the last match, and the list is the session's own adjusted row list, so the split
     * persists until onStop merges it back.
     */
    private void splitInsulinRow(List<FlowsheetRowWithReadings> rows) {
        int matchPosition = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof FlowsheetInsulinRowWithReadings) {
                insulinRow = (FlowsheetInsulinRowWithReadings) rows.get(i);
                matchPosition = i;
            }
        }
        if (matchPosition >= 0) {
            rows.remove(matchPosition);
            FlowsheetRowWithReadings basalRow = insulinRow.getBasalRow();
            rows.add(matchPosition, basalRow);

            FlowsheetRowWithReadings bolusRow = insulinRow.getBolusRow();
            rows.add(matchPosition + 1, bolusRow);
        }
    }

    /**
     * Does nothing while the flowsheet is null, as in episode mode before loadFlowsheet succeeds.
     */
    private void rebuildRowIndex() {
        if (flowsheet != null) {
            rowsById.clear();
            for (FlowsheetRow row: flowsheet.getRows()) {
                rowsById.put(row.getId(), row);
            }
        }
    }

    /**
     * Counts as a side effect: every call increments promptCount, so it must be called once per
     * page request.
     */
    private boolean hasReachedPromptLimit() {
        return promptCount++ >= MAX_PAGE_PROMPT;
    }

    /**
     * Compares each entered numeric value against the row's abnormal bounds, which are exclusive:
     * with an abnormal high of 140, "150" is flagged and "140" is not. With no flagged rows it
     * saves at once; otherwise it lists the flagged row names in a yes/no dialog, where continuing
     * saves and going back keeps the screen. Name order follows HashMap iteration.
     */
    private void checkAbnormalValues() {
        List<String> abnormalReadingNames = new ArrayList<>();
        for (Map.Entry<String, String> entry : readingValues.entrySet()) {
            String rowID = entry.getKey();
            String value = entry.getValue();
            FlowsheetRow row = rowsById.get(rowID);
            if (row.isNumericType() && FlowsheetUtil.isNumeric(value)) {
                double numValue = Double.parseDouble(value);
                if ((row.hasAbnormalHigh() && numValue > row.getAbnormalHigh()) || (row.hasAbnormalLow() && numValue < row.getAbnormalLow())) {
                    abnormalReadingNames.add(row.getName());
                }
            }
        }
        if (abnormalReadingNames.size() == 0) {
            showSaveDialog();
            return;
        }

        final Map<String, String> templateValues = new HashMap<>();
        // The alert text is a custom string template whose "AbnormalRowNames" placeholder receives
        // the joined row names.
        templateValues.put("AbnormalRowNames", joinNames(abnormalReadingNames));
        String message = CustomStrings.getString(getContext(), CustomStrings.StringType.ABNORMAL_FLOWSHEET_READING_ALERT, templateValues);
        String positiveBtnTitle = getString(R.string.wp_flowsheet_add_readings_continue_saving);
        String negativeBtnTitle = getString(R.string.wp_flowsheet_add_readings_go_back);
        DialogUtils.showYesNoDialog(getContext(), "", message, positiveBtnTitle, negativeBtnTitle, new DialogUtils.YesNoListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog, int id) {
                showSaveDialog();
            }

            @Override
            public void onNegativeClick(DialogInterface dialog, int id) {
                //do nothing, this is go back
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Removes the cached readings of the selected date.
     *
     * @return the index where reloaded readings are inserted, -1 if there are no cached readings
     */
    private int findInsertIndex() {
        // The binary search needs the cached readings in ascending time order. It returns the last
        // matching index, and the loop then deletes matches backwards; for cached times [t1, t2,
        // D, D, t5] it gets 3, removes indexes 3 and 2, stops at t2 and returns 2, where reloaded
        // readings go. Without a match it returns the insertion point, and it returns 0 when every
        // earlier reading matched.
        List<FlowsheetReading> allReadings = Session.getFlowsheetReadings(flowsheet.getEpisodeId());
        if (allReadings == null) {
            return -1;
        }
        boolean isPartiallyEditable = this.flowsheet.isPartiallyEditable();
        int current = binarySearchIndex(allReadings, 0, allReadings.size(), date, isPartiallyEditable);
        if (current < 0) {
            return -1;
        }
        if (current != allReadings.size()
                && isMatchingDate(allReadings.get(current).getInstantTaken(), date, isPartiallyEditable)) {
            for (; current >= 0; current--) {
                if (!isMatchingDate(allReadings.get(current).getInstantTaken(), date, isPartiallyEditable)) {
                    return current + 1;
                }
                allReadings.remove(current);
            }
            return 0;
        }
        return current;
    }

    /**
     * This method is called when the delete is confirmed
     */
    private void confirmDelete() {
        // pendingDelete tells completeSave to only purge the cached readings instead of reloading
        // them. The request is the one from buildNewReadingsRequest, which sends every existing
        // reading with a nil value.
        if (!inProgress.getAndSet(true)) {
            loadingMessage.setText(R.string.wp_flowsheet_delete_readings_dialog);
            loadingView.setVisibility(View.VISIBLE);
            StatusBarUtil.hideKeyboard(getView());
            pendingDelete = true;
            sendReadings(buildNewReadingsRequest());
        }
    }

    private void showSaveDialog() {
        // Despite its name this shows no dialog: it shows the loading overlay, hides the keyboard
        // and sends the edit request, once per inProgress cycle.
        if (!inProgress.getAndSet(true)) {
            loadingMessage.setText(R.string.wp_flowsheet_save_readings_dialog);
            loadingView.setVisibility(View.VISIBLE);
            StatusBarUtil.hideKeyboard(getView());
            sendReadings(buildEditReadingsRequest());
        }
    }

    /**
     * Returns the PreferenceStore key for the "do not show again" preference for the incomplete
     * load warning dialog.
     */
    private String getNotShowAgainKey() {
        // The session key prefix makes the "do not show again" flag follow whatever
        // PreferenceStore.buildSessionKey returns.
        return PreferenceStore.buildSessionKey() + KEY_NOT_SHOW_AGAIN;
    }

    /**
     * Fills the entered values, times and custom list selections from the existing readings.
     *
     * @return the time of the first reading, null if there is none
     */
    private Date loadReadingsAndGetDate() {
        // The three maps are cleared first so values from a previously shown date do not survive.
        // The returned time is that of the first reading in HashMap iteration order, not
        // necessarily the earliest.
        readingValues.clear();
        readingTimes.clear();
        customListSelections.clear();
        Date result = null;
        for (FlowsheetReading reading : readingsByRowId.values()) {
            // A reading whose row is missing from rowsById ends the whole loop, so the readings
            // after it are not loaded.
            if (rowsById.get(reading.getRowId()) == null) {
                break;
            }
            int decimalPlaces = rowsById.get(reading.getRowId()).getDecimalPlaces();

            // Values are stored in the unlocalized form from getValue(false, ...) with the row's
            // decimal places; bindEditableRow formats them for display later.
            readingValues.put(reading.getRowId(), reading.getValue(false, decimalPlaces));
            Date readingDate = reading.getInstantTaken();
            readingTimes.put(reading.getRowId(), readingDate);
            if (result == null) {
                result = readingDate;
            }

            if (reading.isCustomList()) {
                // Finds the position of the option whose value equals the reading; when none
                // matches, the index ends equal to the number of options.
                int index = 0;
                for (CustomListOption option : rowsById.get(reading.getRowId()).getCustomListOptions()) {
                    if (option.getValue().equals(reading.getValue(false, decimalPlaces))) {
                        break;
                    }
                    index++;
                }
                customListSelections.put(reading.getRowId(), index);
            }
        }
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof Listener)) {
            throw new ClassCastException(context.toString() + " must implement " + Listener.class.getName());
        }
        listener = (Listener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            episodeId = getArguments().getString(EXTRA_EPISODE_ID);
            if (episodeId != null && !episodeId.isEmpty()) {
                isEpisodeMode = true;
                return;
            } else {
                flowsheet = getArguments().getParcelable(EXTRA_FLOWSHEET);
                // A missing date argument reads as 0 and leaves date null, so initDate chooses
                // one.
                long timeMillis = getArguments().getLong(EXTRA_DATE);
                if (timeMillis > 0)
                    date = new Date(timeMillis);

                HashMap<String, FlowsheetReading> rowIdReading = (HashMap<String, FlowsheetReading>) getArguments().getSerializable(EXTRA_ROW_ID_READING_MAP);
                if (rowIdReading != null && !rowIdReading.isEmpty()) {
                    readingsByRowId.clear();
                    readingsByRowId.putAll(rowIdReading);
                }

                readOnly = getArguments().getBoolean(EXTRA_ROW_READONLY, false);
            }
        }
        flowsheet.initialize(getContext());
        // Fake metadata readings and the row index must exist before initDate, because
        // loadReadingsAndGetDate reads both readingsByRowId and rowsById.
        addFakeMetadataReadings(readingsByRowId);
        rebuildRowIndex();
        initDate();
        locale = Locale.getDefault();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!readOnly) {
            inflater.inflate(R.menu.wp_tmh_add_flowsheet_readings, menu);
        }

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        UiUtil.applyThemeToMenuItems(getContext(), menu, theme);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wp_tmh_add_readings_fragment, container, false);

        scrollView = rootView.findViewById(R.id.wp_flowsheet_add_readings_scroll_view);
        bannerView = (TextView) rootView.findViewById(R.id.wp_flowsheet_add_readings_banner);
        instructionsView = (TextView) rootView.findViewById(R.id.wp_flowsheet_add_readings_instructions);
        dateRootView = rootView.findViewById(R.id.wp_flowsheet_add_readings_date_root);
        dateView = (TextView) rootView.findViewById(R.id.wp_flowsheet_add_readings_date);
        rowsContainer = (LinearLayout) rootView.findViewById(R.id.wp_flowsheet_add_reading_rows_container);
        deleteButton = (CoreButton) rootView.findViewById(R.id.wp_flowsheet_delete_readings);
        loadingView = rootView.findViewById(R.id.wp_flowsheet_update_readings);
        loadingMessage = (TextView) loadingView.findViewById(R.id.wp_loading_message);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            rootView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            bannerView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach. The request callbacks check it before they call it.
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wp_tmh_save_readings) {
            if (!readOnly) {
                save();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // The first resume only records the scale; later resumes redraw the reading views when it
        // differs.
        super.onResume();

        // Redraw the readings when the font scale changed while the screen was in the background
        final float fontScale = getResources().getConfiguration().fontScale;
        if (this.fontScale < 0) {
            this.fontScale = fontScale;
        }
        else {
            if (this.fontScale != fontScale) {
                refreshReadingViews();
            }

            this.fontScale = fontScale;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (flowsheet != null) {
            flowsheet.resetState();
            List<FlowsheetRowWithReadings> rows = Session.getAdjustedFlowsheetRows(flowsheet.getEpisodeId());
            removeFakeRows(rows);
            mergeInsulinRows(rows);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!isEpisodeMode) {
            populateView();
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadFlowsheet(episodeId);
        }
    }

    private void showNoneditableMessage() {
        // Shows an indefinite Snackbar on the date row naming the long form of the date; its text
        // is centered when the Material text view is found.
        String dateString = DateUtil.format(getContext(), date, DateUtil.DateFormatType.LONG);
        String message = getString(R.string.wp_flowsheet_noneditable_readings_exist_message, dateString);
        Snackbar snackbar = Snackbar.make(dateRootView, message, Snackbar.LENGTH_INDEFINITE);
        TextView snackBarTextView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (snackBarTextView != null) {
            snackBarTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        snackbar.show();
    }


    /**
     * Rebuilds the last reading time of each row from the cached readings.
     */
    private void fillReadingTimes() {
        // Rebuilds the session map in place: it is cleared, then the cached readings are walked
        // from last to first and the first time seen per row is kept. With ascending order that is
        // each row's latest time; for [(r1, 9:00), (r2, 9:30), (r1, 10:00)] it stores r1 at 10:00
        // and r2 at 9:30.
        Map<String, Date> lastReadings = Session.getFlowsheetLastReadings(flowsheet.getEpisodeId());
        lastReadings.clear();
        List<FlowsheetReading> rows = Session.getFlowsheetReadings(flowsheet.getEpisodeId());
        for (int i = rows.size() - 1; i >= 0; i--) {
            FlowsheetReading r = rows.get(i);
            if (!lastReadings.containsKey(r.getRowId())) {
                lastReadings.put(r.getRowId(), r.getInstantTaken());
            }
        }
    }

    private boolean hasNonFakeRows() {
        // A key missing from rowsById yields null, which is not a fake row, so it counts as a real
        // entry here.
        for (String key : readingValues.keySet()) {
            FlowsheetRow row = rowsById.get(key);
            if (!(row instanceof FlowsheetFakeMetadataRow)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return an error if an entered reading has no time, null otherwise
     */
    private String getMissingTimeError() {
        // Returns the error for the first entered value, in HashMap order, that has no time in
        // readingTimes.
        for (String key : readingValues.keySet()) {
            Date timeValue = readingTimes.get(key);
            if (timeValue == null) {
                return getString(R.string.wp_flowsheet_day_entry_missing_time, rowsById.get(key).getName());
            }
        }
        return null;
    }

    /**
     * @return a detailed validation error, null if valid
     */
    private String getValidationError() {
        // Checks run in this order and the first failure wins: nothing but fake metadata entered,
        // an incomplete blood pressure pair, then each value through validateValue.
        if (!hasNonFakeRows()) {
            return getString(R.string.wp_flowsheet_add_reading_no_rows);
        }

        if (flowsheet.isBloodPressure() && !isPairComplete(readingValues)) {
            return getString(R.string.wp_flowsheet_blood_pressure_incomplete);
        }

        for (Map.Entry<String, String> entry : readingValues.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            FlowsheetRow row = rowsById.get(key);
            String error = validateValue(value, row.isNumericType(), row.hasMaxValue(), row.getMaxValue(), row.hasMinValue(), row.getMinValue(), row.getName(), row.getDecimalPlaces());
            if (error != null) {
                return error;
            }
        }
        return null;
    }

    private String buildNewReadingsRequest() {
        // Lists every existing reading with a nil value of its row's type, its original time,
        // IsEdited set to true and its line; confirmDelete sends this to remove the date's
        // readings. Entered values are not used at all.
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<AddReadingsRequest xmlns=\"urn:Epic-com:MyChartMobile.2014.Services\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">");

        xmlBuilder.append("<EpisodeID>").append(flowsheet.getEpisodeId()).append("</EpisodeID>");
        xmlBuilder.append("<Readings>");

        for (Map.Entry<String, FlowsheetReading> entry : readingsByRowId.entrySet()) {
            String rowId = entry.getKey();
            FlowsheetReading reading = entry.getValue();
            FlowsheetRow row = rowsById.get(rowId);

            // The first reading whose row is unknown ends the loop, so later readings are left out
            // of the request.
            if (row == null) break;
            xmlBuilder.append("<NewFlowsheetReading>");
            xmlBuilder.append("<RowID>").append(rowId).append("</RowID>");
            if (row.isStringType()) {
                xmlBuilder.append("<StringValue i:nil=\"true\"></StringValue>");
            }
            if (row.isNumericType()) {
                xmlBuilder.append("<NumericValue i:nil=\"true\"></NumericValue>");
            }
            if (row.isCustomListType()) {
                xmlBuilder.append("<CustomListValue>");
                xmlBuilder.append("<Value xmlns=\"http://schemas.datacontract.org/2004/07/Epic.MyChart.Mobile.DataContracts.Flowsheets2014\"  i:nil=\"true\"></Value>");
                xmlBuilder.append("</CustomListValue>");
            }

            String instantTakenDate = DateUtil.format(getContext(), reading.getInstantTaken(), DateUtil.DateFormatType.SERVER);
            xmlBuilder.append("<InstantTaken>").append(instantTakenDate).append("</InstantTaken>");
            String originalInstantTakenDate = DateUtil.format(getContext(), reading.getOriginalInstantTaken(), DateUtil.DateFormatType.SERVER);
            xmlBuilder.append("<OriginalInstantTaken>").append(originalInstantTakenDate).append("</OriginalInstantTaken>");
            xmlBuilder.append("<IsEdited>true</IsEdited>");
            xmlBuilder.append("<Line>").append(reading.getLine()).append("</Line>");
            xmlBuilder.append("</NewFlowsheetReading>");
        }
        xmlBuilder.append("</Readings>");
        xmlBuilder.append("</AddReadingsRequest>");
        return xmlBuilder.toString();
    }

    /**
     * Build the request
     */
    private String buildEditReadingsRequest() {
        // Fake metadata values leave readingValues and fake readings leave readingsByRowId before
        // the loops, so they are sent only inside StrictMetadata and never as readings of their
        // own. The values are put back into readingValues at the end; readingsByRowId keeps them
        // removed.
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<AddReadingsRequest xmlns=\"urn:Epic-com:MyChartMobile.2014.Services\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">");
        xmlBuilder.append("<EpisodeID>").append(flowsheet.getEpisodeId()).append("</EpisodeID>");
        xmlBuilder.append("<Readings>");

        Map<String, String> fakeMetadataValues = extractFakeMetadataValues(readingValues);
        removeFakeMetadataEntries(readingsByRowId);

        for (Map.Entry<String, String> entry : readingValues.entrySet()) {
            String rowId = entry.getKey();
            String value = entry.getValue();

            FlowsheetRow row = rowsById.get(rowId);
            FlowsheetReading reading = readingsByRowId.get(rowId);
            // Inside this loop readingValues always holds rowId, so this reduces to: existing
            // readings are being edited and this row had one. A new entry gives false, and so does
            // a value added to a row that was empty in an edited set.
            boolean isEdited = !hasNoReadings() && (!readingValues.containsKey(rowId) || readingsByRowId.containsKey(rowId));

            xmlBuilder.append("<NewFlowsheetReading>");
            xmlBuilder.append("<RowID>");
            xmlBuilder.append(rowId);
            xmlBuilder.append("</RowID>");
            if (row.isStringType()) {
                xmlBuilder.append("<StringValue>");
                // String and custom list values are XML-escaped; numeric values go out as stored,
                // which bindRowInput writes with formatInvariant.
                xmlBuilder.append(XmlParserUtil.escapeXml(value, false /* containsHtml */));
                xmlBuilder.append("</StringValue>");
            }
            if (row.isNumericType()) {
                xmlBuilder.append("<NumericValue>");
                xmlBuilder.append(value);
                xmlBuilder.append("</NumericValue>");
            }
            if (row.isCustomListType()) {
                xmlBuilder.append("<CustomListValue>");
                xmlBuilder.append("<Value xmlns=\"http://schemas.datacontract.org/2004/07/Epic.MyChart.Mobile.DataContracts.Flowsheets2014\">");
                xmlBuilder.append(XmlParserUtil.escapeXml(value, false /* containsHtml */));
                xmlBuilder.append("</Value>");
                xmlBuilder.append("</CustomListValue>");
            }

            //Using readings time if available. Otherwise, use the selected date.
            Date timeValue = readingTimes.get(rowId);
            // Rows with no time of their own, which is every row outside partially editable
            // flowsheets, use the selected date.
            String timeString = timeValue == null ? DateUtil.format(getContext(), date, DateUtil.DateFormatType.SERVER) : DateUtil.format(getContext(), timeValue, DateUtil.DateFormatType.SERVER);
            xmlBuilder.append("<InstantTaken>");
            xmlBuilder.append(timeString);
            xmlBuilder.append("</InstantTaken>");

            // Original time and line are only known for rows that had a reading, so new rows omit
            // them.
            if (!hasNoReadings() && reading != null) {
                String originalTimeString = DateUtil.format(getContext(), reading.getOriginalInstantTaken(), DateUtil.DateFormatType.SERVER);
                xmlBuilder.append("<OriginalInstantTaken>");
                xmlBuilder.append(originalTimeString);
                xmlBuilder.append("</OriginalInstantTaken>");
            }

            xmlBuilder.append("<IsEdited>");
            xmlBuilder.append(isEdited);
            xmlBuilder.append("</IsEdited>");

            if (!hasNoReadings() && reading != null) {
                xmlBuilder.append("<Line>");
                xmlBuilder.append(reading.getLine());
                xmlBuilder.append("</Line>");
            }


            /*
                Metadata is only added for insulin delivery, blood glucose and VO2 Max rows.
             */
            Map<String, String> metadataMap = buildMetadataMap(rowId, fakeMetadataValues);
            appendKeyValues(metadataMap, "StrictMetadata", xmlBuilder);

            xmlBuilder.append("</NewFlowsheetReading>");
        }

        // Readings that were cleared are sent with nil values
        for (Map.Entry<String, FlowsheetReading> entry : readingsByRowId.entrySet()) {
            // Same nil form as buildNewReadingsRequest, limited to rows that had a reading and now
            // have no entered value.
            String rowId = entry.getKey();
            FlowsheetReading reading = entry.getValue();
            FlowsheetRow row = rowsById.get(rowId);
            if (!readingValues.containsKey(rowId) && row != null) {
                xmlBuilder.append("<NewFlowsheetReading>");
                xmlBuilder.append("<RowID>");
                xmlBuilder.append(rowId);
                xmlBuilder.append("</RowID>");
                if (row.isStringType()) {
                    xmlBuilder.append("<StringValue i:nil=\"true\"></StringValue>");
                }
                if (row.isNumericType()) {
                    xmlBuilder.append("<NumericValue i:nil=\"true\"></NumericValue>");
                }
                if (row.isCustomListType()) {
                    xmlBuilder.append("<CustomListValue>");
                    xmlBuilder.append("<Value xmlns=\"http://schemas.datacontract.org/2004/07/Epic.MyChart.Mobile.DataContracts.Flowsheets2014\"  i:nil=\"true\"></Value>");
                    xmlBuilder.append("</CustomListValue>");
                }

                String instantTakenDate = DateUtil.format(getContext(), reading.getInstantTaken(), DateUtil.DateFormatType.SERVER);
                xmlBuilder.append("<InstantTaken>").append(instantTakenDate).append("</InstantTaken>");
                String originalInstantTakenDate = DateUtil.format(getContext(), reading.getOriginalInstantTaken(), DateUtil.DateFormatType.SERVER);
                xmlBuilder.append("<OriginalInstantTaken>").append(originalInstantTakenDate).append("</OriginalInstantTaken>");
                xmlBuilder.append("<IsEdited>true</IsEdited>");
                xmlBuilder.append("<Line>").append(reading.getLine()).append("</Line>");
                xmlBuilder.append("</NewFlowsheetReading>");
            }
        }

        xmlBuilder.append("</Readings>");
        xmlBuilder.append("</AddReadingsRequest>");
        // Restores the fake metadata values so the screen state stays complete if the save fails
        // and is retried.
        readingValues.putAll(fakeMetadataValues);
        return xmlBuilder.toString();
    }

    /**
     * Show the blank add readings screen when no date is provided
     */
    public static AddFlowsheetReadingsFragment newInstance(Flowsheet flowsheet) {
        // No date argument is stored, so onCreate leaves date null and initDate uses the current
        // time or prompts.
        AddFlowsheetReadingsFragment fragment = new AddFlowsheetReadingsFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_FLOWSHEET, flowsheet);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment to edit flowsheet readings.
     *
     * @param rowIdReading the row readings being edited
     * @param isReadOnly is the flowsheet locked for editing
     */
    public static AddFlowsheetReadingsFragment newEditInstance(Flowsheet flowsheet, Date date, HashMap<String, FlowsheetReading> rowIdReading, boolean isReadOnly) {
        // date must be non-null. An empty or null map is not stored, so the screen then behaves as
        // a new entry at that date.
        AddFlowsheetReadingsFragment fragment = new AddFlowsheetReadingsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_FLOWSHEET, flowsheet);
        arguments.putLong(EXTRA_DATE, date.getTime());
        if (rowIdReading != null && !rowIdReading.isEmpty()) {
            arguments.putSerializable(EXTRA_ROW_ID_READING_MAP, rowIdReading);
        }
        arguments.putBoolean(EXTRA_ROW_READONLY, isReadOnly);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Creates the fragment for an episode whose flowsheet is loaded from the server.
     */
    public static AddFlowsheetReadingsFragment newInstance(String episodeId) {
        // Only the episode ID is stored; onCreate switches to episode mode and the flowsheet comes
        // from the server.
        AddFlowsheetReadingsFragment fragment = new AddFlowsheetReadingsFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_EPISODE_ID, episodeId);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadFlowsheet(final String episodeId) {
        // On success it repeats the setup of onCreate, except that partially editable flowsheets
        // get their date in handleLoadedReadings after today's readings are known. populateRows
        // fills the session's adjusted rows, then readings are paged backwards from the default
        // start date to the end of today into an empty accumulator.
        FlowsheetRequests.getFlowsheetInfo(episodeId, new FlowsheetRequests.FlowsheetInfoCallback() {
            @Override
            public void onSuccess(Flowsheet flowsheetInfo) {
                flowsheet = flowsheetInfo;
                flowsheet.initialize(getContext());
                addFakeMetadataReadings(readingsByRowId);
                rebuildRowIndex();
                if (!flowsheet.isPartiallyEditable())
                    initDate();
                locale = Locale.getDefault();
                populateRows();

                promptCount = 0;
                Date startDate = DateUtil.getDefaultStartDate();
                Date endDate = DateUtil.getEndOfDay(new Date());
                List<FlowsheetReading> accumulated = new LinkedList<FlowsheetReading>();
                loadReadingsPage(episodeId, startDate, endDate, accumulated);
            }
            @Override
            public void onFailure(ServiceResponse errorResponse) {
                // A failed flowsheet load hides the overlay and hands the response to the base
                // fragment's failure handling.
                loadingMessage.setText(R.string.wp_generic_data_cannot_be_loaded_message);
                loadingView.setVisibility(View.GONE);
                onWebServiceTaskFailed(errorResponse, true);
            }
        });
    }

    private boolean hasNoReadings() {
        // Fake metadata readings are only derived from readings already in the map, so an empty
        // map means the date had no existing readings.
        return readingsByRowId.isEmpty();
    }

    private void showAddFailure() {
        // Restores the screen after a failed request and resets inProgress, the only place it is
        // reset, so the user can retry.
        DialogUtils.showMessageDialog(getContext(), R.string.wp_flowsheet_addreadingfail);
        loadingView.setVisibility(View.GONE);
        scrollView.setAlpha(1.0f);
        inProgress.set(false);
        if (listener != null) {
            listener.onSaveFailed();
        }
    }

    private void refreshReadingViews() {
        // Draws from readingsByRowId, the existing readings, not from entered values. Placeholders
        // are shown for rows without an existing reading, every reading view is blanked, then each
        // existing reading is written with the row's decimal places.
        for (String rowId : emptyViews.keySet()) {
            if (!readingsByRowId.containsKey(rowId)) {
                emptyViews.get(rowId).setVisibility(View.VISIBLE);
            }
        }

        for (TextView readingView : readingViews.values()) {
            readingView.setText("");
        }

        for (Map.Entry<String, FlowsheetReading> entry : readingsByRowId.entrySet()) {
            String rowId = entry.getKey();
            TextView readingView = readingViews.get(rowId);
            FlowsheetRow row = rowsById.get(rowId);
            // A reading whose row is unknown ends the redraw for all remaining readings.
            if (row == null) break;
            if (readingView == null) {
                continue;
            }

            FlowsheetReading reading = entry.getValue();
            String readingText = reading.getValue(true, row.getDecimalPlaces());
            readingView.setText(textOrPlaceholder(readingText));
            // Update alert color
            if (row.isNumericType()) {
                try {
                    // Parses with the active locale; a parse failure is only logged and leaves the
                    // previous color.
                    double readingValue = LocaleUtil.parseNumber(readingText);
                    readingView.setTextColor(FlowsheetUtil.getReadingColor(getContext(), FlowsheetUtil.isOutOfRange(readingValue, row)));
                } catch (ParseException e) {
                    Log.e("PARSE ERROR", "Double: " + readingText + " Locale: " + LocaleUtil.getActiveLocale());
                }
            } else if (row.isCustomListType()) {
                //If there is value that has been input, show the value as not hidden
                emptyViews.get(rowId).setVisibility(View.GONE);
                readingView.setVisibility(View.VISIBLE);
            }
        }

    }

    private void showHeader() {
        // The banner appears only when the custom header string has visible text.
        String header = CustomStrings.getString(getContext(), CustomStrings.StringType.TRACK_MY_HEALTH_HEADER);
        if (!StringUtils.isNullOrWhiteSpace(header)) {
            bannerView.setText(header);
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    private void setupDateView() {
        // Partially editable flowsheets show the day only and never offer the date picker. Others
        // show date and time, and the picker is offered only for a new entry on an editable
        // screen; otherwise the date text is grayed.
        DateUtil.DateFormatType dateFormatType;
        boolean enableDatePicker = false;
        if (this.flowsheet.isPartiallyEditable()) {
            dateFormatType = DateUtil.DateFormatType.MEDIUM;
        }
        else {
            dateFormatType = DateUtil.DateFormatType.MEDIUM_DATE_AND_TIME;
            enableDatePicker = hasNoReadings();
        }

        dateView.setText(DateUtil.format(getContext(), date, dateFormatType));
        if (enableDatePicker) {
            if (!readOnly) {
                dateRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker uses the app's active locale
                        Locale.setDefault(LocaleUtil.getActiveLocale());

                        DatePickerFragment datePickerFragment;
                        if (date == null) {
                            // -1 for year, month and day is passed when no date has been chosen
                            // yet.
                            datePickerFragment = new DatePickerFragment(-1, -1, -1, DatePickerFragment.AllowedDateType.Past, null);
                        } else {
                            Calendar calendar = Calendar.getInstance(LocaleUtil.getActiveLocale());
                            calendar.setTime(date);
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            datePickerFragment = new DatePickerFragment(year, month, day, DatePickerFragment.AllowedDateType.Past, null);
                        }
                        datePickerFragment.setTitle(flowsheet.getName());
                        datePickerFragment.setMessage(getString(R.string.wp_flowsheet_select_date_message));
                        datePickerFragment.setPositiveButtonText(getString(R.string.wp_flowsheet_select_date_for_add_readings));
                        datePickerFragment.setNegativeButtonText(getString(R.string.wp_flowsheet_cancel_date_for_add_readings));

                        datePickerFragment.show(getChildFragmentManager(), "AddFlowsheetReadingsFragment#setupDateView");
                    }
                });
            }
        }
        else {
            dateView.setTextColor(UiUtil2.getContextColor(getContext(), R.color.wp_tmh_add_readings_date_disabled));
        }
        // Posted so focus moves to the date row after the view is laid out, rather than to the
        // first reading field.
        dateRootView.post(new Runnable() {
            @Override
            public void run() {
                dateRootView.requestFocus();
            }
        });
    }

    private void setupDeleteButton() {
        // Delete is offered only when the date already has readings; confirming the dialog runs
        // confirmDelete.
        if (!hasNoReadings()) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showYesNoDialog(getContext(),
                            R.string.wp_flowsheet_delete_readings_dialog_title,
                            R.string.wp_flowsheet_delete_readings_dialog_message,
                            R.string.wp_flowsheet_delete_readings_dialog_positive,
                            R.string.wp_flowsheet_delete_readings_dialog_negative,
                            new DialogUtils.YesNoListener() {
                                @Override
                                public void onPositiveClick(DialogInterface dialog, int id) {
                                    confirmDelete();
                                }

                                @Override
                                public void onNegativeClick(DialogInterface dialog, int id) {
                                    // do nothing
                                }

                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });
                }
            });
        }
    }

    private void populateView() {
        // Header, instructions and date come before the cells; read-only screens show the snackbar
        // instead of a delete button.
        showHeader();
        showInstructions();
        setupDateView();

        populateRowCells();

        if (readOnly) {
            showNoneditableMessage();
        }
        else {
            setupDeleteButton();
        }
    }

    private void initDate() {
        // A new entry without a date tries the current minute with seconds zeroed: it is used when
        // no readings exist at that instant, otherwise an accepted time leads to the edit-existing
        // dialog, and any other to the time picker. date stays null until the user answers. With
        // existing readings the date comes from loadReadingsAndGetDate.
        if (hasNoReadings()) {
            if (date == null) {
                Calendar cal = Calendar.getInstance(LocaleUtil.getActiveLocale());
                cal.set(Calendar.SECOND, 0);
                Date now = cal.getTime();
                if (FlowsheetUtil.getReadingsForDate(flowsheet, now).isEmpty()) {
                    date = now;
                } else if (FlowsheetUtil.isDateAvailable(flowsheet, now)) {
                    showEditableDatePicker(now);
                } else {
                    promptForDateTime(now);
                }
            }
        }
        else {
            date = loadReadingsAndGetDate();
        }
    }

    private void showInstructions() {
        // Instructions are shown only when they have visible text.
        String instructions = flowsheet.getInstructions();
        if (!StringUtils.isNullOrWhiteSpace(instructions)) {
            instructionsView.setText(instructions);
            instructionsView.setVisibility(View.VISIBLE);
        }
    }

    private void populateRows() {
        // The session's adjusted rows are built once per episode: when the list already has rows,
        // the loop runs but adds nothing. Pair variables are reset per group, so systolic and
        // diastolic, or basal and bolus, are combined only when both are in the same group.
        boolean isAdjusted = !Session.getAdjustedFlowsheetRows(flowsheet.getEpisodeId()).isEmpty();
        Map<String, FlowsheetRow> rowMap = new HashMap<>();
        for (FlowsheetRow row : flowsheet.getRows()) {
            rowMap.put(row.getId(), row);
        }
        // Blood pressure (systolic and diastolic) and insulin delivery (basal and bolus) rows are paired
        for (FlowsheetRowGroup group : flowsheet.getRowGroups()) {
            if (flowsheet.showsGroupHeaders()) {
                // With group headers on, each group adds a header row whose title is the group
                // name, or a fixed label when the group has a null ID.
                String groupName = group.isNullId() ? getString(R.string.wp_flowsheet_naked_group) : group.getName();
                if (!isAdjusted) {
                    Session.addAdjustedRow(flowsheet.getEpisodeId(), new DummyRowWithReadings(groupName));
                }
            }

            FlowsheetRowWithReadings systolicRow = null;
            FlowsheetRowWithReadings diastolicRow = null;
            FlowsheetRowWithReadings insulinDeliveryBasalRow = null;
            FlowsheetRowWithReadings insulinDeliveryBolusRow = null;
            for (String rowId : group.getRowIds()) {
                FlowsheetRow row = rowMap.get(rowId);
                FlowsheetRowWithReadings adjustedRow = new FlowsheetRowWithReadings(row);
                // Either half alone is held back; the combined row is added only once the second
                // half appears, so a group with only a systolic row adds no blood pressure row.
                if (flowsheet.isBloodPressure() && (adjustedRow.isSystolic() || adjustedRow.isDiastolic())) {
                    if (adjustedRow.isSystolic()) {
                        systolicRow = adjustedRow;
                    } else {
                        diastolicRow = adjustedRow;
                    }
                    if (systolicRow != null && diastolicRow != null) {
                        adjustedRow = new FlowsheetTwoRowsWithReadings(systolicRow, diastolicRow, "52885287", getString(R.string.wp_flowsheet_blood_pressure));
                        if (!isAdjusted) {
                            Session.addAdjustedRow(flowsheet.getEpisodeId(), adjustedRow);
                        }
                    }
                } else if (flowsheet.isInsulinDelivery() && (adjustedRow.isBasal() || adjustedRow.isBolus())) {
                    if (adjustedRow.isBasal()) {
                        insulinDeliveryBasalRow = adjustedRow;
                    } else {
                        insulinDeliveryBolusRow = adjustedRow;
                    }
                    if (insulinDeliveryBasalRow != null && insulinDeliveryBolusRow != null) {
                        adjustedRow = new FlowsheetInsulinRowWithReadings(
                                insulinDeliveryBasalRow,
                                insulinDeliveryBolusRow,
                                getString(R.string.wp_trackmyhealth_insulin_delivery), "");
                        if (!isAdjusted) {
                            Session.addAdjustedRow(flowsheet.getEpisodeId(), adjustedRow);
                        }
                    }
                } else {
                    if (!isAdjusted) {
                        Session.addAdjustedRow(flowsheet.getEpisodeId(), adjustedRow);
                    }
                }
            }
        }
    }

    private void populateRowCells() {
        // hasRowNotes must be known before any cell is bound, because bindInfoButton reads it.
        for (FlowsheetRow row : flowsheet.getRows()) {
            if (!StringUtils.isNullOrWhiteSpace(row.getDescription())) {
                hasRowNotes = true;
                break;
            }
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // This is the session's own list; adding fake rows and splitting the insulin row change it
        // until onStop undoes both.
        List<FlowsheetRowWithReadings> rows = Session.getAdjustedFlowsheetRows(flowsheet.getEpisodeId());
        addFakeMetadataRows(getContext(), rows);
        splitInsulinRow(rows);
        for (final FlowsheetRowWithReadings row : rows) {
            if (row instanceof DummyRowWithReadings) {
                addSectionHeader(row, inflater);
                continue;
            }

            final View cellView = inflater.inflate(R.layout.wp_tmh_add_reading_cell, rowsContainer, false);
            final ImageView moreInfoImageView = (ImageView) cellView.findViewById(R.id.wp_flowsheet_row_more_info);
            final TextView rowNameTextView = (TextView) cellView.findViewById(R.id.wp_flowsheet_row_name);
            final TextView timeTextView = (TextView) cellView.findViewById(R.id.wp_flowsheet_row_time);
            final EditText editableReadingEditText = (EditText) cellView.findViewById(R.id.wp_flowsheet_row_reading);
            final TextView noneditableReadingTextView = (TextView) cellView.findViewById(R.id.wp_flowsheet_row_reading_noneditable);
            final TextView divider = (TextView) cellView.findViewById(R.id.wp_flowsheet_row_reading_slash);
            final EditText editableSecondReadingEditText = (EditText) cellView.findViewById(R.id.wp_flowsheet_row_reading2);
            final TextView noneditableSecondReadingTextView = (TextView) cellView.findViewById(R.id.wp_flowsheet_row_reading2_noneditable);
            final TextView rowUnitTextView = (TextView) cellView.findViewById(R.id.wp_flowsheet_row_reading_unit);

            // The cell is skipped by accessibility so its children are read one by one, with
            // traversal order set to name, info button, then reading.
            cellView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            divider.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            ViewCompat.setAccessibilityDelegate(moreInfoImageView, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    info.setTraversalAfter(rowNameTextView);
                    super.onInitializeAccessibilityNodeInfo(host, info);
                }
            });
            ViewCompat.setAccessibilityDelegate(editableReadingEditText, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    info.setTraversalAfter(moreInfoImageView);
                    super.onInitializeAccessibilityNodeInfo(host, info);
                }
            });

            bindInfoButton(row, moreInfoImageView);
            rowNameTextView.setText(row.getDisplayName());
            bindTimeView(row, timeTextView);

            FlowsheetReading curReading = null;
            curReading = readingsByRowId.get(row.getRowId());
            // Custom list rows are chosen from a dialog; every other row type gets its unit note
            // and text fields.
            if (row.isCustomList()) {
                bindNoneditableRow(row, curReading, cellView, rowUnitTextView, divider, timeTextView);
            } else {
                bindRowNote(row, rowUnitTextView);
                bindEditableRow(row, curReading, cellView, rowNameTextView,
                        timeTextView, editableReadingEditText, noneditableReadingTextView,
                        divider, editableSecondReadingEditText, noneditableSecondReadingTextView,
                        rowUnitTextView);
            }
            rowsContainer.addView(cellView);
        }
    }

    public boolean getChanged() {
        return changed;
    }

    public void restoreDefaultLocale() {
        // Restores the locale captured at creation unless a picker opened through
        // showTimePickerFor is still marked as shown.
        if (!timePickerShown) {
            Locale.setDefault(locale);
        }
    }

    public void save() {
        // Moving focus to the date row first makes the focused field's listener store or validate
        // its pending text before the checks run.
        dateRootView.requestFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }

        if (!saveEnabled) {
            return;
        }

        // Time checks come before value validation for partially editable flowsheets, so a missing
        // time is reported first.
        if (flowsheet.isPartiallyEditable()) {
            String error = getMissingTimeError();
            if (error != null) {
                DialogUtils.showMessageDialog(getContext(), error);
                return;
            }
        }

        String error = getValidationError();
        if (error == null) {
            checkAbnormalValues();
        } else {
            DialogUtils.showMessageDialog(
                    getContext(), getString(R.string.wp_flowsheet_unexpected_value_alert_title),
                    error);
        }
    }

    private void bindRowNote(FlowsheetRowWithReadings row, TextView rowUnitTextView) {
        // Shows the row's unit; a paired row without one falls back to its second row's unit, and
        // the view stays hidden when neither has text.
        String rowNote = row.getUnit();
        boolean hasRowNote = !StringUtils.isNullOrWhiteSpace(rowNote);
        if (!hasRowNote && row instanceof FlowsheetTwoRowsWithReadings) {
            rowNote = ((FlowsheetTwoRowsWithReadings) row).getSecondUnit();
            hasRowNote = !StringUtils.isNullOrWhiteSpace(rowNote);
        }

        if (hasRowNote) {
            rowUnitTextView.setText(rowNote);
            rowUnitTextView.setVisibility(View.VISIBLE);
        }
    }

    private void showIncompleteLoadWarning(Date oldestRowDate) {
        // Skipped once the user has chosen "do not show again", which the negative button stores.
        // The date shown is the one passed by loadReadingsPage, the start of the last page loaded.
        if (PreferenceStore.getBoolean(getNotShowAgainKey(), false)) {
            return;
        }
        String dialogTitle = getString(R.string.wp_flowsheet_incomplete_load_title);
        String dialogMessage = getString(R.string.wp_flowsheet_incomplete_load_message,
                DateUtil.format(getContext(), oldestRowDate, DateUtil.DateFormatType.DATE));
        String ok = getString(R.string.wp_flowsheet_too_many_readings_ok);
        String notPrompt = getString(R.string.wp_flowsheet_too_many_readings_not_prompt);
        DialogUtils.showYesNoDialog(getContext(), dialogTitle, dialogMessage, ok, notPrompt, new DialogUtils.YesNoListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog, int id) {
                // This option should close the dialog
            }

            @Override
            public void onNegativeClick(DialogInterface dialog, int id) {
                PreferenceStore.putBoolean(getNotShowAgainKey(), true);
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Shows the time picker prompting the user to pick a time for the given date.
     * @param date The date to pick a time for.
     */
    private void promptForDateTime(final Date date) {
        // The picker starts at the current selection when there is one, otherwise at the given
        // date; the given date also sets whether future times are blocked.
        String dialogTitle = getString(R.string.wp_flowsheet_noneditable_readings_pick_date_time_title);
        String dialogMessage = getString(R.string.wp_flowsheet_noneditable_readings_pick_date_time_message);

        Date oldTime = this.date;
        showTimePickerDialog(oldTime == null ? date : oldTime, date, dialogTitle, dialogMessage);
    }

    public void showTimePickerFor(Date oldTime) {
        // Seeds the shared calendar so onTimeSet keeps oldTime's day and changes only hour and
        // minute.
        timePickerShown = true;
        calendar.setTime(oldTime);
        showTimePickerDialog(oldTime, date, flowsheet.getName(),
                getString(R.string.wp_flowsheet_select_time_message));
    }

    /**
     * Removes fake rows from a rows list
     *
     * @param adjustedRows rows to filter. This method modifies the list.
     */
    private void removeFakeRows(List<FlowsheetRowWithReadings> adjustedRows) {
        // Walks backwards so a removal does not shift the indexes still to be checked.
        for (int i = adjustedRows.size()-1; i >= 0; i--) {
            if (adjustedRows.get(i) instanceof FlowsheetFakeMetadataRowWithReadings) {
                adjustedRows.remove(i);
            }
        }
    }

    /**
     * Sends the add readings request to the server
     * @param requestXml the request body
     */
    private void sendReadings(final String requestXml) {
        // Dims the content while the request runs; full and partial success go through
        // completeSave, failures through showAddFailure.
        scrollView.setAlpha(.25f);
        FlowsheetRequests.addReadings(requestXml, new FlowsheetRequests.AddReadingsCallback() {
            @Override
            public void onSuccess() {
                completeSave(false);
            }

            @Override
            public void onPartialSuccess() {
                completeSave(true);
            }

            @Override
            public void onFailure(ServiceResponse errorResponse) {
                showAddFailure();
            }
        });
    }

    public void onPickerClosed(boolean isConfirmed) {
        /*
            If a picker is opened for the first time and it is canceled with no date set, finish the activity.
         */
        if (isConfirmed || date != null) {
            /*
                For partially editable flowsheets, focus returns to the row unless a time was just set.
             */
            if (flowsheet.isPartiallyEditable()) {
                // After a time was set onTimeSet handles focus, so only the flag is reset;
                // otherwise focus returns to the row name and leaves the field.
                if (timeChanged) {
                    timeChanged = false;
                } else {
                    if (pendingFocusView != null)
                        pendingFocusView.requestFocus();
                    if (focusedView != null)
                        focusedView.clearFocus();
                }
                if (pendingTimeFocus)
                    pendingTimeFocus = false;
            }
        } else {
            if (getActivity() instanceof MyChartActivity)
                ((MyChartActivity) getActivity()).backPressedCallback.handleOnBackPressed();
            return;
        }
        timePickerShown = false;
        Locale.setDefault(locale);
    }

    /**
     * Removes fake metadata readings from provided map
     *
     * @param readingsByRowId map of readings to filter.  This method modifies the map.
     */
    private void removeFakeMetadataEntries(Map<String, FlowsheetReading> readingsByRowId) {
        // Keys are collected first and removed afterwards, since removing while iterating keySet
        // throws. Rows are looked up in the flowsheet's row map rather than rowsById.
        if (flowsheet != null && readingsByRowId != null) {
            List<String> keysToRemove = new ArrayList<>();
            for (String key : readingsByRowId.keySet()) {
                if (flowsheet.getRowMap().get(key) instanceof FlowsheetFakeMetadataRow) {
                    keysToRemove.add(key);
                }
            }

            for (String key : keysToRemove) {
                readingsByRowId.remove(key);
            }
        }
    }

    private void loadReadingsPage(final String episodeId, final Date start,
                                  final Date end, final List<FlowsheetReading> accumulated) {
        // Past the page cap the readings loaded so far are used and the user is warned that older
        // ones are missing.
        if (hasReachedPromptLimit()) {
            handleLoadedReadings(episodeId, accumulated);
            showIncompleteLoadWarning(end);
            return;
        }

        FlowsheetRequests.getReadings(episodeId, start, end, new FlowsheetRequests.ReadingsCallback() {
            @Override
            public void onSuccess(GetReadingsResponse response) {
                /* we're iterating backwards, so the oldest readings are always first */
                accumulated.addAll(0, response.getReadings());

                Date pageStart = response.getPageStartDate();
                // A truncated response without a page start cannot be continued and is treated as
                // complete.
                boolean truncated = response.isTruncated() && pageStart != null;

                if (truncated) {
                    loadReadingsPage(episodeId, start, pageStart, accumulated);
                }
                else {
                    handleLoadedReadings(episodeId, accumulated);
                }
            }

            @Override
            public void onFailure(ServiceResponse errorResponse) {
                loadingMessage.setText(R.string.wp_generic_data_cannot_be_loaded_message);
                loadingView.setVisibility(View.GONE);
                onWebServiceTaskFailed(errorResponse, true);
            }
        });
    }

    private boolean isPairComplete(Map<String, String> readings) {
        // Systolic sets bit 0x01 and diastolic 0x10; 0x11 means both were entered. Only systolic
        // gives 0x01 and fails, nothing gives 0 and passes. Every key is expected in rowsById.
        if (!flowsheet.isBloodPressure()) {
            // If it is not blood pressure, we're done
            return true;
        }

        int bpPairFlag = 0x0;
        for (String key : readings.keySet()) {
            FlowsheetRow r = rowsById.get(key);
            if (r.isSystolic()) {
                bpPairFlag |= 0x01;
            }
            else if (r.isDiastolic()) {
                bpPairFlag |= 0x10;
            }

            if (bpPairFlag == 0x11) {
                return true;
            }
        }

        // Entering neither blood pressure value is valid; entering only one is not
        return bpPairFlag == 0;
    }

    private void handleLoadedReadings(String episodeId, List<FlowsheetReading> accumulated) {
        // Partially editable flowsheets edit today's readings: each row keeps the last of today's
        // readings in accumulator order, the latest one since the list is oldest first. Fake
        // metadata and the date are derived from that set.
        if (flowsheet.isPartiallyEditable()) {
            Date today = new Date();
            readingsByRowId.clear();

            for (FlowsheetReading reading : accumulated) {
                if (DateUtil.isSameDay(reading.getInstantTaken(), today)) {
                    readingsByRowId.put(reading.getRowId(), reading);
                }
            }

            addFakeMetadataReadings(readingsByRowId);
            initDate();
        }
        // The session cache receives an ArrayList copy of the accumulated readings, which
        // findInsertIndex and saveRowReadings later edit by index.
        Session.setFlowsheetReadings(episodeId, new ArrayList<>(accumulated));
        loadingView.setVisibility(View.GONE);
        populateView();
    }

    private String joinNames(List<String> names) {
        // Joins the names with the custom primary list separator.
        return TextHelper.join(names, CustomStrings.getString(getContext(), CustomStrings.StringType.LIST_SEPARATOR_PRIMARY));
    }

    /**
     * Extracts the readings for VO2Max and blood glucose metadata reading rows.
     *
     * @param rowIdValues map where rowId is the key and the row value is the value
     * @return map of rowId-to-valueId.  This should be saved to be used in the metadata section of the xml request.
     */
    private Map<String, String> extractFakeMetadataValues(Map<String, String> rowIdValues) {
        // Changes its argument: the fake rows' values are collected first and then removed from
        // rowIdValues, and only the collected map is returned.
        Map<String, String> extractedFakeRowIds = new HashMap<>();
        if (flowsheet != null && rowIdValues != null) {
            for (String key : rowIdValues.keySet()) {
                FlowsheetRow row = flowsheet.getRowMap().get(key);
                String rowValue = rowIdValues.get(key);
                if (row instanceof FlowsheetFakeMetadataRow && rowValue != null) {
                    extractedFakeRowIds.put(key, rowValue);
                }
            }

            // 'Remove' fake metadata values from 'rowIdValues'
            for (String rowId : extractedFakeRowIds.keySet()) {
                rowIdValues.remove(rowId);
            }
        }
        return extractedFakeRowIds;
    }

    private void addSectionHeader(FlowsheetRowWithReadings row, LayoutInflater inflater) {
        // Inflates a section header for a header row and colors it with the theme's header color
        // when a theme exists.
        TextView sectionHeader = (TextView) inflater.inflate(R.layout.wp_section_header_view_holder, rowsContainer, false);
        sectionHeader.setText(((DummyRowWithReadings) row).getTitle());
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            sectionHeader.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
        rowsContainer.addView(sectionHeader);
    }

    private void bindInfoButton(FlowsheetRowWithReadings row, final ImageView infoButton) {
        // Joins the row's info and a paired row's second info with a space: "A" and "B" give "A
        // B", a blank first part gives "B". With nothing to show the button is hidden as
        // hasRowNotes decides.
        String info = row.getInfo();
        String info2 = "";
        if (row instanceof FlowsheetTwoRowsWithReadings) {
            info2 = ((FlowsheetTwoRowsWithReadings) row).getSecondInfo();
        }

        String showInfo = info;
        if (StringUtils.isNullOrWhiteSpace(showInfo)) {
            showInfo = info2;
        }
        else if (!StringUtils.isNullOrWhiteSpace(info2)) {
            showInfo += " " + info2;
        }

        final String finalInfo = showInfo;
        if (!StringUtils.isNullOrWhiteSpace(showInfo)) {
            UiUtil.colorifyDrawable(getContext(), infoButton.getDrawable());
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showMessageDialog(getContext(), finalInfo);
                }
            });
        } else {
            infoButton.setVisibility(hasRowNotes ? View.INVISIBLE : View.GONE);
        }
    }

    private void bindTimeView(final FlowsheetRowWithReadings row, final TextView timeView) {
        // Times are per row only for partially editable flowsheets. A click opens the picker at
        // the row's recorded time, or at FlowsheetUtil.getReadingDate's time when none is
        // recorded.
        if (flowsheet.isPartiallyEditable()) {
            Date recordedTime = readingTimes.get(row.getRowId());
            if (recordedTime != null) {
                timeView.setText(DateUtil.format(getContext(), recordedTime, DateUtil.DateFormatType.TIME));
                timeView.setVisibility(View.VISIBLE);
            }
            if (!readOnly) {
                timeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedTimeView = timeView;
                        selectedReadings = row;
                        Date recordedTime = readingTimes.get(row.getRowId());
                        if (recordedTime == null) {
                            recordedTime = FlowsheetUtil.getReadingDate(flowsheet, row.getRowId());
                        }
                        showTimePickerDialog(date, recordedTime, row.getName(), getString(R.string.wp_flowsheet_select_time_message));
                    }
                });
            }
        }
    }

    private void bindNoneditableRow(final FlowsheetRowWithReadings row, FlowsheetReading curReading, View cellView, final TextView rowNote, final TextView divider, final TextView timeView) {
        // Custom list cells reuse the slash divider to show the chosen value and the unit view as
        // the empty placeholder; read-only empty rows show a "not tappable" text there.
        if (curReading == null) {
            if (readOnly) {
                rowNote.setVisibility(View.VISIBLE);
                rowNote.setText(R.string.wp_flowsheet_empty_reading_nontappable);
            } else {
                rowNote.setVisibility(View.VISIBLE);
            }
        } else {
            divider.setText(curReading.getValue(true, row.getDecimalPlaces()));
            divider.setVisibility(View.VISIBLE);
        }
        // Both views are registered so refreshReadingViews and the list dialog can toggle them.
        if (!readOnly) {
            readingViews.put(row.getRowId(), divider);
            emptyViews.put(row.getRowId(), rowNote);
            cellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Show the custom list dialog, asking for a time first if none is set yet
                    if (!flowsheet.isPartiallyEditable() || readingTimes.containsKey(row.getRowId())) {
                        showCustomListDialog(divider, rowNote, row.getRow());
                    } else {
                        selectedTimeView = timeView;
                        pendingReadingView = divider;
                        pendingNoneditableView = rowNote;
                        selectedReadings = row;
                        pendingTimeFocus = true;

                        Date readingDate = FlowsheetUtil.getReadingDate(flowsheet, row.getRowId());
                        showTimePickerDialog(date, readingDate, row.getName(), getString(R.string.wp_flowsheet_select_time_message));
                    }
                }
            });
        }
    }

    private void bindEditableRow(final FlowsheetRowWithReadings row, FlowsheetReading curReading, View cellView, final TextView rowName,
            TextView timeView, final EditText editableReadingEditText, TextView noneditableReadingTextView,
            TextView divider, final EditText editableSecondReadingEditText, TextView noneditableSecondReadingTextView,
            TextView rowUnitTextView) {
        // Read-only rows without any reading show a placeholder
        boolean hasValue = curReading != null ||
                (row instanceof FlowsheetTwoRowsWithReadings &&
                        readingsByRowId.get(((FlowsheetTwoRowsWithReadings) row).getSecondRowId()) != null);
        if (readOnly && !hasValue) {
            rowUnitTextView.setText(R.string.wp_flowsheet_empty_reading_nontappable);
            rowUnitTextView.setVisibility(View.VISIBLE);
        } else {
            if (readOnly) {
                noneditableReadingTextView.setVisibility(View.VISIBLE);
            } else {
                editableReadingEditText.setVisibility(View.VISIBLE);
                readingViews.put(row.getRowId(), editableReadingEditText);
                bindRowInput(rowName, timeView, editableReadingEditText, row, row.getRow());

                // A tap anywhere on the cell focuses the field. The keyboard is forced only for
                // flowsheets that are not partially editable, because for those the focus listener
                // may open the time picker instead.
                cellView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // wire up the listener on the cell to focus on the edit text
                        editableReadingEditText.requestFocus();
                        if (!flowsheet.isPartiallyEditable()) {
                            // Show the keyboard after a short delay
                            editableReadingEditText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    editableReadingEditText.requestFocus();
                                    InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    mgr.showSoftInput(editableReadingEditText, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }, 500);
                        }
                    }
                });
            }

            if (curReading != null) {
                // The displayed text comes from readingValues, filled by loadReadingsAndGetDate;
                // numeric text is reformatted for the locale and colored by the reading's abnormal
                // flag.
                String rowText = readingValues.get(row.getRowId());
                if (row.isNumericType() && FlowsheetUtil.isNumeric(rowText)) {
                    if (readOnly) {
                        noneditableReadingTextView.setTextColor(FlowsheetUtil.getReadingColor(getContext(), curReading.isAbnormal()));
                    } else {
                        editableReadingEditText.setTextColor(FlowsheetUtil.getReadingColor(getContext(), curReading.isAbnormal()));
                    }
                    rowText = ViewTextUtil.formatLocalized(Double.parseDouble(rowText), row.getDecimalPlaces());
                }
                if (readOnly) {
                    noneditableReadingTextView.setText(textOrPlaceholder(rowText));
                } else {
                    editableReadingEditText.setText(textOrPlaceholder(rowText));
                }
            }
            if (!readOnly) {
                if (row.isNumericType()) {
                    // allow signed decimal numbers
                    StatusBarUtil.setSignedDecimalInput(editableReadingEditText);
                    // Blood pressure fields get their maximum width capped to their minimum width,
                    // per the existing comment.
                    if (row.isSystolic() || row.isDiastolic()) {
                        // hack to keep the edit position inside the editText
                        // for BP readings
                        editableReadingEditText.setMaxWidth(editableReadingEditText.getMinWidth());
                    }
                } else {
                    editableReadingEditText.setMaxWidth(Integer.MAX_VALUE);
                    // capitalize sentences
                    editableReadingEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }
            }

            // Paired rows show a second field behind the divider; focus moves down from the first
            // field to the second.
            if (row instanceof FlowsheetTwoRowsWithReadings) {
                FlowsheetTwoRowsWithReadings twoRowsRow = (FlowsheetTwoRowsWithReadings) row;
                if (readOnly) {
                    noneditableSecondReadingTextView.setVisibility(View.VISIBLE);
                } else {
                    bindRowInput(rowName, timeView, editableSecondReadingEditText, row, twoRowsRow.getSecondRow());
                    editableSecondReadingEditText.setVisibility(View.VISIBLE);
                    readingViews.put(twoRowsRow.getSecondRowId(), editableSecondReadingEditText);
                    editableReadingEditText.setNextFocusDownId(editableSecondReadingEditText.getId());
                }
                divider.setVisibility(View.VISIBLE);

                FlowsheetReading curSecondReading = readingsByRowId.get(twoRowsRow.getSecondRowId());
                if (curSecondReading != null) {
                    String rowText2 = readingValues.get(twoRowsRow.getSecondRowId());
                    if (twoRowsRow.isSecondNumericType() && FlowsheetUtil.isNumeric(rowText2)) {
                        if (readOnly) {
                            noneditableSecondReadingTextView.setTextColor(FlowsheetUtil.getReadingColor(getContext(), curSecondReading.isAbnormal()));
                        } else {
                            editableSecondReadingEditText.setTextColor(FlowsheetUtil.getReadingColor(getContext(), curSecondReading.isAbnormal()));
                        }
                        rowText2 = ViewTextUtil.formatLocalized(Double.parseDouble(rowText2), twoRowsRow.getSecondDecimalPlaces());
                    }
                    if (readOnly) {
                        noneditableSecondReadingTextView.setText(textOrPlaceholder(rowText2));
                    } else {
                        editableSecondReadingEditText.setText(textOrPlaceholder(rowText2));
                    }
                }

                if (!readOnly) {
                    if (twoRowsRow.isSecondNumericType()) {
                        // allow signed decimal numbers
                        StatusBarUtil.setSignedDecimalInput(editableSecondReadingEditText);
                        if (twoRowsRow.isSecondSystolic() || twoRowsRow.isSecondDiastolic()) {
                            // hack to keep the edit position inside the editText
                            // for BP readings
                            editableSecondReadingEditText.setMaxWidth(editableSecondReadingEditText.getMinWidth());
                        }
                    } else {
                        editableSecondReadingEditText.setMaxWidth(Integer.MAX_VALUE);
                        // capitalize sentences
                        editableSecondReadingEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }
                }
            }
        }

        // Builds the spoken text from the fields' current content: a paired row reads as name,
        // systolic and diastolic parts, using the first row's unit for both; other rows read name,
        // value and unit, or a no-value text.
        ViewCompat.setAccessibilityDelegate(rowName, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (row instanceof FlowsheetTwoRowsWithReadings) {
                    String systolic;
                    if (TextHelper.isNullOrEmpty(editableReadingEditText.getText().toString())) {
                        systolic = getString(R.string.wp_trackmyhealth_acc_no_reading_value, getString(R.string.wp_trackmyhealth_acc_systolic_text));
                    }
                    else {
                        systolic = getString(R.string.wp_trackmyhealth_acc_reading_value,
                                getString(R.string.wp_trackmyhealth_acc_systolic_text),
                                editableReadingEditText.getText().toString(),
                                row.getUnit());
                    }

                    String diastolic;
                    if (TextHelper.isNullOrEmpty(editableSecondReadingEditText.getText().toString())) {
                        diastolic = getString(R.string.wp_trackmyhealth_acc_no_reading_value, getString(R.string.wp_trackmyhealth_acc_diastolic_text));
                    }
                    else {
                        diastolic = getString(R.string.wp_trackmyhealth_acc_reading_value,
                                getString(R.string.wp_trackmyhealth_acc_diastolic_text),
                                editableSecondReadingEditText.getText().toString(),
                                row.getUnit());
                    }

                    String message = getString(R.string.wp_trackmyhealth_acc_bp_readings_label,
                            rowName.getText().toString(), systolic, diastolic);
                    info.setContentDescription(message);
                } else {
                    if (TextHelper.isNullOrEmpty(editableReadingEditText.getText().toString())) {
                        info.setText(getString(R.string.wp_trackmyhealth_acc_no_reading_value, row.getName()));
                    } else {
                        info.setText(getString(R.string.wp_trackmyhealth_acc_reading_value, row.getName(), editableReadingEditText.getText().toString(), row.getUnit()));
                    }
                }
            }
        });

        ViewCompat.setAccessibilityDelegate(editableReadingEditText, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (row instanceof FlowsheetTwoRowsWithReadings) {
                    String systolic;
                    if (TextHelper.isNullOrEmpty(editableReadingEditText.getText().toString())) {
                        systolic = getString(R.string.wp_trackmyhealth_acc_no_reading_value, getString(R.string.wp_trackmyhealth_acc_systolic_text));
                    }
                    else {
                        systolic = getString(R.string.wp_trackmyhealth_acc_reading_value,
                                getString(R.string.wp_trackmyhealth_acc_systolic_text),
                                editableReadingEditText.getText().toString(),
                                row.getUnit());
                    }
                    info.setText(systolic);
                }
                else {
                    if (TextHelper.isNullOrEmpty(editableReadingEditText.getText().toString())) {
                        info.setText(getString(R.string.wp_trackmyhealth_acc_no_reading_value, row.getName()));
                    }
                    else {
                        info.setText(getString(R.string.wp_trackmyhealth_acc_reading_value, row.getName(), editableReadingEditText.getText().toString(), row.getUnit()));
                    }
                }
            }
        });

        if (row instanceof FlowsheetTwoRowsWithReadings) {
            ViewCompat.setAccessibilityDelegate(editableSecondReadingEditText, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    String diastolic;
                    if (TextHelper.isNullOrEmpty(editableSecondReadingEditText.getText().toString())) {
                        diastolic = getString(R.string.wp_trackmyhealth_acc_no_reading_value, getString(R.string.wp_trackmyhealth_acc_diastolic_text));
                    }
                    else {
                        diastolic = getString(R.string.wp_trackmyhealth_acc_reading_value,
                                getString(R.string.wp_trackmyhealth_acc_diastolic_text),
                                editableSecondReadingEditText.getText().toString(),
                                row.getUnit());
                    }

                    info.setText(diastolic);
                }
            });
        }
    }

    private String textOrPlaceholder(String rowText) {
        // Blank text is replaced by the placeholder reading string.
        return StringUtils.isNullOrWhiteSpace(rowText) ? getString(R.string.wp_flowsheet_dummy_reading) : rowText;
    }
    /**
     * Adds fake metadata rows after blood glucose and VO2 Max rows that don't have one yet.
     * Blood glucose rows only get one when the flowsheet is not partially editable.
     * @param adjustedRows list of rows that are being decorated
     */
    private void addFakeMetadataRows(Context context, List<FlowsheetRowWithReadings> adjustedRows) {
        // Indexes are collected from last to first and inserted in that order, so each insertion
        // leaves the smaller indexes still valid. A row already followed by a fake row is skipped,
        // so repeated calls on the session list add nothing twice. For [BG, X, VO2] it inserts
        // after 2 and then after 0, giving [BG, BG meta, X, VO2, VO2 meta].
        List<Integer> indexesToAddFakeRows = new ArrayList<>();
        for (int i = adjustedRows.size()-1; i >= 0; i--) {
            FlowsheetRowWithReadings decoratedRow = adjustedRows.get(i);
            FlowsheetDataType firstRowDataType = FlowsheetDataType.toDataType(decoratedRow.getDataType());
            if (((firstRowDataType == FlowsheetDataType.BLOOD_GLUCOSE && !flowsheet.isPartiallyEditable()) || firstRowDataType == FlowsheetDataType.VO2_MAX) &&
                    !(adjustedRows.size() > i + 1 && adjustedRows.get(i + 1) instanceof FlowsheetFakeMetadataRowWithReadings)) {
                indexesToAddFakeRows.add(i);
            }
        }

        for (int indexToAdd : indexesToAddFakeRows) {
            FlowsheetRowWithReadings decoratedRow = adjustedRows.get(indexToAdd);
            FlowsheetRow sourceRow = decoratedRow.getRow();
            FlowsheetDataType firstRowDataType = FlowsheetDataType.toDataType(sourceRow.getDataType());
            FlowsheetFakeMetadataRowWithReadings fakeMetadataRow = null;
            if (firstRowDataType == FlowsheetDataType.BLOOD_GLUCOSE) {
                fakeMetadataRow = createFakeMetadataRow(context, sourceRow, GraphLegend.MetadataType.BLOOD_GLUCOSE);
            }
            else if (firstRowDataType == FlowsheetDataType.VO2_MAX) {
                fakeMetadataRow = createFakeMetadataRow(context, sourceRow, GraphLegend.MetadataType.VO2_MAX);
            }

            if (fakeMetadataRow != null) {
                adjustedRows.add(indexToAdd + 1, fakeMetadataRow);
            }
        }
    }

    private FlowsheetFakeMetadataRowWithReadings createFakeMetadataRow(Context context, FlowsheetRow row, GraphLegend.MetadataType type) {
        // Wraps a new fake metadata row for the source row and metadata type in a
        // row-with-readings entry.
        FlowsheetFakeMetadataRow fakeRow = new FlowsheetFakeMetadataRow(context, type, row);
        return new FlowsheetFakeMetadataRowWithReadings(fakeRow);
    }

    private void mergeInsulinRows(List<FlowsheetRowWithReadings> rows) {
        // Reverses splitInsulinRow: the first basal and bolus rows found are removed by identity
        // and the saved combined row goes to the smaller index, so [A, Basal, Bolus, B] becomes
        // [A, Insulin, B]. If either half is missing nothing changes and insulinRow is kept.
        if (insulinRow == null) {
            return;
        }

        int bolusIndex = -1;
        int basalIndex = -1;
        for (int i = 0; i < rows.size(); i++) {
            FlowsheetDataType type = FlowsheetDataType.toDataType(rows.get(i).getDataType());
            if (type == FlowsheetDataType.INSULIN_DELIVERY_BOLUS) {
                bolusIndex = i;
            }
            else if (type == FlowsheetDataType.INSULIN_DELIVERY_BASAL) {
                basalIndex = i;
            }

            if (bolusIndex >= 0 && basalIndex >= 0) {
                break;
            }
        }

        if (bolusIndex >= 0 && basalIndex >= 0) {
            FlowsheetRowWithReadings bolusRow = rows.get(bolusIndex);
            FlowsheetRowWithReadings basalRow = rows.get(basalIndex);

            rows.remove(bolusRow);
            rows.remove(basalRow);

            rows.add(Math.min(bolusIndex, basalIndex), insulinRow);
            insulinRow = null;
        }
    }

    private void showTimePickerDialog(Date date, Date time, String title, String message) {
        // Switches the default locale to the active one, restored in onPickerClosed. Only past
        // times are allowed when the date is today, and -1 for hour and minute is passed when no
        // time is known.
        Locale.setDefault(LocaleUtil.getActiveLocale());
        TimePickerFragment.AllowedTimeType allowedTimeType = DateUtil.isToday(date) ? TimePickerFragment.AllowedTimeType.Past
                : TimePickerFragment.AllowedTimeType.All;
        int hour;
        int minute;
        if (time != null) {
            Calendar cal = Calendar.getInstance(LocaleUtil.getActiveLocale());
            cal.setTime(time);
            hour = cal.get(Calendar.HOUR_OF_DAY);
            minute = cal.get(Calendar.MINUTE);
        } else {
            hour = -1;
            minute = -1;
        }
        TimePickerFragment timePickerFragment = TimePickerFragment.newInstance(hour, minute, allowedTimeType, null);
        timePickerFragment.setTitle(title);
        timePickerFragment.setMessage(message);
        timePickerFragment.setPositiveButtonText(getString(R.string.wp_flowsheet_select_date_for_add_readings));
        timePickerFragment.setNegativeButtonText(getString(R.string.wp_flowsheet_cancel_date_for_add_readings));
        timePickerFragment.show(getChildFragmentManager(), "AddFlowsheetReadingsFragment#showTimePicker");
    }

    public void onTimeSet(int hourOfDay, int minute) {
        // Partially editable flowsheets store the picked hour and minute on the selected date for
        // the selected row and, for pairs, its second row. timeChanged keeps onPickerClosed from
        // moving focus; then either the parked custom list dialog opens or the last field is
        // refocused with the keyboard after 500 ms.
        if (flowsheet.isPartiallyEditable()) {
            timeChanged = true;
            Calendar cal = Calendar.getInstance(LocaleUtil.getActiveLocale());
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, 0);
            Date time = cal.getTime();
            Date readingTime = DateUtil.combineDateAndTime(date, time);
            String timeText = DateUtil.format(getContext(), readingTime, DateUtil.DateFormatType.TIME);
            readingTimes.put(selectedReadings.getRowId(), readingTime);
            if (selectedReadings instanceof FlowsheetTwoRowsWithReadings) {
                readingTimes.put(((FlowsheetTwoRowsWithReadings) selectedReadings).getSecondRowId(), readingTime);
            }
            if (selectedTimeView != null) {
                selectedTimeView.setText(timeText);
                selectedTimeView.setVisibility(View.VISIBLE);
            }
            if (pendingTimeFocus) {
                pendingTimeFocus = false;
                if (pendingReadingView != null && pendingNoneditableView != null) {
                    showCustomListDialog(pendingReadingView, pendingNoneditableView, selectedReadings.getRow());
                }
            } else if (focusedView != null) {
                focusedView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        focusedView.requestFocus();
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 500);
            }
        } else {
            // Otherwise the picked time replaces the whole date: an unavailable time reopens the
            // picker, a free time becomes the date, and a time that already has readings leads to
            // the edit-existing dialog.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            Date time = calendar.getTime();
            if (FlowsheetUtil.isDateAvailable(flowsheet, time)) {
                if (FlowsheetUtil.getReadingsForDate(flowsheet, time).isEmpty()) {
                    date = time;
                    dateView.setText(DateUtil.format(getContext(), date, DateUtil.DateFormatType.MEDIUM_DATE_AND_TIME));
                } else {
                    showEditableDatePicker(time);
                }
            } else {
                promptForDateTime(time);
            }
        }
    }

    private void showEditableDatePicker(final Date date) {
        // Prompt to the user if they wish to add readings to an existing set
        String dialogTitle = getString(R.string.wp_flowsheet_editable_readings_pick_date_time_title);

        // Asks whether to edit the readings that already exist at this date and time.
        String dateString = DateUtil.format(getContext(), date, DateUtil.DateFormatType.MEDIUM_DATE_AND_TIME);
        String dialogMessage = getString(R.string.wp_flowsheet_editable_readings_pick_date_time_message, dateString);
        String positiveBtnTitle = getString(R.string.wp_flowsheet_editable_readings_pick_date_time_positive);
        String negativeBtnTitle = getString(R.string.wp_flowsheet_editable_readings_pick_date_time_negative);
        DialogUtils.showYesNoDialog(getContext(), dialogTitle, dialogMessage, positiveBtnTitle, negativeBtnTitle, new DialogUtils.YesNoListener() {
            // Set when another time is being chosen
            boolean negativeBtnClick;

            @Override
            public void onPositiveClick(DialogInterface dialog, int id) {
                // Edit the existing readings of the selected date
                AddFlowsheetReadingsFragment.this.date = date;
                dateView.setText(DateUtil.format(getContext(), AddFlowsheetReadingsFragment.this.date, DateUtil.DateFormatType.MEDIUM_DATE_AND_TIME));
                // Accepting replaces the existing readings with those of the chosen date, adds
                // their fake metadata, refills the entered values and redraws; the returned date
                // is not needed because date is already set.
                readingsByRowId.clear();
                readingsByRowId.putAll(FlowsheetUtil.getReadingsForDate(flowsheet, AddFlowsheetReadingsFragment.this.date));
                addFakeMetadataReadings(readingsByRowId);
                loadReadingsAndGetDate();
                refreshReadingViews();
            }

            @Override
            public void onNegativeClick(DialogInterface dialog, int id) {
                // 'Choose Another Time' has been selected. Show the time picker dialog.
                showTimePickerDialog(date, date, flowsheet.getName(), getString(R.string.wp_flowsheet_select_time_message));
                // Marks that another time is being chosen, so the dismissal below does not leave
                // the screen.
                negativeBtnClick = true;
            }

            @Override
            public void onDismiss(final DialogInterface dialog) {
                // Leave the screen if no date was chosen
                if (AddFlowsheetReadingsFragment.this.date == null && !negativeBtnClick
                        && getActivity() instanceof MyChartActivity) {
                    ((MyChartActivity) getActivity()).backPressedCallback.handleOnBackPressed();
                }
            }
        });
    }

    private void bindRowInput(final TextView rowNameView, final TextView timeView, final EditText editText, final FlowsheetRowWithReadings rowWithReadings, final FlowsheetRow row) {
        // Restricts input to CharacterSetInputFilter's characters and at most 30 of them.
        editText.setFilters(new InputFilter[]{new CharacterSetInputFilter(getContext()), new InputFilter.LengthFilter(30)});
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Store the entered value when the field loses focus
                    String rowText = ((EditText)v).getText().toString().trim();
                    // Clearing a field removes its stored value; changed is set only when there
                    // was one.
                    if (TextHelper.isNullOrEmpty(rowText)) {
                        if (readingValues.containsKey(row.getId())) {
                            readingValues.remove(row.getId());
                            changed = true;
                        }
                    }
                    else {
                        if (row.isNumericType()) {
                            try {
                                // Round to the row's decimal places before validating and storing
                                String formattedText = ViewTextUtil.formatLocalized(LocaleUtil.parseNumber(rowText), row.getDecimalPlaces());
                                ((EditText)v).setText(formattedText);
                                double numericValue = LocaleUtil.parseNumber(formattedText);
                                String errorMessage = validateValue(Double.toString(numericValue), row.isNumericType(), row.hasMaxValue(), row.getMaxValue(), row.hasMinValue(), row.getMinValue(), row.getName(), row.getDecimalPlaces());
                                if (errorMessage == null) {
                                    readingValues.put(row.getId(), ViewTextUtil.formatInvariant(numericValue, row.getDecimalPlaces()));
                                    editText.setTextColor(FlowsheetUtil.getReadingColor(getContext(), FlowsheetUtil.isOutOfRange(numericValue, row)));
                                    saveEnabled = true;
                                } else {
                                    // An invalid value is not stored; saves stay blocked and the
                                    // field gets focus again with the caret at the end.
                                    saveEnabled = false;
                                    DialogUtils.showMessageDialog(
                                            getContext(), getString(R.string.wp_flowsheet_unexpected_value_alert_title),
                                            errorMessage);
                                    editText.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            editText.requestFocus();
                                            editText.setSelection(editText.getText().length());
                                        }
                                    });
                                }
                            } catch (ParseException e) {
                                // An entry that cannot be parsed is not stored, and it blocks
                                // save() until the value is corrected.
                                Log.w("PARSE ERROR", "Double: " + rowText + " Locale: " + LocaleUtil.getActiveLocale());
                                saveEnabled = false;
                                DialogUtils.showMessageDialog(
                                        getContext(), getString(R.string.wp_flowsheet_unexpected_value_alert_title),
                                        getString(R.string.wp_flowsheet_valuenotnumeric, rowText, row.getName()));
                            }
                        } else {
                            readingValues.put(row.getId(), rowText);
                            saveEnabled = true;
                        }
                        // Set for any non-empty entry, including one that failed validation.
                        changed = true;
                    }
                }
                else {
                    // Focus is only tracked while saves are enabled; the first focus on a row
                    // without a time in a partially editable flowsheet opens the time picker
                    // first.
                    if (saveEnabled) {
                        editText.setTextColor(FlowsheetUtil.getNormalColor(getContext()));
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                editText.setSelection(editText.getText().length());
                            }
                        });
                        pendingFocusView = rowNameView;
                        focusedView = v;
                        // Ask for the reading time first when none is set yet
                        if (flowsheet.isPartiallyEditable() && !readingTimes.containsKey(row.getId())) {
                            selectedTimeView = timeView;
                            selectedReadings = rowWithReadings;
                            Date recordedTime = readingTimes.get(rowWithReadings.getRowId());
                            Date pickerTime = recordedTime == null
                                    ? FlowsheetUtil.getReadingDate(flowsheet, rowWithReadings.getRowId()) : recordedTime;
                            showTimePickerDialog(date, pickerTime, rowWithReadings.getName(), getString(R.string.wp_flowsheet_select_time_message));
                        }
                    }
                }
            }
        });
    }

    public String validateValue(String rowText, boolean isNumericRow, boolean hasMaxReading, double maxReading, boolean hasMinReading, double minReading, String rowName, int digitsAfterDecimal) {
        // Non-numeric rows always pass. Bounds are inclusive: with min 0 and max 300, 300 passes
        // and 301 gets the out-of-range message; with only a max of 300, 301 gets the
        // above-maximum message. Numbers are formatted with the row's decimal places.
        if (isNumericRow) {
            if (FlowsheetUtil.isNumeric(rowText)) {
                double numericValue = Double.parseDouble(rowText);
                if (hasMaxReading && hasMinReading && (numericValue > maxReading || numericValue < minReading)) {
                    String formattedNumericValue = ViewTextUtil.formatLocalized(numericValue, digitsAfterDecimal);
                    String formattedMinReading = ViewTextUtil.formatLocalized(minReading, digitsAfterDecimal);
                    String formattedMaxReading = ViewTextUtil.formatLocalized(maxReading, digitsAfterDecimal);
                    return getString(R.string.wp_flowsheet_valueoutofrange, formattedNumericValue, rowName, formattedMinReading, formattedMaxReading);
                } else if (hasMaxReading && numericValue > maxReading) {
                    String formattedNumericValue = ViewTextUtil.formatLocalized(numericValue, digitsAfterDecimal);
                    String formattedMaxReading = ViewTextUtil.formatLocalized(maxReading, digitsAfterDecimal);
                    return getString(R.string.wp_flowsheet_valueabovemaximum, formattedNumericValue, rowName, formattedMaxReading);
                } else if (hasMinReading && numericValue < minReading) {
                    String formattedNumericValue = ViewTextUtil.formatLocalized(numericValue, digitsAfterDecimal);
                    String formattedMinReading = ViewTextUtil.formatLocalized(minReading, digitsAfterDecimal);
                    return getString(R.string.wp_flowsheet_valuebelowminimum, formattedNumericValue, rowName, formattedMinReading);
                }
            } else {
                return getString(R.string.wp_flowsheet_valuenotnumeric, rowText, rowName);
            }
        }
        return null;
    }

    /**
     * Presents the custom list ListView dialog to the user
     * @param readingView shows the selected value of the row
     * @param emptyView is shown when the row has no value
     * @param row is the selected row
     */
    private void showCustomListDialog(final TextView readingView, final TextView emptyView,
                                      final FlowsheetRow row) {
        // The positive button clears the row's selection and value and shows the placeholder
        // again.
        AlertDialog.Builder customListDialogBuilder = new AlertDialog.Builder(getContext());
        View dialogContentView = getActivity().getLayoutInflater()
                .inflate(R.layout.wp_tmh_custom_list_dialog, null);

        customListDialogBuilder.setTitle(row.getName())
                .setPositiveButton(R.string.wp_flowsheet_clear_custom_list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        customListSelections.remove(row.getId());
                        readingValues.remove(row.getId());
                        readingView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });

        customListDialog = customListDialogBuilder.create();

        String instructions = row.getDescription();
        if (!StringUtils.isNullOrWhiteSpace(instructions)) {
            TextView instructionsTextView = (TextView) dialogContentView.findViewById(R.id.wp_Flowsheet_CustomListInstructions);
            instructionsTextView.setText(instructions);
        }

        SingleChoiceAdapter<CustomListOption> adapter = new SingleChoiceAdapter<>(
                getContext(), row.getCustomListOptions());
        ListView listView = (ListView) dialogContentView.findViewById(
                R.id.wp_Flowsheet_CustomListOptions);

        listView.setAdapter(adapter);
        // Pre-checks the stored option; picking the already checked one only closes the dialog and
        // leaves changed untouched.
        final Integer selectionIndex = customListSelections.get(row.getId());
        if (selectionIndex != null) {
            listView.setItemChecked(selectionIndex, true);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectionIndex == null || position != selectionIndex) {
                    customListSelections.put(row.getId(), position);
                    CustomListOption selectedOption = (CustomListOption) parent.getItemAtPosition(position);
                    String value = selectedOption.getValue();
                    // An option with an empty value counts as clearing the row. Otherwise the
                    // option's value is stored while its display name is shown.
                    if (TextHelper.isNullOrEmpty(value)) {
                        readingValues.remove(row.getId());
                        readingView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    else {
                        readingValues.put(row.getId(), value);
                        readingView.setText(selectedOption.getDisplayName());
                        emptyView.setVisibility(View.GONE);
                        readingView.setVisibility(View.VISIBLE);
                    }
                    changed = true;
                }
                customListDialog.dismiss();
            }
        });

        customListDialog.setView(dialogContentView);
        customListDialog.setOwnerActivity(getActivity());
        customListDialog.show();
    }

    /**
     * Invoked after readings are saved or deleted
     * @param partialFX whether the save only partially succeeded
     */
    private void completeSave(boolean partialFX) {
        // After a delete, findInsertIndex is called only to purge the date's cached readings;
        // nothing is reloaded. After a save it also purges them and passes the insert position on
        // for the reload.
        if (pendingDelete) {
            // Removes the deleted readings from the cache
            findInsertIndex();
            pendingDelete = false;

            fillReadingTimes();
            showSaveResult(partialFX, partialFX ? R.string.wp_flowsheet_addreadingdeleted_partial : R.string.wp_flowsheet_addreadingdeleted);
        }
        else {
            saveRowReadings(findInsertIndex(), partialFX);
        }
    }

    private void showSaveResult(boolean partialFX, final int resId) {
        // Partial results need a dialog, and the listener hears of them on dismissal. A full
        // result shows a toast and calls onReadingsSaved, both only while a listener is attached.
        if (partialFX) {
            DialogUtils.showOkDialog(getContext(), 0, resId, 0, new DialogUtils.OkListener() {
                @Override
                public void onButtonClick(DialogInterface dialog, int id) {
                    // do nothing. this should cancel out
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onDialogDismissed2();
                    }
                }
            });
        }
        else if (listener != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
            listener.onReadingsSaved();
        }
    }

    private void saveRowReadings(int index, boolean isPartialFX) {
        // Without a cached list nothing is reloaded and no result is shown. findInsertIndex
        // returns -1 only for a missing or empty list; for an empty one the search gives -1 and
        // the insert index becomes 0.
        List<FlowsheetReading> rows = Session.getFlowsheetReadings(flowsheet.getEpisodeId());
        if (rows == null) {
            return;
        }

        boolean isPartiallyEditable = this.flowsheet.isPartiallyEditable();
        if (index < 0) {
            index = binarySearchIndex(rows, 0, rows.size(), date, isPartiallyEditable) + 1;
        }

        Date startDate, endDate;

        // Partially editable flowsheets reload the whole day, others only the exact instant of the
        // date.
        if (isPartiallyEditable) {
            startDate = DateUtil.getStartOfDay(date);
            endDate = DateUtil.getEndOfDay(date);
        } else {
            startDate = date;
            endDate = date;
        }

        loadReadingsAround(startDate, endDate, rows, index, isPartialFX);
    }

    private int binarySearchIndex(List<FlowsheetReading> list, int lowerBound, int upperBound, Date d, boolean isPartiallyEditable) {
        // Searches [lowerBound, upperBound) of a list in ascending time order. On a match it steps
        // forward to the last matching reading; otherwise it returns the insertion point. For
        // instants 1, 3, 5 and a search for 4, the middle 3 is earlier, the search moves to [2,
        // 3), 5 is later, and it returns 2.
        if (list == null || list.size() == 0) {
            return -1;
        }
        int current = (lowerBound + upperBound) / 2;
        if (current == upperBound) {
            return upperBound;
        }

        Date currentDate = list.get(current).getInstantTaken();

        if (isMatchingDate(currentDate, d, isPartiallyEditable)) {
            while (current + 1 < list.size() && isMatchingDate(list.get(current + 1).getInstantTaken(), d, isPartiallyEditable)) {
                current++;
            }
            return current;
        }
        else if (current == lowerBound) {
            return currentDate.after(d) ? current : current + 1;
        }
        else {
            return currentDate.after(d) ?
                    binarySearchIndex(list, lowerBound, current, d, isPartiallyEditable) :
                    binarySearchIndex(list, current + 1, upperBound, d, isPartiallyEditable);
        }
    }

    private void loadReadingsAround(final Date startDate, Date endDate, final List<FlowsheetReading> target, final int index, final boolean isPartialFX) {
        // Starts the chunked reload with a fresh accumulator for the new readings.
        loadReadingsChunk(startDate, endDate, target, index, new LinkedList<FlowsheetReading>(), isPartialFX);
    }

    private void loadReadingsChunk(final Date startDate, final Date endDate, final List<FlowsheetReading> target, final int index, final List<FlowsheetReading> chunk, final boolean isPartialFX) {
        // Pages backwards like loadReadingsPage but without a page cap. The finished chunk is
        // inserted into the cached list at index, the last reading times are rebuilt and the
        // result is shown; a failed page is reported through showAddFailure.
        FlowsheetRequests.getReadings(flowsheet.getEpisodeId(), startDate, endDate, new FlowsheetRequests.ReadingsCallback() {
            @Override
            public void onSuccess(GetReadingsResponse response) {
                /* we're iterating backwards, so the oldest readings are always first */
                chunk.addAll(0, response.getReadings());

                Date pageStart = response.getPageStartDate();
                boolean truncated = response.isTruncated() && pageStart != null;

                if (truncated) {
                    loadReadingsChunk(startDate, pageStart, target, index, chunk, isPartialFX);
                }
                else {
                    target.addAll(index, chunk);
                    final int resId = isPartialFX ? R.string.wp_flowsheet_addreadingsaved_partial : R.string.wp_flowsheet_addreadingsaved;

                    fillReadingTimes();
                    showSaveResult(isPartialFX, resId);
                }
            }

            @Override
            public void onFailure(ServiceResponse errorResponse) {
                showAddFailure();
            }
        });
    }

    private boolean isMatchingDate(Date one, Date two, boolean isPartiallyEditable) {
        // Partially editable flowsheets match by calendar day, others by exact date and time.
        return isPartiallyEditable ? DateUtil.isSameDay(one, two) : DateUtil.isSameDateTime(one, two);
    }

    /**
     * This method decorates the passed in map with the BG/VO2Max metadata readings that should be
     * post-processed into metadata fields for the server.
     *
     * @param rowIdReadings map of rowId-based readings.  This source map
     *                      will be updated if BG/VO2Max metadata is found.
     */
    private void addFakeMetadataReadings(Map<String, FlowsheetReading> rowIdReadings) {
        // Builds the fakes in a separate map and adds them after the loop, since the map being
        // iterated cannot be changed. A blood glucose reading with metadata key "2" or a VO2 Max
        // reading with key "5" gets a fake reading under the fixed row ID "bloodGlucose" or
        // "VO2MaxTestType"; with several sources the last one iterated wins.
        if (rowIdReadings == null) {
            return;
        }
        Map<String, FlowsheetReading> metadataRows = new HashMap<>();
        for (FlowsheetReading reading : rowIdReadings.values()) {
            FlowsheetDataType readingType = FlowsheetDataType.toDataType(reading.getDataType());
            FlowsheetReading fakeReading = null;
            if (readingType == FlowsheetDataType.BLOOD_GLUCOSE) {
                fakeReading = buildMetadataReading(reading, "2", "bloodGlucose", GraphLegend.MetadataType.BLOOD_GLUCOSE);
                if (fakeReading != null) {
                    metadataRows.put(fakeReading.getRowId(), fakeReading);
                }
            }
            else if (readingType == FlowsheetDataType.VO2_MAX) {
                fakeReading = buildMetadataReading(reading, "5", "VO2MaxTestType", GraphLegend.MetadataType.VO2_MAX);
                if (fakeReading != null) {
                    metadataRows.put(fakeReading.getRowId(), fakeReading);
                }
            }
        }

        rowIdReadings.putAll(metadataRows);
    }

    /**
     * Gets the metadata value from the reading
     *
     * @param reading source reading row
     * @param metadataKey key to look for in the reading metadata
     * @param rowIdGuid the rowId to set on the fake metadata readings created in this method
     * @param option the metadata option to pair with the BG/VO2Max reading.
     * @return fake metadata reading if applicable
     */
    private FlowsheetReading buildMetadataReading(FlowsheetReading reading, String metadataKey, String rowIdGuid, GraphLegend.MetadataType option) {
        // A missing or empty metadata value gives null. The fake reading copies the source's times
        // and takes the value FlowsheetFakeMetadataRow.getOption returns.
        String metadataValue = reading.getMetadata().get(metadataKey);
        FlowsheetReading fakeReading = null;
        if (!TextHelper.isNullOrEmpty(metadataValue)) {
            fakeReading = new FlowsheetReading();
            fakeReading.setRowId(rowIdGuid);
            fakeReading.setValue(FlowsheetFakeMetadataRow.getOption(getContext(), metadataValue, option));
            fakeReading.setFakeMetadata(true);
            fakeReading.setValueType(FlowsheetRowValueType.CUSTOM_LIST);
            fakeReading.setInstantTaken(reading.getInstantTaken());
            fakeReading.setOriginalInstantTaken(reading.getOriginalInstantTaken());
        }

        return fakeReading;
    }

    /**
     * Builds the metadata map for a reading save
     *
     * @param rowId row guid that is used to retrieve the Flowsheet definition
     * @param rowIdFakeReadings set of fake readings where the key is the guid of the fake row, and the value is the raw option value
     * @return metadata body, empty if not applicable.
     */
    private Map<String, String> buildMetadataMap(String rowId, Map<String, String> rowIdFakeReadings) {
        // Bolus and basal rows always get key "3" with "2" or "1". Blood glucose and VO2 Max rows
        // get keys "2" and "5", holding the value of a fake row built for the same data type.
        // Unknown rows or a null flowsheet give an empty map.
        Map<String, String> metadataBody = new HashMap<>();
        if (flowsheet == null) {
            return metadataBody;
        }
        FlowsheetRow sourceRow = flowsheet.getRowMap().get(rowId);
        if (sourceRow == null) {
            return metadataBody;
        }

        if (FlowsheetDataType.toDataType(sourceRow.getDataType()) == FlowsheetDataType.INSULIN_DELIVERY_BOLUS) {
            metadataBody.put("3", "2");
        }
        else if (FlowsheetDataType.toDataType(sourceRow.getDataType()) == FlowsheetDataType.INSULIN_DELIVERY_BASAL) {
            metadataBody.put("3", "1");
        }
        else if (rowIdFakeReadings != null) {
            for (String key : rowIdFakeReadings.keySet()) {
                // The cast holds because extractFakeMetadataValues keeps only keys whose row is a
                // FlowsheetFakeMetadataRow.
                FlowsheetFakeMetadataRow fakeRow = (FlowsheetFakeMetadataRow) flowsheet.getRowMap().get(key);
                if (fakeRow != null) {
                    FlowsheetDataType sourceRowType = FlowsheetDataType.toDataType(sourceRow.getDataType());
                    FlowsheetDataType fakeRowType = FlowsheetDataType.toDataType(fakeRow.getRow().getDataType());
                    if (sourceRowType == FlowsheetDataType.BLOOD_GLUCOSE && fakeRowType == FlowsheetDataType.BLOOD_GLUCOSE) {
                        metadataBody.put("2", rowIdFakeReadings.get(key));
                    }
                    else if (sourceRowType == FlowsheetDataType.VO2_MAX && fakeRowType == FlowsheetDataType.VO2_MAX) {
                        metadataBody.put("5", rowIdFakeReadings.get(key));
                    }
                }
            }
        }

        return metadataBody;
    }

    /**
     * Helper utility to write a list of key-values to xml, for example:
     * <Tag>
     *     <KeyValueOfstringstring xmlns="http://schemas.microsoft.com/2003/10/Serialization/Arrays">
     *         <Key>KEY1</Key>
     *         <Value>VALUE_1</Value>
     *     </KeyValueOfstringstring>
     * </Tag>
     *
     * @param keyValueMap key-values to serialize to xml
     * @param tag xml tag to use during serialization
     * @param outputBuilder xml output used during serialization
     */
    public static void appendKeyValues(Map<String, String> keyValueMap, String tag, StringBuilder outputBuilder) {
        // A null or empty map writes nothing, not even the tag. Every pair is written as Key and
        // Value siblings inside one KeyValueOfstringstring element, in the map's iteration order,
        // with keys and values appended as given.
        if (keyValueMap == null || keyValueMap.size() == 0) {
            return;
        }

        outputBuilder.append("<").append(tag).append(">");
        outputBuilder.append("<KeyValueOfstringstring xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">");
        for (String key : keyValueMap.keySet()) {
            outputBuilder.append("<Key>");
            outputBuilder.append(key);
            outputBuilder.append("</Key>");
            outputBuilder.append("<Value>");
            outputBuilder.append(keyValueMap.get(key));
            outputBuilder.append("</Value>");
        }
        outputBuilder.append("</KeyValueOfstringstring>");
        outputBuilder.append("</").append(tag).append(">");
    }
}
