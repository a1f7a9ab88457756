/*
 * Hosts one patient's springboard screen and fills it with child fragments placed by layout id.
 * When the fragment is both resumed and visible to the user, loadContent first fetches activity
 * names from a component API if the patient has a now-context id. It then either adds only the
 * activities section, or shows the loading view and asks SpringboardCache for goals, care team,
 * campaigns and organizations. Two callbacks hold the fragment through weak references and
 * re-enter it through setActivities, showActivitiesError and updateContent. applyContent then
 * adds, replaces or removes child fragments in one transaction. Each child is tagged with a prefix
 * plus the patient index and found again by that tag, so repeated loads and re-creation reuse
 * existing children instead of stacking new ones.
 */
package epic.mychart.android.library.springboard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.campaigns.CampaignCard;
import epic.mychart.android.library.campaigns.CampaignsFragment;
import epic.mychart.android.library.campaigns.CampaignsService;
import epic.mychart.android.library.clinical.ClinicalInfoApi;
import epic.mychart.android.library.clinical.Goal;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

/**
 * A fragment representing a single patient's springboard.
 */
public class PatientSpringboardFragment extends BaseFragment
        implements CampaignsFragment.CampaignDismissListener {
    /**
     * Argument key for the PatientAccess. Each prefix below is joined with the patient index to
     * make a child tag: index 2 gives ".springboard.WPPatientFragment#_goalsFragment2", which
     * keeps each patient's children apart within the child fragment manager.
     */
    private static final String ARG_PATIENT = ".springboard.WPPatientFragment#_patient";
    private static final String PREFIX_CAMPAIGNS_FRAGMENT = ".springboard.WPPatientFragment#_campaignsFragment";
    private static final String PREFIX_CARETEAM_FRAGMENT = ".springboard.WPPatientFragment#_careTeamFragment";
    private static final String PREFIX_GOALS_FRAGMENT = ".springboard.WPPatientFragment#_goalsFragment";
    private static final String PREFIX_ACTIVITIES_FRAGMENT = ".springboard.WPPatientFragment#_activitiesFragment";
    private static final String PREFIX_MYCHART_NOW_FRAGMENT = ".springboard.WPPatientFragment#_myChartNowFragment";

    private ViewGroup rootView;
    private PatientAccess patientAccess;
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    /**
     * These child references act as caches. Each add helper first uses the field, then a lookup by
     * tag, and only then builds a new instance.
     */
    private PatientGoalsFragment goalsFragment;
    private PatientProvidersFragment careTeamFragment;
    private CampaignsFragment campaignsFragment;
    private PatientSwitchListener activitiesFragment;
    private Fragment myChartNowFragment;
    /**
     * Always toggled opposite to contentLayout by showContent and showLoading.
     */
    private View loadingContainer;

    /**
     * Returns a new instance of {@link PatientSpringboardFragment}.
     * @param patient The patient to put in the springboard
     * @return A new instance of the {@link PatientSpringboardFragment}.
     */
    public static PatientSpringboardFragment newInstance(@NonNull PatientAccess patient) {
        PatientSpringboardFragment fragment = new PatientSpringboardFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PATIENT, patient);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshCampaigns() {
        // Scroll events can arrive before the campaigns fragment exists or after it was removed,
        // so refresh runs only on an added instance.
        if (campaignsFragment != null && campaignsFragment.isAdded()) {
            campaignsFragment.refresh();
        }
    }

    private void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
    }

    private void showLoading() {
        contentLayout.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes non-null arguments, which newInstance provides.
        patientAccess = getArguments().getParcelable(ARG_PATIENT);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container. reattachRoot may add it later if the
        // container still lacks it.
        rootView = (ViewGroup)inflater.inflate(R.layout.wp_spr_patient_fragment, container, false);
        contentLayout = rootView.findViewById(R.id.wp_fragment_pt_linearlayout);
        loadingContainer = rootView.findViewById(R.id.Loading_Container);
        scrollView = rootView.findViewById(R.id.wp_fragment_pt_scrollview);
        // Every scroll change of the content refreshes the campaign cards.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                refreshCampaigns();
            }
        });

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            rootView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        showContent();

        reattachRoot(container);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading needs the fragment to be both resumed and visible to the user. This method and
        // setUserVisibleHint each check the condition the other one does not, so whichever comes
        // last starts the load. A later call loads again; the add helpers skip fragments that are
        // already added.
        if (getUserVisibleHint())
        {
            loadContent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed())
        {
            loadContent();
        }
    }

    private void loadContent()
    {
        // Before onCreateView, contentLayout is null and the load is skipped.
        if (contentLayout != null) {
            // A non-blank now-context id means activity names are fetched first. Otherwise the
            // load continues straight away with null names.
            if (!StringUtils.isNullOrWhiteSpace(patientAccess.getNowContextId()))
            {
                loadActivities(contentLayout);
            }
            else
            {
                addActivities(contentLayout, null);
            }
        }
    }

    private void loadActivities(@NonNull LinearLayout container) {
        IMyChartNowComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        // With no component registered for this key, the load goes on without activity names.
        if (api == null) {
            addActivities(container, null);
            return;
        }

        // The loading view stays up until one of the ActivitiesCallback methods leads to
        // addActivities.
        showLoading();
        api.getMyChartNowActivities(
                ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patientAccess),
                new ActivitiesCallback(this));
    }

    // Callback for loading the list of MyChartNow activities
    private static class ActivitiesCallback implements IMyChartNowComponentAPI.OnMyChartNowActivitiesLoaded {
        /**
         * Weak, so a pending request does not keep a destroyed fragment in memory.
         */
        private final WeakReference<PatientSpringboardFragment> activityRef;

        ActivitiesCallback(@NonNull PatientSpringboardFragment fragment) {
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void myChartNowActivitiesLoaded(List<String> activityNames) {
            PatientSpringboardFragment fragment = activityRef.get();
            // Results are dropped if the fragment was collected or is no longer added, so no child
            // transaction is started on a detached fragment.
            if (fragment != null && fragment.isAdded()) {
                fragment.setActivities(activityNames);
            }
        }

        @Override
        public void myChartNowActivitiesError(int errorCode) {
            PatientSpringboardFragment fragment = activityRef.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.showActivitiesError(errorCode);
            }
        }
    }

    /**
     * Queues every child section into the caller's transaction, in this order: warning,
     * now-context fragment, goals, care team, activities, campaigns. It then commits only if
     * something was queued.
     */
    private void applyContent(List<Goal> goals,
                              List<Provider> careTeam,
                              List<CampaignCard> campaigns,
                              List<OrganizationInfo> organizations,
                              @NonNull FragmentManager fragmentManager,
                              @NonNull FragmentTransaction fragmentTransaction,
                              @NonNull LinearLayout container,
                              @Nullable List<String> activityNames,
                              boolean forceRefresh) {
        // Show the Non-Production mode warning if needed.
        if (Session.shouldShowNonProductionWarning()) {
            showNonPrdWarning();
        }

        // Add the MyChartNow fragment
        if (!TextHelper.isNullOrEmpty(patientAccess.getNowContextId())) {
            addMyChartNowFragment(fragmentManager, fragmentTransaction);
        }

        // Goals and care team are only added when both lists are available.
        if (goals != null && careTeam != null) {
            addGoalsFragment(goals, container, fragmentManager, fragmentTransaction);
            addCareTeamFragment(careTeam, organizations, container, fragmentManager, fragmentTransaction, forceRefresh);
        }

        // We always want the activities section
        addActivitiesFragment(container, fragmentManager, fragmentTransaction, activityNames);

        // Null campaigns are skipped here; an empty list is handled inside addCampaignsFragment.
        if (campaigns != null) {
            addCampaignsFragment(campaigns, container, fragmentManager, fragmentTransaction, forceRefresh);
        }

        // commitAllowingStateLoss lets the commit go through even if state was already saved,
        // which can happen because this runs from asynchronous callbacks.
        // executePendingTransactions applies the changes right away instead of on a later loop
        // pass.
        if (!fragmentTransaction.isEmpty()) {
            fragmentTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Final step of every load path. Either only the activities section is shown, or the cached
     * springboard data is loaded with the activity names carried along.
     */
    private void addActivities(@NonNull LinearLayout container, @Nullable List<String> activityNames)
    {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // When neither clinical info nor campaigns are available, there is nothing for the cache
        // to supply, so only the activities fragment is committed.
        if (!ClinicalInfoApi.isClinicalInfoAvailable() && !CampaignsService.isEnabled())
        {
            // Just load the activities
            addActivitiesFragment(container, fragmentManager, fragmentTransaction, activityNames);
            fragmentTransaction.commitAllowingStateLoss();
            showContent();
        }
        else
        {
            showLoading();
            // The cache is keyed by patient index. The activity names go both to the cache and
            // into ContentCallback so they reach applyContent.
            SpringboardCache.load(this.patientAccess.getPatientIndex(), activityNames, new ContentCallback(this, activityNames));
        }
    }

    // Callback for loading the rest of the content into the springboard
    private static class ContentCallback implements SpringboardCache.LoadCallback {
        /**
         * Weak for the same reason as in ActivitiesCallback. The activity names are held strongly
         * until the data arrives.
         */
        private final WeakReference<PatientSpringboardFragment> fragmentRef;
        private final List<String> activityNames;

        ContentCallback(@NonNull PatientSpringboardFragment fragment, @Nullable List<String> activityNames) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.activityNames = activityNames;
        }

        @Override
        public void onDataLoaded(List<Goal> goals,
                                 List<Provider> careTeam,
                                 List<CampaignCard> campaigns,
                                 List<OrganizationInfo> organizations,
                                 boolean forceRefresh) {
            PatientSpringboardFragment fragment = fragmentRef.get();
            // Like the activities callback, this requires that the fragment is still referenced
            // and added.
            if (fragment != null && fragment.isAdded()) {
                fragment.updateContent(goals, careTeam, campaigns, organizations, activityNames, forceRefresh);
            }
        }
    }

    private void reattachRoot(@Nullable final ViewGroup container)
    {
        // After a short delay, add the root view to the container if it is not already there
        final View view = rootView;
        // A Handler created without a looper uses the current thread's looper, here the thread
        // running onCreateView. The task runs 100 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The container is captured at inflation time; a null container, a view that is no
                // longer the fragment's view, or a view that is already a child, is skipped so the
                // root is never added twice.
                if (container != null && getView() == view && container.indexOfChild(view) < 0) {
                    container.addView(view);
                }
            }
        }, 100);
    }

    /**
     * Looks up the now-context fragment in order: field, then tag, then a new instance from the
     * component API. If no API is registered and nothing was found, nothing is queued.
     */
    private void addMyChartNowFragment(@NonNull FragmentManager fm, @NonNull FragmentTransaction ft) {
        if (myChartNowFragment == null) {
            myChartNowFragment = fm.findFragmentByTag(PREFIX_MYCHART_NOW_FRAGMENT + patientAccess.getPatientIndex());
        }
        if (myChartNowFragment == null) {
            IMyChartNowComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            if (api != null) {
                myChartNowFragment = api.getMyChartNowClassicFragment(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patientAccess));
            }
        }
        if (myChartNowFragment != null && !myChartNowFragment.isAdded()) {
            ft.add(R.id.wp_fragment_mychart_now, myChartNowFragment, PREFIX_MYCHART_NOW_FRAGMENT + patientAccess.getPatientIndex());
        }
    }

    /**
     * An empty goals list adds nothing and leaves any existing goals fragment in place. A fragment
     * found again keeps the goals it was created with; the new list is only used when building a
     * new instance.
     */
    private void addGoalsFragment(@NonNull Collection<Goal> goals,
                                  @NonNull LinearLayout container,
                                  @NonNull FragmentManager fm,
                                  @NonNull FragmentTransaction ft) {
        if (goals.size() > 0) {
            if (goalsFragment == null) {
                goalsFragment = (PatientGoalsFragment) fm.findFragmentByTag(PREFIX_GOALS_FRAGMENT + patientAccess.getPatientIndex());
            }
            if (goalsFragment == null) {
                goalsFragment = PatientGoalsFragment.newInstance(goals);
            }
            if (!goalsFragment.isAdded()) {
                ft.add(R.id.wp_fragment_pt_goals, goalsFragment, PREFIX_GOALS_FRAGMENT + patientAccess.getPatientIndex());
            }
        }
    }

    private void addCareTeamFragment(@NonNull Collection<Provider> careTeam,
                                     @Nullable List<OrganizationInfo> organizations,
                                     @NonNull LinearLayout container,
                                     @NonNull FragmentManager fm, @NonNull FragmentTransaction ft,
                                     boolean forceRefresh) {
        if (careTeamFragment == null) {
            careTeamFragment = (PatientProvidersFragment) fm.findFragmentByTag(PREFIX_CARETEAM_FRAGMENT + patientAccess.getPatientIndex());
        }
        if (careTeam.size() > 0) {
            // Without forceRefresh, an existing care team fragment is reused and only added if it
            // is not yet attached. With forceRefresh and an existing fragment, a new instance
            // replaces whatever is in the care team container.
            if (careTeamFragment == null || !forceRefresh) {
                if (careTeamFragment == null) {
                    careTeamFragment = PatientProvidersFragment.newInstance(careTeam, organizations);
                }
                if (!careTeamFragment.isAdded()) {
                    ft.add(R.id.wp_fragment_pt_careteam, careTeamFragment, PREFIX_CARETEAM_FRAGMENT + patientAccess.getPatientIndex());
                }
            } else {
                careTeamFragment = PatientProvidersFragment.newInstance(careTeam, organizations);
                ft.replace(R.id.wp_fragment_pt_careteam, careTeamFragment, PREFIX_CARETEAM_FRAGMENT + patientAccess.getPatientIndex());
            }
        }
        else if (careTeamFragment != null)
        {
            // An empty care team list removes the existing fragment.
            ft.remove(careTeamFragment);
        }
    }

    /**
     * The activities section is ensured on every load. activityNames only matter when a new
     * instance is built; a fragment found again keeps its earlier names.
     */
    private void addActivitiesFragment(
            @NonNull LinearLayout container,
            @NonNull FragmentManager fm,
            @NonNull FragmentTransaction ft,
            @Nullable List<String> activityNames) {
        if (activitiesFragment == null) {
            activitiesFragment = (PatientSwitchListener) fm.findFragmentByTag(PREFIX_ACTIVITIES_FRAGMENT + patientAccess.getPatientIndex());
        }
        if (activitiesFragment == null) {
            activitiesFragment = PatientSwitchListener.newInstance(patientAccess, activityNames);
        }
        if (!activitiesFragment.isAdded()) {
            ft.add(R.id.wp_fragment_pt_activities, activitiesFragment, PREFIX_ACTIVITIES_FRAGMENT + patientAccess.getPatientIndex());
        }
    }

    /**
     * An empty list returns early and leaves any existing campaigns fragment as it is.
     */
    private void addCampaignsFragment(@NonNull List<CampaignCard> campaigns,
                                      @NonNull LinearLayout container,
                                      @NonNull FragmentManager fm,
                                      @NonNull FragmentTransaction ft,
                                      boolean forceRefresh) {
        if (campaigns.isEmpty()) {
            return;
        }
        CampaignsFragment.CampaignDismissListener dl = this;
        String tag = PREFIX_CAMPAIGNS_FRAGMENT + patientAccess.getPatientIndex();
        if (campaignsFragment == null) {
            // A fragment found by tag gets this springboard set as its dismiss listener again.
            campaignsFragment = (CampaignsFragment)fm.findFragmentByTag(tag);
            if (campaignsFragment != null) {
                campaignsFragment.setDismissListener(dl);
            }
        }
        // With forceRefresh set, a new instance is built even if one exists, and the old one is
        // removed. The isAdded check below then queues it, because the new instance is not yet added.
        if ((campaignsFragment == null) || forceRefresh) {
            if (campaignsFragment != null && campaignsFragment.isAdded()) {
                ft.remove(campaignsFragment);
            }
            campaignsFragment = CampaignsFragment.newInstance(patientAccess, campaigns);
            campaignsFragment.setDismissListener(dl);
        }
        if (!campaignsFragment.isAdded()) {
            ft.add(R.id.wp_fragment_pt_campaigns, campaignsFragment, tag);
        }
    }

    /**
     * Called when the user has dismissed every campaign card. Removes the current campaigns
     * fragment with a plain commit rather than commitAllowingStateLoss.
     */
    @Override
    public void onAllCampaignsDismissed() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(campaignsFragment);
        ft.commit();
    }

    /**
     * Does nothing without a view. Otherwise it shows the non-production banner and, if a theme is
     * available, tints it with the negative background color.
     */
    public void showNonPrdWarning(){
        if (getView() == null) return;
        View nonProductionWarning = getView().findViewById(R.id.wp_spr_non_prd_warning);
        if (nonProductionWarning != null) {
            nonProductionWarning.setVisibility(View.VISIBLE);
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            if (theme != null) {
                nonProductionWarning.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEGATIVE_BACKGROUND_COLOR));
            }
        }
    }

    /**
     * Entry point from ContentCallback. It shows the content area, then applies the loaded data
     * through a new transaction on the child fragment manager.
     */
    public void updateContent(List<Goal> goals,
                              List<Provider> careTeam,
                              List<CampaignCard> campaigns,
                              List<OrganizationInfo> organizations,
                              List<String> activityNames,
                              boolean forceRefresh)
    {
        showContent();

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        applyContent(goals, careTeam, campaigns, organizations, fm, ft, contentLayout, activityNames, forceRefresh);
    }

    private void setActivities(List<String> activityNames)
    {
        // Continues the load with the names fetched from the component API.
        addActivities(contentLayout, activityNames);
    }

    private void showActivitiesError(int errorCode)
    {
        // Show the error
        Context context = getContext();
        if (context != null) {
            ToastUtil.makeErrorText(context, errorCode, Toast.LENGTH_SHORT).show();
        }

        // Continue with null activities
        addActivities(contentLayout, null);
    }
}
