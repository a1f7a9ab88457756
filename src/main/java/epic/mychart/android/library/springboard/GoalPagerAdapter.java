/*
 * Supplies a ViewPager with one PatientGoalFragment per goal, using the page position as the index
 * into the list given at construction.
 */
package epic.mychart.android.library.springboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import epic.mychart.android.library.clinical.Goal;

/**
 * Pager adapter with one page per goal, in the order of the list.
 */
public class GoalPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<Goal> goals;

    public GoalPagerAdapter(FragmentManager fragmentManager, List<Goal> goals) {
        super(fragmentManager);
        // The list is held as passed, so getCount and getItem read its current contents.
        this.goals = goals;
    }

    @Override
    public Fragment getItem(int position) {
        return PatientGoalFragment.newInstance(goals.get(position));
    }

    @Override
    public int getCount() {
        return goals.size();
    }
}
