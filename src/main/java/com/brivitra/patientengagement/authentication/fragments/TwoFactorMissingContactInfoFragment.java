/*
 * Shows an information-only screen telling the user there are no contact details for receiving a
 * verification code; it has no buttons and navigates nowhere. The session and workflow come from
 * the arguments Bundle written by newInstance, and the workflow decides the second instructions
 * paragraph, whether the title is hidden and whether the theme background is applied. onStart then
 * focuses the title if it is visible, or the instructions otherwise.
 */
package com.brivitra.patientengagement.authentication.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link TwoFactorMissingContactInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TwoFactorMissingContactInfoFragment extends Fragment {
    /**
     * Used only to set the host's component title; it is null when the Context is not an
     * IComponentHost.
     */
    private IComponentHost m_componentHost;

    private TextView m_titleTextView;
    private TextView m_instructionsTextView;


    public TwoFactorMissingContactInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Create a new instance of this fragment with the entered parameters.
     *
     * @param userContext The UserContext for the current session
     * @param twoFactorWorkflow The workflow that we are in (opt in, required, etc.)
     * @return A new instance of fragment TwoFactorMissingContactInfoFragment.
     */
    public static TwoFactorMissingContactInfoFragment newInstance(UserContext userContext, TwoFactorWorkflow twoFactorWorkflow) {
        // These argument keys must match the literals read by getUserContext and getWorkflow.
        TwoFactorMissingContactInfoFragment fragment = new TwoFactorMissingContactInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("userContext", userContext);
        args.putSerializable("twoFactorWorkflow", twoFactorWorkflow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof IComponentHost) {
            m_componentHost = (IComponentHost)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wp_two_factor_missing_contact_info_fragment, container, false);

        m_titleTextView = view.findViewById(R.id.wp_title_text_view);
        m_instructionsTextView = view.findViewById(R.id.wp_instructions_text_view);

        populateViews();
        applyBranding(view);
        // Post-login workflows hide the title, so onStart sends accessibility focus to the
        // instructions instead.
        if (getWorkflow().isPostLoginWorkflow()) {
            m_titleTextView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Picks the target from the title's actual visibility, so it follows whatever onCreateView
        // decided.
        scheduleAccessibilityFocus(m_titleTextView.getVisibility() == View.VISIBLE ? m_titleTextView : m_instructionsTextView);
    }

    private UserContext getUserContext() {
        if (getArguments() != null && getArguments().containsKey("userContext")) {
            return getArguments().getParcelable("userContext");
        }
        return null;
    }

    /**
     * Applies the theme background only in post-login workflows; a null UserContext, organization
     * or theme skips branding.
     */
    private void applyBranding(View view) {
        if(getUserContext() == null || getUserContext().getOrganization() == null)
            return;
        IPETheme theme = getUserContext().getOrganization().getTheme();
        if (theme == null)
            return;

        if (getWorkflow().isPostLoginWorkflow())
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
    }

    /**
     * Defaults to UNKNOWN so that callers can call isPostLoginWorkflow without a null check.
     */
    private TwoFactorWorkflow getWorkflow() {
        TwoFactorWorkflow twoFactorWorkflow = TwoFactorWorkflow.UNKNOWN;
        if (getArguments() != null && getArguments().containsKey("twoFactorWorkflow")) {
            TwoFactorWorkflow possibleValue = (TwoFactorWorkflow) getArguments().getSerializable("twoFactorWorkflow");
            if (possibleValue != null) {
                twoFactorWorkflow = possibleValue;
            }
        }
        return twoFactorWorkflow;
    }

    private void populateViews() {
        // The host's title uses the general two-factor authentication string, not the on-screen
        // missing-info title.
        String title = getString(R.string.wp_two_factor_missing_contact_info_title);
        m_titleTextView.setText(title);
        if(m_componentHost != null) {
            m_componentHost.setComponentTitle(getString(R.string.wp_two_factor_authentication_title));
        }

        String instructionsP1 = getString(R.string.wp_two_factor_missing_contact_info_instructions_p1);
        String instructionsP2;
        if (getWorkflow().isPostLoginWorkflow()) {
            instructionsP2 = getString(R.string.wp_two_factor_missing_contact_info_instructions_p2_postlogin);
        } else {
            instructionsP2 = getString(R.string.wp_two_factor_missing_contact_info_instructions_p2_prelogin);
        }

        // Joins the two paragraphs with a blank line between them: P1, an empty line, then P2.
        String instructions = TextUtils.join("\n\n", new String[] {instructionsP1, instructionsP2});
        m_instructionsTextView.setText(instructions);
    }

    /**
     * The anonymous Runnable holds both the view and the fragment and fires 500 ms later; nothing
     * is scheduled when the root view is missing.
     */
    private void scheduleAccessibilityFocus(final View view) {
        if (getView() == null) return;
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 500);
    }
}
