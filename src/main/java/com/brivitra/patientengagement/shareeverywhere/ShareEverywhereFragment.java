/*
 * Shows a screen where the patient requests a share token for an accessor name and then sees that
 * token in an embedded child fragment until it expires or is dismissed. Tapping the request button
 * disables it and opens ShareTokenRequestDialog. Confirming starts the ShareTokenServiceProvider
 * request under a loading indicator, and its listeners call back into onObtainedShareToken or
 * onFailedToObtainShareToken. The token child fragment reports expiry or dismissal, which animates
 * it out and fades the request button back in. The PatientContext travels in the fragment
 * arguments, and the attached IComponentHost, when present, handles web failures and toolbar
 * collapse.
 */
package com.brivitra.patientengagement.shareeverywhere;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.model.VideoResponse;
import com.brivitra.patientengagement.core.model.VideoResponseViewModel;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.LoadingDialog;
import com.brivitra.patientengagement.core.ui.VideoCardView;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AnimationUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.Date;

/**
 * One instance listens to the request dialog, to the token child fragment and to the video-link
 * LiveData, so all three report back here.
 */
@Keep
public class ShareEverywhereFragment extends Fragment implements ShareTokenRequestDialog.ShareTokenRequestListener, ShareEverywhereTokenFragment.ShareTokenListener, Observer<VideoResponse> {

    /**
     * Argument key under which getInstance stores the PatientContext and getPatientContext reads
     * it back.
     */
    private static final String KEY_PATIENT_CONTEXT = "ShareEverywhereFragment_PatientContext";
    /**
     * Tag used both when adding the token child fragment and when finding it again for removal.
     */
    private static final String TAG_FRAGMENT_SHARE_EVERYWHERE_TOKEN = ".shareeverywhere.ShareEverywhereFragment#TAG_FRAGMENT_SHARE_EVERYWHERE_TOKEN";
    /**
     * Tag the request dialog is shown under in the child fragment manager.
     */
    private static final String TAG_FRAGMENT_SHARE_EVERYWHERE_REQUEST_TOKEN_ALERT =
            ".shareeverywhere.ShareEverywhereFragment#TAG_FRAGMENT_SHARE_EVERYWHERE_REQUEST_TOKEN_ALERT";
    private CoreButton _requestShareTokenButton;
    private IComponentHost _componentHost;
    private NestedScrollView _scrollView;
    private VideoCardView _videoCardView;
    private LinearLayout _scrollViewContent;
    /**
     * Set when a token arrives while not resumed, because the indicator is not dismissed on that
     * path; onResume clears it and dismisses the indicator then.
     */
    private boolean _dismissLoadingOnResume;

    /**
     * The framework recreates fragments through this no-arg constructor, so any state must come
     * from the arguments bundle.
     */
    public ShareEverywhereFragment() {
    }

    /**
     * The context goes into the arguments bundle rather than a field so that it survives
     * recreation of the fragment.
     */
    public static Fragment getInstance(PatientContext patientContext){
        Fragment fragment = new ShareEverywhereFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns null when there are no arguments or the key is absent, which is why the branding
     * code below checks for null before reading the organization.
     */
    private PatientContext getPatientContext(){
        PatientContext patientContext = null;
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            patientContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }
        return patientContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is kept only when the activity implements IComponentHost; otherwise it stays
        // null, failures fall back to the toast and the toolbar is not collapsed.
        if(context instanceof IComponentHost) {
            _componentHost = (IComponentHost) context;
        }
    }

    @Override
    public void onConfirmTokenRequest(final String accessorName) {
        // Each outcome path dismisses this indicator: success while resumed, failure, or onResume
        // after a late success.
        LoadingDialog.showLoadingIndicator(this);

        // The request only starts at run(); its result arrives through the two listeners set here,
        // and accessorName is captured so it can be handed to the token fragment.
        ShareTokenServiceProvider.getInstance().requestShareToken(getPatientContext(), accessorName)
                .setCompleteListener(new OnWebServiceCompleteListener<ShareToken>() {
                    @Override
                    public void onWebServiceComplete(ShareToken result) {
                        onObtainedShareToken(result.getToken(), result.getExpiration(), accessorName);
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException ex) {
                        onFailedToObtainShareToken(ex);
                    }
                }).run();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking and clearing the flag together dismisses the pending indicator only once.
        if (_dismissLoadingOnResume) {
            _dismissLoadingOnResume = false;
            LoadingDialog.dismissLoadingIndicator(this);
        }
    }

    @Override
    public void onCancelTokenRequest() {
        // Undoes the disable done on click, so the user can request again after cancelling the
        // dialog.
        _requestShareTokenButton.setEnabled(true);
    }

