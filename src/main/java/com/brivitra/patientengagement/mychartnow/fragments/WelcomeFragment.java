/*
 * Shows a welcome screen for an encounter. The patient context and encounter summary come in
 * through the fragment arguments, and onCreateView fills the greeting, welcome and onboarding
 * text, applies the organization theme and plays a header animation. The done button reports to
 * the hosting context when it implements DoneListener, which onAttach captures and onDetach
 * clears. A video button opens the onboarding video as a dialog and is hidden when the MyChart Now
 * component API gives no onboarding URL, while the static startWelcomePopup launches the popup
 * activity for a result from a parent fragment.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.session.BedsideContext;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.EmbeddedVideoFragment;
import com.brivitra.patientengagement.core.ui.GifView;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.activities.MyChartNowWelcomePopupActivity;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowEncounterSummary;

/**
 * The WelcomeFragment shows a welcome greeting screen for MyChart Now.
 */
public class WelcomeFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read by getPatientContext and getNowInfo.
     */
    private static final String KEY_PATIENT_CONTEXT = "com.brivitra.patientengagement.mychartnow.fragments.MyChartNowWelcomeFragment.KEY_PATIENT_CONTEXT";
    private static final String KEY_NOW_INFO = "com.brivitra.patientengagement.mychartnow.fragments.MyChartNowWelcomeFragment.KEY_NOW_INFO";

    /**
     * Implemented by the hosting activity to learn when the user taps done; onAttach picks it up
     * only when the context implements it.
     */
    public interface DoneListener {
        void onDone();
    }

    private DoneListener listener;

    private TextView greetingLabel;
    private TextView welcomeLabel;
    private GifView headerAnimation;

    /**
     * Gets an instance of the WelcomeFragment.
     * @param patientContext The patient context.
     * @param nowInfo The encounter summary.
     * @return The WelcomeFragment.
     */
    public static Fragment newInstance(@NonNull PatientContext patientContext, @Nullable NowEncounterSummary nowInfo) {
        Fragment fragment = new WelcomeFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        // A null summary is stored under its key as well, so getNowInfo then returns null and
        // onCreateView leaves the layout unfilled.
        arguments.putParcelable(KEY_NOW_INFO, nowInfo);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Reads the summary from the arguments on each call instead of caching it; null when it is
     * absent.
     */
    private NowEncounterSummary getNowInfo() {
        NowEncounterSummary returnNowInfo = null;
        if (getArguments() != null && getArguments().containsKey(KEY_NOW_INFO)) {
            returnNowInfo = getArguments().getParcelable(KEY_NOW_INFO);
        }

        return returnNowInfo;
    }

    @Nullable
    private PatientContext getPatientContext() {
        PatientContext returnContext = null;
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            returnContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }

        return returnContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement DoneListener leaves the listener null, and the done
        // button then does nothing.
        if (context instanceof DoneListener) {
            this.listener = (DoneListener)context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.wp_mychart_now_welcome_fragment, container, false);
        greetingLabel = (TextView) returnView.findViewById(R.id.greetingLabel);
        welcomeLabel = (TextView) returnView.findViewById(R.id.welcomeLabel);
        TextView onboardingLabel = (TextView) returnView.findViewById(R.id.onboardingLabel);
        CoreButton doneButton = (CoreButton) returnView.findViewById(R.id.doneButton);
        CoreButton videoButton = (CoreButton) returnView.findViewById(R.id.videoButton);


        NowEncounterSummary nowInfo = getNowInfo();
        NowEncounter nowContextEncounter = getEncounter();
        PatientContext nowPatientContext = getPatientContext();
        // Without an encounter, patient context or summary, the bare layout is returned with no
        // text, click listeners or animation.
        if (nowContextEncounter == null || nowPatientContext == null || nowInfo == null) {
            return returnView;
        }

        // The greeting and the welcome header are each hidden when the encounter returns null for
        // them.
        CharSequence greeting = nowContextEncounter.getWelcomeGreeting(getContext(), nowPatientContext);
        if (greeting != null) {
            greetingLabel.setText(greeting);
            greetingLabel.setVisibility(View.VISIBLE);
        } else {
            greetingLabel.setVisibility(View.GONE);
        }

        CharSequence welcomeHeader = nowContextEncounter.getWelcomeHeader(getContext(), nowPatientContext);
        if (welcomeHeader != null) {
            welcomeLabel.setText(welcomeHeader);
            welcomeLabel.setVisibility(View.VISIBLE);
        } else {
            welcomeLabel.setVisibility(View.GONE);
        }

        applyTheme(nowPatientContext, returnView);

        onboardingLabel.setText(nowInfo.getOnboardingMessage());

        doneButton.setOnClickListener((View view) -> onDone(view));

        IMyChartNowComponentAPI myChartNowAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        assert(myChartNowAPI != null);
        // The video button is hidden when the onboarding URL is null or whitespace; its click
        // listener is set either way.
        if (StringUtils.isNullOrWhiteSpace(myChartNowAPI.getMyChartNowOnboardingURL())) {
            videoButton.setVisibility(View.GONE);
        }
        videoButton.setOnClickListener((View view) -> onVideo(nowPatientContext, view));

        // The NowContext picks the header animation, which is preloaded before playback starts.
        int headerAnimationId = nowInfo.getNowContext().getWelcomeHeaderAnimation();
        headerAnimation = (GifView) returnView.findViewById(R.id.headerRevealAnimation);
        headerAnimation.preloadGifResources(new int [] {headerAnimationId});
        headerAnimation.playGifResource(headerAnimationId, 0);

        return returnView;
    }

    @Override
    public void onDestroy() {
        // Releases the GifView before the superclass teardown; headerAnimation stays null when
        // onCreateView returned early.
        if (headerAnimation != null) {
            headerAnimation.release();
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment does not call back into a context it is no longer attached to.
        listener = null;
        super.onDetach();
    }

    private NowEncounter getEncounter() {
        if (getNowInfo() != null) {
            return getNowInfo().getEncounter();
        }
        return null;
    }

    /**
     * Colors the root background and both header labels from the organization theme; with no
     * organization or no theme, the layout's own colors remain.
     */
    private void applyTheme(@NonNull PatientContext patientContext, @NonNull View rootView) {
        IPETheme theme = null;
        if (patientContext.getOrganization() != null) {
            theme = patientContext.getOrganization().getTheme();
        }

        if (theme == null) {
            return;
        }

        rootView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));

        greetingLabel.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        welcomeLabel.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
    }

    private void onDone(@NonNull View view) {
        if (listener != null) {
            listener.onDone();
        }
    }

    /**
     * Launches the welcome popup activity for a result delivered to parentFragment with
     * requestCode, using the slide_in enter animation and no exit animation. Returns without
     * launching when the fragment, the patient context or its user is missing.
     */
    public static void startWelcomePopup(@Nullable Fragment parentFragment, @Nullable PatientContext patientContext, @Nullable NowEncounterSummary nowInfo, int requestCode) {
        if (parentFragment == null || patientContext == null || patientContext.getUser() == null) {
            return;
        }

        Intent intent = MyChartNowWelcomePopupActivity.createIntent(parentFragment.getContext(), patientContext, nowInfo);
        parentFragment.startActivityForResult(intent, requestCode);
        if (parentFragment.getActivity() != null) {
            parentFragment.getActivity().overridePendingTransition(R.anim.slide_in, 0);
        }
    }

    /**
     * Builds a bedside context from the arguments' organization, user, patient and the encounter
     * identifier, then shows the onboarding video fragment as a dialog with an empty tag. Nothing
     * happens when the organization, encounter or identifier is missing, or when there is no
     * fragment manager.
     */
    private void onVideo(@NonNull PatientContext patientContext, @NonNull View view) {
        if (getPatientContext().getOrganization() == null || getEncounter() == null || getEncounter().getIdentifier() == null) {
            return;
        }

        BedsideContext bedsideContext = ContextProvider.get().getContext(getPatientContext().getOrganization(), getPatientContext().getUser(), getPatientContext().getPatient(), getEncounter().getIdentifier());
        Fragment videoFragment = MyChartNowFeature.OnboardingVideo.getLaunchFragment(patientContext, bedsideContext, null, null);
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            ((EmbeddedVideoFragment)videoFragment).show(fm, "");
        }
    }
}
