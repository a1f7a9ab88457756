/*
 * Runs one periodic sync of a Google Fit link. It reads the link's settings from the job extras,
 * decodes the per-row decimals and units, and starts GoogleFitSyncTask to read new readings. The
 * task's callback passes them to GoogleFitHelper.syncReadings, and its result decides whether page
 * tokens are saved, future runs are cancelled, or the job is retried. The work is asynchronous:
 * onStartJob returns true, and every callback path ends in jobFinished. A preference flag skips
 * the first run after linking.
 */
package epic.mychart.android.library.googlefit;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import epic.mychart.android.library.trackmyhealth.FlowsheetDataType;
import epic.mychart.android.library.trackmyhealth.FlowsheetReading;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.ThisDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The periodic job that GoogleFitSyncScheduler schedules: it reads the patient's new Google Fit readings
 * (GoogleFitSyncTask) and sends them to the server of the link, with what the links screen put in the job.
 */
public class GoogleFitSyncService extends JobService {
    /**
     * The prefix names GoogleFitJobScheduler, not this class. The keys built from it must match
     * those the extras and preference were written with.
     */
    private static final String PREFIX = "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#";

    @Override
    public boolean onStartJob(final JobParameters params) {
        // The store is set up here because getBoolean below reads it.
        PreferenceStore.initialize(this);
        // The first run after linking is skipped: the links screen has just synced.
        if (PreferenceStore.getBoolean(PREFIX + "skipinitialsync", false)) {
            PreferenceStore.putBoolean(PREFIX + "skipinitialsync", false);
            // Returning false tells the system no work is pending, so it does not wait for
            // jobFinished.
            return false;
        }
        PersistableBundle extras = params.getExtras();
        final String linkedId = extras.getString(PREFIX + "linkedid", "");
        final String serverUrl = extras.getString(PREFIX + "serverurl", "");
        // The flags are stored as ints. If the key is missing, multi-row defaults to off and
        // Wi-Fi-only defaults to on.
        final boolean multiRow = extras.getInt(PREFIX + "multirow", 0) != 0;
        final boolean wifiOnly = extras.getInt(PREFIX + "wifionly", 1) != 0;
        final int[] enabledRows = extras.getIntArray(PREFIX + "enabledrows");
        // With no rows enabled there is nothing to read, so the run ends at once.
        if (enabledRows == null || enabledRows.length == 0) {
            return false;
        }
        final Map<Integer, Integer> decimals = new HashMap<>();
        // The array is flattened as row, places, row, places; {5,1,7,0} gives 5→1 and 7→0. The i +
        // 1 bound drops an odd trailing entry.
        int[] decimalPairs = extras.getIntArray(PREFIX + "decimals");
        for (int i = 0; decimalPairs != null && i + 1 < decimalPairs.length; i += 2) {
            decimals.put(decimalPairs[i], decimalPairs[i + 1]);
        }
        Map<Integer, String> units = new HashMap<>();
        // Units arrive as "row:unit:row:unit", so "3:kg:9:cm" gives 3→kg and 9→cm. An empty string
        // splits into one element and adds nothing. A pair whose row is not a number is skipped.
        String[] unitPairs = extras.getString(PREFIX + "unit", "").split(":");
        for (int i = 0; i + 1 < unitPairs.length; i += 2) {
            try {
                units.put(Integer.parseInt(unitPairs[i]), unitPairs[i + 1]);
            } catch (NumberFormatException ignored) {
            }
        }
        // Builds the comma-separated data type names of the enabled rows, in the order they are
        // enabled.
        final StringBuilder rowNames = new StringBuilder();
        for (int row : enabledRows) {
            rowNames.append(rowNames.length() == 0 ? "" : ", ").append(FlowsheetDataType.toDataType(row).name());
        }

        // Missing string extras are read as empty, and a missing maxsyncdays is read as 0.
        new GoogleFitSyncTask(this, linkedId, extras.getString(PREFIX + "refreshtoken", ""),
                extras.getString(PREFIX + "clientid", ""), extras.getString(PREFIX + "clientsecret", ""),
                extras.getInt(PREFIX + "maxsyncdays", 0), enabledRows, units, null, new GoogleFitSyncTask.SyncCallback() {
            @Override
            public void onReadingsLoaded(List<FlowsheetReading> readings, final Map<Integer, String> pageTokens) {
                GoogleFitHelper.syncReadings(serverUrl, ThisDevice.getDeviceId(), linkedId, multiRow, decimals, readings,
                        wifiOnly, rowNames.toString(), false, new GoogleFitHelper.SyncResultListener() {
                    @Override
                    public void onResult(GoogleFitSyncResult result) {
                        // Page tokens advance only on success, so a failed send reads the same
                        // readings again on the next run.
                        if (result == GoogleFitSyncResult.SUCCESS) {
                            // The next run reads on from where this one ended.
                            for (Map.Entry<Integer, String> token : pageTokens.entrySet()) {
                                GoogleFitPageTokens.setPageToken(linkedId, token.getKey(), token.getValue());
                            }
                        }
                        // A link replaced on another device ends the job for good; anything else is tried again.
                        if (result == GoogleFitSyncResult.DISCONNECTED) {
                            new GoogleFitSyncScheduler(GoogleFitSyncService.this).cancelSync();
                        }
                        // The second argument asks for a reschedule. It is true only for TIMEOUT
                        // and SERVER_ERROR; SUCCESS and DISCONNECTED finish without one.
                        jobFinished(params, result == GoogleFitSyncResult.TIMEOUT || result == GoogleFitSyncResult.SERVER_ERROR);
                    }
                });
            }

            @Override
            public void onNoReadings() {
                // With nothing new, the run finishes without a reschedule and the page tokens stay
                // where they were.
                jobFinished(params, false);
            }
        }).execute();
        // True tells the system the work goes on after this return, until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule a job it stops early.
        return true;
    }
}
