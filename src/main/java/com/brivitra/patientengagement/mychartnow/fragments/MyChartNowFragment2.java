/*
 * Shows a patient's current encounter full screen beneath a collapsing app bar, on top of the flow
 * of the base now fragment. newInstance packs the patient context, an optional secondary deep link
 * and an animation flag into the arguments. onViewCreated binds the views, hides the activity's
 * action bar, sets the texts and theme colors, and hooks listeners onto the window's
 * shared-element transitions before handing over to the base class. As the bar scrolls,
 * onOffsetChanged cross-fades the large header with the compact toolbar and moves and resizes a
 * toolbar copy of the profile image. showEncounter closes the fragment when no encounter exists;
 * otherwise it reveals the close controls and runs the secondary deep link once. When the view is
 * torn down, the current context is fetched again so the stored bedside context stays current.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.session.BedsideContext;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.PersonImageView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.mychartnow.MyChartNowComponentAPI;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.NowContext;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowEncounterSummary;
import com.brivitra.patientengagement.mychartnow.utilities.ContextTracker;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Fullscreen MyChart Now fragment with a collapsing toolbar.
 */
public class MyChartNowFragment2 extends MyChartNowFragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Scrolled back to the top by the app bar's accessibility delegate when the bar takes
     * accessibility focus.
     */
    private NestedScrollView scrollView;

    /**
     * Container of the large header; it fades out over the first half of a collapse and is hidden
     * once the bar is fully collapsed.
     */
    private View headerFragmentHolder;
    private View mainContent;
    /**
     * Action view of the close menu item on the toolbar, bound from the menu in onViewCreated; it
     * stays hidden until an encounter is shown.
     */
    private TextView closeActionView;
    private AppBarLayout appBarLayout;
    private TextView toolbarTitle;
    private ConstraintLayout toolbarContainer;
    private PersonImageView toolbarProfileImage;
    private Button closeButton;
    private TextView homeDescView;

    /**
     * Both listeners are kept so they can be detached from the activity window's transitions,
     * which outlive this fragment's view.
     */
    private EnterTransitionListener enterTransitionListener;
    private ReturnTransitionListener returnTransitionListener;

    /**
     * Target color of the enter transition's background fade and start color of the return fade;
     * it is set in onViewCreated only when a patient is present, and otherwise keeps the int
     * default of 0.
     */
    private int brandedBackgroundColor;

    /**
     * Convenience form with an empty secondary deep link and no animation.
     */
    public static Fragment newInstance(PatientContext patientContext) {
        return newInstance(patientContext, "", false);
    }

    /**
     * The argument keys carry the MyChartNowFragment prefix; getSecondaryDeepLinkUrl reads the
     * deep link back under the same key.
     */
    public static Fragment newInstance(PatientContext patientContext, String secondaryDeepLinkUrl, boolean isAnimated) {
        Fragment nowFragment = new MyChartNowFragment2();

        Bundle args = new Bundle();
        args.putParcelable("MyChartNowFragment.KEY_PATIENT_CONTEXT", patientContext);
        args.putString("MyChartNowFragment.KEY_SECONDARY_DEEP_LINK_URL", secondaryDeepLinkUrl);
        args.putBoolean("MyChartNowFragment.KEY_IS_ANIMATED", isAnimated);

        nowFragment.setArguments(args);
        return nowFragment;
    }

    @Override
    void showEncounter(@Nullable NowEncounterSummary encounterSummary) {
        // A summary without an encounter means the patient has none right now: the stored
        // now-context id is cleared, the patient's alerts are invalidated when the ref component
        // is registered, and the host is asked to close this fragment by its id.
        if (encounterSummary.getEncounter() == null) {
            getPatientContext().getPatient().setNowContextId(null);
            IMyChartRefComponentAPI iMyChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if(null != iMyChartRefComponentAPI) {
                iMyChartRefComponentAPI.invalidateAlertsForPatient(getContext());
            }

            // close the fragment
           if (null != getComponentHost()) {
               getComponentHost().closeComponentFragment(getId());
           }
        }else {
            // The base class renders the encounter first; the close controls hidden in
            // onViewCreated are then made visible.
            super.showEncounter(encounterSummary);

            // show close button
            if (null != closeButton && null != homeDescView) {
                closeButton.setVisibility(View.VISIBLE);
                homeDescView.setVisibility(View.VISIBLE);
                closeActionView.setVisibility(View.VISIBLE);
            }

            // The deep link runs only after an encounter has been shown, and it is removed from
            // the arguments so a later summary does not trigger it again.
            handleSecondaryDeepLink();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The fullscreen layout is inflated without attaching it, so the fragment machinery adds
        // it to the container.
        return inflater.inflate(R.layout.wp_mychart_now_fullscreen_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable final Bundle savedInstanceState) {
        // The views are kept in fields because the offset listener, the transition listeners and
        // the accessibility delegates all reach them after this method returns.
        scrollView = view.findViewById(R.id.wp_mychart_now_fullscreen_scrollview);
        headerFragmentHolder = view.findViewById(R.id.header_fragment_holder);
        mainContent = view.findViewById(R.id.wp_mychart_now_fullscreen_main_content);
        closeButton = view.findViewById(R.id.wp_mychart_now_fullscreen_close_button);
        homeDescView = view.findViewById(R.id.wp_now_home_desc);
        appBarLayout = view.findViewById(R.id.wp_mychart_now_fullscreen_appBarLayout);
        toolbarTitle = view.findViewById(R.id.wp_mychart_now_fullscreen_toolbar_title);
        toolbarProfileImage = view.findViewById(R.id.wp_mychart_now_fullscreen_toolbar_profileImage);
        toolbarContainer = view.findViewById(R.id.wp_mychart_now_fullscreen_toolbar_container);
        // The activity's own action bar is hidden because this layout draws its own toolbar inside
        // the app bar.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.hide();
        }
        Toolbar toolbar = view.findViewById(R.id.wp_mychart_now_fullscreen_toolbar);
        // The close menu is inflated straight onto this toolbar; its item's action view is looked
        // up below to become closeActionView.
        toolbar.inflateMenu(R.menu.wp_mychart_now_close_menu);

        if (null != appBarLayout) {
            appBarLayout.addOnOffsetChangedListener(this);

            // When anything inside the app bar gets accessibility focus, the bar is expanded
            // without animation and the scroll view jumps to the top, so the focused header
            // content is on screen.
            appBarLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public boolean onRequestSendAccessibilityEvent(ViewGroup host,
                                                               View child, AccessibilityEvent event) {
                    if (event.getEventType() ==
                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        AppBarLayout appBarLayout = getAppBarLayout(MyChartNowFragment2.this);
                        if (appBarLayout!=null && getScrollView(MyChartNowFragment2.this) != null) {
                            appBarLayout.setExpanded(true, false);
                            getScrollView(MyChartNowFragment2.this).fullScroll(View.FOCUS_UP);
                        }
                    }
                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }
            });
        }
        if (null != mainContent) {
            // Focus moving into the main content does the opposite: the bar collapses at once,
            // leaving the content in view.
            mainContent.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public boolean onRequestSendAccessibilityEvent(ViewGroup host,
                                                               View child, AccessibilityEvent event) {
                    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        AppBarLayout appBarLayout = getAppBarLayout(MyChartNowFragment2.this);
                        if (appBarLayout!=null) {
                            appBarLayout.setExpanded(false, false);
                        }
                    }
                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }
            });
        }

        // Both close paths end in closeFragment; the button starts hidden and showEncounter makes
        // it visible.
        if (null != closeButton) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseRequested(MyChartNowFragment2.this);
                }
            });
            closeButton.setVisibility(View.GONE);
        }

        // The description picks one of three strings: proxy with a nickname, proxy with a blank
        // nickname, or the patient's own view; for example, a proxy with nickname "  " gets the
        // no-name string with only the brand name. It stays empty when there is no patient
        // context.
        String homeDesc = "";
        PatientContext patientContext = getPatientContext();
        if (null != patientContext) {
            IPEOrganization org = getPatientContext().getOrganization();
            String orgName = org != null ? org.getMyChartBrandName() : "";

            if (patientContext.isPatientProxy()) {
                String nickName = patientContext.getPatient() != null ? patientContext.getPatient().getNickname() : "";
                if (StringUtils.isNullOrWhiteSpace(nickName)) {
                    homeDesc = getString(R.string.wp_now_home_desc_proxy_no_name, orgName);
                } else {
                    homeDesc = getString(R.string.wp_now_home_desc_proxy, orgName, nickName);
                }
            } else {
                homeDesc = getString(R.string.wp_now_home_desc, orgName);
            }
        }
        homeDescView.setText(homeDesc);

        // closeActionView is only available here, after the menu was inflated on the toolbar
        // above.
        Menu toolbarMenu = toolbar.getMenu();
        closeActionView = (TextView) toolbarMenu.findItem(R.id.wp_mychart_now_close_menu_item).getActionView();
        if (null != closeActionView) {
            closeActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseRequested(MyChartNowFragment2.this);
                }
            });
            closeActionView.setVisibility(View.GONE);
        }

        // The background color starts as white and is replaced by the organization theme's branded
        // background whenever an organization is set.
        if(null != patientContext && null != patientContext.getPatient()) {
            brandedBackgroundColor = Color.WHITE;
            if (patientContext.getOrganization() != null) {
                brandedBackgroundColor = patientContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR);
            }
            if(toolbarProfileImage != null) {
                // The toolbar copy of the profile image is drawn at 80 dp converted to pixels,
                // with its pivot at the top-left corner.
                toolbarProfileImage.setPerson(patientContext.getPatient(), (int)UiUtil.convertDPtoPX(getContext(), 80));
                toolbarProfileImage.setPivotX(0.0f);
                toolbarProfileImage.setPivotY(0.0f);
            }

            //set NoW theme colors on the Toolbar and status bar
            NowContext nowContext = NowContext.getValueFromString(patientContext.getPatient().getNowContextId());
            if(null != nowContext) {
                int nowAccentColor = nowContext.getHeaderBackgroundColor(getContext());
                int nowAccentTextColor = nowContext.getItemFeedHeaderTextColor(getContext());


                getActivity().getWindow().setStatusBarColor(nowAccentColor);
                toolbar.setTitleTextColor(nowAccentTextColor);
                toolbar.setSubtitleTextColor(nowAccentTextColor);
                // This text color is overwritten further down whenever a current organization
                // theme exists, because the branded button colors are applied after it.
                TextView closeButton = (TextView) toolbar.getMenu().findItem(R.id.wp_mychart_now_close_menu_item).getActionView();
                if (closeButton != null) {
                    closeButton.setTextColor(brandedBackgroundColor);
                }

                if(null != appBarLayout) {
                    appBarLayout.setBackgroundColor(nowAccentColor);
                }

                // The title is set only when the short description is not blank, so the toolbar
                // never shows an empty title.
                String shortDescription = nowContext.getShortDescription(getContext(), patientContext).toString();
                if(null != toolbarTitle && !StringUtils.isNullOrWhiteSpace(shortDescription)) {
                    toolbarTitle.setText(shortDescription);
                    toolbarTitle.setTextColor(nowAccentTextColor);
                }
            }
        }

        // Listeners from an earlier onViewCreated are detached first so a recreated view does not
        // stack duplicates on the window. The return transition is replaced with a clone of the
        // enter transition, so leaving plays the same transition; its listener is added to the new
        // object after the replacement.
        if (null != getActivity() && null != getActivity().getWindow()) {
            if (null != enterTransitionListener) {
                getActivity().getWindow().getSharedElementEnterTransition().removeListener(enterTransitionListener);
            }
            if (null != returnTransitionListener) {
                getActivity().getWindow().getSharedElementReturnTransition().removeListener(returnTransitionListener);
            }
            getActivity().getWindow().setSharedElementReturnTransition(getActivity().getWindow().getSharedElementEnterTransition().clone());
            enterTransitionListener = new EnterTransitionListener();
            getActivity().getWindow().getSharedElementEnterTransition().addListener(enterTransitionListener);

            returnTransitionListener = new ReturnTransitionListener();
            getActivity().getWindow().getSharedElementReturnTransition().addListener(returnTransitionListener);
        }

        //set branded colors on the close button
        IPETheme orgTheme = ContextProvider.getThemeForCurrentOrganization();
        if (null != orgTheme) {
            int buttonColor = orgTheme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR);
            closeButton.setBackgroundColor(buttonColor);
            UiUtil.colorifyDrawable(closeActionView.getBackground(), buttonColor);

            int buttonTextColor = orgTheme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR);
            closeButton.setTextColor(buttonTextColor);
            closeActionView.setTextColor(buttonTextColor);
        }

        // The host's own toolbar is hidden, since the app bar here takes its place.
        if(null != getComponentHost()) {
            getComponentHost().setToolBarVisibility(false);
        }

        // The base setup runs last, once every field, color and listener above is ready.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The current context is requested again before the view goes away, so the stored bedside
        // context reflects the latest encounter.
        loadNowEncounter();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The window belongs to the activity; without this removal, it would keep holding the
        // inner listeners, and through them this fragment, after the fragment is destroyed.
        if (null != getActivity() && null != getActivity().getWindow()) {
            if (null != enterTransitionListener) {
                getActivity().getWindow().getSharedElementEnterTransition().removeListener(enterTransitionListener);
                enterTransitionListener = null;
            }

            if (null != returnTransitionListener) {
                getActivity().getWindow().getSharedElementReturnTransition().removeListener(returnTransitionListener);
                returnTransitionListener = null;
            }
        }

        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (null != this.appBarLayout && null != toolbarTitle && null != toolbarProfileImage && null != toolbarContainer && null != headerFragmentHolder) {
            // Progress runs from 0 when the bar is fully expanded to 1 when it is fully collapsed.
            // For example, with a scroll range of 200 and an offset of -50, progress is 0.25:
            // background alpha is 255*min(0.5,1)=127, title alpha is max(-0.5,0)=0, and header
            // alpha is max(1.5-1,0)=0.5. At 0.75 the background is 255, the title 0.5 and the
            // header 0, so the header and the title fade in opposite halves of the scroll.
            float progress = ((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();

            // update alphas
            this.appBarLayout.getBackground().setAlpha((int) (255f * Math.min(2f * progress, 1f)));
            toolbarTitle.setAlpha(Math.max(2 * progress - 1, 0));
            headerFragmentHolder.setAlpha(Math.max(2 * (1 - progress) - 1, 0));

            // update profile image
            View headerProfileImageView = null;
            if(getContext() != null && getHeaderFragment() != null && getHeaderFragment().getProfileImageView() != null) {
                headerProfileImageView = getHeaderFragment().getProfileImageView();
                // The toolbar image is offset by the gap between its own position and the header
                // image's position, with the container's left edge taken into account. The offset
                // is scaled by 1-progress, so the image sits over the header image when expanded
                // and reaches its toolbar slot at full collapse.
                float startX = (headerProfileImageView.getLeft() - toolbarProfileImage.getLeft() - toolbarContainer.getLeft()) * (1 - progress);
                float startY = (headerProfileImageView.getTop() - toolbarProfileImage.getTop()) * (1 - progress);
                toolbarProfileImage.setTranslationX(startX);
                toolbarProfileImage.setTranslationY(startY);

                // The size interpolates linearly from the header image size to the toolbar image
                // size. For example, with 80 px and 40 px at progress 0.5, extraSize is 20 and the
                // image is 60 px square; the title is then shifted 20 px left.
                float extraSize = (getContext().getResources().getDimensionPixelSize(R.dimen.now_header_profile_image_size) - getContext().getResources().getDimensionPixelSize(R.dimen.now_toolbar_profile_image_size)) * (1 - progress);
                int profileImageWH = (int)(getContext().getResources().getDimensionPixelSize(R.dimen.now_toolbar_profile_image_size) + extraSize);
                ViewGroup.LayoutParams profileImageParams = toolbarProfileImage.getLayoutParams();
                // The app bar reports its offset on each of its layouts: the image is laid out anew only when its size
                // changes, or each layout would ask for another one.
                if (profileImageParams.width != profileImageWH || profileImageParams.height != profileImageWH) {
                    profileImageParams.width = profileImageWH;
                    profileImageParams.height = profileImageWH;
                    toolbarProfileImage.setLayoutParams(profileImageParams);
                }

                toolbarTitle.setTranslationX(-extraSize);
            }

            // update visibility
            if(verticalOffset == 0) {
                // appbar is totally expanded
                toolbarTitle.setVisibility(View.INVISIBLE);
                // Only at full expansion does the header's own image show; in every other position
                // the moving toolbar copy stands in for it.
                toolbarProfileImage.setVisibility(View.INVISIBLE);
                headerFragmentHolder.setVisibility(View.VISIBLE);
                if(headerProfileImageView != null) {
                    headerProfileImageView.setVisibility(View.VISIBLE);
                }
            }
            else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                // appbar is totally collapsed
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarProfileImage.setVisibility(View.VISIBLE);
                headerFragmentHolder.setVisibility(View.INVISIBLE);
                if(headerProfileImageView != null) {
                    headerProfileImageView.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // appbar is in-between
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarProfileImage.setVisibility(View.VISIBLE);
                headerFragmentHolder.setVisibility(View.VISIBLE);
                if(headerProfileImageView != null) {
                    headerProfileImageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * On enter, the main content and the close action fade in from transparent while the
     * background animates from white to the branded background color. Both are skipped when either
     * view is missing or the view is gone.
     */
    private class EnterTransitionListener implements Transition.TransitionListener {
        @Override
        public void onTransitionStart(Transition transition) {
            if (null != getView()) {
                View mainContent = MyChartNowFragment2.getMainContent(MyChartNowFragment2.this);
                TextView closeActionView = MyChartNowFragment2.getCloseActionView(MyChartNowFragment2.this);
                if (null != mainContent && null != closeActionView) {
                    mainContent.setAlpha(0.0f);
                    closeActionView.setAlpha(0.0f);
                    MyChartNowFragment2.getMainContent(MyChartNowFragment2.this).animate().alpha(1.0f);
                    MyChartNowFragment2.getCloseActionView(MyChartNowFragment2.this).animate().alpha(1.0f);

                    // The background is set to white first so the first frame matches the
                    // animation's starting value.
                    getView().setBackgroundColor(Color.WHITE);
                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, MyChartNowFragment2.getBrandedBackgroundColor(MyChartNowFragment2.this));
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            // Each frame checks the view again, because the animation can outlive
                            // the fragment's view.
                            if(getView() != null) {
                                getView().setBackgroundColor((Integer)animator.getAnimatedValue());
                            }
                        }

                    });
                    colorAnimation.start();
                }
            }
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            // Once the enter transition finishes, the base class's pending transaction is cleared.
            MyChartNowFragment2.this.clearPendingTransaction();
        }

        @Override
        public void onTransitionCancel(Transition transition) {}
        @Override
        public void onTransitionPause(Transition transition) {}
        @Override
        public void onTransitionResume(Transition transition) {}
    }

    /**
     * The reverse of the enter listener: the content and the close action fade out while the
     * background animates from the branded color back to white.
     */
    private class ReturnTransitionListener implements Transition.TransitionListener {
        @Override
        public void onTransitionStart(Transition transition) {
            if (null != getView()) {
                View mainContent = MyChartNowFragment2.getMainContent(MyChartNowFragment2.this);
                TextView closeActionView = MyChartNowFragment2.getCloseActionView(MyChartNowFragment2.this);
                if (null != mainContent && null != closeActionView) {
                    mainContent.animate().alpha(0.0f);
                    MyChartNowFragment2.getCloseActionView(MyChartNowFragment2.this).animate().alpha(0.0f);

                    getView().setBackgroundColor(MyChartNowFragment2.getBrandedBackgroundColor(MyChartNowFragment2.this));
                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), MyChartNowFragment2.getBrandedBackgroundColor(MyChartNowFragment2.this), Color.WHITE);
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            if(getView() != null) {
                                getView().setBackgroundColor((Integer)animator.getAnimatedValue());
                            }
                        }
                    });
                    colorAnimation.start();
                }
            }
        }

        @Override
        public void onTransitionEnd(Transition transition) {}
        @Override
        public void onTransitionCancel(Transition transition) {}
        @Override
        public void onTransitionPause(Transition transition) {}
        @Override
        public void onTransitionResume(Transition transition) {}
    }

    /**
     * Static accessors through which the inner listeners and the accessibility delegates reach the
     * outer instance's fields.
     */
    static View getMainContent(MyChartNowFragment2 nowFullscreenFragment) {
        return nowFullscreenFragment.mainContent;
    }

    static TextView getCloseActionView(MyChartNowFragment2 nowFullscreenFragment) {
        return nowFullscreenFragment.closeActionView;
    }

    static AppBarLayout getAppBarLayout(MyChartNowFragment2 nowFullscreenFragment) {
        return nowFullscreenFragment.appBarLayout;
    }

    static int getBrandedBackgroundColor(MyChartNowFragment2 nowFullscreenFragment) {
        return nowFullscreenFragment.brandedBackgroundColor;
    }

    static NestedScrollView getScrollView(MyChartNowFragment2 nowFullscreenFragment) {
        return nowFullscreenFragment.scrollView;
    }

    /**
     * Shared entry point for the close button and the toolbar close action.
     */
    static void onCloseRequested(MyChartNowFragment2 nowFullscreenFragment) {
        nowFullscreenFragment.closeFragment();
    }

    private void closeFragment() {
        if (null != appBarLayout) {
            // The bar is expanded at once, without animation, so the view leaves in its expanded
            // layout before the host closes the fragment by its id.
            appBarLayout.setExpanded(true, false);
        }
        if (null != getComponentHost()) {
            getComponentHost().closeComponentFragment(getId());
        }
    }

    /**
     * Reloads the current encounter and updates the stored bedside context.
     */
    private void loadNowEncounter() {
        // Returns quietly when the application component, the current user context or the current
        // patient context is missing. When no now component is registered, a new instance is used
        // for the fetch.
        IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);

        if (null == appAPI) {
            return;
        }

        UserContext userContext = appAPI.getCurrentUserContext();
        if (null == userContext) {
            return;
        }

        PatientContext patientContext = appAPI.getCurrentPatientContext();
        if (null == patientContext) {
            return;
        }

        MyChartNowComponentAPI myChartNowComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, MyChartNowComponentAPI.class);
        if (null == myChartNowComponentAPI) {
            myChartNowComponentAPI = new MyChartNowComponentAPI();
        }
        // The fetch is for this fragment's patient, while the store updates use the application's
        // current patient context captured above. Errors are ignored, so the stored context is
        // left unchanged when the fetch fails.
        myChartNowComponentAPI.fetchCurrentContext(getPatientContext(), new OnWebServiceCompleteListener<NowEncounterSummary>() {
            @Override
            public void onWebServiceComplete(NowEncounterSummary encounterSummary) {
                NowEncounter nowEncounter = encounterSummary.getEncounter();
                // The fetched encounter is stored as a one-element list before the bedside context
                // is looked up with it. Nothing more happens when no bedside context results.
                ContextProvider.get().updateEncounters(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), Collections.singletonList(nowEncounter));
                BedsideContext bedsideContext = ContextProvider.get().getContext(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), nowEncounter);
                if (null == bedsideContext) {
                    return;
                }
                // The result can arrive after the fragment has detached, since the fetch starts in
                // onDestroyView; the tracker is updated only while a context is still available.
                if (MyChartNowFragment2.this.getContext() != null && MyChartNowFragment2.this.getContext().getApplicationContext() != null) {
                    ContextTracker.updateBedsideContext(MyChartNowFragment2.this.getContext(), userContext, patientContext, bedsideContext);
                }
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException exception) {
            }
        });
    }

    /**
     * Returns null when there are no arguments or the key is absent; instances created by the
     * one-argument newInstance hold an empty string here instead.
     */
    String getSecondaryDeepLinkUrl() {
        if (null != getArguments() && getArguments().containsKey("MyChartNowFragment.KEY_SECONDARY_DEEP_LINK_URL")) {
            return getArguments().getString("MyChartNowFragment.KEY_SECONDARY_DEEP_LINK_URL");
        }

        return null;
    }

    private void handleSecondaryDeepLink() {
        String deepLinkUrl = getSecondaryDeepLinkUrl();
        // A non-blank URL can only have come from the arguments, so they are present when the key
        // is removed below. The removal happens even when no deep link component is registered, so
        // the link is attempted at most once.
        if (!StringUtils.isNullOrWhiteSpace(deepLinkUrl)) {
            IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
            if (null != deepLinkComponentAPI) {
                // The patient's WPRID is passed when a patient is known, and the
                // SwitchPersonContext option is always set.
                Map<DeepLinkParam, Object> deepLinkParams = new HashMap<>();
                if (null != getPatientContext() && null != getPatientContext().getPatient()) {
                    deepLinkParams.put(DeepLinkParam.WprId, getPatientContext().getPatient().getWPRID());
                }

                Set<DeepLinkOption> deepLinkOptions = new HashSet<>();
                deepLinkOptions.add(DeepLinkOption.SwitchPersonContext);

                deepLinkComponentAPI.execute(getContext(), deepLinkUrl, deepLinkParams, deepLinkOptions);
            }

            getArguments().remove("MyChartNowFragment.KEY_SECONDARY_DEEP_LINK_URL");
        }
    }

}
