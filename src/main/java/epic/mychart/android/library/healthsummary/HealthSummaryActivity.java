/*
 * Hosts the health summary screen: a tab bar over a pager with one page per enabled summary type,
 * plus hosting for component fragments. onCreate reads the requested tab from the intent's query
 * parameters and registers a local broadcast receiver. prepareViews then builds the tabs before
 * the pager, because the pager's page-change listener wraps the tab layout and its starting page
 * is chosen from the requested tab. Tab selection and page changes drive each other, so either one
 * moves both. A successful result for request code 1, or a community connection broadcast, reloads
 * every attached summary fragment.
 */
package epic.mychart.android.library.healthsummary;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customviews.LockingViewPager;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.webapp.Parameter;

import java.util.List;

/**
 * The activity for the Health Summary tabs.
 */
public class HealthSummaryActivity extends TitledMyChartActivity implements IComponentHost {
    /**
     * Read through getViewPager by the tab listener, and null until setUpPager runs.
     */
    private LockingViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout containerLayout;
    /**
     * The tab requested by the last "tab" query parameter, or null when none was given.
     */
    private HealthSummaryType selectedType;
    private HealthSummaryPagerAdapter pagerAdapter;
    /**
     * Read from a boolean resource. It reverses both the tab order and the default page index.
     */
    private boolean rightToLeft;

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_hsu_health_summary;
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void applyState(Bundle savedInstanceState) {

    }

