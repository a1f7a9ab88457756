package epic.mychart.android.library.insurance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A pager adapter that houses all of the instances of {@link Fragment} details for
 * a single coverage.
 */

public class CoverageDetailsPagerAdapter extends FragmentPagerAdapter {

    /**
     * May be null. The fragment treats null as "fetch the card for coverageId".
     */
    private final String coverageId;
    private final String coverageIdCard;

    public CoverageDetailsPagerAdapter(FragmentManager fm, String coverageId, String coverageIdCard) {
        super(fm);
        this.coverageId = coverageId;
        this.coverageIdCard = coverageIdCard;
    }

    @Override
    public int getCount() {
        // There is only one page, the ID card, so position is ignored in getItem.
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        return IdCardFragment.newInstance(coverageId, coverageIdCard);
    }
}
