package epic.mychart.android.library.healthsummary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.CommunityDataSourceRefreshView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.community.CommunityUpdateManager;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.sharedcontrol.OrganizationInfoDialog;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CommunityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The base fragment for the HealthSummary fragments.  This abstract class handles common functionality such as loading and errors.
 */
@SuppressWarnings("ConstantConditions")
public abstract class HealthSummaryBaseFragment<T> extends BaseFragment implements HealthSummaryFragment, CommunityDataSourceRefreshView.IOnRefreshBannerTappedDelegate {
    /** The view to show when the content is being loaded. */
    protected View loadingView;
    /** The recycler view to show the content. */
    protected RecyclerView recyclerView;
    /** The text view shown when there are no items to display. */
    private TextView emptyView;
    /** The list of items to display (health issues, allergies, etc) */
    protected List<T> items;
    /** True if this view has been created (i.e. onCreateView has been called). */
    private boolean viewCreated;
    /** The refresh banner. Tapping it launches the manage accounts screen. */
    private CommunityDataSourceRefreshView refreshBanner;
    /** The organizations listed in the error banner popup. */
    private List<OrganizationInfo> organizations = new ArrayList<>();
    /** The type of items to display.  This is used when display the banner. */
    private Class<T> itemType;
    /** The error banner to display to the user. */
    private View errorBannerContainer;
    private TextView errorBanner;

    protected boolean showBanner; // Whether the refresh banner should be shown

    /**
     * Returns the adapter to use for this fragment.
     * @return The adapter to use for this fragment.
     */
    abstract HealthSummaryAdapter<T> createAdapter();

    /**
     * Loads the items to display.
     */
    abstract void loadData();

    /**
     * Returns the message to display if there are no items to display.
     * @return The message to display if there are no items to display.
     */
    abstract int getEmptyMessageResId();

    /**
     * Indicator of whether the refresh banner should show or not. This will be set in child classes accordingly.
     * @param showBanner True to show the refresh banner.
     */
    protected void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    /**
     * Sets the organizations.
     * @param organizations The organizations listed in the error banner popup.
     */
    final void setOrganizations(List<OrganizationInfo> organizations) {
        this.organizations = organizations;
    }

    /**
     * Reloads the information shown by the fragment.
     */
    @Override
    public void reload() {
        // A null list means nothing has been loaded yet, so there is nothing to reload; the first
        // load happens from onViewCreated or setUserVisibleHint instead.
        if (items != null) {
            // The list is cleared in place, so any adapter still holding this same list sees it
            // empty until the reload finishes.
            items.clear();
            recyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // Subclasses implement this as their single load entry point, whatever kind of item
            // they show.
            loadData();
        }
    }

    /**
     * Shows the content.
     */
    void showContent() {
        loadingView.setVisibility(View.GONE);
        // Requires items to be set; calling this before setItems throws on a null list.
        if(!items.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            // A new layout manager and adapter are attached on each call, so repeated calls
            // rebuild the list rather than update it.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(createAdapter());
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setText(getEmptyMessageResId());
            emptyView.setVisibility(View.VISIBLE);
        }
        // Runs on both the empty and non-empty paths, so the banners are refreshed even when there
        // is nothing to list.
        updateBanner();
        showErrorBanner();
    }

    /**
     * Gets the items to display.  Returns {@code null} if they have not been set yet.
     * @return The items to display.
     */
    final List<T> getItems() {
        return items;
    }

