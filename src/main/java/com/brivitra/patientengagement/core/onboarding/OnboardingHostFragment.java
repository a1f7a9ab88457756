/*
 * Hosts the onboarding pager as a component fragment. The UserContext travels in the argument
 * bundle from newInstance to onCreate, onAttach keeps the IComponentHost, and onCreateView
 * inflates the OnboardingView while hiding the action bar and collapsing the host toolbar.
 * onViewCreated fills the pager, makes this fragment the view's listener and forwards any extra
 * listeners. When the view reports a dismissal, the activity result is set and the host closes
 * this fragment, while back presses are handed to the view.
 */
package com.brivitra.patientengagement.core.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.ArrayList;
import java.util.List;

public class OnboardingHostFragment extends Fragment implements IOnboardingListener, IComponentFragment {

    public final static String KEY_USER_CONTEXT = "ONBOARDING.KEY_USER_CONTEXT";

    /**
     * Extra key under which onboardingDismissed stores whether the user finished onboarding.
     */
    public final static String ONBOARDING_ACTION_COMPLETE_INTENT_KEY = "ONBOARDING_ACTION_COMPLETE";

    // Static Constructor
    public static OnboardingHostFragment newInstance(UserContext userContext) {
        OnboardingHostFragment fragment = new OnboardingHostFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_USER_CONTEXT, userContext);
        fragment.setArguments(args);

        return fragment;
    }

    protected UserContext _userContext;
    protected OnboardingView _onboardingView;
    protected IComponentHost _componentHost;

    /**
     * Listeners besides this fragment that are passed on to the OnboardingView; onViewCreated
     * fills it from the target fragment.
     */
    protected List<IOnboardingListener> _additionalListeners = new ArrayList<>();

    @Override
    public void onRetainedConfigurationChange() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(KEY_USER_CONTEXT)) {
            _userContext = getArguments().getParcelable(KEY_USER_CONTEXT);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The field stays null when the context is not an IComponentHost, but onCreateView and
        // onboardingDismissed call it without a check, so the hosting activity must implement the
        // interface.
        if (context instanceof IComponentHost) {
            _componentHost = (IComponentHost) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _onboardingView = (OnboardingView) inflater.inflate(R.layout.wp_core_onboarding_activity, container, false);

        if (getContext() instanceof AppCompatActivity && getContext() != null) {
            AppCompatActivity activity = (AppCompatActivity) getContext();
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().hide();
            }
        }

        _componentHost.setToolBarExpanded(false);

        return _onboardingView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A target fragment that implements IOnboardingListener also receives onboarding events.
        if (getTargetFragment() != null && getTargetFragment() instanceof IOnboardingListener) {
            _additionalListeners.add((IOnboardingListener) getTargetFragment());
        }

        // Pages go into the view first, then setUpView binds the user context, this listener and
        // the child fragment manager, and only after that are the extra listeners added.
        addFragmentsToViewPager(_onboardingView);
        _onboardingView.setUpView(_userContext, this, getChildFragmentManager());

        for (IOnboardingListener listener : _additionalListeners) {
            _onboardingView.addAdditionalListener(listener);
        }
    }

    /**
     * The base version passes an empty list; subclasses override this to supply their page
     * fragments.
     */
    protected void addFragmentsToViewPager(final OnboardingView onboardingView) {
        List<Fragment> fragments = new ArrayList<>();
        onboardingView.setAdapterFragmentList(fragments);
    }

    @Override
    public void onboardingDismissed(final boolean didFinish) {
        Intent intent = new Intent();
        intent.putExtra(ONBOARDING_ACTION_COMPLETE_INTENT_KEY, didFinish);
        // RESULT_OK is set for both outcomes, so callers must read the boolean extra to tell them
        // apart.
        this.getActivity().setResult(Activity.RESULT_OK, intent);
        _componentHost.closeComponentFragment(getId());
    }

    @Override
    public boolean handleBackNavigation() {
        // Delegates to the OnboardingView, which is only set in onCreateView, so the view must
        // already exist.
        return _onboardingView.handleBackButton();
    }

    public OnboardingView getOnboardingView() {
        return _onboardingView;
    }

}
