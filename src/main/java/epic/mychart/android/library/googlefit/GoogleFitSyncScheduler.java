package epic.mychart.android.library.googlefit;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThisDevice;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Wrapper class to provide easy access methods to the GoogleFitJobScheduler to schedule/cancel syncs
 */
public final class GoogleFitSyncScheduler {
    private Context context;
    private final JobScheduler jobScheduler;

    /**
     * A single fixed job id is used. Only one sync job, for one patient, can exist at a time, and
     * scheduling a new one replaces the previous one.
     */
    static final int jobId = 993314966;

    public GoogleFitSyncScheduler(Context context) {
        this.context = context;
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    private int getRequiredNetworkType(boolean wifiOnly) {
        // Wi-Fi-only is expressed as requiring an unmetered network.
        return wifiOnly ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY;
    }

    /**
     * Compares only the part before the first '-' of each ID. For example, "1234-5678" matches
     * "1234". Both arguments must be non-null.
     */
    private boolean orgIdsMatch(String serverOrgId, String serverAppId) {
        int indexOfDash = serverOrgId.indexOf('-');// "-" is split character in org app ID
        int indexOfSep = serverAppId.indexOf('-');

        if (indexOfDash > -1) {
            serverOrgId = serverOrgId.substring(0, indexOfDash);
        }

        if (indexOfSep > -1) {
            serverAppId = serverAppId.substring(0, indexOfSep);
        }
        return serverOrgId.equals(serverAppId);
    }

    public int[] getEnabledRows() {
        return getRows(true);
    }

    public String getLinkedId() {
        return getExtraString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#linkedid");
    }

    public String getRefreshToken() {
        return getExtraString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#refreshtoken");
    }

    public boolean isEnabled() {
        // Enabled means the pending job belongs to the current organization and the current
        // patient, not just that a job exists.
        return isScheduledFor(CustomStrings.getOrgId(), Session.getCurrentPatientAccountId());
    }

    public boolean hasPendingJob() {
        boolean hasPendingJob = false;
        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        for (JobInfo info : allPendingJobs) {
            if (info.getId() == jobId) {
                hasPendingJob = true;
                break;
            }
        }

        return hasPendingJob;
    }

    /**
     * Determines whether this scheduler is in any way tracking a syncing JobInfo.
     *
     * @return true if there is a job being tracked for any user for sync purposes, false otherwise.
     */
    public boolean isScheduled() { return hasPendingJob(); }

    /**
     * Determines whether this scheduler has been set with the wifi only flag enabled.
     *
     * @return true if wifi only is enabled, or there is not yet a scheduled job. Returns false otherwise.
     */
    boolean isWifiOnly() {
        boolean isWifiOnly = true;

        // job is not scheduled, return true by default
        if (!isEnabled()) {
            return isWifiOnly;
        }
        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        for (JobInfo info : allPendingJobs) {
            if (info.getId() == jobId) {
                PersistableBundle extras = info.getExtras();
                // Stored as an int flag. A missing flag counts as Wi-Fi-only.
                isWifiOnly = extras.getInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wifionly", 1) != 0;
                break;
            }
        }

        return isWifiOnly;
    }

    public boolean isScheduledFor(String serverOrgId, String serverAppId) {
        boolean isScheduled = false;

        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        for (JobInfo info : allPendingJobs) {
            if (info.getId() == jobId) {
                // This caters to the possibility that server org and app IDs are formatted differently. ex. 1234-5678 vs 1234
                PersistableBundle extras = info.getExtras();
                boolean orgIdsMatch = orgIdsMatch(extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", ""), serverOrgId);

                String currentPatientId = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wprid", "");
                // The patient ID must match exactly, unlike the org ID, which matches by prefix.
                boolean appIdsMatch = currentPatientId.equals(serverAppId);
                if (orgIdsMatch && appIdsMatch) {
                    isScheduled = true;
                    break;
                }
            }
        }

        return isScheduled;
    }

    public int[] getDisabledRows() {
        return getRows(false);
    }

    private int[] getRows(boolean enabled) {
        // Returns null when the job is not enabled for the current patient, or when the stored
        // array is absent or empty. It never returns an empty array.
        int[] rows = null;

        if (!isEnabled()) {
            return null;
        }

        String tag = "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows";
        if (!enabled) {
            tag = "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows";
        }

        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        for (JobInfo info : allPendingJobs) {
            if (info.getId() == jobId) {
                rows = info.getExtras().getIntArray(tag);
                if (rows == null || rows.length == 0) {
                    rows = null;
                }
                break;
            }
        }


        return rows;
    }

    /**
     * Yields "" unless the job is enabled for the current patient.
     */
    private String getExtraString(String tag) {
        String linkedId = "";

        if (!isEnabled()) {
            return "";
        }

        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        for (JobInfo info : allPendingJobs) {
            if (info.getId() == jobId) {
                linkedId = info.getExtras().getString(tag, "");
                break;
            }
        }


        return linkedId;
    }

    /**
     * Cancel the scheduled sync job for the current patient.
     */
    public void cancelSync() {
        // Read before cancel, since getLinkedId requires a pending job for the current patient.
        String linkedId = getLinkedId();
        if (hasPendingJob()) {
            jobScheduler.cancel(jobId);
        }
        ThisDevice.clearAccessToken(linkedId);
    }

    /**
     * Schedules a job for the sync service, on behalf of the current patient.
     *
     * @param persistableBundle to save with the JobInfo.
     */
    void schedule(boolean isWifiOnly, PersistableBundle persistableBundle) {
        ComponentName googleFitSyncService = new ComponentName(context, GoogleFitSyncService.class);
        JobInfo jobInfo = new JobInfo.Builder(jobId, googleFitSyncService)
            .setRequiredNetworkType(getRequiredNetworkType(isWifiOnly))
            .setRequiresCharging(false)
            .setRequiresDeviceIdle(false)
            .setPersisted(true)
            .setPeriodic(TimeUnit.MINUTES.toMillis(30L))
            .setExtras(persistableBundle)
            .build();

        // Cancelling here also clears the stored access token for the old job's linked id.
        if (hasPendingJob()) {
            cancelSync();
        }

        jobScheduler.schedule(jobInfo);
    }

    /**
     * Updates the server url for the current, pending JobInfo.
     * @param orgId to associate with the scheduled job
     * @param serverUrl value to be set on the new persistable bundle
     */
    public static void updateServerUrl(Context context, String orgId, String serverUrl) {
        if (StringUtils.isNullOrWhiteSpace(orgId) || StringUtils.isNullOrWhiteSpace(serverUrl)) {
            return;
        }

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
        for (JobInfo jobInfo : pendingJobs) {
            if (jobInfo.getId() == jobId) {
                PersistableBundle extras = jobInfo.getExtras();
                boolean jobOrgIdMatches = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", "").equals(orgId);
                boolean serverUrlMatches = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", "").equals(serverUrl);
                // Rewrites the job only when it belongs to this org and the URL actually changed,
                // so an unchanged URL does not reset the periodic schedule.
                if (!jobOrgIdMatches || serverUrlMatches) {
                    return;
                }
                GoogleFitSyncScheduler scheduler = new GoogleFitSyncScheduler(context);
                extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", serverUrl);
                // The Wi-Fi flag is read from the job's own extras, whoever the current patient
                // is, so the existing network setting is kept.
                scheduler.schedule(extras.getInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wifionly", 1) != 0, extras);
            }
        }
    }
}
