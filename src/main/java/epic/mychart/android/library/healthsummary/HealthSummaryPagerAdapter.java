package epic.mychart.android.library.healthsummary;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager adapter for the HealthSummary tabs.
 */
public class HealthSummaryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /** The tabs in the view. */
    private final List<Fragment> fragments = new ArrayList<>(3);

    /**
     * Creates a new HealthSummaryPagerAdapter.
     * @param fragmentManager The fragment manager for this adapter.
     */
    public HealthSummaryPagerAdapter(FragmentManager fragmentManager, boolean hasSeenInternal) {
        super(fragmentManager);
        // Use only enabled tab values, then make fragment
        for(HealthSummaryType page : HealthSummaryType.getOrderedValues(hasSeenInternal)) {
            if(page.isEnabled()) {
                fragments.add(page.makeFragment());
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