    public void onObtainedShareToken(String shareToken, Date expiration, String accessorName) {
        // A response can arrive after the user has left; then only the button is re-enabled and no
        // token fragment is added, since committing a transaction while not resumed can fail. The
        // indicator is dismissed when the screen resumes.
        if (!isResumed()) { // If the Fragment is no longer active, we will not display the ShareToken
            _requestShareTokenButton.setEnabled(true);
            _dismissLoadingOnResume = true;
            return;
        }
        // The button is faded out and the padding reserved for it is removed before the token
        // fragment is added below the content.
        LoadingDialog.dismissLoadingIndicator(this);
        setRequestShareTokenButtonVisible(false);
        addShareTokenFragment(shareToken, expiration, accessorName);
    }

    public void onFailedToObtainShareToken(WebServiceFailedException ex) {
        LoadingDialog.dismissLoadingIndicator(this);
        // The host gets the first chance to handle the failure; the generic toast shows only if it
        // declines or there is no host.
        boolean errorWasHandled = false;
        if (_componentHost != null) {
            errorWasHandled = _componentHost.handleWebServiceTaskFailed(ex);
        }
        if (!errorWasHandled) {
            showGenericErrorAlert();
        }
        // Re-enabled whether or not the host handled the error, so a retry is possible.
        _requestShareTokenButton.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        View result = inflater.inflate(R.layout.wp_sew2_fragment, container, false);
        _videoCardView = result.findViewById(R.id.wp_video_card_container);
        _videoCardView.setComponentHost(_componentHost);
        // The view model is scoped to the activity and observed with the view's lifecycle owner,
        // so observation ends with this view and onChanged receives each loaded video response.
        ViewModelProviders.of(getActivity()).get(VideoResponseViewModel.class).loadVideoLink(getPatientContext(), "ShareEverywhereHowToMobile").observe(getViewLifecycleOwner(), this);

        TextView descriptionText = result.findViewById(R.id.wp_share_everywhere_description_text);
        // Without an organization the layout's default background and description text are kept.
        if(getPatientContext() != null && getPatientContext().getOrganization() != null){
            result.setBackgroundColor(getPatientContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            String orgNameFormatWithDescriptionText = getPatientContext().getOrganization().getMyChartBrandName();
            descriptionText.setText(getContext().getString(R.string.wp_share_everywhere_description_text, orgNameFormatWithDescriptionText));
        }

        TextView customDisclaimerText = result.findViewById(R.id.wp_custom_disclaimer_text);
        String disclaimerString = null;
        if (getPatientContext() != null && getPatientContext().getOrganization() != null) {
            disclaimerString = getPatientContext().getOrganization().getCustomString(
                    getActivity(), IPEOrganization.OrganizationCustomString.SHARE_EVERYWHERE_ADDITIONAL_TEXT);
        }
        // The disclaimer is hidden both when there is no organization and when its custom string
        // is blank.
        if (StringUtils.isNullOrWhiteSpace(disclaimerString)) {
            customDisclaimerText.setVisibility(View.GONE);
        } else {
            customDisclaimerText.setVisibility(View.VISIBLE);
            customDisclaimerText.setText(disclaimerString);
        }

        _scrollView = result.findViewById(R.id.wp_share_everywhere_scroll_view);
        _scrollViewContent = result.findViewById(R.id.wp_share_everywhere_scroll_view_content);

        _requestShareTokenButton = result.findViewById(R.id.wp_share_everywhere_request_token_button);
        _requestShareTokenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRequestShareTokenButton();
            }
        });

        // Note - setting the padding value is dependent on the height of the _requestShareTokenButton,
        // so this method is posted until after the _requestShareTokenButton has been laid out.
        _scrollViewContent.post(new Runnable() {
            @Override
            public void run() {
                updateScrollViewContentPadding(true);
            }
        });

        return result;
    }

    // To add bottom padding so scrolling content can bump above the fixed _requestShareTokenButton.
    private void updateScrollViewContentPadding(boolean requestButtonVisible) {
        // getDimension returns a float, which the cast truncates; with a 120px button and a 16px
        // padding the bottom padding becomes 136, and it is 0 while the button is hidden.
        int generalPadding = (int)getContext().getResources().getDimension(R.dimen.wp_general_padding);
        int scrollBottomPadding = requestButtonVisible ? _requestShareTokenButton.getHeight() + generalPadding : 0;
        _scrollViewContent.setPadding(0, 0, 0, scrollBottomPadding);
    }

    @Override
    public void onChanged(VideoResponse videoResponse) {
        // setupContext reports whether the card could show the response; when it cannot, the card
        // is removed from the layout.
        _videoCardView.setVisibility(_videoCardView.setupContext(videoResponse) ? View.VISIBLE : View.GONE);
    }

    private void removeShareTokenFragment() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final Fragment tokenFragment = fragmentManager.findFragmentByTag(TAG_FRAGMENT_SHARE_EVERYWHERE_TOKEN);
        // Expiry or dismissal can arrive when no token fragment is present, in which case there is
        // nothing to animate or remove.
        if (tokenFragment == null) { return; }

        // Posted so the scroll back to the top runs after the current layout pass.
        _scrollView.post(new Runnable() {
            @Override
            public void run() {
                _scrollView.fullScroll(View.FOCUS_UP);
            }
        });
        // The child is removed only when the slide-out ends, so its view stays on screen while the
        // animation plays.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wp_out_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(tokenFragment);
                // commitNow applies the removal synchronously inside the animation callback.
                if (!transaction.isEmpty()) {
                    transaction.commitNow();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tokenFragment.getView().startAnimation(animation);
    }

    @Override
    public void onShareTokenExpired(String token) {
        // Expiry and dismissal take the same steps: remove the token fragment, bring the button
        // back and enable it.
        removeShareTokenFragment();
        setRequestShareTokenButtonVisible(true);
        _requestShareTokenButton.setEnabled(true);
    }

    @Override
    public void onShareTokenDismissed(String token) {
        removeShareTokenFragment();
        setRequestShareTokenButtonVisible(true);
        _requestShareTokenButton.setEnabled(true);
    }

    private void onClickRequestShareTokenButton() {
        // Disabled so that it cannot be tapped again until the dialog is cancelled, the request
        // fails, or the token goes away.
        _requestShareTokenButton.setEnabled(false);
        FragmentManager fragmentManager = getChildFragmentManager();
        ShareTokenRequestDialog dialog = ShareTokenRequestDialog.newInstance();
        dialog.setListener(this);
        dialog.show(fragmentManager, TAG_FRAGMENT_SHARE_EVERYWHERE_REQUEST_TOKEN_ALERT);
    }

    private void addShareTokenFragment(String shareToken, Date expiration, String accessorName) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The token slides in from the bottom; 0 means no animation on exit.
        transaction.setCustomAnimations(R.anim.wp_in_bottom, 0);
        ShareEverywhereTokenFragment tokenFragment = ShareEverywhereTokenFragment.newInstance(shareToken, expiration, accessorName, getPatientContext());
        // If newInstance returns null nothing is added, the transaction stays empty and no commit
        // happens.
        if (tokenFragment != null) {
            tokenFragment.setListener(this);
            transaction.add(R.id.wp_share_everywhere_token_fragment_container, tokenFragment, TAG_FRAGMENT_SHARE_EVERYWHERE_TOKEN);
        }
        if (!transaction.isEmpty()) {
            // Committed synchronously so that the child's view is already in the hierarchy when
            // the posted scroll runs.
            transaction.commitNow();
        }
        _scrollView.post(new Runnable() {
            @Override
            public void run() {
                _scrollView.fullScroll(View.FOCUS_DOWN);
                // A negative difference means the content is taller than the scroll view (for
                // example 800 - 1200 = -400), and only then is the toolbar collapsed.
                if(_componentHost != null && _scrollView.getChildAt(0) != null && _scrollView.getMeasuredHeight() - _scrollView.getChildAt(0).getHeight() < 0){
                    _componentHost.setToolBarExpanded(false);
                }
            }
        });
    }

    private void setRequestShareTokenButtonVisible(boolean isVisible) {
        Context context = getContext();
        if (isVisible) {
            AnimationUtil.doFadeIn(context, _requestShareTokenButton, -1L);
        } else {
            AnimationUtil.doFadeOut(context, _requestShareTokenButton, -1L);
        }

        // The padding changes at once with the requested visibility rather than after the fade
        // finishes.
        updateScrollViewContentPadding(isVisible);
    }

    private void showGenericErrorAlert() {
        ToastUtil.makeText(getActivity(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title comes from the session-wide ContextProvider rather than from this fragment's
        // arguments.
        String orgStringForSES = "";
        if(getContext() != null
                && ContextProvider.get().getContext() != null
                && ContextProvider.get().getContext().getOrganization() != null) {
            orgStringForSES = ContextProvider.get().getContext().getOrganization().getCustomString(getContext(), IPEOrganization.OrganizationCustomString.SHARE_EVERYWHERE);
        }
        // A blank organization string gives the default title; if getContext() is null, the title
        // stays the empty string.
        String title = (getContext() != null && StringUtils.isNullOrWhiteSpace(orgStringForSES)) ? getContext().getString(R.string.wp_share_everywhere_title) : orgStringForSES;
        getActivity().setTitle(title);
    }
}
