/*
 * Supplies a fragment pager with a fixed number of pages, building each page as a springboard
 * fragment for the session's patient access at that position.
 */
package epic.mychart.android.library.springboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import epic.mychart.android.library.utilities.Session;

public class FixedCountPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private int goalCount;

    public FixedCountPagerAdapter(int count, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.goalCount = count;
    }

    @Override
    public Fragment getItem(int position) {
        // The page position doubles as the patient access index.
        return PatientSpringboardFragment.newInstance(Session.getPatientAccess(position));
    }

    @Override
    public int getCount() {
        return this.goalCount;
    }
}
