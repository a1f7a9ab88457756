/*
 * Renders one past screening submission as a clickable, focusable row of two texts: the answer
 * date in medium month-date-year form, and a fixed string for the outcome. setScreening fills both
 * texts and builds the row's content description from them, so a screen reader reads the row as
 * one item.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.PreviousScreeningSubmission;

/**
 * A row of the screening history: when the screening was answered and its outcome.
 */
public class ScreeningItemView extends LinearLayout {
    private TextView dateText;
    private TextView statusText;

    public ScreeningItemView(Context context) {
        super(context);
        initViews();
    }

    public ScreeningItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        int padding = (int) UiUtil.convertDPtoPX(getContext(), 8);
        setPadding(0, padding, 0, padding);
        // Making the row focusable gives screen readers one target, which the content description
        // set in setScreening speaks for.
        setClickable(true);
        setFocusable(true);
        dateText = new TextView(getContext());
        statusText = new TextView(getContext());
        addView(dateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setScreening(PreviousScreeningSubmission screening) {
        // A missing answer date leaves the date empty, so the description then begins with ", ".
        dateText.setText(screening.getAnswerDate() == null ? ""
                : DateUtil.getDateString(screening.getAnswerDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
        int status;
        // getScreeningStatus must not be null here, since a switch on a null enum throws
        // NullPointerException.
        switch (screening.getScreeningStatus()) {
            case ScreenedHighRisk:
                status = R.string.wp_infection_control_covid_hx_screening_high_risk;
                break;
            case ScreenedPositiveTest:
                status = R.string.wp_infection_control_covid_hx_screening_positive_test;
                break;
            case ScreenedNoScore:
                status = R.string.wp_infection_control_covid_hx_screening_no_score;
                break;
            // Any other status value shows the low-risk text.
            default:
                status = R.string.wp_infection_control_covid_hx_screening_low_risk;
                break;
        }
        statusText.setText(status);
        // For example, a date and a high-risk outcome are read as "<date>, <high-risk text>".
        setContentDescription(dateText.getText() + ", " + statusText.getText());
    }
}
