/*
 * Builds the expandable detail panel for past screening submissions. The constructor inflates the
 * layout and looks up its child views, and bind then fills them from a list of submissions. bind
 * tints the headers from the theme, points the "latest" link at the first submission, and hands
 * the remaining ones to addHistoryItems. That method adds a clickable item view for each screened
 * submission. Both the link and the history items report the chosen submission through
 * screeningListener.onScreeningSelected.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.PreviousScreeningSubmission;

import java.util.ArrayList;
import java.util.List;

public class CovidScreeningSubtextView extends LinearLayout {

    /**
     * Receives the submission picked from the latest link or a history row. bind hides the latest
     * link when this is null, so that link never calls it in that case.
     */
    private CovidStatusListener screeningListener;

    private TextView headerText;
    private TextView subtextText;
    private LinearLayout screeningLinkView;
    private TextView screeningLinkText;
    private ImageView screeningLinkIcon;
    private LinearLayout historySection;
    private TextView historyHeader;
    private LinearLayout historyList;
    private TextView historyDisclaimer;
    public CovidScreeningSubtextView(Context context, CovidStatusListener screeningListener) {
        super(context);
        this.screeningListener = screeningListener;
        initViews(context);
    }

    /**
     * Layout read once by initViews; its children supply every view ID looked up below.
     */
    int getLayoutId() {
        return R.layout.covid_status_screening_subtext;
    }

    private void initViews(Context context){
        // Passing this as the root attaches the inflated children to this LinearLayout, so the
        // lookups below search those children.
        View root = inflate(context, getLayoutId(), this);

        headerText = root.findViewById(R.id.wp_covid_status_screenings_header);
        subtextText = root.findViewById(R.id.wp_covid_status_screening_subtext);
        screeningLinkView = root.findViewById(R.id.wp_covid_status_view_screening_link);
        screeningLinkText = root.findViewById(R.id.wp_covid_status_view_screening_link_text);
        screeningLinkIcon = root.findViewById(R.id.wp_covid_status_view_screening_link_icon);
        historySection = root.findViewById(R.id.wp_covid_status_hx_screenings);
        historyHeader = root.findViewById(R.id.wp_covid_status_hx_screenings_header);
        historyList = root.findViewById(R.id.wp_covid_status_hx_screenings_list);
        historyDisclaimer = root.findViewById(R.id.wp_covid_status_hx_screenings_disclaimer);
    }


    /**
     * Handles when a screening item is clicked
     */
    private void onScreeningClicked(PreviousScreeningSubmission screening, View view) {
        screeningListener.onScreeningSelected(screening);
    }

    /**
     * Statuses other than the five screened ones get no row, so the list can end up shorter than
     * the input. Each click lambda captures its own loop element, so a row always reports the
     * submission it shows.
     */
    private void addHistoryItems(List<PreviousScreeningSubmission> screenings) {
        if (screenings.isEmpty()) return;

        for (PreviousScreeningSubmission screening : screenings) {
            // only include screened submissions in the list
            switch (screening.getScreeningStatus()) {
                case ScreenedLowRisk:
                case ScreenedMediumRisk:
                case ScreenedHighRisk:
                case ScreenedPositiveTest:
                case ScreenedNoScore:
                    ScreeningItemView screeningItemView = new ScreeningItemView(getContext());
                    screeningItemView.setScreening(screening);
                    screeningItemView.setOnClickListener(view -> onScreeningClicked(screening, view));
                    historyList.addView(screeningItemView);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Index 0 is treated as the latest submission. bind only wires this handler when the list is
     * non-empty, so get(0) has an element.
     */
    private void onViewLatestClicked(List screenings, View v) {
        screeningListener.onScreeningSelected((PreviousScreeningSubmission)screenings.get(0));
    }
    /**
     * Visibility here is only ever set to GONE, never back to visible. Values left from an earlier
     * call to bind therefore stay in effect.
     */
    public void bind(List<PreviousScreeningSubmission> screenings, String subtext, boolean hasGP, IPETheme theme, boolean disableReportingWorkflows) {
        if (!hasGP) {
            headerText.setVisibility(GONE);
        }
        final int tintColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
        headerText.setTextColor(tintColor);
        historyHeader.setTextColor(tintColor);


        subtextText.setText(subtext);
        if (disableReportingWorkflows ||
                !hasGP ||
                screenings.isEmpty() ||
                this.screeningListener == null) {
            // Hide the link when reporting workflows are disabled, there is no GP,
            // there are no screenings, or the listener wasn't set.
            screeningLinkView.setVisibility(GONE);
        } else {
            // Set up the link
            final int linkColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.LINK_COLOR);
            screeningLinkText.setTextColor(linkColor);
            screeningLinkIcon.setColorFilter(linkColor);
            screeningLinkView.setOnClickListener(view -> onViewLatestClicked(screenings, view));
        }

        // The copy lets remove(0) drop the newest entry without changing the caller's list or the
        // list the link lambda reads. With a GP, 3 submissions leave 2 history entries. A single
        // submission leaves none, so the history section and header are hidden.
        List<PreviousScreeningSubmission> historyScreenings = new ArrayList<>(screenings);
        // If the row has a GP, the most recent screening is left out of the history list
        if (hasGP && !historyScreenings.isEmpty()) {
            historyScreenings.remove(0);
        }
        if (!historyScreenings.isEmpty()) {
            addHistoryItems(historyScreenings);
        } else {
            historySection.setVisibility(GONE);
            headerText.setVisibility(GONE);
        }
        // The count uses the full input list, not the filtered history. So 5 submissions with a GP
        // show the full notice while at most 4 rows are listed.
        if (screenings.size() >= 5) {
            historyDisclaimer.setText(getContext().getString(R.string.wp_infection_control_covid_hx_screenings_full_notice));
        } else {
            historyDisclaimer.setText(getContext().getString(R.string.wp_infection_control_covid_hx_screenings_notice_only_recent));
        }
    }
}
