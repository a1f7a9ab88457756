/*
 * Confirms the user's two factor choice and sends the opt-in status update. onCreate marks the
 * activity result OK for post-login workflows. It submits the update only when no saved state
 * exists, so recreation does not resend it. onCreateView fills the title, subtitle, reminder and
 * button text by workflow. The finish button either reports completion to the listener during
 * enrollment or finishes the activity. onStart pulses the icon and posts an accessibility focus
 * event.
 */
package com.brivitra.patientengagement.authentication.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.interfaces.TwoFactorAuthenticationListener;
import com.brivitra.patientengagement.authentication.TwoFactorServiceLocator;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.IWebService;

/**
 * A fragment that confirms the user's two factor authentication choice
 */

public class TwoFactorOptInConfirmationFragment extends Fragment {

    /**
     * Only present when the activity implements IComponentHost. It receives the screen title for
     * every workflow except ENROLLMENT.
     */
    private IComponentHost componentHost;
    private TextView titleView;
    private ImageView iconView;
    private TextView subtitleView;
    private TextView reminderView;
    private CoreButton finishButton;
    /**
     * Set only when the activity implements the listener. During enrollment, a null listener makes
     * the finish button fall back to finishing the activity.
     */
    private TwoFactorAuthenticationListener listener;

    public static TwoFactorOptInConfirmationFragment newInstance(@NonNull final UserContext userContext, @NonNull final TwoFactorWorkflow workflow) {
        final TwoFactorOptInConfirmationFragment fragment = new TwoFactorOptInConfirmationFragment();
        final Bundle args = new Bundle();
        args.putParcelable("userContext", userContext);
        args.putSerializable("twoFactorWorkflow", workflow );
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    private TwoFactorWorkflow getWorkflow(){
        if (getArguments() != null && getArguments().containsKey("twoFactorWorkflow")){
            TwoFactorWorkflow workflow = (TwoFactorWorkflow)getArguments().getSerializable("twoFactorWorkflow");
            if (workflow != null){
                return workflow;
            }
        }
        return TwoFactorWorkflow.UNKNOWN;
    }

    @Nullable
    private UserContext getUserContext() {
        if (getArguments() != null && getArguments().containsKey("userContext")) {
            return getArguments().getParcelable("userContext");
        } else {
            return null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IComponentHost) {
            componentHost = (IComponentHost)context;
        }
        if (context instanceof TwoFactorAuthenticationListener) {
            listener = (TwoFactorAuthenticationListener)context;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the saved-state check, so a recreated fragment sets the OK result again.
        if (getActivity() != null && getWorkflow().isPostLoginWorkflow()) {
            getActivity().setResult(Activity.RESULT_OK);
        }

        // A non-null saved state means the fragment was recreated, and the update was already
        // submitted on first creation.
        if (savedInstanceState != null) {
            return;
        }

        submitOptIn();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wp_two_factor_opt_in_confirmation_fragment, container, false);
        titleView = rootView.findViewById(R.id.wp_title_text_view);
        iconView = rootView.findViewById(R.id.wp_image_view);
        subtitleView = rootView.findViewById(R.id.wp_subtitle_text_view);
        reminderView = rootView.findViewById(R.id.wp_reminder_text_view);
        finishButton = rootView.findViewById(R.id.wp_finish_button);

        populateViews();
        setupFinishButton();
        applyTheme(rootView);

        if (getWorkflow().isPostLoginWorkflow()) {
            titleView.setVisibility(View.GONE);
        }

        // Sets the height on the inflated layout params before the first layout pass. 160 dp is
        // converted to pixels for the device density.
        if (getWorkflow() == TwoFactorWorkflow.ENROLLMENT){
            //enrollment shows a larger skipped icon
            iconView.getLayoutParams().height = (int) UiUtil.convertDPtoPX(getContext(), 160);
            iconView.setImageResource(R.drawable.wp_two_factor_enrollment_skipped_icon);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        sendAccessibilityFocus(subtitleView);
        // After 300 ms the icon grows to 1.33 times over 333 ms, and the end action shrinks it
        // back to 1.0 over another 333 ms. The whole pulse ends about 966 ms after onStart and
        // repeats on each onStart. ViewPropertyAnimator starts on its own, without a start call.
        iconView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewPropertyAnimator iconAnimator = iconView.animate();
                iconAnimator.scaleX(1.33f);
                iconAnimator.scaleY(1.33f);
                iconAnimator.setDuration(333);
                iconAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                iconAnimator.withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        ViewPropertyAnimator iconAnimator = iconView.animate();
                        iconAnimator.scaleX(1.0f);
                        iconAnimator.scaleY(1.0f);
                        iconAnimator.setDuration(333);
                        iconAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    }
                });
            }
        }, 300);
    }

    /**
     * Skipped when there is no view; otherwise the focus event is sent 500 ms later.
     */
    private void sendAccessibilityFocus(@NonNull final View focusOn){
        if (getView() == null){
            return;
        }
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                focusOn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 500);
    }

    private void populateViews() {

        // Enrollment shows its title inside the layout, while the other workflows pass the confirm
        // title to the host.
        if (getWorkflow() == TwoFactorWorkflow.ENROLLMENT) {
            titleView.setText(R.string.wp_two_factor_enrollment_title);
        } else {
            if (componentHost != null) {
                componentHost.setComponentTitle(getString(R.string.wp_two_factor_opt_in_confirm_title));
            }
        }

        // OPT_OUT and ENROLLMENT share the opt-out texts. UNKNOWN matches neither branch and keeps
        // the layout's own text.
        if (getWorkflow() == TwoFactorWorkflow.OPT_IN){
            subtitleView.setText(R.string.wp_two_factor_opt_in_confirm_subtitle_opt_in);
            reminderView.setText(R.string.wp_two_factor_opt_in_confirm_reminder_opt_in);
        } else if (getWorkflow() == TwoFactorWorkflow.OPT_OUT || getWorkflow() == TwoFactorWorkflow.ENROLLMENT) {
            subtitleView.setText(R.string.wp_two_factor_opt_in_confirm_subtitle_opt_out);
            reminderView.setText(R.string.wp_two_factor_opt_in_confirm_reminder_opt_out);
        }

        if (getWorkflow() == TwoFactorWorkflow.ENROLLMENT){
            finishButton.setText(getString(R.string.wp_two_factor_enrollment_continue_button));
        } else {
            finishButton.setText(getString(R.string.wp_two_factor_opt_in_finish_button));
        }
    }

    private void setupFinishButton(){
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An enrollment with a listener reports onTwoFactorWorkflowComplete(true, false)
                // and returns. Other workflows, or enrollment without a listener, finish the
                // activity when it is still attached.
                if (getWorkflow() == TwoFactorWorkflow.ENROLLMENT){
                    if (listener != null){
                        listener.onTwoFactorWorkflowComplete(true, false);
                        return;
                    }
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }

            }
        });
    }

    /**
     * Only the background is themed here. It is applied just for post-login workflows, and only
     * when a user context, organization and theme are all present.
     */
    private void applyTheme(View rootView) {
        if (getUserContext() == null || getUserContext().getOrganization() == null) {
            return;
        }
        IPETheme theme = getUserContext().getOrganization().getTheme();
        if (theme == null) {
            return;
        }
        if (getWorkflow().isPostLoginWorkflow()) {
            int backgroundColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR);
            rootView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * No complete or error listener is attached, so the screen does not change with the request's
     * outcome. The request is skipped when no user context is stored.
     */
    private void submitOptIn(){
        if (getUserContext() == null){
            return;
        }
        UserContext userContext = getUserContext();
        IWebService webAction = TwoFactorServiceLocator.getInstance().getUpdateTwoFactorOptInStatus(userContext);
        webAction.run();
    }

}