    @Override
    public void launchRefreshView() {
        Intent intent;
        // Only allergies and health issues get their own account context; every other item type
        // opens the general manage-account screen.
        if(itemType.equals(Allergy.class)) {
            intent =  CommunityUtil.getManageAccountsIntent(getContext(), IH2GManageMyAccountComponentAPI.CommunityUpdateContext.ALLERGIES);
        } else if (itemType.equals(HealthIssue.class)) {
            intent =  CommunityUtil.getManageAccountsIntent(getContext(), IH2GManageMyAccountComponentAPI.CommunityUpdateContext.HEALTHISSUES);
        } else {
            intent =  CommunityUtil.getManageAccountsIntent(getContext(), IH2GManageMyAccountComponentAPI.CommunityUpdateContext.MANAGEMYACCOUNT);
        }

        // The intent can be null, in which case the tap does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so that setUserVisibleHint, which can run before the view exists, does not
        // touch null views.
        viewCreated = false;

        if (getContext() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("epic.mychart.android.library.utilities.COMMUNITY_REFRESH_BANNER_NEED_UPDATE");
            filter.addAction("epic.mychart.android.library.utilities.SHOULD_REFRESH_H2G_DATA");
            // Registered in onCreate and unregistered in onDestroy, so the receiver outlives the
            // view between onDestroyView and onDestroy.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_hsu_item, container, false);
        loadingView = view.findViewById(R.id.wp_healthsummary_loading);
        recyclerView = (RecyclerView) view.findViewById(R.id.wp_HealthSummary_List);
        emptyView = (TextView) view.findViewById(R.id.wp_Healthsummary_EmptyView);
        refreshBanner = (CommunityDataSourceRefreshView) view.findViewById(R.id.wp_h2g_refresh_banner);
        errorBannerContainer = view.findViewById(R.id.wp_hsu_h2g_error_banner_container);
        errorBanner = view.findViewById(R.id.wp_hsu_h2g_error_banner);

        // Set only after every view reference is assigned, because setUserVisibleHint relies on
        // this flag to use them.
        viewCreated = true;

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the visible tab loads; the others wait for setUserVisibleHint(true), so pages kept
        // ready by the pager do not fetch early.
        if (getUserVisibleHint()) {
            if (items == null) {
                loadingView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                loadData();
            } else {
                showContent();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden changes nothing; loaded data stays in place.
        if (!isVisibleToUser) {
            return;
        }
        // The hint can arrive before onCreateView; in that case onViewCreated does the loading
        // later.
        if (viewCreated) {
            if (items == null) {
                loadingView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                loadData();
            } else {
                showContent();
            }
        }
    }

    /**
     * Return the type label to display for this item.
     * @return The type label to display for this item.
     */
    private String getTypeLabel() {
        if(itemType.equals(Allergy.class)) {
            return getString(R.string.wp_community_hsu_allergy);
        }
        else if(itemType.equals(HealthIssue.class)) {
            return getString(R.string.wp_community_hsu_healthissue);
        }
        else if (itemType.equals(Immunization.class)) {
            return getString(R.string.wp_community_hsu_immunization);
        }
        // Any other item type gets an empty label, which leaves a gap in the banner and popup
        // text.
        return "";
    }

    /**
     * Updates the refresh banner.
     */
    private void updateBanner() {
        // The banner delegate is attached only once, however many times content is shown.
        if (!refreshBanner.isBannerSetup()) {
            refreshBanner.setupBanner(this);
        }
        if (showBanner) {
            // With async loading, the banner is not shown here; it becomes visible when a
            // COMMUNITY_REFRESH_BANNER_NEED_UPDATE broadcast arrives.
            if (CommunityUtil.isAsyncLoadingEnabled()) {
                // Update the current context to match what we are looking at
                if (itemType.equals(Allergy.class)) {
                    CommunityUpdateManager.getInstance().setFeature("9");
                }
                else if (itemType.equals(HealthIssue.class)) {
                    CommunityUpdateManager.getInstance().setFeature("37");
                }
                // Runs for every item type when showBanner is set, but the feature is changed only
                // for allergies and health issues, so other types keep whatever feature was set
                // last.
                CommunityUpdateManager.refreshIfNeeded(getContext());
            }
            else {
                refreshBanner.updateBannerText();
                refreshBanner.setVisibility(View.VISIBLE);
            }
        } else {
            refreshBanner.setVisibility(View.GONE);
        }
    }

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent){
            // Maps a null intent or null action to an empty string, so the switch falls through
            // without matching.
            String action = (intent != null && intent.getAction() != null) ? intent.getAction() : "";
            switch(action) {
                case "epic.mychart.android.library.utilities.COMMUNITY_REFRESH_BANNER_NEED_UPDATE":
                    CommunityDataSourceRefreshView.CommunityDataRefreshInfo data =  intent.getParcelableExtra("epic.mychart.android.library.utilities.COMMUNITY_NOTIFICATION_REFRESH_BANNER_UPDATE_KEY");
                    // The broadcast is ignored when this tab has turned the banner off.
                    if (showBanner) {
                        // This touches the views, so a broadcast that arrives after the view is
                        // torn down but before onDestroy still reaches refreshBanner.
                        refreshBanner.updateBannerText(data);
                        refreshBanner.setVisibility(View.VISIBLE);
                    }
                    break;
                case "epic.mychart.android.library.utilities.SHOULD_REFRESH_H2G_DATA":
                    // The banner is reset first so that updateBanner starts from a cleared state.
                    refreshBanner.resetBanner();
                    updateBanner();
                    break;
            }
        }
    };

    /**
     * Shows the error message banner as needed.
     */
    private void showErrorBanner() {
        // A null or empty list hides the banner.
        if (organizations == null || organizations.size() == 0) {
            errorBannerContainer.setVisibility(View.GONE);
            return;
        }

        errorBannerContainer.setVisibility(View.VISIBLE);
        errorBanner.setText(getString(R.string.wp_community_hsu_error, getTypeLabel()));

        // The listener reads the organizations field when tapped, so a later setOrganizations call
        // changes what the popup lists.
        errorBannerContainer.setOnClickListener(view -> showOrganizationPopup(view));
    }

    /**
     * Displays a popup for this error banner with the description of the error and its organization.
     * @param view The touched error banner.
     */
    private void showOrganizationPopup(View view) {
        String popupTitle = getString(R.string.wp_community_hsu_popup_title, getTypeLabel());
        // Requires the fragment to be attached to an activity when the banner is tapped.
        OrganizationInfoDialog.newInstance(organizations, popupTitle)
        .show(getActivity().getSupportFragmentManager(), "OrganizationInfoPopup");
    }

    final void setItems(List<T> items) {
        this.items = items;
    }

    final void setItemType(Class<T> itemType) {
        this.itemType = itemType;
    }
}
