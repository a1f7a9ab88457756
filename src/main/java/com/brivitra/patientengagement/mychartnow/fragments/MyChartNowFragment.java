/*
 * Shows the current-encounter screen for one patient, whose context is passed in the fragment
 * arguments. onCreate adds the header child fragment. onViewCreated fetches the current summary
 * through the MyChartNow component API and, when how-to videos are enabled and no onboarding link
 * is cached, waits for a video link first. showEncounter then sorts the encounter's features into
 * header buttons, widgets and activities and rebuilds the child fragments. It may also open a
 * welcome popup, whose dismissal is saved in SharedPreferences for each context type and
 * encounter. As an IComponentHost, it passes host requests up to its parent fragment or activity.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.model.VideoResponse;
import com.brivitra.patientengagement.core.model.VideoResponseViewModel;
import com.brivitra.patientengagement.core.session.BedsideContext;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.mychartnow.MyChartNowComponentAPI;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.EncounterFeature;
import com.brivitra.patientengagement.mychartnow.models.NowContext;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowEncounterSummary;
import com.brivitra.patientengagement.mychartnow.utilities.ContextTracker;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Host requests it cannot serve itself are sent through getComponentHost, and are dropped when no
 * host is found.
 */
public class MyChartNowFragment extends Fragment implements IComponentHost{

    private static final String KEY_PATIENT_CONTEXT = "MyChartNowFragment.KEY_PATIENT_CONTEXT";
    private static final String KEY_IS_ANIMATED = "MyChartNowFragment.KEY_IS_ANIMATED";
    /**
     * Saved across recreation so that a popup that is already open is not launched a second time.
     */
    private static final String KEY_IS_SHOWING_WELCOME_MESSAGE = ".mychartnow.fragments.MyChartNowFragment._isShowingWelcomeMessage";

    private HeaderFragment headerFragment;

    private View loadingView;

    /**
     * Last summary accepted by showEncounter. addActivityFragment reads its context type to build
     * the title, and the welcome-message methods read its encounter identifier to build the
     * preference key.
     */
    private NowEncounterSummary nowResponse;
    /**
     * Holds the content transaction when isAnimated is true. It stays uncommitted until
     * clearPendingTransaction runs.
     */
    private FragmentTransaction pendingTransaction;
    /**
     * Set when the popup is launched and cleared when request code 1 returns, which keeps
     * showWelcomeMessage from stacking popups.
     */
    private boolean isShowingWelcomeMessage;

    /**
     * The context is stored as a parcelable argument and read back by getPatientContext. No
     * animation flag is set here.
     */
    public static Fragment newInstance(PatientContext patientContext) {
        Fragment frag = new MyChartNowFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        frag.setArguments(args);
        return frag;
    }


    /**
     * Uses the API registered under the MyChartNow key, or a new instance when the provider has
     * none.
     */
    private MyChartNowComponentAPI getMyChartNowApi() {
        ComponentAPIProvider provider = ComponentAPIProvider.getComponentAPIProvider();
        MyChartNowComponentAPI api = provider.get(ComponentAPIKey.MyChartNow, MyChartNowComponentAPI.class);
        if (api == null) {
            api = new MyChartNowComponentAPI();
        }
        return api;
    }

    /**
     * Returns false unless the arguments carry the flag, so fragments built only by newInstance
     * report false.
     */
    private boolean isAnimated() {
        if (getArguments() != null && getArguments().containsKey(KEY_IS_ANIMATED)) {
            return getArguments().getBoolean(KEY_IS_ANIMATED);
        }

        return false;
    }

