package com.brivitra.patientengagement.testresults.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI;
import com.brivitra.patientengagement.core.component.IH2GOrgPopupComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.ui.CommunityDataSourceRefreshView;
import com.brivitra.patientengagement.core.ui.H2GDataSourceFragment;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
import com.brivitra.patientengagement.testresults.R;
import com.brivitra.patientengagement.testresults.TestResultsWebServices;
import com.brivitra.patientengagement.testresults.interfaces.TestResultsListener;
import com.brivitra.patientengagement.testresults.models.LabMapEntry;
import com.brivitra.patientengagement.testresults.models.TestResult;
import com.brivitra.patientengagement.testresults.models.TestResultsResponse;
import com.brivitra.patientengagement.testresults.viewadapters.TestResultsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class TestResultsFragment extends Fragment implements IMyChartNowComponentAPI.OnMyChartNowContextSwitchListener,
        TestResultsListener, IRemoteOrganizationSupport
{
    //Callback to attach to Components
    private IComponentHost componentHost;

    /**
     * The origin of this fragment (during encounter context Now)
     */
    private EncounterContext encounterContext;

    /**
     * The origin of this fragment (during non-context Now)
     */
    private PatientContext patientContext;

    /**
     * The Adapter for this fragment
     */
    private TestResultsAdapter adapter;

    /**
     * Collection view for this fragment
     */
    private RecyclerView recyclerView;

    /**
     * The empty view of the recycler view
     */
    private TextView emptyView;

    /**
     * The Loading View
     */
    private View loadingView;

    /**
     * The layout holding the switcher fragment
     */
    private View switcherLayout;

    /**
     * Banner showing that there is an external organization error. Clicking the banner opens a popup listing the organizations
     */
    private View h2gErrorBanner;

    /**
     * If this fragment is currently in encounter mode
     */
    private boolean isEncounterMode;

    /**
     * If this environment uses Happy Together
     */
    private boolean hasHappyTogether;

    /**
     * Contains text reflecting the current encounter or the generic Test Results title.
     */
    private String activityTitle;

    /**
     * Holds the organization's custom pre text
     */
    private String preText;

    /**
     * Holds the organization's custom post text
     */
    private String postText;

    /**
     * ContextNow Switcher Component
     */
    private IMyChartNowComponentAPI.IMyChartNowSwitcher switcher;

    /**
     * Holds the state of the loading task
     */
    private LoadState loadState = LoadState.NOT_LOADED;

    /**
     * All tests the view has received
     */
    private List<TestResult> results = new ArrayList<>();

    /**
     * Selected Lab Maps
     */
    private List<LabMapEntry> selectedLabs = new ArrayList<>();

    /**
     * The remainder of the URL used to load more results
     */
    private String failedOrgText;

    /**
     * We should make a community connection call
     */
    private boolean needsCommunityRefresh;

    /**
     * Shows Community connection status
     */
    private CommunityDataSourceRefreshView refreshBanner;

    /**
     * Determines if the current request is still in scope of the view.
     */
    private int requestCounter = 1;

    private static final String KEY_ENCOUNTER_CONTEXT = "com.brivitra.patientengagement.testresults.fragments.TestResultsFragment.KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_PATIENT_CONTEXT = "com.brivitra.patientengagement.testresults.fragments.TestResultsFragment.KEY_PATIENT_CONTEXT";
    private static final String TAG_FRAGMENT_TEST_RESULTS_H2G_ERROR_ALERT = ".testresults.H2GErrorPopupFragment#TAG_FRAGMENT_TEST_RESULTS_H2G_ERROR_ALERT";
    private static final String TAG_FRAGMENT_TEST_RESULTS_H2G_ORG_ALERT = ".testresults.H2GErrorPopupFragment#TAG_FRAGMENT_TEST_RESULTS_H2G_ORG_ALERT";
    private static final String KEY_ACTIVITY_TITLE = "com.brivitra.patientengagement.testresults.fragments.TestResultsFragment.KEY_ACTIVITY_TITLE";

    /**
     * A collection of possible load states in the fragments life cycle.
     */
    private enum LoadState
    {
        /**
         * Results have not been loaded
         */
        NOT_LOADED,

        /**
         * Results are in an error state
         */
        ERROR,

        /**
         * Results are in the process of loading
         */
        IN_PROGRESS,

        /**
         * Results are done loading
         */
        DONE,

        /**
         * Results are loaded, but more can still be loaded
         */
        PARTIALLY_DONE
    }

    /**
     * Creates a new instance of the fragment for browsing test results of the given encounter.
     */
    public static TestResultsFragment newInstanceForEncounter(
            EncounterContext encounter,
            String title)
    {
        TestResultsFragment fragment = new TestResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TestResultsFragment.KEY_ENCOUNTER_CONTEXT, encounter);
        bundle.putString(TestResultsFragment.KEY_ACTIVITY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filtered client side to remove any organizations that should not be displayed.
     *
     * @param organizations the list of organizations
     * @return the filtered list
     */
    private List<PEOrganizationInfo> filterUnlinkedOrganizations(List<PEOrganizationInfo> organizations)
    {
        List<PEOrganizationInfo> filteredOrgs = new ArrayList<>();

        // With no failures or no lab maps the result is empty, and showH2GErrorBanner then leaves
        // the banner as it was.
        if (organizations == null || organizations.size() == 0)
        {
            return filteredOrgs;
        }

        if (selectedLabs.size() == 0)
        {
            return filteredOrgs;
        }

        // add all ids in a set to perform better than iterating through a list each time
        HashSet<String> allowedSet = new HashSet<>();
        // Only external organizations that appear in the next lab maps are collected.
        for (LabMapEntry entry : selectedLabs)
        {
            if (entry.isExternalOrg())
            {
                allowedSet.add(entry.getOrganization().getOrganizationID());
            }
        }

        // now filter out the big list
        for (PEOrganizationInfo curr : organizations)
        {
            if (allowedSet.contains(curr.getOrganizationID()))
            {
                filteredOrgs.add(curr);
            }
        }

        return filteredOrgs;
    }

    /**
     * Resets the loading state of the view.
     */
    private void resetState()
    {
        loadState = LoadState.NOT_LOADED;
        failedOrgText = "";
        selectedLabs = new ArrayList<>();
        h2gErrorBanner.setVisibility(View.GONE);
    }

    /**
     * Displays the error to the user
     */
    private void showServerError()
    {
        // With no context the state stays IN_PROGRESS, which blocks later loadMore calls until a
        // reset.
        if (getContext() == null)
        {
            return;
        }

        showResults();
        // ERROR is not checked by loadResults, so the next loadMore retries with the same lab maps
        // or suffix.
        loadState = LoadState.ERROR;
        ToastUtil.makeGenericServerErrorText(getContext(), Toast.LENGTH_LONG).show();
    }

    /**
     * Resolves the context from the arguments, preferring the encounter context.
     */
    private PatientContext resolveContext()
    {
        // Arguments are read only while the field is still null, so a context set by earlier calls
        // is never overwritten here.
        if (encounterContext == null && getArguments() != null && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT))
        {
            // pull the encounter context from the arguments
            encounterContext = getArguments().getParcelable(TestResultsFragment.KEY_ENCOUNTER_CONTEXT);
        }

        if (patientContext == null && getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT))
        {
            // pull the patient context from the arguments
            patientContext = getArguments().getParcelable(TestResultsFragment.KEY_PATIENT_CONTEXT);
        }

        //Apply Context as needed
        if (patientContext == null && encounterContext != null)
        {
            patientContext = encounterContext;
        }

        // return as appropriate
        if (encounterContext != null)
        {
            return encounterContext;

        }

        return patientContext;
    }

    //region State
    /**
     * Evaluates if the view was built with support for more than one data source
     *
     * @return if this fragment supports H2G at the moment
     */
    private boolean usesH2GData()
    {
        return hasHappyTogether || isEncounterMode;
    }

    /**
     * Displays the recycler view
     */
    private void showResults()
    {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * @return if there are results to display
     */
    private boolean isResultsEmpty()
    {
        return results.size() == 0;
    }

    /**
     * Are there any new results associated with the current context
     */
    private boolean hasIncompleteResults()
    {
        // Empty lab maps mean the server gave no next step, so there is nothing more to load.
        if (selectedLabs.size() == 0)
        {
            return false;
        }
        else if (selectedLabs.size() == 1)
        {
            // A single entry counts as incomplete unless its URL is the empty string.
            return !selectedLabs.get(0).getUrl().equals("");
        }

        // With several entries, any entry for an internal organization means more can be loaded;
        // if all are external, loading is finished.
        for (LabMapEntry labMap : selectedLabs)
        {
            if (!labMap.isExternalOrg())
            {
                return true;
            }
        }

        //We are not in a state where more information can be loaded.
        return false;
    }
    //endregion

    /**
     * Resets the view.
     */
    private void reload()
    {
        results = new ArrayList<>();
        updateAdapter();
        loadData(true);
    }

    /**
     * Updates the displayed information
     */
    private void updateAdapter()
    {
        recyclerView.setVisibility(View.VISIBLE);

        String interconnect = "";

        // Both branches dereference contexts assumed to be set by onCreate; interconnect stays
        // empty when no encounter or patient is found.
        if (isEncounterMode && encounterContext.getEncounter() != null)
        {
            interconnect = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
        }
        else if (!isEncounterMode && resolveContext().getPatient() != null)
        {
            interconnect = resolveContext().getPatient().getWebServiceUrl(UrlType.Interconnect);
        }

        if (adapter != null)
        {
            // The post text is only shown once loading is done
            String presentText = preText;
            // Before the last page arrives the post text is hidden; the pre text is always passed.
            String postMessage = loadState != LoadState.DONE ? null : postText;

            // PARTIALLY_DONE also counts as loading so the adapter can offer to load more.
            boolean isLoading = loadState == LoadState.IN_PROGRESS || loadState == LoadState.PARTIALLY_DONE;
            adapter.updateItems(presentText, postMessage, results, isLoading, interconnect, isEncounterMode);
        }
    }

    /**
     * Displays the loading view
     */
    private void showLoading()
    {
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /*
     * (non-Javadoc)
     * @see IRemoteOrganizationSupport#launchesH2GContextLocally()
     */
    @Override
    public boolean launchesH2GContextLocally()
    {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see Fragment#onAttach(Context)
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof IComponentHost)
        {
            componentHost = (IComponentHost) context;
        }
    }

    /*
     * (non-Javadoc)
     * @see Fragment#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        PatientContext patientContext = resolveContext();

        // Without a context the fragment skips mode, title and receiver setup; onCreateView later
        // calls resolveContext().getOrganization() without a null check.
        if (patientContext == null)
        {
            return;
        }

        isEncounterMode = patientContext instanceof  EncounterContext;

        if (getArguments() != null && getArguments().containsKey(KEY_ACTIVITY_TITLE))
        {
            // pull the title from the arguments
            activityTitle = getArguments().getString(KEY_ACTIVITY_TITLE);
        }

        //Maintain reference to the H2G state
        IPEOrganization patientOrg = patientContext.getOrganization();

        if (patientOrg != null)
        {
            hasHappyTogether = patientOrg.isFeatureAvailable(SupportedFeature.HAPPY_TOGETHER);
        }

        // The receiver is registered in onCreate and unregistered in onDestroy, so it stays active
        // while the fragment is in the back stack; broadcasts may arrive with no view.
        if (getContext() != null)
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction("epic.mychart.android.library.utilities.COMMUNITY_CONNECTION_UPDATE");
            filter.addAction("epic.mychart.android.library.utilities.COMMUNITY_REFRESH_BANNER_NEED_UPDATE");
            filter.addAction("epic.mychart.android.library.utilities.SHOULD_REFRESH_H2G_DATA");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(connectionReceiver, filter);
        }
    }

    /**
     * onCreateView() inflates the fragment's layout from R.layout.wp_testresults_list_fragment. It
     * creates and attaches a TestResultsAdapter to populate a list of test results
     * into the returned view.
     *
     * @param inflater           the LayoutInflater that will be used to inflate the fragment's layout.
     * @param container          the parent container which the layout should be attached to.
     * @param savedInstanceState a bundle of savedInstanceState to retrieve saved data from
     * @return the inflated fragment view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.wp_testresults_list_fragment, container, false);

        IPETheme patientTheme = null;
        if (resolveContext() != null && resolveContext().getOrganization() != null)
        {
            patientTheme = resolveContext().getOrganization().getTheme();
            view.setBackgroundColor(patientTheme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        recyclerView = view.findViewById(R.id.wp_testreults_recyclerview);
        recyclerView.setVisibility(View.GONE);
        setupRecyclerView(patientTheme);

        emptyView = view.findViewById(R.id.wp_testresults_empty_view);
        emptyView.setText(R.string.wp_test_results_no_data);
        emptyView.setVisibility(View.GONE);

        loadingView = view.findViewById(R.id.wp_testresults_loading);
        switcherLayout = view.findViewById(R.id.wp_testresults_parent_fragment_switcher_layout);

        refreshBanner = view.findViewById(R.id.wp_h2g_refresh_banner);
        updateRefreshBanner();

        h2gErrorBanner = view.findViewById(R.id.wp_testresults_h2g_error_banner_container);
        h2gErrorBanner.setVisibility(View.GONE);

        IPEOrganization patientOrg = resolveContext().getOrganization();
        if (patientOrg != null)
        {
            preText = patientOrg.getCustomString(getActivity(), IPEOrganization.OrganizationCustomString.TEST_RESULTS_PRE_TEXT);
            postText = patientOrg.getCustomString(getActivity(), IPEOrganization.OrganizationCustomString.TEST_RESULTS_POST_TEXT);

            // In patient mode the organization's string replaces any title given in the arguments;
            // in encounter mode the argument title is kept.
            if (!isEncounterMode)
            {
                // This is the default title
                activityTitle = patientOrg.getCustomString(getActivity(), IPEOrganization.OrganizationCustomString.TEST_RESULTS);
            }
        }

        // Fallback title if all the above sources fail
        if (StringUtils.isNullOrWhiteSpace(activityTitle))
        {
            activityTitle = getString(R.string.wp_test_results_activity_title);
        }

        return view;
    }

    /*
     * (non-Javadoc)
     * @see Fragment#onDestroy()
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Context ctx = getContext();
        if (ctx != null)
        {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(connectionReceiver);
        }
    }

    /*
     * (non-Javadoc)
     * @see Fragment#onResume()
     */
    @Override
    public void onResume()
    {
        super.onResume();
        updateTitle();
        updateAdapter();
    }

    /*
     * (non-Javadoc)
     * @see IMyChartNowComponentAPI.OnMyChartNowContextSwitchListener#onSwitchContext(IMyChartNowComponentAPI.MyChartNowSwitcherContext)
     */
    @Override
    public void onSwitchContext(IMyChartNowComponentAPI.MyChartNowSwitcherContext context)
    {
        isEncounterMode = context == IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter;
        // Results are cleared before the reset load so pages from the old mode are not mixed with
        // the new one.
        results = new ArrayList<>();
        updateAdapter();
        loadResults(true, true);
    }

    /**
     * This creates a reference to the calling Components switcher.
     *
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Only encounter-launched fragments get the switcher; onSwitchContext then starts one
        // load, and the loadData below starts a second, whose new request id makes the first
        // response be ignored.
        if (encounterContext != null)
        {
            IMyChartNowComponentAPI nowAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);

            //Get a reference to the local Switcher component.
            if (nowAPI != null)
            {
                switcher = nowAPI.getMyChartNowSwitcherFragment(encounterContext, "WB_RESULTS");
                if (switcher != null)
                {
                    attachSwitcher();
                    onSwitchContext(switcher.getCurrentContext());
                }
            }
        }
        else
        {
            switcherLayout.setVisibility(View.GONE);
        }

        loadData(true);
    }

    /**
     * IRemoteOrganizationSupport Component launches internal context
     *
     * @return always true
     */
    @Override
    public boolean supportsH2GLaunchContext()
    {
        return true;
    }

    /**
     * Creates a new instance of the fragment for browsing test results of the given patient.
     */
    public static TestResultsFragment newInstanceForPatient(
            PatientContext context,
            String title)
    {
        TestResultsFragment fragment = new TestResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TestResultsFragment.KEY_PATIENT_CONTEXT, context);
        bundle.putString(TestResultsFragment.KEY_ACTIVITY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Attaches the switcher as a child fragment
     */
    private void attachSwitcher()
    {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.wp_testresults_parent_fragment_switcher_layout, switcher.getFragment());
        ft.commit();
    }

    /**
     * Updates the title of the current Fragment
     */
    private void updateTitle()
    {
        if (componentHost != null)
        {
            componentHost.setComponentTitle(activityTitle);
        }
        else if (getActivity() != null)
        {
            getActivity().setTitle(activityTitle);
        }
    }

    /**
     * Depending on the state of the user's query, we will display the banner
     */
    private void updateRefreshBanner()
    {
        // Update the refresh button for a new refresh opportunity
        IH2GManageMyAccountComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HappyTogether, IH2GManageMyAccountComponentAPI.class);
        // The banner keeps its click action across updates; it is set up only once.
        if (!refreshBanner.isBannerSetup())
        {
            refreshBanner.setupBanner(() -> launchCommunityRefresh(api));
        }

        if (needsCommunityRefresh)
        {
            // Should we try to call community connection load status?
            if (api == null)
            {
                return;
            }
            else if (api.canAsynLoadingExternalData())
            {
                api.setFeatureIsCurrentlyCheckingStatus("47");
                api.launchCommunityLoadingStatusRequest(getContext());
                return;
            }
            else
            {
                refreshBanner.updateBannerText();
            }
        }

        refreshBanner.setVisibility(needsCommunityRefresh ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads more test results
     */
    @Override
    public void loadMore()
    {
        loadData(false);
    }

    /**
     * Launches a context Community Connection refresh request
     *
     * @param api
     */
    private void launchCommunityRefresh(IH2GManageMyAccountComponentAPI api)
    {
        if (api != null)
        {
            Intent intent = api.getCommunityRefreshActivityIntent(resolveContext(), getContext(), IH2GManageMyAccountComponentAPI.CommunityUpdateContext.TESTRESULT);
            if (intent != null)
            {
                startActivity(intent);
            }
        }
    }

    /**
     * Requests test results for the given encounter
     *
     * @param encounterWSCreator the encounter context
     * @param labMaps            the lab maps to load next
     * @param listener           the callback for the request
     * @param errorListener      the error callback for the request
     */
    private void fetchEncounterResults(EncounterContext encounterWSCreator, LabMapEntry[] labMaps, OnWebServiceCompleteListener<TestResultsResponse> listener, OnWebServiceErrorListener errorListener)
    {
        String csn, uci;

        IPEEncounter ip = encounterWSCreator.getEncounter();

        // With no encounter, the identifiers are sent as null parameters rather than aborting the
        // request.
        if (ip != null)
        {
            csn = ip.getIdentifier();
            uci = ip.getUniversalIdentifier();
        }
        else
        {
            //Just in case we have a bad encounter context
            csn = null;
            uci = null;
        }

        final WebService webService = (WebService) TestResultsWebServices.getInstance().createEncounterTestResultsRequest(encounterWSCreator, labMaps, true, csn, uci, true);
        webService.addParameter("NowEncounterCSN", csn)
                .addParameter("NowEncounterUCI", uci)
                .addParameter("nextLabMaps", labMaps)
                .addParameter("showExternal", true)
                .setCompleteListener(new OnWebServiceCompleteListener<TestResultsResponse>()
                {
                    @Override
                    public void onWebServiceComplete(TestResultsResponse response)
                    {
                        // Failed organizations come from the service object, not the response
                        // body, so they are copied in before the caller sees the response.
                        response.setFailedOrgs(webService.getFailedOrganizations());
                        listener.onWebServiceComplete(response);
                    }
                })
                .setErrorListener(errorListener).run();
    }

    /**
     * Sets up the order collection view
     */
    private void setupRecyclerView(IPETheme patientTheme)
    {
        Context context = getContext();

        // Without a context the recyclerView can't be set up
        if (context == null || resolveContext() == null)
        {
            return;
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        String interconnect = "";

        if (isEncounterMode && encounterContext.getEncounter() != null)
        {
            interconnect = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
        }

        boolean hasSecurityPoint = resolveContext().getPatient() != null && resolveContext().getPatient().hasSecurityPoint("LABDETAILS");

        adapter = new TestResultsAdapter(
                resolveContext(),
                encounterContext,
                new ArrayList<TestResult>(),
                interconnect,
                hasSecurityPoint,
                activityTitle,
                isEncounterMode);  // Uses an empty arrays since we populate this

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter.setListener(this);

        if (patientTheme != null)
        {
            recyclerView.setBackgroundColor(patientTheme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
    }

    /**
     * Loads more results by appending the remainder of the URL
     *
     * @param patientContext the patient context
     * @param urlEnd         the truncated portion of the URL
     * @param listener       the callback for the request
     * @param errorListener  the error callback for the request
     */
    private void fetchPatientResultsForUrl(PatientContext patientContext,
                                           String urlEnd,
                                           OnWebServiceCompleteListener<TestResultsResponse> listener,
                                           OnWebServiceErrorListener errorListener)
    {
        IWebService<TestResultsResponse> webService = TestResultsWebServices.getInstance().createTestListRequest(patientContext).setCompleteListener(listener).setErrorListener(errorListener);
        if (webService instanceof WebService)
        {
            // Append the remainder of the URL here.
            WebService wsImpl = (WebService) webService;
            ((WebService) webService).setUrl(wsImpl.getUrl() + (StringUtils.isNullOrWhiteSpace(urlEnd) ? "(null)" : urlEnd));
        }

        webService.run();
    }

    /**
     * Requests Test Results from the Patient Org
     *
     * @param patientWSCreator the patient context object
     * @param labMaps          the lab maps to load next
     * @param listener         the callback for the request
     * @param errorListener    the error callback for the request
     */
    private void fetchPatientResults(PatientContext patientWSCreator, LabMapEntry[] labMaps,
                                     OnWebServiceCompleteListener<TestResultsResponse> listener,
                                     OnWebServiceErrorListener errorListener)
    {
        final WebService webService = (WebService) TestResultsWebServices.getInstance().createTestResultsListRequest(patientWSCreator, labMaps, true, true);
        webService.addParameter("nextLabMaps", labMaps)
                .addParameter("showExternal", true)
                .setCompleteListener(new OnWebServiceCompleteListener<TestResultsResponse>()
                {
                    @Override
                    public void onWebServiceComplete(TestResultsResponse response)
                    {
                        response.setFailedOrgs(webService.getFailedOrganizations());
                        response.setHasRefreshableOrganizationLink(webService.hasRefreshableOrganizationLink());
                        listener.onWebServiceComplete(response);
                    }
                })
                .setErrorListener(errorListener).run();
    }

    /*
     * (non-Javadoc)
     * @see TestResultsListener#onResultClicked(TestResult)
     */
    @Override
    public void onResultClicked(TestResult testResult)
    {
        List<PEOrganizationInfo> orgs = new ArrayList<>();
        // Only the clicked result's own organization is shown in the popup.
        orgs.add(testResult.getOrganization().toOrganizationInfo());

        DialogFragment fragment = H2GDataSourceFragment.newInstance(orgs, testResult.getName(), true);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null)
        {
            fragment.show(fragmentManager, TAG_FRAGMENT_TEST_RESULTS_H2G_ORG_ALERT);
        }
    }

    /**
     * Applies a response to the view if it belongs to the current request
     *
     * @param currentResponse the response of the request
     * @param requestVersion  the current version of the request
     */
    private void applyResults(TestResultsResponse currentResponse, final int requestVersion)
    {
        //Only proceed if we are in the current request.
        if (requestVersion != requestCounter)
        {
            return;
        }

        if (getContext() != null)
        {
            showResults();
            selectedLabs = new ArrayList<>();
            failedOrgText = currentResponse.getNextLabLink();

            // With H2G data the next page is described by lab maps and completeness depends on
            // them; otherwise it depends only on whether a next-link suffix came back.
            if (usesH2GData())
            {
                // The list must be replaced before hasIncompleteResults runs, since that check
                // reads selectedLabs.
                selectedLabs = Arrays.asList(currentResponse.getNextLabMaps());
                loadState = hasIncompleteResults() ? LoadState.PARTIALLY_DONE : LoadState.DONE;
            }
            else
            {
                // An empty next link means no further page; any other value, including whitespace,
                // leaves the state PARTIALLY_DONE.
                loadState = !failedOrgText.equals("") ? LoadState.PARTIALLY_DONE : LoadState.DONE;
            }

            List<TestResult> tests = Arrays.asList(currentResponse.getTests());
            // The banner is raised once per load cycle and only in patient mode; it is not cleared
            // here once set.
            if (!isEncounterMode && !needsCommunityRefresh && currentResponse.hasRefreshableOrganizationLink())
            {
                // Show the community refresh banner
                needsCommunityRefresh = true;
                updateRefreshBanner();
            }
            // Each page is appended to what earlier pages returned; only a reset or context switch
            // replaces the list.
            results.addAll(tests);

            // When the list is still empty the adapter is not refreshed, so it keeps the contents
            // from the last update.
            if (results.isEmpty())
            {
                emptyView.setVisibility(View.VISIBLE);
            }
            else
            {
                emptyView.setVisibility(View.GONE);
                updateAdapter();
            }

            //Update H2G Partial State
            showH2GErrorBanner(currentResponse.getFailedOrgs());
        }
    }

    /*
     * (non-Javadoc)
     * @see TestResultsListener#onTextClicked(String)
     */
    @Override
    public void onTextClicked(String text)
    {
        AlertUtil.AlertDialogFragment alert = AlertUtil.makeAlertFragment(getContext(), ContextProvider.get().getContext(), null, text, true);
        alert.addOKButton(getContext(), null);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null)
        {
            alert.show(fragmentManager, null);
        }
    }

    /**
     * The banner displayed when an organization has failed to load
     *
     * @param organizations the organizations that failed
     */
    private void showH2GErrorBanner(final List<PEOrganizationInfo> organizations)
    {
        List<PEOrganizationInfo> filteredOrgs = filterUnlinkedOrganizations(organizations);
        if (filteredOrgs.size() == 0)
        {
            return;
        }

        h2gErrorBanner.setVisibility(View.VISIBLE);
        TextView errorText = h2gErrorBanner.findViewById(R.id.wp_testresults_h2g_error_banner);
        errorText.setText(getString(R.string.wp_test_results_h2g_error));

        h2gErrorBanner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogFragment fragment = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HappyTogetherOrgPopup, IH2GOrgPopupComponentAPI.class).getH2gErrorPopup(organizations, getString(R.string.wp_test_results_h2g_error_popup_title));
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null)
                {
                    fragment.show(fragmentManager, TAG_FRAGMENT_TEST_RESULTS_H2G_ERROR_ALERT);
                }
            }
        });

        // On right-to-left layouts the banner text is aligned to the end so it follows reading
        // direction.
        if (getResources().getBoolean(R.bool.wp_is_right_to_left))
        {
            errorText.setGravity(Gravity.END);
            errorText.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }
    }

    //region Data Load
    /**
     * Loads results without a context switch.
     *
     * @param reset if the data needs to be reset
     */
    private void loadData(boolean reset)
    {
        loadResults(reset, false);
    }

    /**
     * This handles the work flow from loading results and then any H2G results
     *
     * @param reset         Should we reset data.
     * @param switchContext Did we just change the Now Context
     */
    private void loadResults(boolean reset, boolean switchContext)
    {
        if (reset)
        {
            // resetState empties selectedLabs and failedOrgText, so a reset load asks for the
            // first page rather than continuing from the previous cursor.
            resetState();
            emptyView.setVisibility(View.GONE);

            // Clear the community refresh state unless switching into patient mode
            if (!switchContext || isEncounterMode)
            {
                needsCommunityRefresh = false;
            }
            updateRefreshBanner();
        }

        // Only one request runs at a time, and a finished load is not repeated. loadMore during
        // IN_PROGRESS or after DONE does nothing; a reset sets NOT_LOADED first so a fresh load
        // can start.
        if (loadState == LoadState.IN_PROGRESS || loadState == LoadState.DONE)
        {
            return;
        }

        // The state is set before any request is sent, so a second loadMore issued while this one
        // is pending is ignored by the check above.
        loadState = LoadState.IN_PROGRESS;
        // Each load takes a fresh id; applyResults drops any response whose id no longer matches
        // requestCounter, so replies from a superseded load (after a reset, reload or context
        // switch) never reach the list.
        final int requestId = ++requestCounter;

        // The full-screen spinner is used only for the first page; when results are already shown,
        // the adapter shows its own loading row instead.
        if (isResultsEmpty())
        {
            showLoading();
        }

        // With Happy Together on, the request is chosen by mode and carries the current lab maps;
        // without it, encounter mode still uses lab maps while patient mode pages by URL suffix.
        if (hasHappyTogether)
        {
            if (isEncounterMode)
            {
                //Loads Test Results from Current Patient Orgs and any external organizations
                fetchEncounterResults(encounterContext, selectedLabs.toArray(new LabMapEntry[selectedLabs.size()]), new OnWebServiceCompleteListener<TestResultsResponse>()
                {
                    @Override
                    public void onWebServiceComplete(TestResultsResponse response)
                    {
                        applyResults(response, requestId);
                    }
                }, new OnWebServiceErrorListener()
                {
                    @Override
                    public void onWebServiceError(WebServiceFailedException exception)
                    {
                        showServerError();
                    }
                });
            }
            else
            {
                //Loads Test Results from Current Patient Orgs and any external organizations
                fetchPatientResults(resolveContext(), selectedLabs.toArray(new LabMapEntry[selectedLabs.size()]), new OnWebServiceCompleteListener<TestResultsResponse>()
                {
                    @Override
                    public void onWebServiceComplete(TestResultsResponse response)
                    {
                        applyResults(response, requestId);
                    }
                }, new OnWebServiceErrorListener()
                {
                    @Override
                    public void onWebServiceError(WebServiceFailedException exception)
                    {
                        showServerError();
                    }
                });
            }
        }
        else if (isEncounterMode)
        {
            //Load Test Results associated with the current Encounter
            fetchEncounterResults(encounterContext, selectedLabs.toArray(new LabMapEntry[selectedLabs.size()]), new OnWebServiceCompleteListener<TestResultsResponse>()
            {
                @Override
                public void onWebServiceComplete(TestResultsResponse response)
                {
                    applyResults(response, requestId);
                }
            }, new OnWebServiceErrorListener()
            {
                @Override
                public void onWebServiceError(WebServiceFailedException exception)
                {
                    showServerError();
                }
            });
        }
        else
        {
            //Without Happy Together, more results are loaded through the remainder of the URL
            fetchPatientResultsForUrl(resolveContext(), failedOrgText, new OnWebServiceCompleteListener<TestResultsResponse>()
            {
                @Override
                public void onWebServiceComplete(TestResultsResponse response)
                {
                    applyResults(response, requestId);
                }
            }, new OnWebServiceErrorListener()
            {
                @Override
                public void onWebServiceError(WebServiceFailedException exception)
                {
                    showServerError();
                }
            });
        }
    }
    //endregion

    //Receivers
    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A null intent or action maps to the empty string, which matches no case.
            String action = (intent != null && intent.getAction() != null) ? intent.getAction() : "";

            switch (action)
            {
                case "epic.mychart.android.library.utilities.COMMUNITY_REFRESH_BANNER_NEED_UPDATE":
                    CommunityDataSourceRefreshView.CommunityDataRefreshInfo refreshInfo = intent.getParcelableExtra("epic.mychart.android.library.utilities.COMMUNITY_NOTIFICATION_REFRESH_BANNER_UPDATE_KEY");
                    // The text update is shown only while a refresh is wanted, so an unrelated
                    // broadcast cannot reveal a hidden banner.
                    if (needsCommunityRefresh)
                    {
                        refreshBanner.updateBannerText(refreshInfo);
                        refreshBanner.setVisibility(View.VISIBLE);
                    }
                    break;

                case "epic.mychart.android.library.utilities.COMMUNITY_CONNECTION_UPDATE":
                    // A connection update drops all loaded pages and starts again from the first.
                    reload();
                    break;
                case "epic.mychart.android.library.utilities.SHOULD_REFRESH_H2G_DATA":
                    refreshBanner.resetBanner();
                    updateRefreshBanner();
                    break;
            }
        }
    };
}
