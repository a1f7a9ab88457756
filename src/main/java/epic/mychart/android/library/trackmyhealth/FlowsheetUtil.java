package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DayWeekMonthYear;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.googlefit.GoogleFitInfo;
import epic.mychart.android.library.googlefit.GoogleFitLinksFragment;
import epic.mychart.android.library.googlefit.GoogleFitSyncScheduler;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.UiUtil2;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A utility class to help with formatting and displaying information about flowsheets.
 */
public class FlowsheetUtil {

    /**
     * Parse a double from the given input.
     * @param input The string to parse.
     * @return The double value created from the input; or -1 if parsing fails.
     */
    static double parseDouble(String input) {
        // A return of -1 cannot be told apart from a real value of -1, so callers must not rely on
        // -1 being rejected. A null input throws NullPointerException from unboxing rather than
        // returning -1.
        try {
            return Double.valueOf(input);
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Parse an int from the given input.
     * @param input The string to parse.
     * @return The int value created from the input; or -1 if parsing fails.
     */
    static int parseInt(String input) {
        // As with parseDouble, -1 means both "unparseable" and the value -1, and values outside
        // the int range also fail and give -1.
        try {
            return Integer.valueOf(input);
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Gets the "normal" color to use for readings.
     * @param context The context.
     * @return The color that readings color should be set to
     */
    static int getNormalColor(Context context) {
        return UiUtil2.getContextColor(context, R.color.wp_tmh_normal);
    }

    /**
     * Gets the last range selected and saved by the patient
     * @param isMDM Passed on to determine the default range position.
     * @return The last range the user selected.
     */
    public static int getSavedRangePosition(boolean isMDM) {
        // The key must match the one in saveRangePosition. When nothing has been saved, the month
        // range is used, and its position depends on isMDM.
        return PreferenceStore.getInt("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#KEY_RANGE_POSITION", DayWeekMonthYear.MONTH.getPosition(isMDM));
    }

    /**
     * Records the last range selected by the patient for use next time.
     * @param rangePosition The newly selected range position.
     */
    static void saveRangePosition(int rangePosition) {
        PreferenceStore.putInt("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#KEY_RANGE_POSITION", rangePosition);
    }

    /**
     * Returns true only for text that Double.parseDouble accepts; null, empty and whitespace-only
     * input return false before parsing is tried.
     */
    public static boolean isNumeric(String s) {
        if (StringUtils.isNullOrWhiteSpace(s)) return false;

        try {
            Double.parseDouble(s);
        }
        catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Retrieves the color that should be used for most flowsheet labels.
     *
     * @param context The context to use when retrieving the color.
     * @return The color to use for most labels.
     */
    static int getBlackColor(Context context) {
        return UiUtil2.getContextColor(context, R.color.wp_Black);
    }

    /**
     * Checks whether the flowsheet has no reading yet for the given date. Flowsheets that record only dates are
     * compared by day, the others by minute.
     *
     * @param flowsheet The flowsheet in question.
     * @param date The date to check for available readings.
     * @return True if there is no reading for the given date, false otherwise.
     */
    static boolean isDateAvailable(Flowsheet flowsheet, Date date) {
        Calendar calendar = Calendar.getInstance(LocaleUtil.getActiveLocale());
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        Set<Long> readingKeys = getReadingKeys(flowsheet);
        // With no reading list the date is reported as unavailable, so startAddReadings then asks
        // about overwriting.
        if (readingKeys == null) {
            // No reading list for this flowsheet
            return false;
        }

        // The key built here must use the same calendar fields and locale as getReadingKeys, or no
        // match is ever found.
        if (flowsheet.usesDateOnly()) {
            return !readingKeys.contains(Long.valueOf(DateUtil.getDayKey(year, month, day)));
        }
        else {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            return !readingKeys.contains(Long.valueOf(DateUtil.getMinuteKey(year, month, day, hour, minutes)));
        }
    }

    /**
     * Gets the color for a reading, depending on whether it is out of range.
     * @param context The context.
     * @param isOutOfRange Whether the reading is out of range.
     * @return The color to use for the reading.
     */
    static int getReadingColor(Context context, boolean isOutOfRange) {
        return isOutOfRange ? getNegativeColor(context) : getBlackColor(context);
    }

    /**
     * Gets the branded color for negative text.
     * @param context The context.
     * @return The negative text color.
     */
    static int getNegativeColor(Context context) {
        return ContextProvider.getThemeForCurrentOrganization().getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR);
    }

    /**
     * Checks whether a value lies above the row's high limit or below its low limit.
     * @param value The value to check.
     * @param row The row whose limits are used.
     * @return True if the value is outside one of the row's limits.
     */
    static boolean isOutOfRange(double value, FlowsheetRow row) {
        // Each limit is checked only when the row has it. A value equal to a limit counts as in
        // range.
        if (row.hasHighLimit() && value > row.getHighLimit()) {
            return true;
        }
        return row.hasLowLimit() && value < row.getLowLimit();
    }

    /**
     * Maps the raw data key to its type, so only systolic and diastolic keys are treated as blood
     * pressure.
     */
    public static boolean isBloodPressure(int dataKey) {
        return isBloodPressureType(FlowsheetDataType.toDataType(dataKey));
    }

    public static boolean isBloodPressureType(FlowsheetDataType type) {
        return type == FlowsheetDataType.SYSTOLIC || type == FlowsheetDataType.DIASTOLIC;
    }

    /**
     * Retrieves the past reading values for a flowsheet.
     * @param flowsheet The flowsheet whose past readings you'd like values for.
     * @param date the date of the past readings.
     * @return A HashMap of reading keys to their values.
     */
    static HashMap<String, FlowsheetReading> getReadingsForDate(Flowsheet flowsheet, Date date) {
        boolean isCDA = flowsheet.usesDateOnly();
        HashMap<String, FlowsheetReading> values = new HashMap<>();
        List<FlowsheetReading> readings = Session.getFlowsheetReadings(flowsheet.getId());
        if (readings == null || readings.isEmpty()) {
            return values;
        }

        // The early return assumes readings are in date order, so all matches sit in one
        // contiguous run. If they were unordered, matches after the first run would be missed.
        boolean startedCollecting = false;
        // Walk the readings backwards; readings matching the date are collected, and once past them the search stops
        for (int i = readings.size() - 1; i >= 0; i--) {
            FlowsheetReading thisReading = readings.get(i);
            if (isSameReadingTime(date, thisReading.getDate(), isCDA)) {
                // When two readings in the same block share a key, the one later in the list is
                // seen first and is then overwritten by the earlier one.
                values.put(thisReading.getKey(), thisReading);
                startedCollecting = true;
            }
            else if (startedCollecting) {
                // We found readings for the time we want, but the dates don't match anymore, so it's time to return.
                return values;
            }
        }

        return values;
    }

    /**
     * Starts the activity necessary to add readings to the specified flowsheet.
     *
     * @param fragment The fragment to start the activity from.
     * @param flowsheet The flowsheet to add readings to.
     * @param date The date of the first reading, if relevant.
     */
    static void startAddReadings(Fragment fragment, Flowsheet flowsheet, Date date) {
        // A reading already existing at this day or minute is what triggers the overwrite option.
        boolean showOverwrite = !isDateAvailable(flowsheet, date);
        Intent i = AddFlowsheetReadingsActivity.createEditIntent(fragment.getContext(), flowsheet, date, getReadingsForDate(flowsheet, date), showOverwrite);
        // The caller's onActivityResult must handle request code 12345 to see the result.
        fragment.startActivityForResult(i, 12345);
    }

    /**
     * Checks if readings occurred within the same block of time, either the same day or the same minute of the day.
     * @param date1 The first reading.
     * @param date2 The second reading.
     * @param isCDA true to compare by day, false to compare by minute.
     * @return true if the readings were recorded during the same day or minute (depending on isCDA), false otherwise.
     */
    private static boolean isSameReadingTime(Date date1, Date date2, boolean isCDA) {
        if (isCDA) {
            return DateUtil.isSameDay(date1, date2);
        }
        else {
            return DateUtil.isSameMinute(date1, date2);
        }
    }

    /**
     * Gets the keys of all readings for a flowsheet, this can be used to check for duplicate readings.
     *
     * @param flowsheet The flowsheet whose readings will be used to accumulate the keys.
     * @return The set of reading keys, or null if there is no reading list for the flowsheet.
     */
    private static Set<Long> getReadingKeys(Flowsheet flowsheet) {
        // A null list is returned as null rather than an empty set so callers can tell "no list"
        // from "no readings".
        List<FlowsheetReading> readings = Session.getFlowsheetReadings(flowsheet.getId());
        if (readings == null) {
            return null;
        }

        boolean isCDA = flowsheet.usesDateOnly();
        Set<Long> readingKeys = new HashSet<>();
        for (FlowsheetReading reading : readings) {
            // Comment-only readings add no key, so a date holding only comments is still offered
            // as available.
            if (reading.isCommentOnly()) {
                // Skip comment only readings
                continue;
            }

            Date readingDate = reading.getDate();
            Calendar calendar = Calendar.getInstance(LocaleUtil.getActiveLocale());
            calendar.setTime(readingDate);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            if (isCDA) {
                // Day keys are int and are widened here so they share the set's Long type with
                // minute keys.
                readingKeys.add((long) DateUtil.getDayKey(year, month, day));
            }
            else {
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minutes = calendar.get(Calendar.MINUTE);

                readingKeys.add(DateUtil.getMinuteKey(year, month, day, hour, minutes));
            }
        }

        return readingKeys;
    }

    /**
     * Gets the date the most recent value was entered for a specific flowsheet row
     *
     * @param flowsheet The flowsheet to get the row for
     * @param columnKey The key to the row to get the date for
     */
    static Date getReadingDate(Flowsheet flowsheet, String columnKey) {
        // Returns null both when the flowsheet has no last-reading map and when the column has no
        // entry.
        Map<String, Date> dateMap = Session.getFlowsheetLastReadings(flowsheet.getId());
        if (dateMap == null) {
            return null;
        }
        return dateMap.get(columnKey);
    }

    /**
     * Retrieves the title to use for the Google Fit button based on whether syncing is enabled or there are
     * linked devices.
     *
     * @param syncManager The manager for Google Fit synchronization.
     * @param googleFitInfo The Google Fit information.
     * @return The ID of the title to use for the Google Fit button.
     */
    static int getGoogleFitConnectTitle(GoogleFitSyncScheduler syncManager, GoogleFitInfo googleFitInfo) {
        // The manage title is used once syncing is on or any other device is linked. Otherwise the
        // connect title is used.
        return syncManager.isEnabled() || !googleFitInfo.getLinkedDevices().isEmpty() ?
                R.string.wp_track_my_health_manage_connections :
                R.string.wp_connect_to_google_fit;
    }

    /**
     * Shows a blocking yes/no dialog listing syncable rows the user has not yet decided on.
     * Nothing is shown while sync is disabled or when there are no new rows.
     */
    static void promptSyncNewRows(Context context, GoogleFitSyncScheduler manager,
                                  GoogleFitInfo googleFitInfo, Map<Integer, String> allRowNames,
                                  final RefreshCallback callback) {
        // Nothing to prompt for while syncing is not enabled
        if (!manager.isEnabled()) {
            return;
        }

        // Determine whether there are new rows to upload, to see if we should prompt the user
        int[] whitelist = manager.getEnabledRows();
        int[] blacklist = manager.getDisabledRows();
        final Set<String> newRowNames = new HashSet<>();
        final Set<Integer> newRows = new HashSet<>();
        // A row counts as new only if its id is in none of the enabled, disabled or cached
        // selected lists.
        for (int rowKey : googleFitInfo.getSyncableRowIds()) {
            if (!isRowAllowed(rowKey, whitelist, blacklist)) {
                // Rows found in neither list nor in the selected rows are new
                newRowNames.add(allRowNames.get(rowKey));
                newRows.add(rowKey);
            }
        }

        if (!newRowNames.isEmpty()) {
            // We found one or more rows that are new to the user's flowsheet; ask the user if they want to make changes
            // now
            String app = MyChartManager.getApplicationName(context);
            String label = context.getString(R.string.wp_track_my_health_manage_connections);
            DialogUtils.YesNoListener yesNoListener = new DialogUtils.YesNoListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog, int which) {
                    // The user clicked the positive button, indicating they want to review the connections
                    callback.onAccept();
                }

                @Override
                public void onNegativeClick(DialogInterface dialog, int which) {
                    // The user clicked the negative button; the new rows are added to the selected rows
                    Set<Integer> updatedSet = GoogleFitLinksFragment.loadDisabledRows();
                    updatedSet.addAll(newRows);
                    GoogleFitLinksFragment.saveDisabledRows(updatedSet);
                    callback.onDecline();
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Intentionally blank
                }
            };
            // The dialog cannot be cancelled, so the user must choose one of the two buttons.
            DialogUtils.showYesNoDialog(context, "", context.getString(R.string.wp_google_fit_new_rows_available_to_sync, joinNames(context, newRowNames), app, label),
                    context.getString(R.string.wp_google_fit_new_rows_available_to_sync_positive), context.getString(R.string.wp_google_fit_new_rows_available_to_sync_negative), yesNoListener)
                    .setCancelable(false);
        }
    }

    private static String joinNames(Context context, Set<String> names) {
        String separator = CustomStrings.getString(context, CustomStrings.StringType.LIST_SEPARATOR_PRIMARY);
        return TextHelper.join(names, separator);
    }

    /**
     * Despite the name, this returns true for any row already present in either list, including
     * the disabled one. It means "already decided", not "permitted".
     */
    private static boolean isRowAllowed(int id, int[] whitelist, int[] blacklist) {
        // First check the white list
        if (whitelist != null && whitelist.length > 0) {
            for (int whiteListed : whitelist) {
                if (whiteListed == id) {
                    return true;
                }
            }
        }

        // Next check the black list
        if (blacklist != null && blacklist.length > 0) {
            for (int blackListed : blacklist) {
                if (blackListed == id) {
                    return true;
                }
            }
        }

        // Finally, check the cached list of selected rows
        for (Integer selected : GoogleFitLinksFragment.loadDisabledRows()) {
            if (selected == id) {
                return true;
            }
        }

        return false;
    }
}
