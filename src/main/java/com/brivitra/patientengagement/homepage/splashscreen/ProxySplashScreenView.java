/*
 * Shows a full-screen chooser where a proxy user picks which person to act as, then moves a copy
 * of the picked person's image up to the header image spot before reporting the choice. bind
 * stores the user context and callback and calls applyTheme, which looks up child views on first
 * use, colours the screen and the remember switch from the organization theme, and registers this
 * view as the selection view's listener. A selection then arrives in onPersonSelected, which may
 * save the person as preferred, adds a floating copy of the item, fades the remember row and
 * starts the move animation, whose end fires the callback.
 */
package com.brivitra.patientengagement.homepage.splashscreen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.homepage.HomePageConfig;
import com.brivitra.patientengagement.homepage.PreferredPersonStore;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.header.HeaderView;

public class ProxySplashScreenView extends FrameLayout implements ProxySplashScreenSelectionView.SelectionListener {

    /**
     * Receives the result once the floating copy has reached the header; onPersonAnimated is
     * always called before onAnimationFinished.
     */
    public interface SelectionAnimationCallback {
        void onPersonAnimated(IPEPerson person);
        void onAnimationFinished();
    }

    public ProxySplashScreenView(Context context) {
        super(context);
    }

    public ProxySplashScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProxySplashScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private HeaderView headerView;
    private ProxySplashScreenSelectionView selectionView;
    private View rememberContainer;
    private Switch rememberSwitch;
    private TextView rememberDescription;
    private UserContext userContext;
    private SelectionAnimationCallback callback;

    private int getSplashOffset() {
        return HomePageConfig.getSplashScreenOffset(getContext());
    }

