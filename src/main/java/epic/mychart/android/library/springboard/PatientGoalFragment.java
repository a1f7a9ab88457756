/*
 * Builds the card for one patient goal. newInstance stores the Goal in the arguments bundle,
 * onCreate reads it back, and onCreateView turns the goal's first reading into a colored reading
 * line, a title, a date line and a spoken content description. getReadingValue turns that reading
 * into display text, and formatBloodPressureText rewrites number pairs such as 120/80 for the
 * description only. For blood pressure, weight and result component goals, a GoalLayoutListener
 * caps the reading's width on every layout pass. onCreateView reads the goal field without a null
 * check, so it depends on onCreate having filled it from the arguments.
 */
package epic.mychart.android.library.springboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.clinical.Goal;
import epic.mychart.android.library.clinical.Reading;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A fragment showing information about a patient's goal.
 *
 */
public class PatientGoalFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes and onCreate reads. Both must use this same string or the
     * goal is lost.
     */
    private static final String ARG_GOAL = ".springboard.WPPatientGoalFragment#ARG_GOAL";

    /**
     * Filled in onCreate from the arguments. onCreateView dereferences it directly, so the
     * fragment must be created through newInstance.
     */
    private Goal goal;

    /**
     * Returns a new instance of PatientGoalFragment.
     *
     * @param goal A Goal object containing goal information
     * @return A new instance of PatientGoalFragment.
     */
    public static PatientGoalFragment newInstance(@NonNull Goal goal)
    {
        PatientGoalFragment fragment = new PatientGoalFragment();
        // Keeping the goal in the arguments Bundle rather than only in a field means it is saved
        // with the fragment state and is there again when the system re-creates the fragment.
        Bundle args = new Bundle();
        args.putParcelable(ARG_GOAL, goal);
        fragment.setArguments(args);
        return fragment;
    }

    public PatientGoalFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments the goal stays null.
        if (arguments != null) {
            goal = arguments.getParcelable(ARG_GOAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a logged-in session this fragment returns no view at all.
        if (ViewTextUtil.isSessionActive()) {
            View view;

            // Blood pressure, weight and result component goals use the horizontal layout; others use the vertical one.
            boolean bAlternateReadingLayout = (goal.getGoalType() == Goal.GoalType.BLOOD_PRESSURE)
                    || (goal.getGoalType() == Goal.GoalType.WEIGHT)
                    || (goal.getGoalType() == Goal.GoalType.RESULT_COMPONENT);

            if (bAlternateReadingLayout) {
                view = inflater.inflate(R.layout.wp_spr_patient_goals_item_fragment, container, false);

                // Setup a listener to allow us to restrict the size of the reading.
                LinearLayout rootView = view.findViewById(R.id.wp_fragment_pt_goals_item_root);
                TextView readingView = view.findViewById(R.id.wp_fragment_pt_goals_reading);
                // The listener is registered here and never removed in this class, so it runs on
                // each global layout of the root and follows width changes such as rotation.
                GoalLayoutListener goalLayoutListener = new GoalLayoutListener(rootView, readingView);
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(goalLayoutListener);
            }
            else {
                view = inflater.inflate(R.layout.wp_spr_patient_goals_vertical_item_fragment, container, false);
            }

            // Get the latest reading for the goal.
            Reading reading = null;
            // The reading at index 0 is taken as the latest. An empty list leaves reading null,
            // which leads to the no-reading text and the no-progress-yet date below.
            if (goal.getReadings().size() > 0) {
                reading = goal.getReadings().get(0);
            }
            String readingString = getReadingValue(reading);

            String statusText;
            // Three cases. A blank reading gives an empty status. A non-numeric compliance type
            // uses the status template. A numeric type uses the last-reading template, so a value
            // of 150 is formatted into wp_springboard_goal_last_reading.
            if (StringUtils.isNullOrWhiteSpace(readingString)) {
                statusText = "";
            } else if (goal.getComplianceType() != Goal.ComplianceType.NUMERIC) {
                statusText = getContext().getString(R.string.wp_springboard_goal_status, readingString);
            } else {
                statusText = getContext().getString(R.string.wp_springboard_goal_last_reading, readingString);
            }

            TextView readingView = view.findViewById(R.id.wp_fragment_pt_goals_reading);
            // Only a compliant reading that has text gets the theme tint. If no theme is
            // available, the layout's own color stays. Every other case is forced to black.
            if (reading != null && readingString != null && Reading.ComplianceClassEnum.COMPLIANT.equals(reading.getComplianceClass())) {
                IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
                if (theme != null) {
                    readingView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
                }
            } else {
                readingView.setTextColor(UiUtil2.getResourceColor(getResources(), R.color.wp_Black));
            }

            //Add the reading string to the reading view.
            readingString = (TextHelper.isNullOrEmpty(readingString)) ? getString(R.string.wp_fragment_pt_goal_noreading) : readingString;
            readingView.setText(TextHelper.applyBidi(getContext(), readingString));

            //Add the goal text to the goal text view.
            String goalText = goal.getDisplayTitle(getContext());
            TextView goalTextView = view.findViewById((R.id.wp_fragment_pt_goals_text));
            goalTextView.setText(goalText);

            // Update date.
            String goalDate;
            // A reading without a date is treated the same as no reading for the date line.
            if (reading != null && reading.getDate() != null) {
                String readingDate = DateUtil.formatDate(getContext(), reading.getDate(), DateUtil.DateFormatType.DATE);
                goalDate = getContext().getString(R.string.wp_springboard_goal_date, readingDate);
            } else {
                goalDate = getContext().getString(R.string.wp_springboard_goal_no_progress_yet);
            }
            TextView goalDateView = view.findViewById(R.id.wp_fragment_pt_goals_date);
            goalDateView.setText(goalDate);

            // Blood pressure goals contain readings with a "/"; replace them with their accessibility text.
            if (goal.getGoalType() == Goal.GoalType.BLOOD_PRESSURE) {
                goalText = formatBloodPressureText(goalText);
                statusText = formatBloodPressureText(statusText);
            }
            view.setContentDescription(getContext().getString(R.string.wp_springboard_goal_accessibility_string, statusText, goalText, goalDate));

            return view;
        } else {
            return null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Non-static inner class holding the two views it measures and limits.
     */
    private class GoalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private LinearLayout rootLayout;
        private TextView readingView;

        public GoalLayoutListener(LinearLayout rootLayout, TextView readingView) {
            this.rootLayout = rootLayout;
            this.readingView = readingView;
        }

        @Override
        public void onGlobalLayout() {
            // Restrict the reading to 35% of the total goals view width.
            int width = (int) (rootLayout.getWidth() * 0.35);
            readingView.setMaxWidth(width);
        }
    }

    /**
     * Replaces blood pressure readings with a "/" in the string by their localized accessibility text.
     * @param goalString The string to be formatted
     * @return A string that has its blood pressure readings replaced.
     */
    private String formatBloodPressureText(String goalString) {
        // Search for blood pressure text such as 120/50
        Matcher readingMatcher = Pattern.compile("[0-9]+/[0-9]+").matcher(goalString);
        // Each match is split at the slash. For "120/80", "120" and "80" fill the two arguments of
        // the accessibility string. replaceFirst then substitutes the first occurrence of the
        // matched text; digits and the slash have no special meaning there as a regular
        // expression.
        while (readingMatcher.find()) {
            // Build the accessibility text for the blood pressure reading.
            String[] pieces = readingMatcher.group().split("/");
            String bpString = getContext().getString(R.string.wp_shared_bp_accessibility_text, pieces[0], pieces[1]);
            goalString = goalString.replaceFirst(readingMatcher.group(), bpString);
        }
        return goalString;
    }

    /**
     * Returns null when there is no reading or its value text is empty. For numeric compliance the
     * raw value text is returned as is. Otherwise value texts "0" through "4" map to the
     * not-on-track, on-track, improving, no-change and worsening strings.
     */
    private String getReadingValue(Reading reading) {
        String value = null;
        if (reading != null && !TextHelper.isNullOrEmpty(reading.getValueText())) {
            if (goal.getComplianceType() == Goal.ComplianceType.NUMERIC) {
                value = reading.getValueText();
            } else if (goal.getComplianceType() != Goal.ComplianceType.NUMERIC) {
                if ("0".equals(reading.getValueText())) {
                    value = getString(R.string.wp_fragment_pt_goals_not_on_track);
                } else if ("1".equals(reading.getValueText())) {
                    value = getString(R.string.wp_fragment_pt_goals_on_track);
                } else if ("2".equals(reading.getValueText())) {
                    value = getString(R.string.wp_fragment_pt_goals_improving);
                } else if ("3".equals(reading.getValueText())) {
                    value = getString(R.string.wp_fragment_pt_goals_no_change);
                } else if ("4".equals(reading.getValueText())) {
                    value = getString(R.string.wp_fragment_pt_goals_worsening);
                } else {
                    // Any other coded value falls back to the reading's own value title.
                    value = reading.getValueTitle();
                }
            } else {
                value = reading.getValueText();
            }
        }
        return value;
    }
}