    @Override
    protected boolean matchesRetainedState(Object o) {
        return false;
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK reloads the pages. A cancelled result or any other
        // request code goes to the base class.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshFragments();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightToLeft = getResources().getBoolean(R.bool.wp_is_right_to_left);
        Intent x = getIntent();
        List<Parameter> params = x.getParcelableArrayListExtra("queryparameters");
        if (params != null) {
            // Null entries are skipped, and if several parameters are named "tab" the last one
            // wins.
            for (Parameter p : params) {
                if (p == null) {
                    continue;
                }
                if ("tab".equals(p.getName())) {
                    selectedType = HealthSummaryType.getFromQueryParameter(p.getValue());
                }
            }
        }
        // The receiver is registered here and is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(communityConnectionReceiver,
                new IntentFilter("epic.mychart.android.library.utilities.COMMUNITY_CONNECTION_UPDATE"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(communityConnectionReceiver);
        super.onDestroy();
    }

    @Override
    protected void prepareViews() {
        // Tabs come first because setUpPager wraps tabLayout in a page-change listener and selects
        // the default page, which moves the tab selection.
        setUpTabs();
        setUpPager();
        containerLayout = (LinearLayout) findViewById(R.id.wp_health_summary_container);
        String title = BaseFeatureType.HEALTH_SUMMARY.getName(HealthSummaryActivity.this);
        // With a single page, the tab bar is hidden and the title becomes the text of the first
        // enabled type in declaration order. If that text is empty, the feature name stays.
        if (pagerAdapter.getCount() == 1) {
            tabLayout.setVisibility(View.GONE);
            for (HealthSummaryType v : HealthSummaryType.values()) {
                if (v.isEnabled()) {
                    String text = v.getText(HealthSummaryActivity.this);
                    if (!TextHelper.isNullOrEmpty(text)) {
                        title = text;
                    }
                    break;
                }
            }
        }
        setTitle(title);

    }

    @Override
    public void closeComponentFragment(int requestCode) {

    }

    @Override
    public void setToolBarExpanded(boolean isToolbarContentExpanded) {
        // appBarLayout, appBarExpanded and titleOverridden come from the base class. Once
        // titleOverridden is true, later calls do nothing, so only the first request that differs
        // from the current state takes effect.
        if (appBarLayout != null && isToolbarContentExpanded != appBarExpanded && !titleOverridden) {
            titleOverridden = true;
            // The bar is made visible first, so a bar hidden through setToolBarVisibility(false)
            // reappears before it is expanded or collapsed.
            setToolBarVisibility(true);
            appBarLayout.setExpanded(isToolbarContentExpanded, true);
        }
    }

    @Override
    public void setToolBarVisibility(boolean visible) {
        if (appBarLayout != null) {
            if (visible) {
                appBarLayout.setVisibility(View.VISIBLE);
            } else {
                appBarLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allowPopUpInterruptions) {
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);
        if (containerLayout != null && appBarLayout != null) {
            ViewGroup.MarginLayoutParams llParams = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
            // AppBarLayout reports an offset of 0 when fully expanded and a negative one as it
            // collapses, so the bottom margin equals the visible part of the bar. For example, a
            // 200px bar scrolled by 50px gives a margin of 150px.
            llParams.setMargins(0, 0, 0, appBarLayout.getMeasuredHeight() + verticalOffset);
            containerLayout.requestLayout();
        }
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException ex) {
        return false;
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException ex) {
        return false;
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair<View, String>[] transitions) {

    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {
        // Only DRILLDOWN is handled, by opening the fragment in a new ComponentActivity. Any other
        // navigation type does nothing.
        switch (navigationType) {
            case DRILLDOWN:
                Intent i = ComponentActivity.createIntent(HealthSummaryActivity.this, fragment);
                startActivity(i);
                break;
        }
    }

    @Override
    public void setComponentTitle(String s) {

    }

    /**
     * Static accessor the anonymous tab listener uses to reach the pager.
     */
    static LockingViewPager getViewPager(HealthSummaryActivity healthSummaryActivity) {
        return healthSummaryActivity.viewPager;
    }

    private void setUpTabs() {
        // Selected tabs use this colour, which is black unless the organization theme sets one.
        // Unselected tabs use the same colour at alpha 0xB3, which is 179 of 255, about 70%
        // opaque.
        int activeColor = UiUtil2.getContextColor(this, R.color.wp_Black);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            activeColor = theme.getBrandedColor(this, IPETheme.BrandedColor.TAB_BAR_SELECTED_ITEM_COLOR);
        }
        // The other tabs take the selected one's colour, fainter, so they read on the bar too.
        final int inactiveColor = ColorUtils.setAlphaComponent(activeColor, 0xB3);
        tabLayout = (TabLayout) findViewById(R.id.wp_healthsummary_tab_layout);
        tabLayout.setBackground(StatusBarUtil.getActionBarBackground(this));
        tabLayout.setSelectedTabIndicatorColor(activeColor);
        // Disabled types get no tab, so tab positions count enabled types only, in an order that
        // reverses for right-to-left layouts.
        HealthSummaryType[] tabTypes = HealthSummaryType.getOrderedValues(rightToLeft);
        for (int i = 0; i < tabTypes.length; i++) {
            if (!tabTypes[i].isEnabled()) {
                continue;
            }
            TabLayout.Tab tabBarItem = tabLayout.newTab();
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.wp_hsu_tab_bar, null);
            TextView label = (TextView) tabView.findViewById(R.id.wp_healthsumamry_tabbar_textview);
            ImageView icon = (ImageView) tabView.findViewById(R.id.wp_healthsumamry_tabbar_icon);
            label.setText(tabTypes[i].getText(this));
            icon.setImageResource(tabTypes[i].getIcon());
            tabBarItem.setCustomView(tabView);
            // The first tab added is the one the tab bar selects at first, so it is coloured as
            // active; the pager then moves the selection, and the listener recolours the tabs.
            if (tabLayout.getTabCount() == 0) {
                UiUtil.colorifyDrawable(icon.getDrawable(), activeColor);
                label.setTextColor(activeColor);
            } else {
                UiUtil.colorifyDrawable(icon.getDrawable(), inactiveColor);
                label.setTextColor(inactiveColor);
            }
            tabLayout.addTab(tabBarItem);
        }
        final int barTextColor = activeColor;
        // The listener is added after all tabs, so it does not hear the automatic selection of the
        // first added tab.
        tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        View parent = tab.getCustomView();
                        ImageView icon = (ImageView) parent.findViewById(R.id.wp_healthsumamry_tabbar_icon);
                        TextView label = (TextView) parent.findViewById(R.id.wp_healthsumamry_tabbar_textview);
                        UiUtil.colorifyDrawable(icon.getDrawable(), barTextColor);
                        label.setTextColor(barTextColor);
                        int tabPosition = tab.getPosition();
                        // setUpTabs runs before setUpPager, so the pager may still be null when a
                        // tab is selected.
                        if (HealthSummaryActivity.getViewPager(HealthSummaryActivity.this) != null) {
                            HealthSummaryActivity.getViewPager(HealthSummaryActivity.this).setCurrentItem(tabPosition);
                        }

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View parent = tab.getCustomView();
                        ImageView icon = (ImageView) parent.findViewById(R.id.wp_healthsumamry_tabbar_icon);
                        TextView label = (TextView) parent.findViewById(R.id.wp_healthsumamry_tabbar_textview);
                        int normalItemColor = inactiveColor;
                        UiUtil.colorifyDrawable(icon.getDrawable(), normalItemColor);
                        label.setTextColor(normalItemColor);
                    }
                }
        );
    }

    private void setUpPager() {
        // The adapter gets the same rightToLeft flag that ordered the tabs.
        pagerAdapter = new HealthSummaryPagerAdapter(getSupportFragmentManager(), rightToLeft);
        viewPager = (LockingViewPager) findViewById(R.id.wp_healthsummary_pager);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps pages up to two positions away alive, so with three pages all of them
        // stay created whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        // Page changes move the tab selection, which fires the listener that recolours the tabs
        // and calls setCurrentItem on the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setLocked(true);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            viewPager.setBackgroundColor(theme.getBrandedColor(HealthSummaryActivity.this, IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
        int defaultIndex = getDefaultTabIndex();
        if (rightToLeft) {
            // The index is counted left to right, so it is mirrored for right-to-left layouts.
            // With 3 pages, index 0 becomes 2.
            defaultIndex = pagerAdapter.getCount() - 1 - defaultIndex;
        }
        viewPager.setCurrentItem(defaultIndex);
    }

    private int getDefaultTabIndex() {
        HealthSummaryType shownTab = null;
        // A requested tab that is disabled is ignored. The fallback order is Allergies, then
        // Immunizations, then HealthIssues, and HealthIssues is chosen even when it is disabled.
        if (selectedType != null && selectedType.isEnabled()) {
            shownTab = selectedType;
        } else if (HealthSummaryType.Allergies.isEnabled()) {
            shownTab = HealthSummaryType.Allergies;
        } else if (HealthSummaryType.Immunizations.isEnabled()) {
            shownTab = HealthSummaryType.Immunizations;
        } else {
            shownTab = HealthSummaryType.HealthIssues;
        }
        // The indexes assume the left-to-right order Allergies, Immunizations, HealthIssues with
        // disabled types removed. For example, with Allergies off and Immunizations on,
        // HealthIssues is at index 1.
        if (shownTab == HealthSummaryType.Allergies) {
            return 0;
        } else if (shownTab == HealthSummaryType.Immunizations) {
            if (HealthSummaryType.Allergies.isEnabled()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            if (HealthSummaryType.Allergies.isEnabled()) {
                if (HealthSummaryType.Immunizations.isEnabled()) {
                    return 2;
                } else {
                    return 1;
                }
            } else {
                if (HealthSummaryType.Immunizations.isEnabled()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

    private void refreshFragments() {
        // getFragments can include fragments other than summary pages, so only
        // HealthSummaryFragment instances are reloaded, and only those still attached to a
        // context.
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment fragment : frags) {
                if (fragment != null && fragment instanceof HealthSummaryFragment) {
                    if (fragment.getContext() != null) {
                        HealthSummaryFragment healthSummaryFragment = (HealthSummaryFragment) fragment;
                        healthSummaryFragment.reload();
                    }
                }
            }
        }
    }

    private final BroadcastReceiver communityConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is mapped to an empty string because switching on a null String throws
            // NullPointerException.
            String action = intent.getAction() == null ? "" : intent.getAction();
            switch (action) {
                case "epic.mychart.android.library.utilities.COMMUNITY_CONNECTION_UPDATE":
                    onCommunityConnectionUpdated(HealthSummaryActivity.this);
                    break;
            }
        }
    };

    /**
     * Static entry point used by the receiver. It reloads the same fragments as a successful
     * result for request code 1.
     */
    static void onCommunityConnectionUpdated(HealthSummaryActivity activity) {
        activity.refreshFragments();
    }
}