    protected HeaderFragment getHeaderFragment() {
        return headerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_mychart_now_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // The flag is restored before the fetch below can reach showWelcomeMessage, so an open
        // popup is not relaunched.
        if (savedInstanceState != null) {
            isShowingWelcomeMessage = savedInstanceState.getBoolean(KEY_IS_SHOWING_WELCOME_MESSAGE);
        }

        final PatientContext context = getPatientContext();
        if (context != null && context.getOrganization() != null) {
            // The branded background is applied only when the organization is known; otherwise the
            // layout default stays.
            view.setBackgroundColor(context.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
        loadingView = view.findViewById(R.id.mychart_now_loading_view);
        // The spinner stays visible until showEncounter or showServiceError hides it.
        loadingView.setVisibility(View.VISIBLE);

        final MyChartNowComponentAPI api = getMyChartNowApi();
        api.fetchCurrentContext(context, new OnWebServiceCompleteListener<NowEncounterSummary>() {
            @Override
            public void onWebServiceComplete(final NowEncounterSummary summary) {
                // The web service can complete after the fragment has left its activity, so the
                // result is ignored when there is no activity or view to attach views or view
                // models to.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                boolean isHowToVideosEnabled = getPatientContext().getOrganization().isFeatureAvailable(SupportedFeature.HOW_TO_VIDEOS);
                if (!isHowToVideosEnabled) {
                    showEncounter(summary);
                } else {
                    // The view model is scoped to the activity, so it outlives this fragment's
                    // view.
                    VideoResponseViewModel viewModel = ViewModelProviders.of(getActivity()).get(VideoResponseViewModel.class);
                    LiveData<VideoResponse> videoResponseLiveData = viewModel.loadVideoLink(getPatientContext(), "OnboardingVideoBedsideMobile");
                    final Observer<VideoResponse> videoResponseObserver = new Observer<VideoResponse>() {
                        @Override
                        public void onChanged(VideoResponse videoResponse) {
                            // The video URL is cached only when none is cached yet. The encounter
                            // is shown whatever the response is, including null or a blank URL.
                            if (videoResponse != null && !StringUtils.isNullOrWhiteSpace(videoResponse.getVideoURL()) &&
                                    StringUtils.isNullOrWhiteSpace(api.getMyChartNowOnboardingURL())) {
                                api.setMyChartNowOnboardingURL(videoResponse.getVideoURL());
                            }
                            showEncounter(summary);
                        }
                    };
                    // With a cached link, the encounter is shown at once. Otherwise the observer
                    // is tied to the view lifecycle, so it stops receiving updates once the view
                    // is destroyed.
                    if (!StringUtils.isNullOrWhiteSpace(api.getMyChartNowOnboardingURL())) {
                        showEncounter(summary);
                    } else {
                        videoResponseLiveData.observe(getViewLifecycleOwner(), videoResponseObserver);
                    }
                }
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException exception) {
                // There is no activity check here; showServiceError guards its own toast.
                showServiceError(exception);
            }
        });
        // Set as soon as the request starts, so it is true whether the fetch later succeeds or
        // fails.
        api.setMyChartNowHasShownForCurrPatient(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header is added before any view exists. getPatientContext only needs the arguments,
        // which are already attached.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        this.addHeaderFragment(transaction);
        transaction.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_SHOWING_WELCOME_MESSAGE, isShowingWelcomeMessage);
    }

    private void setPendingTransaction(FragmentTransaction transaction) {
        this.pendingTransaction = transaction;
    }

    /**
     * commitAllowingStateLoss avoids an exception if state was already saved. Calling this with
     * nothing pending only clears the field.
     */
    protected void clearPendingTransaction() {
        if (this.pendingTransaction != null) {
            this.pendingTransaction.commitAllowingStateLoss();
        }
        this.pendingTransaction = null;
    }

    private void addHeaderFragment(FragmentTransaction transaction) {
        // The reference is kept so that showEncounter can bind the summary and buttons to this
        // header.
        HeaderFragment headerFragment = (HeaderFragment) HeaderFragment.newInstance(getPatientContext());
        transaction.replace(R.id.header_fragment_holder, headerFragment);
        this.headerFragment = headerFragment;
    }

    private void addWidgetFragment(FragmentTransaction transaction,
                                   PatientContext patientContext,
                                   EncounterContext encounterContext,
                                   EncounterFeature feature) {
        Fragment fragment = MyChartNowWidgetFragment.newInstance(patientContext, encounterContext, feature);
        if (fragment != null) {
            // Widgets are added rather than replaced, so several can stack in the container.
            // showEncounter removes the old ones first. A null from newInstance adds nothing.
            transaction.add(R.id.widget_fragments, fragment);
        }

    }

    private void addActivityFragment(FragmentTransaction transaction,
                                     PatientContext patientContext,
                                     EncounterContext encounterContext,
                                     ArrayList<EncounterFeature> activities) {
        // The title stays null unless nowResponse has an encounter with a context type.
        CharSequence title = null;
        if (nowResponse != null) {
            NowEncounter encounter = nowResponse.getEncounter();
            if (encounter != null) {
                NowContext type = encounter.getContextType();
                if (type != null) {
                    title = type.getActivityHeader(getContext(), patientContext);
                }
            }
        }
        Fragment activityFragment = MyChartNowActivityFragment.newInstance(patientContext, encounterContext, activities, title);
        // Replace keeps a single activity fragment in its holder.
        transaction.replace(R.id.activity_fragment_holder, activityFragment);
    }

    PatientContext getPatientContext() {
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
             return (PatientContext) getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }
        return null;
    }

    /**
     * The parent fragment takes precedence over the context. Returns null when neither implements
     * IComponentHost.
     */
    IComponentHost getComponentHost() {
        if (getParentFragment() instanceof  IComponentHost) {
            return (IComponentHost)getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            return (IComponentHost)getContext();
        }
        return null;
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException ex) {
        // With no host, this returns false, so the caller treats the failure as unhandled.
        return getComponentHost() != null && getComponentHost().handleWebServiceTaskFailed(ex);
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException ex) {
        return getComponentHost() != null && getComponentHost().handleWebServiceTaskFailedAndClose(ex);
    }

    @Override
    public void closeComponentFragment(int containerId) {
        // Only this fragment's own children are searched, by container id.
        Fragment frag = getChildFragmentManager().findFragmentById(containerId);
        if (frag != null && frag.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(frag).commit();
        }
    }

    @Override
    public void setComponentTitle(String title) {

    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(fragment, navigationType);
        }
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair<View, String>[] sharedElements) {
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(fragment, navigationType, sharedElements);
        }
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allowPopUpInterruptions) {

    }

    /**
     * Hides the spinner and offers the error to the host. The generic toast appears only when no
     * host handles it and the fragment is still attached.
     */
    private void showServiceError(WebServiceFailedException exception) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        boolean handled = false;

        if (getComponentHost() != null) {
            handled = getComponentHost().handleWebServiceTaskFailed(exception);
        }

        if (!handled && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs a non-null response. Each early return below leaves the spinner hidden and shows no
     * content. Calling this again rebuilds the widgets and the activity fragment.
     */
    void showEncounter(NowEncounterSummary response) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        PatientContext patientContext = getPatientContext();
        if (patientContext == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        NowEncounter now = response.getEncounter();

        //update the context with the new encounter
        ContextProvider.get().updateEncounters(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), Collections.singletonList(now));

        // The lookup uses the same encounter that updateEncounters has just stored.
        BedsideContext encounterContext = ContextProvider.get().getContext(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), now);
        if (encounterContext == null) {
            return;
        }

        // update ContextTracker
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Without an application API or user context, the content is never built, even though the
        // encounter was already stored.
        if(applicationAPI == null) return;
        UserContext userContext = applicationAPI.getCurrentUserContext();
        if(userContext == null) return;
        if (getContext() != null && getContext().getApplicationContext() != null) {
            ContextTracker.updateContext(getContext(), userContext, patientContext, encounterContext);
        }

        // Assigned before addActivityFragment and showWelcomeMessage, which both read it.
        nowResponse = response;

        ArrayList<EncounterFeature> activities = new ArrayList<>();
        ArrayList<EncounterFeature> widgets = new ArrayList<>();
        ArrayList<EncounterFeature> buttons = new ArrayList<>();
        // The widget check runs first. A feature that is both a widget and button-plus goes to
        // widgets; a feature that is neither goes to activities.
        for (EncounterFeature feature: now.getFeatures()) {
            if (feature.getActivity().isWidget()) {
                widgets.add(feature);
            } else if (feature.getActivity().isButtonPlus()) {
                buttons.add(feature);
            }
            else {
                activities.add(feature);
            }
        }

        if (headerFragment != null) {
            headerFragment.bindNowInfo(response, buttons);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Existing widgets are removed in the same transaction as the new adds, so repeated calls
        // do not duplicate them.
        for (Fragment fragment: getChildFragmentManager().getFragments()) {
            if (fragment instanceof MyChartNowWidgetFragment) {
                transaction.remove(fragment);
            }
        }
        for (EncounterFeature feature: widgets) {
            // Only widgets are filtered by encounter security here. Buttons and activities are
            // passed on unfiltered.
            if (feature.getActivity().hasSecurityForEncounter(encounterContext)) {
                addWidgetFragment(transaction, patientContext, encounterContext, feature);
            }
        }
        addActivityFragment(transaction, patientContext, encounterContext, activities);
        // When animated, nothing appears until clearPendingTransaction commits the transaction.
        if (isAnimated()) {
            setPendingTransaction(transaction);
        } else {
            transaction.commitAllowingStateLoss();
        }

        showWelcomeMessage();
    }

    /**
     * Returns true whenever the context, the context type or the encounter is missing. Otherwise
     * it returns true until the key built from the type's uniqueIdentifier and the encounter
     * identifier is stored as true. For example, "A" and "7" give the key ending in
     * "welcomeMessageDismissed_A_7".
     */
    private boolean shouldShowWelcomeMessage(NowContext contextType) {
        if (getContext() == null) {
            return true;
        }
        if (contextType == null) {
            return true;
        }
        if (nowResponse == null || nowResponse.getEncounter() == null) {
            return true;
        }

        SharedPreferences prefs = getContext().getSharedPreferences("MyChartNow", Context.MODE_PRIVATE);
        return prefs.getBoolean("com.brivitra.patientengagement.mychartnow.welcomeMessageDismissed_" + contextType.uniqueIdentifier() + "_" + nowResponse.getEncounter().getIdentifier(), false) ? false : true;
    }

    /**
     * Does nothing when there is no context, encounter or context type. The key is built from the
     * encounter's own context type, so it matches the key read above only when that type has the
     * same uniqueIdentifier as the one passed there.
     */
    private void markWelcomeMessageDismissed() {
        if (getContext() == null) {
            return;
        }
        if (nowResponse == null || nowResponse.getEncounter() == null) {
            return;
        }
        NowContext contextType = nowResponse.getEncounter().getContextType();
        if (contextType == null) {
            return;
        }
        SharedPreferences prefs = getContext().getSharedPreferences("MyChartNow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.brivitra.patientengagement.mychartnow.welcomeMessageDismissed_" + contextType.uniqueIdentifier() + "_" + nowResponse.getEncounter().getIdentifier(), true);
        // apply writes in the background, but the new value is visible to later reads in this
        // process.
        editor.apply();
    }

    private void showWelcomeMessage() {
        if (isShowingWelcomeMessage) {
            return;
        }
        // Request code 1 ties the popup result to onActivityResult.
        if (nowResponse == null || !shouldShowWelcomeMessage(nowResponse.getNowContext())) {
            return;
        }

        isShowingWelcomeMessage = true;
        PatientContext patientContext = getPatientContext();
        WelcomeFragment.startWelcomePopup(this, patientContext, nowResponse, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Only result codes 1 and 2 record a dismissal. Any other result just clears the flag,
            // so the popup can appear again on the next showEncounter.
            if (resultCode == 1 || resultCode == 2) {
                markWelcomeMessageDismissed();
            }
            isShowingWelcomeMessage = false;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
