/*
 * Builds the header shown above an encounter screen. It shows the encounter's title and icon, its
 * start and end dates, and, when allowed, a summary of the encounter's reasons with a button that
 * opens the Problems feature. All inputs travel in the fragment arguments set by newInstance, and
 * every private getter re-reads them, so the only state kept in a field is the animated background
 * view. onCreateView fills the layout only when the summary, encounter, patient context and
 * context are all present; the problem section and its launch also need an EncounterContext, which
 * is built from the patient context and the summary's encounter through ContextProvider.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.GifView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.EncounterFeature;
import com.brivitra.patientengagement.mychartnow.models.EncounterReason;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowEncounterSummary;

import java.util.ArrayList;

public class ClassicNowHeaderFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and the getters read back; each pair must use the same
     * constant or the getter returns null.
     */
    @NonNull
    private static final String KEY_NOW_INFO = "com.brivitra.patientengagement.mychartnow.fragments.MyChartNowClassicHeaderFragment.KEY_NOW_INFO";
    @NonNull
    private static final String KEY_BUTTON_PLUS_FEATURES = "com.brivitra.patientengagement.mychartnow.fragments.MyChartNowClassicHeaderFragment.KEY_BUTTON_PLUS_FEATURES";
    @NonNull
    private static final String KEY_PATIENT_CONTEXT = "com.brivitra.patientengagement.mychartnow.fragments.MyChartClassicNowHeaderFragment.KEY_PATIENT_CONTEXT";

    /**
     * Kept in a field so the animation can be released both before a recreated view replaces it in
     * onCreateView and when the fragment is destroyed.
     */
    private GifView headerGifView;

    @NonNull
    public static Fragment newInstance(PatientContext patientContext, @Nullable NowEncounterSummary nowInfo, @Nullable ArrayList<EncounterFeature> buttonPlusFeatures) {
        ClassicNowHeaderFragment classicNowHeaderFragment = new ClassicNowHeaderFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_NOW_INFO, nowInfo);
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        args.putParcelableArrayList(KEY_BUTTON_PLUS_FEATURES, buttonPlusFeatures);
        classicNowHeaderFragment.setArguments(args);
        return classicNowHeaderFragment;
    }

    @Nullable
    private EncounterContext getEncounterContext() {
        PatientContext patientContext = getPatientContext();
        NowEncounter nowEncounter = getNowEncounter();
        if (patientContext == null || nowEncounter == null) {
            return null;
        }
        return ContextProvider.get().getContext(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), getNowEncounter());
    }

    @Nullable
    private NowEncounter getNowEncounter() {
        NowEncounter encounter = null;
        if (getNowInfo() != null) {
            encounter = getNowInfo().getEncounter();
        }
        return encounter;
    }

    @Nullable
    private NowEncounterSummary getNowInfo() {
        NowEncounterSummary nowInfo = null;
        // getArguments is null until setArguments has run, so both checks are needed before
        // reading the parcelable.
        if (getArguments() != null && getArguments().containsKey(KEY_NOW_INFO)) {
            nowInfo = getArguments().getParcelable(KEY_NOW_INFO);
        }
        return nowInfo;
    }

    @Nullable
    private PatientContext getPatientContext() {
        PatientContext patientContext = null;
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            patientContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }
        return patientContext;
    }

    /**
     * Runs from the problem button. It silently does nothing if any context is missing, if no
     * launch fragment is produced, or if neither the parent fragment nor the context implements
     * IComponentHost.
     */
    private void launchProblems() {
        PatientContext patientContext = getPatientContext();
        EncounterContext encounterContext = getEncounterContext();
        Context context = getContext();
        if (patientContext == null || encounterContext == null || context == null) {
            return;
        }
        ArrayList<EncounterFeature> features = getFeatures();
        // Starts from the feature's default name and switches to the display name of the first
        // Problems entry in the feature list, if there is one.
        String problemTitle = MyChartNowFeature.Problems.getDefaultName(context, patientContext);
        if (features != null) {
            for (EncounterFeature feature : features) {
                if (feature.getActivity().equals(MyChartNowFeature.Problems)) {
                    problemTitle = feature.getDisplayName(context, patientContext);
                    break;
                }
            }
        }
        Fragment fragment = MyChartNowFeature.Problems.getLaunchFragment(patientContext, encounterContext, context, problemTitle);
        if (fragment == null) {
            return;
        }

        IComponentHost hostComponent;
        // The parent fragment is checked before the context, so a host fragment wins over the host
        // activity.
        if (getParentFragment() instanceof IComponentHost) {
            hostComponent = (IComponentHost)getParentFragment();
        }
        else if (getContext() instanceof IComponentHost) {
            hostComponent = (IComponentHost) getContext();
        }
        else {
            return;
        }

        hostComponent.launchComponentFragment(fragment, NavigationType.NEW_WORKFLOW);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wp_mychart_now_classic_header_fragment, container, false);

        NowEncounterSummary encounterSummary = getNowInfo();

        NowEncounter nowEncounter = getNowEncounter();

        PatientContext patientContext = getPatientContext();

        Context context = getContext();

        // Any missing input leaves the inflated layout in its default state, with no text, dates,
        // problem section or animation bound.
        if (encounterSummary == null || nowEncounter == null || patientContext == null || context == null) {
            return view;
        }

        TextView textView = view.findViewById(R.id.encounterTitle);
        textView.setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED);
        textView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL);
        textView.setText(nowEncounter.getShortDescription(context, getPatientContext()));
        ImageView imageView = view.findViewById(R.id.nowHeaderImage);
        // Whether the icon is shown depends on the encounter's icon id being non-zero, but the
        // drawable itself comes from the summary's now-context header icon.
        if (nowEncounter.getIconResId() != 0) {
            imageView.setImageResource(encounterSummary.getNowContext().getHeaderIcon());
        } else {
            imageView.setVisibility(View.GONE);
        }

        // With an organization theme, the header text colour is used for the title and tinted onto
        // the icon; without one, the layout's own colours stay.
        if (patientContext.getOrganization() != null && patientContext.getOrganization().getTheme() != null) {
            int color = patientContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR);
            textView.setTextColor(color);
            imageView.setColorFilter(color);
        }

        ((ImageView) view.findViewById(R.id.startDateImage)).setImageResource(encounterSummary.getNowContext().getStartDateIcon());
        ((ImageView) view.findViewById(R.id.endDateImage)).setImageResource(encounterSummary.getNowContext().getEndDateIcon());

        View startContainer = view.findViewById(R.id.startDateContainer);

        View endContainer = view.findViewById(R.id.endDateContainer);

        // Each date row is shown only when its text is not blank. The now-context label is passed
        // false for the visible text and true for the content description that accessibility
        // services read.
        CharSequence startDateText = nowEncounter.getStartDateText(getContext());

        if (!StringUtils.isNullOrWhiteSpace(startDateText)) {

            TextView startHeaderLabel = view.findViewById(R.id.startHeaderLabel);
            startHeaderLabel.setText(encounterSummary.getNowContext().getStartDateLabel(context, false));
            startHeaderLabel.setContentDescription(encounterSummary.getNowContext().getStartDateLabel(context, true));

            TextView startDateLabel = view.findViewById(R.id.startDateLabel);
            startDateLabel.setText(startDateText);
            startContainer.setVisibility(View.VISIBLE);
        } else {
            startContainer.setVisibility(View.GONE);
        }

        CharSequence endDateText = nowEncounter.getEndDateText(getContext());

        if (!StringUtils.isNullOrWhiteSpace(endDateText)) {
            TextView endHeaderLabel = view.findViewById(R.id.endHeaderLabel);
            endHeaderLabel.setText(encounterSummary.getNowContext().getEndDateLabel(context, false));
            endHeaderLabel.setContentDescription(encounterSummary.getNowContext().getEndDateLabel(context, true));

            TextView endDateLabel = view.findViewById(R.id.endDateLabel);
            endDateLabel.setText(endDateText);
            endContainer.setVisibility(View.VISIBLE);
        } else {
            endContainer.setVisibility(View.GONE);
        }

        bindProblemSection(view, patientContext, nowEncounter);

        // The looping background animation is chosen by the encounter's context type.
        int resId = nowEncounter.getContextType().getHeaderBackgroundAnimation();

        // onCreateView can run again on the same fragment instance, so the previous GifView is
        // released before the field is pointed at the new one.
        if (headerGifView != null) {
            headerGifView.release();
        }
        headerGifView = view.findViewById(R.id.headerBackgroundAnimation);
        headerGifView.preloadGifResources(new int[]{ resId });
        // -1 loops the animation indefinitely
        headerGifView.playGifResource(resId, -1);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headerGifView != null) {
            headerGifView.release();
        }
    }

    @Nullable
    ArrayList<EncounterFeature> getFeatures() {
        ArrayList<EncounterFeature> features = null;
        if (getArguments() != null && getArguments().containsKey(KEY_BUTTON_PLUS_FEATURES)) {
            features =  getArguments().getParcelableArrayList(KEY_BUTTON_PLUS_FEATURES);
        }
        return features;
    }

    /**
     * Shows the problem section only when three things hold: the feature list has a Problems
     * entry, Problems.hasSecurityForEncounter passes for the encounter context, and the encounter
     * has at least one reason. Otherwise the labels and the button are all hidden.
     */
    private void bindProblemSection(@NonNull final View parentView, @NonNull PatientContext patientContext, @NonNull NowEncounter nowEncounter) {
        TextView primaryProblemLabel = parentView.findViewById(R.id.primaryProblemLabel);

        TextView secondaryProblemLabel = parentView.findViewById(R.id.secondaryProblemLabel);

        Button problemButton = parentView.findViewById(R.id.problemButton);

        boolean securityCheckPassed = false;
        EncounterContext encounterContext = getEncounterContext();
        ArrayList<EncounterFeature> features = getFeatures();
        if (features != null && encounterContext != null) {
            for (EncounterFeature feature : features) {
                // The security check depends only on the encounter context, not on the entry, so
                // the loop simply confirms that a Problems entry is present and then checks once.
                if (feature.getActivity().equals(MyChartNowFeature.Problems) && MyChartNowFeature.Problems.hasSecurityForEncounter(encounterContext)) {
                    securityCheckPassed = true;
                    break;
                }
            }
        }

        ArrayList<EncounterReason> encounterReasons = nowEncounter.getEncounterReasons();
        if (securityCheckPassed && encounterReasons != null && !encounterReasons.isEmpty()) {

            problemButton.setVisibility(View.VISIBLE);

            problemButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchProblems();
                }
            });

            // Empty defaults keep a label hidden if its text is never set, for example when the
            // proxy branch is taken with no context.
            String problemText = "";
            String countText = "";

            String patientNickname = null;
            IPEPerson patient = patientContext.getPatient();
            if (patient != null) {
                patientNickname = patient.getNickname();
            }

            String primaryProblem = null;
            // The first reason flagged as principal becomes the primary problem. If no reason is
            // flagged, the first reason in the list is used with the non-principal wording.
            for (EncounterReason r : encounterReasons) {
                if (r.isPrincipal()) {
                    primaryProblem = r.getName();
                    break;
                }
            }

            if (primaryProblem != null) {
                // The proxy wording, which names the patient by nickname, is used only for a proxy
                // user whose patient has a non-blank nickname. The bidi helper then keeps the
                // mixed-direction text in order.
                if (!patientContext.isPatientProxy() || StringUtils.isNullOrWhiteSpace(patientNickname)) {
                    problemText = getString(R.string.wp_now_problem_label_one_problem_name, primaryProblem);
                } else if (getContext() != null){
                    problemText = StringUtils.getBidiStringFromResources(getContext(), R.string.wp_now_problem_label_one_problem_name_proxy, patientNickname, primaryProblem);
                }
            } else {
                if (!patientContext.isPatientProxy() || StringUtils.isNullOrWhiteSpace(patientNickname)) {
                    problemText = getString(R.string.wp_now_problem_label_one_problem_nonprincipal_name, encounterReasons.get(0).getName());
                } else if (getContext() != null){
                    problemText = StringUtils.getBidiStringFromResources(getContext(), R.string.wp_now_problem_label_one_problem_name_proxy, patientNickname, encounterReasons.get(0).getName());
                }
            }
            if (encounterReasons.size() > 1) {
                // The count covers the reasons beyond the one named. For example, three reasons
                // give a quantity of 2 and the argument "2", while a single reason leaves
                // countText empty and its label hidden.
                countText = getResources().getQuantityString(R.plurals.wp_now_problem_label_multiple_problems, encounterReasons.size() - 1, Integer.toString(encounterReasons.size() - 1));
            }

            primaryProblemLabel.setVisibility(StringUtils.isNullOrWhiteSpace(problemText) ? View.GONE : View.VISIBLE);
            secondaryProblemLabel.setVisibility(StringUtils.isNullOrWhiteSpace(countText) ? View.GONE : View.VISIBLE);
            primaryProblemLabel.setText(problemText);
            secondaryProblemLabel.setText(countText);

            if (patientContext.getOrganization() != null && patientContext.getOrganization().getTheme() != null) {
                IPETheme theme = patientContext.getOrganization().getTheme();
                primaryProblemLabel.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
                problemButton.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            }

            // The button background is always the fixed light grey resource, while its text colour
            // follows the theme when one exists.
            problemButton.setBackgroundColor(getResources().getColor(R.color.wp_VeryLightGrey));
            problemButton.setText(R.string.wp_now_problem_button_label);
            // The hint gives the button an accessibility description; for a proxy with a nickname,
            // it names the patient.
            problemButton.setHint(patientContext.isPatientProxy() && !StringUtils.isNullOrWhiteSpace(patientNickname) ?
                    getString(R.string.wp_now_problem_button_acc_hint_proxy, patientNickname) :
                    getString(R.string.wp_now_problem_button_acc_hint));
        } else {
            primaryProblemLabel.setVisibility(View.GONE);
            secondaryProblemLabel.setVisibility(View.GONE);
            problemButton.setVisibility(View.GONE);
        }
    }
}
