package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.InfectionTestResult;
import com.brivitra.patientengagement.infectioncontrol.models.TestResultStatus;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusTextUtil;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The test results card of the COVID status: what the latest test found, which test and how long
 * ago; a detected result is shown in the warning colour.
 */
public class TestResultsCardView extends CovidStatusDetailRow {

    public TestResultsCardView(Context context, PatientContext patientContext, CovidStatusListener screeningListener, boolean animationsDisabled) {
        super(context, patientContext, screeningListener, animationsDisabled);
    }

    public void bind(CovidStatus record, IPETheme theme) {
        setTheme(theme);
        TestResultStatus status = record.getTestingStatus();
        InfectionTestResult mostRecent = record.getSupportingTestResults() == null || record.getSupportingTestResults().isEmpty()
                ? null : record.getSupportingTestResults().get(0);
        String primary = CovidStatusTextUtil.getTestResultStatusText(getContext(), status, mostRecent);
        String secondary = mostRecent == null ? null : mostRecent.getName();
        String tertiary = null;
        Date tested = mostRecent == null ? null : mostRecent.getResultDate() != null ? mostRecent.getResultDate() : mostRecent.getCollectDate();
        if (tested != null && status != TestResultStatus.Unknown) {
            long hours = Math.max(0, TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - tested.getTime()));
            tertiary = hours < 24
                    ? getResources().getQuantityString(R.plurals.wp_infection_control_covid_test_status_hoursago, (int) hours, (int) hours)
                    : getResources().getQuantityString(R.plurals.wp_infection_control_covid_test_status_daysago, (int) (hours / 24), (int) (hours / 24));
        }
        String subtext;
        if (status == TestResultStatus.Detected) {
            subtext = getResources().getString(R.string.wp_infection_control_covid_test_status_detected_subtext);
        } else if (status == TestResultStatus.NotDetected) {
            subtext = getResources().getString(R.string.wp_infection_control_covid_test_status_not_detected_subtext);
        } else if (status == TestResultStatus.Pending) {
            subtext = getResources().getString(R.string.wp_infection_control_covid_test_status_pending_subtext);
        } else {
            subtext = StringUtils.isNullOrWhiteSpace(record.getOrganizationName()) ? null
                    : getResources().getString(R.string.wp_infection_control_covid_test_status_unknown_subtext_with_org, record.getOrganizationName());
        }
        Integer color = status == TestResultStatus.Detected ? CovidBannerUtil.detectedTextColor : null;
        setDetails(primary, secondary, tertiary, subtext, R.drawable.status_test_result, color);
    }
}
