/*
 * Builds the header shown above an encounter's item feed. A PatientContext arrives through the
 * fragment arguments, and onCreateView inflates the layout, caches its views and styles them from
 * the NowContext that the patient's now-context id resolves to. Encounter data arrives separately
 * through bindNowInfo, which may run before or after the view exists; it keeps the summary and
 * problem features in fields, and onCreateView replays them once the views are ready. The date
 * rows, problem labels and problem button are filled from that stored state, and the button opens
 * the problems feature through an IComponentHost. Two inner listeners fade the header card,
 * profile image and background animation in step with the activity window's shared-element enter
 * and return transitions.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.GifView;
import com.brivitra.patientengagement.core.ui.PersonImageView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.EncounterFeature;
import com.brivitra.patientengagement.mychartnow.models.EncounterReason;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;
import com.brivitra.patientengagement.mychartnow.models.NowContext;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowEncounterSummary;

import java.util.ArrayList;

/**
 * HeaderFragment shows the header of the MyChart Now item feed: the patient's image, the encounter dates and its problems.
 */
public class HeaderFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the patient context and getPatientContext reads
     * it back.
     */
    private static final String KEY_PATIENT_CONTEXT = "com.brivitra.patientengagement.mychartnow.fragments.MyChartNowHeaderFragment.KEY_PATIENT_CONTEXT";

    /**
     * Last summary passed to bindNowInfo, null until the first call; kept so onCreateView can
     * rebind it when the view is created or recreated.
     */
    private NowEncounterSummary nowInfo;
    /**
     * Feature list from the last bindNowInfo call, possibly null; scanned for the Problems entry
     * both to decide whether the problem section shows and to pick the title the problems feature
     * opens with.
     */
    private ArrayList<EncounterFeature> problems;

    /**
     * The view fields below are assigned in onCreateView and stay null until then, which is why
     * bindNowInfo, updateProblemButton and the transition listeners check them before use.
     */
    private CardView headerCard;
    private PersonImageView profileImage;

    private View startDateContainer;
    private TextView startHeaderLabel;
    private TextView startDateLabel;

    private View endDateContainer;
    private TextView endHeaderLabel;
    private TextView endDateLabel;

    private TextView primaryProblemLabel;
    private TextView secondaryProblemLabel;
    private Button problemButton;

    /**
     * Kept across view recreation so that the GifView from an earlier view can be released before
     * the new one is assigned; released again in onDestroy.
     */
    private GifView backgroundAnimation;

    // Transition info
    private HeaderFragment.SharedElementFadeInListener enterTransitionListener;
    /**
     * Listeners registered on the activity window's shared-element transitions; held so each can
     * be removed before a replacement is added and when the fragment is destroyed, which stops
     * repeated view creation from stacking listeners on the window.
     */
    private HeaderFragment.SharedElementFadeOutListener returnTransitionListener;

    /**
     * Gets an instance of HeaderFragment.
     * @param patientContext The patient context for the fragment.
     * @return A HeaderFragment.
     */
    public static Fragment newInstance(@NonNull PatientContext patientContext) {
        Fragment fragment = new HeaderFragment();

        Bundle arguments = new Bundle();
        // The patient context travels as a Parcelable argument, so the framework restores it when
        // it recreates the fragment.
        arguments.putParcelable(KEY_PATIENT_CONTEXT, patientContext);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Returns the encounter of the stored summary, or null while bindNowInfo has not supplied one.
     */
    private NowEncounter getEncounter() {
        if (nowInfo != null) {
            return nowInfo.getEncounter();
        }
        return null;
    }

    /**
     * Reads the patient context from the arguments; null when there are no arguments or the key is
     * absent.
     */
    @Nullable
    private PatientContext getPatientContext() {
        PatientContext returnContext = null;
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            returnContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }

        return returnContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.wp_mychart_now_header_fragment, container, false);
        headerCard = (CardView) view.findViewById(R.id.headerCard);
        profileImage = (PersonImageView) view.findViewById(R.id.nowHeaderProfileImage);

        startDateContainer = view.findViewById(R.id.startDateContainer);
        startHeaderLabel = (TextView) view.findViewById(R.id.startHeaderLabel);
        startDateLabel = (TextView) view.findViewById(R.id.startDateLabel);

        endDateContainer = view.findViewById(R.id.endDateContainer);
        endHeaderLabel = (TextView) view.findViewById(R.id.endHeaderLabel);
        endDateLabel = (TextView) view.findViewById(R.id.endDateLabel);

        primaryProblemLabel = (TextView) view.findViewById(R.id.primaryProblemLabel);
        secondaryProblemLabel = (TextView) view.findViewById(R.id.secondaryProblemLabel);
        problemButton = (Button) view.findViewById(R.id.problemButton);

        // A recreated view inflates a fresh GifView, so the one belonging to the earlier view is
        // released first.
        if (backgroundAnimation != null) {
            backgroundAnimation.release();
        }
        backgroundAnimation = (GifView) view.findViewById(R.id.headerBackgroundAnimation);

        PatientContext patientContext = getPatientContext();

        // Without a context or a patient, the layout is returned unstyled; the views cached above
        // are still kept, but bindNowInfo will also stop early while the patient context is null.
        if (getContext() == null || patientContext == null || patientContext.getPatient() == null) {
            return view;
        }

        // The patient's now-context id selects the NowContext that supplies the title, icons,
        // colors and animations below; when it resolves to null the layout is returned unstyled.
        NowContext nowContext = NowContext.getValueFromString(patientContext.getPatient().getNowContextId());
        if (nowContext == null) {
            return view;
        }

        TextView title = (TextView) view.findViewById(R.id.encounterTitle);
        // Balanced line breaking with normal hyphenation spreads a long title evenly over its
        // lines.
        title.setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED);
        title.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL);

        title.setText(nowContext.getShortDescription(getContext(), getPatientContext()));
        if (profileImage != null) {
            // The 80dp size is converted to pixels and truncated to a whole number by the int
            // cast.
            profileImage.setPerson(patientContext.getPatient(), (int) UiUtil.convertDPtoPX(getContext(), 80f));
        }

        ImageView startDateImage = (ImageView) view.findViewById(R.id.startDateImage);
        startDateImage.setImageResource(nowContext.getStartDateIcon());

        ImageView endDateImage = (ImageView) view.findViewById(R.id.endDateImage);
        endDateImage.setImageResource(nowContext.getEndDateIcon());

        if (backgroundAnimation != null) {
            int resourceId = nowContext.getHeaderBackgroundAnimation();
            // The GifView is preloaded with its single resource before playback starts.
            backgroundAnimation.preloadGifResources(new int[] {resourceId});
            backgroundAnimation.playGifResource(resourceId, -1);
        }
        // The spacer behind the action bar and the background placeholder take the same NowContext
        // header color, so the two areas match.
        view.findViewById(R.id.headerActionBarSpacer).setBackgroundColor(nowContext.getHeaderBackgroundColor(getContext()));

        // The background placeholder shows the NowContext drawable over the header color; the
        // start and end placeholders take their own resources from the NowContext.
        ImageView headerBackgroundImage = (ImageView) view.findViewById(R.id.headerBackgroundImagePlaceholder);
        headerBackgroundImage.setBackgroundColor(nowContext.getHeaderBackgroundColor(getContext()));
        headerBackgroundImage.setImageDrawable(nowContext.getItemFeedHeaderBackgroundImage(getContext()));

        ImageView headerStartImage = (ImageView) view.findViewById(R.id.headerStartImagePlaceholder);
        headerStartImage.setImageResource(nowContext.getItemFeedStartBackgroundImage());

        ImageView headerEndImage = (ImageView) view.findViewById(R.id.headerEndImagePlaceholder);
        headerEndImage.setImageResource(nowContext.getItemFeedEndBackgroundImage());

        // Shared-element transitions belong to the activity window, so this step needs an attached
        // activity; a listener left by an earlier view is removed before the new one is added.
        if (getActivity() != null && getActivity().getWindow() != null) {
            if (enterTransitionListener != null) {
                getActivity().getWindow().getSharedElementEnterTransition().removeListener(enterTransitionListener);
            }
            enterTransitionListener = new SharedElementFadeInListener();
            getActivity().getWindow().getSharedElementEnterTransition().addListener(enterTransitionListener);

            if (returnTransitionListener != null) {
                getActivity().getWindow().getSharedElementReturnTransition().removeListener(returnTransitionListener);
            }
            returnTransitionListener = new SharedElementFadeOutListener();
            getActivity().getWindow().getSharedElementReturnTransition().addListener(returnTransitionListener);
        }

        // If bindNowInfo ran before the view existed, its early return left the views empty;
        // replaying the stored summary and features here fills them.
        if (nowInfo != null) {
            bindNowInfo(nowInfo, problems);
        }
        return view;
    }

    /**
     * Releases the background animation and detaches both transition listeners from the window,
     * clearing the fields so they are not removed a second time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (backgroundAnimation != null) {
            backgroundAnimation.release();
        }

        if (getActivity() != null && getActivity().getWindow() != null) {
            if (enterTransitionListener != null) {
                getActivity().getWindow().getSharedElementEnterTransition().removeListener(enterTransitionListener);
                enterTransitionListener = null;
            }

            if (returnTransitionListener != null) {
                getActivity().getWindow().getSharedElementReturnTransition().removeListener(returnTransitionListener);
                returnTransitionListener = null;
            }
        }
    }

    /**
     * Builds an encounter context from the patient context's organization, user and patient plus
     * the stored encounter; null when either the patient context or the encounter is missing. It
     * feeds the Problems security check and the problems launch.
     */
    @Nullable
    private EncounterContext getEncounterContext() {
        PatientContext patientContext = getPatientContext();
        NowEncounter encounter = getEncounter();

        if (patientContext == null || encounter == null) {
            return null;
        }

        return ContextProvider.get().getContext(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), getEncounter());
    }

    /**
     * Decides whether the problems section shows and fills it. The section stays hidden unless the
     * features list holds a Problems entry, the encounter context passes that feature's security
     * check, and the encounter has at least one reason.
     */
    private void updateProblemButton(@NonNull PatientContext patientContext, @NonNull NowEncounter encounter, @Nullable ArrayList<EncounterFeature> features) {
        if (primaryProblemLabel == null || secondaryProblemLabel == null || problemButton == null) {
            return;
        }

        boolean problemsConfigured = false;
        EncounterContext encounterContext = getEncounterContext();
        if (features != null && encounterContext != null) {
            // Only the first Problems entry is checked; the loop stops there, so a later duplicate
            // has no effect.
            for (EncounterFeature feature : features) {
                if (feature.getActivity().equals(MyChartNowFeature.Problems)) {
                    problemsConfigured = MyChartNowFeature.Problems.hasSecurityForEncounter(encounterContext);
                    break;
                }
            }
        }

        ArrayList<EncounterReason> reasons = encounter.getEncounterReasons();
        int visibility = View.VISIBLE;
        // When hidden, all three views are set to GONE and nothing else is updated.
        if (!problemsConfigured || reasons == null || reasons.isEmpty()) {
            visibility = View.GONE;

            primaryProblemLabel.setVisibility(visibility);
            secondaryProblemLabel.setVisibility(visibility);
            problemButton.setVisibility(visibility);

            return;
        }

        // A new click listener is set on each visible bind; it reads the stored state when clicked
        // rather than the values seen here.
        problemButton.setVisibility(View.VISIBLE);

        problemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProblemButtonClicked();
            }
        });

        // The nickname is used only for proxy wording; a null patient or a blank nickname falls
        // back to the non-proxy strings.
        String nonPrincipalPatientNickname = patientContext.getPatient() != null ? patientContext.getPatient().getNickname() : null;
        String primaryLabelText = null;
        String secondaryLabelText = "";

        String principalProblemName = null;
        // The first reason marked principal names the primary label; without one, the first reason
        // in the list is named with the non-principal string instead.
        for (EncounterReason reason : reasons) {
            if (reason.isPrincipal()) {
                principalProblemName = reason.getName();
                break;
            }
        }

        // Set Primary text
        if (principalProblemName != null) {
            // Proxy wording is built by StringUtils.getBidiStringFromResources from the nickname
            // and the problem name; without a context the text is empty, and the visibility check
            // below then hides the label.
            if (patientContext.isPatientProxy() && !StringUtils.isNullOrWhiteSpace(nonPrincipalPatientNickname)) {
                primaryLabelText = getContext() != null ? StringUtils.getBidiStringFromResources(getContext(), R.string.wp_now_problem_label_one_problem_name_proxy, nonPrincipalPatientNickname, principalProblemName) : "";
            } else {
                primaryLabelText = getString(R.string.wp_now_problem_label_one_problem_name, principalProblemName);
            }
        } else {
            if (patientContext.isPatientProxy() && !StringUtils.isNullOrWhiteSpace(nonPrincipalPatientNickname)) {
                primaryLabelText = getContext() != null ? StringUtils.getBidiStringFromResources(getContext(), R.string.wp_now_problem_label_one_problem_name_proxy, nonPrincipalPatientNickname, reasons.get(0).getName()) : "";
            } else {
                primaryLabelText = getString(R.string.wp_now_problem_label_one_problem_nonprincipal_name, reasons.get(0).getName());
            }
        }

        // Set Secondary text
        if (reasons.size() > 1) {
            secondaryLabelText = getResources().getQuantityString(R.plurals.wp_now_problem_label_multiple_problems, reasons.size() - 1,
                    Integer.toString(reasons.size() - 1));
        }

        // A label is hidden when its text is null or whitespace, so the empty secondary text for
        // one reason hides that label.
        primaryProblemLabel.setVisibility(StringUtils.isNullOrWhiteSpace(primaryLabelText) ? View.GONE : View.VISIBLE);
        secondaryProblemLabel.setVisibility(StringUtils.isNullOrWhiteSpace(secondaryLabelText) ? View.GONE : View.VISIBLE);

        primaryProblemLabel.setText(primaryLabelText);
        secondaryProblemLabel.setText(secondaryLabelText);

        // Branded header text color is applied only when the organization has a theme; otherwise
        // the layout's colors remain.
        if (patientContext.getOrganization() != null && patientContext.getOrganization().getTheme() != null) {
            IPETheme theme = patientContext.getOrganization().getTheme();
            primaryProblemLabel.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            problemButton.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }

        problemButton.setBackgroundColor(getResources().getColor(R.color.wp_VeryLightGrey));
        problemButton.setText(R.string.wp_now_problem_button_label);
        // For a proxy with a nickname, the hint string takes the nickname; otherwise the plain
        // hint is used.
        if (patientContext.isPatientProxy() && !StringUtils.isNullOrWhiteSpace(nonPrincipalPatientNickname)) {
            problemButton.setHint(getString(R.string.wp_now_problem_button_acc_hint_proxy, nonPrincipalPatientNickname));
        } else {
            problemButton.setHint(getString(R.string.wp_now_problem_button_acc_hint));
        }
    }

    /**
     * Stores the summary and features, then fills the start and end date rows and the problems
     * section. When any needed view or value is still null it only stores the data, and
     * onCreateView later calls it again with the stored values.
     */
    void bindNowInfo(@NonNull NowEncounterSummary nowInfo, @Nullable ArrayList<EncounterFeature> problems) {
        this.nowInfo = nowInfo;
        this.problems = problems;

        NowEncounter encounter = getEncounter();
        PatientContext patientContext = getPatientContext();
        Context context = getContext();

        if (this.nowInfo == null || encounter == null || patientContext == null || context == null || startDateContainer == null
                || startHeaderLabel == null || startDateLabel == null || endDateContainer == null || endHeaderLabel == null || endDateLabel == null) {
            return;
        }

        // Each date row shows only when the encounter gives non-blank text; its header label takes
        // the NowContext label built with false as its text and the one built with true as its
        // content description.
        CharSequence startDate = encounter.getStartDateText(getContext());
        if (!StringUtils.isNullOrWhiteSpace(startDate)) {
            startHeaderLabel.setText(this.nowInfo.getNowContext().getStartDateLabel(context, false));
            startHeaderLabel.setContentDescription(this.nowInfo.getNowContext().getStartDateLabel(context, true));
            startDateLabel.setText(startDate);
            startDateContainer.setVisibility(View.VISIBLE);
        } else {
            startDateContainer.setVisibility(View.GONE);
        }

        CharSequence endDate = encounter.getEndDateText(getContext());
        if (!StringUtils.isNullOrWhiteSpace(endDate)) {
            endHeaderLabel.setText(this.nowInfo.getNowContext().getEndDateLabel(context, false));
            endHeaderLabel.setContentDescription(this.nowInfo.getNowContext().getEndDateLabel(context, true));
            endDateLabel.setText(endDate);
            endDateContainer.setVisibility(View.VISIBLE);
        } else {
            endDateContainer.setVisibility(View.GONE);
        }

        updateProblemButton(patientContext, encounter, problems);
    }

    /**
     * Hands the cached profile image view to code in this package; null before onCreateView
     * assigns it.
     */
    PersonImageView getProfileImageView() {
        return profileImage;
    }

    /**
     * Opens the problems feature. Its title comes from the first Problems entry in the stored
     * features, else the feature's default name, and the fragment goes to the parent fragment if
     * it is an IComponentHost, else to the context if it is one, as a new workflow; nothing
     * happens when a context is missing or no host is found.
     */
    private void onProblemButtonClicked() {
        Fragment problemsFragment = null;
        PatientContext patientContext = getPatientContext();
        EncounterContext encounterContext = getEncounterContext();
        Context context = getContext();
        if (patientContext == null || encounterContext == null || context == null) {
            return;
        }

        String problemsName = MyChartNowFeature.Problems.getDefaultName(context, patientContext);
        if (problems != null) {
            for(EncounterFeature feature : problems) {
                if (feature.getActivity().equals(MyChartNowFeature.Problems)) {
                    problemsName = feature.getDisplayName(context, patientContext);
                    break;
                }
            }
        }
        problemsFragment = MyChartNowFeature.Problems.getLaunchFragment(patientContext, encounterContext, context, problemsName);

        if (problemsFragment != null) {
            IComponentHost componentHost;

            if (getParentFragment() instanceof IComponentHost) {
                componentHost = (IComponentHost) getParentFragment();
            } else if (getContext() instanceof IComponentHost) {
                componentHost = (IComponentHost) getContext();
            } else {
                return;
            }

            componentHost.launchComponentFragment(problemsFragment, NavigationType.NEW_WORKFLOW);
        }
    }

    /**
     * Fades the header card and profile image in from transparent as the enter transition starts;
     * the background animation stays transparent until the transition ends and is then shown at
     * full opacity at once.
     */
    private class SharedElementFadeInListener implements Transition.TransitionListener {
        @Override
        public void onTransitionStart(Transition transition) {
            // Checked because these fields are null until onCreateView assigns them.
            if (headerCard != null && profileImage != null && backgroundAnimation != null) {
                headerCard.setAlpha(0f);
                headerCard.animate().alpha(1f);
                profileImage.setAlpha(0f);
                profileImage.animate().alpha(1f);
                backgroundAnimation.setAlpha(0f);
            }
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            if (backgroundAnimation != null) {
                backgroundAnimation.setAlpha(1f);
            }
        }

        @Override
        public void onTransitionCancel(Transition transition) {

        }

        @Override
        public void onTransitionPause(Transition transition) {

        }

        @Override
        public void onTransitionResume(Transition transition) {

        }
    }

    /**
     * On the return transition the card and profile image fade out while the background animation
     * is hidden at once; nothing is restored when the transition ends.
     */
    private class SharedElementFadeOutListener implements Transition.TransitionListener {
        @Override
        public void onTransitionStart(Transition transition) {
            if (headerCard != null && profileImage != null && backgroundAnimation != null) {
                headerCard.animate().alpha(0f);
                profileImage.animate().alpha(0f);
                backgroundAnimation.setAlpha(0f);
            }
        }

        @Override
        public void onTransitionEnd(Transition transition) {

        }

        @Override
        public void onTransitionCancel(Transition transition) {

        }

        @Override
        public void onTransitionPause(Transition transition) {

        }

        @Override
        public void onTransitionResume(Transition transition) {

        }
    }
}
