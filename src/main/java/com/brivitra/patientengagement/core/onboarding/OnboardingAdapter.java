package com.brivitra.patientengagement.core.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Onboarding. Used for populating the ViewPager fragments.
 */
public class OnboardingAdapter extends FragmentStatePagerAdapter {


    /**
     * Pages are shown in insertion order; the list only grows, so a page's position is its index
     * at the time it was added.
     */
    private final List<Fragment> _fragmentList = new ArrayList<>();

    public OnboardingAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Add a fragment to the OnboardingAdapter's array list.
     *
     * @param fragment Fragment being added to the adapter.
     */
    public void addFragment(Fragment fragment) {
        _fragmentList.add(fragment);
    }

    @Override
    public int getCount() {
        return _fragmentList.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Index comes from the pager and must be below getCount(); an out-of-range value throws.
        return _fragmentList.get(i);
    }
}
