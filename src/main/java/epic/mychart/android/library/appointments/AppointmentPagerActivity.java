package epic.mychart.android.library.appointments;

import android.os.Bundle;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;

/**
 * The base activity that hosts appointment pages.
 */
public abstract class AppointmentPagerActivity extends TitledMyChartActivity {

    private ViewPager viewPager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_apt_pager;
    }

    /**
     * With no content, the base class never uses loadContent; the pages load their own data.
     */
    @Override
    protected boolean hasContent(){
        return false;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Page data is set up after super.onCreate but before prepareViews builds the adapter that
        // uses it.
        initPageData();
    }

    @Override
    protected void prepareViews() {
        setTitle(BaseFeatureType.APPOINTMENTS_LIST.getName(this));
        viewPager = findViewById(R.id.wp_appointment_view_pager);
        FragmentStatePagerAdapter adapter = createPagerAdapter();
        viewPager.setAdapter(adapter);

        // The initial page is set after the adapter, since setCurrentItem needs a populated
        // adapter.
        viewPager.setCurrentItem(getInitialPageIndex());
    }

    /**
     * Nothing is saved, so the pages build their data again after recreation.
     */
    @Override
    protected void saveState(Bundle outBundle) {
        // Do not save off pages and their details
    }

    @Override
    protected void applyState(Bundle savedInstanceState) {
        // Do not restore off pages and their details
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected void showEmptyState(){

    }

    @Override
    protected void loadContent() {
        // Do not perform this loading logic
    }

    /**
     * Initializes the data shown by the pages.
     */
    abstract void initPageData();

    /**
     * Returns the index of the page that this activity should default to when it is first created.
     * @return The page index.
     */
    abstract int getInitialPageIndex();

    /**
     * Creates a pager adapter to help display the ViewPager.
     * @return The created pager adapter.
     */
    abstract FragmentStatePagerAdapter createPagerAdapter();

}
