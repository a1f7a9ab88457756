/*
 * Builds a horizontal row with one equal-width button per DayWeekMonthYear constant and highlights
 * one of them. A tap highlights the tapped period and passes it to the parent fragment or activity
 * that implements Listener. Each selection writes the period into the arguments, so a rebuilt view
 * highlights the same button, with MONTH as the fallback when no period was stored.
 * setSelectedPosition moves only the highlight and does not notify the listener.
 */
package epic.mychart.android.library.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DayWeekMonthYear;
import epic.mychart.android.library.utilities.UiUtil2;

/**
 * A row of Day, Week, Month and Year buttons; the chosen period goes to the parent fragment or
 * activity.
 */
public class DayWeekMonthYearFragment extends Fragment {

    /**
     * Receives the period the user picked.
     */
    public interface Listener {
        void showPeriod(DayWeekMonthYear periodType);
    }

    private static final String KEY_PERIOD = "DayWeekMonthYearFragment#period";
    /**
     * Indexed by ordinal, so it must hold one label per constant, in the enum's order.
     */
    private static final int[] LABELS = {R.string.wp_day_week_month_year_tab_day_lite, R.string.wp_day_week_month_year_tab_week_lite,
            R.string.wp_day_week_month_year_tab_month_lite, R.string.wp_day_week_month_year_tab_year_lite};

    /**
     * Filled in onCreateView; before the view exists the entries are null and select skips them.
     */
    private final Button[] buttons = new Button[DayWeekMonthYear.values().length];

    public static DayWeekMonthYearFragment newInstance(DayWeekMonthYear period) {
        DayWeekMonthYearFragment fragment = new DayWeekMonthYearFragment();
        Bundle args = new Bundle();
        // period must not be null; its name is read back with valueOf in onCreateView.
        args.putString(KEY_PERIOD, period.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (final DayWeekMonthYear period : DayWeekMonthYear.values()) {
            // attachToRoot is false because the button is added below with its own layout params.
            Button button = (Button) inflater.inflate(R.layout.wp_day_week_month_year_button, row, false);
            button.setText(LABELS[period.ordinal()]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight moves first, so it changes even when no listener is found.
                    select(period);
                    Listener listener = getListener();
                    if (listener != null) {
                        listener.showPeriod(period);
                    }
                }
            });
            buttons[period.ordinal()] = button;
            // A width of 0 with weight 1 gives each button the same share of the row.
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        String saved = getArguments() != null ? getArguments().getString(KEY_PERIOD) : null;
        // MONTH is used only when the fragment has no arguments or no stored period.
        select(saved != null ? DayWeekMonthYear.valueOf(saved) : DayWeekMonthYear.MONTH);
        return row;
    }

    /**
     * Highlights the button at the given position, counted in the current layout direction.
     */
    public void setSelectedPosition(int position) {
        // Before the view exists, the direction counts as left-to-right.
        boolean rightToLeft = getView() != null && getView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        select(DayWeekMonthYear.get(position, rightToLeft));
    }

    private void select(DayWeekMonthYear period) {
        // Storing the name is what lets onCreateView restore the choice; a fragment made without
        // arguments keeps no choice across rebuilds.
        if (getArguments() != null) {
            getArguments().putString(KEY_PERIOD, period.name());
        }
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].setSelected(i == period.ordinal());
                // as FlowsheetRowDetailActivity.highlightButton and unhighlightButton show it
                buttons[i].setTextColor(i == period.ordinal() ? ContextProvider.getThemeForCurrentOrganization().getBrandedColor(getContext(), IPETheme.BrandedColor.BAR_TINT_COLOR)
                        : UiUtil2.getResourceColor(getResources(), R.color.wp_White));
                // The selected button gets a white background with branded text, and the others
                // get white text on the shared background drawable.
                buttons[i].setBackgroundResource(i == period.ordinal() ? R.color.wp_White : R.drawable.wp_day_week_month_year_background);
            }
        }
    }

    private Listener getListener() {
        // The parent fragment is checked before the activity; when neither implements Listener,
        // taps only change the highlight.
        if (getParentFragment() instanceof Listener) {
            return (Listener) getParentFragment();
        }
        return getActivity() instanceof Listener ? (Listener) getActivity() : null;
    }
}
