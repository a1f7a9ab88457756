/*
 * Shows a patient's goals as swipeable pages with a row of dot indicators. newInstance stores the
 * goals in the arguments bundle, and onCreate copies them into the goals list, reversed for
 * right-to-left layouts. onViewCreated hands that list to a pager adapter, applies the
 * organization theme colors when a theme exists, and builds one dot per goal. A page-change
 * listener refills the dots and updates the spoken page label. It converts pager positions back to
 * one-based goal numbers, so both text directions read the first goal as page 1.
 */
package epic.mychart.android.library.springboard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.clinical.Goal;
import epic.mychart.android.library.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class PatientGoalsFragment extends BaseFragment {
    /**
     * Goals in pager order: argument order for left-to-right, reversed for right-to-left. It is
     * filled once in onCreate and read by the adapter, the dots and the labels.
     */
    private final ArrayList<Goal> goals = new ArrayList<>(5);
    private boolean isLeftToRight;

    /**
     * Copies the collection into a new list under the goals argument key, so the goals are
     * restored with the arguments bundle when the fragment is recreated.
     */
    public static PatientGoalsFragment newInstance(Collection<Goal> collection) {
        PatientGoalsFragment patientGoalsFragment = new PatientGoalsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(".springboard.WPPatientGoalsFragment#goals", new ArrayList<>(collection));
        patientGoalsFragment.setArguments(bundle);
        return patientGoalsFragment;
    }

    /**
     * Forwards to the private label builder; the page-change listener calls it with a one-based
     * page number.
     */
    static CharSequence getPageLabel(PatientGoalsFragment patientGoalsFragment, int i) {
        return patientGoalsFragment.getAccessibilityLabel(i);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isLeftToRight = !getResources().getBoolean(R.bool.wp_is_right_to_left);
        // Loads from the arguments only while the list is empty, so a repeated onCreate on the
        // same instance does not append the goals twice.
        if (this.goals.isEmpty()) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                ArrayList parcelableArrayList = arguments.getParcelableArrayList(".springboard.WPPatientGoalsFragment#goals");
                this.goals.addAll(parcelableArrayList);
                // Right-to-left layouts show the goals in reverse order
                if (!this.isLeftToRight) {
                    Collections.reverse(this.goals);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.wp_spr_patient_goals_fragment, viewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) view.findViewById(R.id.wp_fragment_pt_goals_title);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.wp_fragment_pt_goals_pager);
        IPETheme themeForCurrentOrganization = ContextProvider.getThemeForCurrentOrganization();
        if (themeForCurrentOrganization != null) {
            textView.setTextColor(themeForCurrentOrganization.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            textView.setBackgroundColor(themeForCurrentOrganization.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
        // Pages come from the goals list, which onCreate has already put in display order.
        GoalPagerAdapter goalPagerAdapter = new GoalPagerAdapter(getChildFragmentManager(), this.goals);
        viewPager.setAdapter(goalPagerAdapter);
        // Left-to-right starts on page 0. Right-to-left starts on the last page, which after the
        // reversal holds the first goal. The count check keeps an empty list from selecting page
        // -1.
        if (this.isLeftToRight) {
            viewPager.setCurrentItem(0, false);
        } else if (goalPagerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(goalPagerAdapter.getCount() - 1, false);
        }
        // The dot row is only made visible and filled when there are at least two goals.
        if (this.goals.size() > 1) {
            final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.wp_fragment_pt_goals_indicator);
            linearLayout.setVisibility(View.VISIBLE);
            Resources resources = getResources();
            int dotMargin = Math.round(resources.getDimension(R.dimen.wp_fragment_pt_goals_indicator_dot_margin));
            int dotSide = Math.round(resources.getDimension(R.dimen.wp_fragment_pt_goals_indicator_dot_side));
            for (int i = 0; i < this.goals.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSide, dotSide);
                layoutParams.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
                imageView.setLayoutParams(layoutParams);
                boolean leftToRight = this.isLeftToRight;
                // Fills the dot of the starting page: index 0 for left-to-right, or the last index
                // for right-to-left, e.g. dot 2 of 3.
                imageView.setImageResource((leftToRight && i == 0) || (!leftToRight && i == this.goals.size() - 1) ? R.drawable.wp_dot_indicator_full_bk : R.drawable.wp_dot_indicator_empty_bk);
                if (themeForCurrentOrganization != null) {
                    imageView.setColorFilter(themeForCurrentOrganization.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
                }
                linearLayout.addView(imageView);
            }
            // The starting page reads as page 1 in both directions. Left-to-right shows position
            // 0, and right-to-left shows position size-1, which maps to size-(size-1)=1.
            linearLayout.setContentDescription(getAccessibilityLabel(1));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    linearLayout.setVisibility(View.VISIBLE);
                    // Dots are indexed like pager positions, so only the selected position's dot
                    // is filled and every other dot is emptied.
                    for (int index = 0; index < linearLayout.getChildCount(); index++) {
                        if (index == position) {
                            ((ImageView) linearLayout.getChildAt(index)).setImageResource(R.drawable.wp_dot_indicator_full_bk);
                        } else {
                            ((ImageView) linearLayout.getChildAt(index)).setImageResource(R.drawable.wp_dot_indicator_empty_bk);
                        }
                    }
                    // The position is zero-based and the label is one-based. Position 0 of 3 reads
                    // as 1 of 3, or in right-to-left position 2 of 3 reads as 1 of 3.
                    int page = PatientGoalsFragment.this.isLeftToRight ? position + 1 : PatientGoalsFragment.this.goals.size() - position;
                    linearLayout.setContentDescription(PatientGoalsFragment.getPageLabel(PatientGoalsFragment.this, page));
                }
            });
        }
    }

    /**
     * Formats the accessibility string with a one-based page number and the total goal count, e.g.
     * 2 and 3.
     */
    private CharSequence getAccessibilityLabel(int i) {
        return getContext().getString(R.string.wp_fragment_goals_accessibility, Integer.valueOf(i), Integer.valueOf(this.goals.size()));
    }
}