    /**
     * Must run after the children are inflated, which is why applyTheme calls it lazily. The touch
     * listener returns true, so a touch that no child consumes stops at this view instead of
     * reaching views underneath it.
     */
    private void findViews() {
        headerView = (HeaderView) findViewById(R.id.wp_plain_header);
        selectionView = (ProxySplashScreenSelectionView) findViewById(R.id.wp_splash_screen_selection);
        rememberContainer = findViewById(R.id.wp_remember_container);
        rememberSwitch = (Switch) findViewById(R.id.wp_remember_switch);
        rememberDescription = (TextView) findViewById(R.id.wp_remember_description);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void applyTheme() {
        // Nothing is themed or registered until bind supplies a user context; onPersonSelected
        // relies on the views and context set up here.
        if (userContext == null) {
            return;
        }
        if (headerView == null) {
            findViews();
        }
        IPETheme theme = userContext.getOrganization().getTheme();
        setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        headerView.bindUserContext(userContext, null);
        headerView.setViewsHidden(true);
        // Registers this view as the listener, so selections come back through onPersonSelected.
        selectionView.setUp(userContext, this);
        updateSelectionMargin();

        //switch
        int tintColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
        // Alpha 37 of 255 gives the row a faint wash of the tint colour, roughly 15 percent
        // opacity.
        rememberContainer.setBackgroundColor(Color.argb(37, Color.red(tintColor), Color.green(tintColor), Color.blue(tintColor)));
        rememberContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Switch sw = rememberSwitch;
                sw.setChecked(!sw.isChecked());
            }
        });
        Drawable thumbDrawable = rememberSwitch.getThumbDrawable();
        // Entries are matched top to bottom, so the empty state set is the fallback: checked uses
        // the tint colour and every other state uses grey.
        int[][] states = new int[][] {
                new int[] {android.R.attr.state_checked},
                new int[0]
        };
        int[] colors = new int[] {tintColor, getContext().getResources().getColor(R.color.wp_Grey)};
        DrawableCompat.setTintList(thumbDrawable, new ColorStateList(states, colors));
        Drawable trackDrawable = rememberSwitch.getTrackDrawable();
        // The checked track is the tint at alpha 204, about 80 percent, so the full-strength thumb
        // stands out against it.
        int[] colorsTrack = new int[] {Color.argb(204, Color.red(tintColor), Color.green(tintColor), Color.blue(tintColor)), getContext().getResources().getColor(R.color.wp_Grey)};
        DrawableCompat.setTintList(trackDrawable, new ColorStateList(states, colorsTrack));

        // Only when an accessibility service is running: the switch is read after the last
        // selection title, and its spoken label gains the description text after a comma.
        if (AccessibilityUtil.isAnyAccessibilityServiceEnabled(getContext())) {
            ViewCompat.setAccessibilityDelegate(rememberSwitch, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setTraversalAfter(selectionView.getLastTitleLabel());
                }
            });
            //Append the description text to what is read for the switch
            String newDescription = rememberSwitch.getContentDescription().toString() + "," + rememberDescription.getText().toString();
            rememberSwitch.setContentDescription(newDescription);
        }
    }

    /**
     * Needs findViews to have run, so it can only be called after a bind with a non-null user
     * context.
     */
    public void updateSelectionMargin() {
        selectionView.setLabelTopMargin(getSplashOffset());
    }

    /**
     * Linear blend from a at f = 0 to b at f = 1, truncated toward zero by the int cast;
     * interpolate(0.25f, 0, 10) gives 2, since 2.5 is cut to 2.
     */
    protected static int interpolate(float f, int a, int b) {
        return (int) (a + (b - a) * f);
    }

    @Override
    public void onPersonSelected(final IPEPerson person, final View personView) {
        if (rememberSwitch.isChecked()) {
            PreferredPersonStore.savePreferredPerson(userContext, person);
        }
        // The floating copy is a fresh item view bound to the same person with its name hidden, so
        // only the image travels; giving it the tapped item's offset as margins places it exactly
        // over that item.
        View ghostView = LayoutInflater.from(getContext())
                .inflate(R.layout.wp_hmp_proxy_splash_screen_selection_item_view, null, false);
        final ProxySplashScreenSelectionView.PersonViewHolder holder
                = new ProxySplashScreenSelectionView.PersonViewHolder(ghostView);
        holder.bind(person);
        holder.hideName();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        final int[] startingMargins = getRelativeOffset(this, personView);
        params.setMarginStart(startingMargins[0]);
        params.topMargin = startingMargins[1];
        addView(ghostView, params);
        animatePersonToHeader(person, personView, ghostView, holder.getPersonImage());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        // The switch is disabled so the preference cannot change while the row fades out over 250
        // ms.
        rememberSwitch.setEnabled(false);
        alphaAnimation.setDuration(250);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                rememberContainer.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        rememberContainer.startAnimation(alphaAnimation);
    }

    /**
     * selectedView is the tapped item, used only for its start position and width; personView is
     * the floating copy that moves, and personImage is the image inside it that is resized.
     */
    private void animatePersonToHeader(final IPEPerson person, final View selectedView,
                                       final View personView, final View personImage) {
        final int[] startingMargins = getRelativeOffset(this, selectedView);
        final int[] endingMargins = getRelativeOffset(this, headerView.getPatientImage());
        final int selectedImageSize = selectedView.getWidth();
        final int newImageSize = headerView.getPatientImage().getMeasuredWidth();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) personView.getLayoutParams();
                // Piecewise path over interpolatedTime, which has already passed through the
                // accelerate interpolator: by 0.3 the copy has covered all the horizontal distance
                // and a quarter of the vertical one, and the last 0.7 finishes the vertical move
                // while scaling. At 0.15, time is 0.5, the horizontal fraction is 1/3 + 1/6 = 0.5
                // and the vertical fraction is 1/16.
                if (interpolatedTime < .1f) {
                    params.setMarginStart(interpolate(1f / 3f * interpolatedTime / .1f,
                            startingMargins[0], endingMargins[0]));
                    params.topMargin = startingMargins[1];
                } else if (interpolatedTime < .2f) {
                    float time = (interpolatedTime - .1f) / .1f;
                    params.setMarginStart(interpolate(1f / 3f + 1f / 3f * time, startingMargins[0], endingMargins[0]));
                    params.topMargin = interpolate(1f / 8f * time, startingMargins[1], endingMargins[1]);
                } else if (interpolatedTime < .3f) {
                    float time = (interpolatedTime - .2f) / .1f;
                    params.setMarginStart(interpolate(2f / 3f + 1f / 3f * time, startingMargins[0], endingMargins[0]));
                    params.topMargin = interpolate(1f / 8f + 1f / 8f * time, startingMargins[1], endingMargins[1]);
                } else {
                    // At 0.65, time is 0.35 / 0.7 = 0.5, so the vertical fraction is 2/8 + 3/8 =
                    // 5/8, and a 120 px image shrinking to 40 px is 80 px wide.
                    float time = (interpolatedTime - .3f) / .7f;
                    params.setMarginStart(endingMargins[0]);
                    params.topMargin = interpolate(2f / 8f + 6f / 8f * time, startingMargins[1], endingMargins[1]);
                    params.width = interpolate(time, selectedImageSize, newImageSize);
                    // The cast requires the item layout to hold the image directly inside a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) personImage.getLayoutParams();
                    imgParams.width = interpolate(time, selectedImageSize, newImageSize);
                    imgParams.height = interpolate(time, selectedImageSize, newImageSize);
                    personImage.setLayoutParams(imgParams);
                }
                personView.setLayoutParams(params);
            }
        };
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onPersonAnimated(person);
                    callback.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        a.setInterpolator(new AccelerateInterpolator());
        a.setDuration(300);
        // The offset matches the 250 ms fade, so the move starts once the remember row has faded.
        a.setStartOffset(250);
        personView.startAnimation(a);
    }

    /**
     * Both values are stored before applyTheme, which needs the user context; calling it again
     * re-runs the theming.
     */
    public void bind(UserContext userContext, SelectionAnimationCallback callback) {
        this.userContext = userContext;
        this.callback = callback;
        applyTheme();
    }

    /**
     * Returns the child's position inside the parent as [start, top], from their screen positions.
     * In right-to-left layouts start is measured from the parent's right edge: a parent at x 0
     * with width 1000 and a child at x 700 with width 100 give 1000 - (700 + 100) = 200, which
     * suits setMarginStart.
     */
    private int[] getRelativeOffset(View parentView, View childView) {
        int[] parentStart = new int[2];
        parentView.getLocationOnScreen(parentStart);
        int[] childStart = new int[2];
        childView.getLocationOnScreen(childStart);
        if (getContext().getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            return new int[]{parentView.getWidth() - (childStart[0] - parentStart[0] + childView.getWidth()),
                    childStart[1] - parentStart[1]};
        }
        return new int[]{childStart[0] - parentStart[0], childStart[1] - parentStart[1]};
    }
}
