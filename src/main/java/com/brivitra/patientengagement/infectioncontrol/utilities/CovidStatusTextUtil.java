/*
 * Turns a vaccination workflow status with a dose count, and a test result status with the latest
 * test, into one-line texts taken from the module's string and plural resources. Both methods are
 * static and only read resources through the given Context. PreloginCovidStatusWidget calls
 * getVaccineStatusText with prelogin set to true.
 */
package com.brivitra.patientengagement.infectioncontrol.utilities;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.InfectionTestResult;
import com.brivitra.patientengagement.infectioncontrol.models.TestResultStatus;
import com.brivitra.patientengagement.infectioncontrol.models.WorkflowStatus;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The one-line texts of the COVID status: where the patient's vaccination stands and what the
 * latest test found.
 */
public final class CovidStatusTextUtil {
    /**
     * Only static methods, so no instances are made.
     */
    private CovidStatusTextUtil() {
    }

    /**
     * @param doses    the doses given so far
     * @param prelogin the shorter wording of the status shown before signing in
     */
    public static String getVaccineStatusText(Context context, WorkflowStatus status, int doses, boolean prelogin) {
        // A null status would throw in the switch below, so it gets the unknown text first.
        if (status == null) {
            return context.getString(R.string.wp_infection_control_covid_vaccine_status_unknown);
        }
        switch (status) {
            case Completed:
                // Zero or fewer doses take the fixed string with no number; only positive counts
                // reach the plural lookup.
                if (doses <= 0) {
                    return context.getString(R.string.wp_infection_control_covid_vaccine_status_completed_no_doses);
                }
                // doses is passed twice, once to pick the plural form and once as the format
                // argument; in English, 2 picks the "other" form and prints 2.
                return context.getResources().getQuantityString(prelogin
                        ? R.plurals.wp_infection_control_covid_vaccine_status_completed_doses_prelogin
                        : R.plurals.wp_infection_control_covid_vaccine_status_completed_doses, doses, doses);
            case InProgress:
                if (doses <= 0) {
                    return context.getString(R.string.wp_infection_control_covid_vaccine_status_in_progress);
                }
                // There is no pre-login variant here; the prelogin flag only changes the Completed
                // wording.
                return context.getResources().getQuantityString(R.plurals.wp_infection_control_covid_vaccine_status_in_progress_no_req_doses, doses, doses);
            case NotStarted:
                return context.getString(R.string.wp_infection_control_covid_vaccine_status_not_started);
            // Any other WorkflowStatus value reads as unknown.
            default:
                return context.getString(R.string.wp_infection_control_covid_vaccine_status_unknown);
        }
    }

    /**
     * @param mostRecentTest the latest test, which dates an unknown status as tested long ago
     */
    public static String getTestResultStatusText(Context context, TestResultStatus status, @Nullable InfectionTestResult mostRecentTest) {
        // Known statuses are compared with ==, so a null status falls through to the date check
        // below.
        if (status == TestResultStatus.Detected) {
            return context.getString(R.string.wp_infection_control_covid_test_status_detected);
        }
        if (status == TestResultStatus.NotDetected) {
            return context.getString(R.string.wp_infection_control_covid_test_status_not_detected);
        }
        if (status == TestResultStatus.Pending) {
            return context.getString(R.string.wp_infection_control_covid_test_status_pending);
        }
        // The result date wins over the collect date; with no test, tested is null.
        Date tested = mostRecentTest == null ? null
                : mostRecentTest.getResultDate() != null ? mostRecentTest.getResultDate() : mostRecentTest.getCollectDate();
        if (tested != null) {
            // toDays truncates, so a test 36 hours old counts as 1 day; the clamp makes a date in
            // the future count as 0.
            int days = (int) Math.max(0, TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - tested.getTime()));
            return context.getResources().getQuantityString(R.plurals.wp_infection_control_covid_test_status_tested_but_old, days, days);
        }
        // Neither a known status nor any test date.
        return context.getString(R.string.wp_infection_control_covid_test_status_unknown);
    }
}
