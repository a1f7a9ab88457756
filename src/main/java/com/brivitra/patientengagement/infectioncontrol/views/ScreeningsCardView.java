/*
 * Fills the screening row of the COVID status details from a CovidStatus. bind picks up to three
 * lines of text, a description, an icon and, when there is history, a history view, and passes
 * them to the CovidStatusDetailRow base through setDetails and setCustomSubtext. record must not
 * be null. The theme goes to setTheme first and also decides whether the history view is built.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.ScreeningStatus;

/**
 * The screenings card of the COVID status: the latest screening's outcome and how long ago it was
 * answered; expanding it shows the screening history.
 */
public class ScreeningsCardView extends CovidStatusDetailRow {

    public ScreeningsCardView(Context context, PatientContext patientContext, CovidStatusListener screeningListener, boolean animationsDisabled) {
        super(context, patientContext, screeningListener, animationsDisabled);
    }

    public void bind(CovidStatus record, IPETheme theme) {
        setTheme(theme);
        ScreeningStatus status = record.getScreeningStatus();
        String primary;
        String secondary = null;
        // A null status reads the same as NotScreened; the subtext names the organization only
        // when its name is not blank.
        if (status == null || status == ScreeningStatus.NotScreened) {
            primary = getResources().getString(R.string.wp_infection_control_covid_screening_status_not_screened);
            secondary = StringUtils.isNullOrWhiteSpace(record.getOrganizationName()) ? null
                    : getResources().getString(R.string.wp_infection_control_covid_screening_status_not_screened_subtext_with_org, record.getOrganizationName());
        } else {
            switch (status) {
                case ScreenedHighRisk:
                    primary = getResources().getString(R.string.wp_infection_control_covid_screening_status_screened_high_risk);
                    break;
                case ScreenedPositiveTest:
                    primary = getResources().getString(R.string.wp_infection_control_covid_screening_status_screened_positive_test);
                    secondary = getResources().getString(R.string.wp_infection_control_covid_screening_status_screened_positive_test_subtext);
                    break;
                case ScreenedNoScore:
                    primary = getResources().getString(R.string.wp_infection_control_covid_screening_status_screened_no_score);
                    secondary = getResources().getString(R.string.wp_infection_control_covid_screening_status_screened_no_score_subtext);
                    break;
                // Any other screened value gets the low-risk text and no subtext.
                default:
                    primary = getResources().getString(R.string.wp_infection_control_covid_screening_status_screened_low_risk);
                    break;
            }
        }
        String tertiary = null;
        // The elapsed-time line appears only for an actual screening.
        if (status != null && status != ScreeningStatus.NotScreened) {
            int hours = record.getScreeningAnswerHoursAgo();
            // Zero or fewer hours use the fixed "zero hours" string; 3 picks the plural form and
            // fills in 3.
            tertiary = hours <= 0
                    ? getResources().getString(R.string.wp_infection_control_covid_screening_status_screened_zero_hours_ago)
                    : getResources().getQuantityString(R.plurals.wp_infection_control_covid_screening_status_screened_hours_ago, hours, hours);
        }
        // History exists only when the list is non-null and non-empty, and the status description
        // is passed on only then.
        boolean hasHistory = record.getPreviousScreeningSubmissions() != null && !record.getPreviousScreeningSubmissions().isEmpty();
        setDetails(primary, secondary, tertiary, hasHistory ? record.getScreeningStatusDescription() : null, R.drawable.status_test_result, null);
        // Without a theme no history view is built, even when history exists; the description
        // still goes through setDetails.
        if (hasHistory && theme != null) {
            CovidScreeningSubtextView history = new CovidScreeningSubtextView(getContext(), screeningListener);
            // The history view gets the same listener the row was built with, plus the link flag
            // and the animation setting.
            history.bind(record.getPreviousScreeningSubmissions(), record.getScreeningStatusDescription(), record.hasScreeningLink(), theme, animationsDisabled);
            setCustomSubtext(history);
        }
    }
}
