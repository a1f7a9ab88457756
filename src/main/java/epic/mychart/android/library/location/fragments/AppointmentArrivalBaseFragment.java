package epic.mychart.android.library.location.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;

/**
 * Abstract fragment for Appointment Arrival.
 */
public abstract class AppointmentArrivalBaseFragment extends Fragment {
    /**
     * This is set only when the attaching context implements IComponentHost, so it can be null.
     */
    IComponentHost componentHost;

    private View imageContainerView;
    private ImageView imageView;
    private ImageView overlayImageView;

    private View contentContainerView;
    private TextView titleTextView;
    private TextView descriptionTextView;

    private CoreButton positiveButton;
    private CoreButton negativeButton;
    private CoreButton neutralButton;

    private View circleView;

    /**
     * The resource ID of the content that should be announced when this view comes into focus, or -1 if none.
     */
    @StringRes
    public int getAnnouncementResId() {
        // Returning -1 means nothing is announced. Subclasses override this with a string
        // resource.
        return -1;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // When a component host is attached, its toolbar is hidden for these full-screen prompts.
        if(context instanceof IComponentHost){
            componentHost = (IComponentHost)context;
            componentHost.setToolBarVisibility(false);
        }
    }

    @Override
    @CallSuper
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_apt_arrival_info_fragment, container, false);

        // Keep a reference to the key views
        imageContainerView = view.findViewById(R.id.wp_image_container_view);
        circleView = view.findViewById(R.id.wp_circle_view);
        contentContainerView = view.findViewById(R.id.wp_content_container_view);

        titleTextView = view.findViewById(R.id.wp_title_text_view);
        descriptionTextView = view.findViewById(R.id.wp_description_text_view);

        positiveButton = view.findViewById(R.id.wp_positive_button);
        negativeButton = view.findViewById(R.id.wp_negative_button);
        neutralButton = view.findViewById(R.id.wp_neutral_button);

        imageView = view.findViewById(R.id.wp_image_view);
        overlayImageView = view.findViewById(R.id.wp_overlay_image);

        // The order matters here. The views are looked up first, because bindContent and
        // applyTheme write to them. The theme is applied after binding, so its colors are not
        // replaced.
        setupBrandLogo();

        // Call the abstract bind
        bindContent();

        // Bind the color theme to the views
        applyTheme(view);

        // The decorative circle is made mostly transparent on every creation, whatever the theme.
        circleView.setAlpha(0.1f);

        return view;
    }

    /**
     * Create the arguments bundle for a child fragment.
     * @param userContext The user context
     */
    static Bundle createArguments(UserContext userContext) {
        Bundle bundle = new Bundle();

        bundle.putParcelable("userContext", userContext);

        return bundle;
    }

    /**
     * Fetches the UserContext object from the arguments used to launch the fragment. Returns null if the argument is not present.
     *
     * @return The UserContext object passed into the fragment.
     */
    UserContext getUserContext() {
        // Returns null when there are no arguments or no "userContext" key. Callers such as
        // applyTheme check for that.
        if (getArguments() != null && getArguments().containsKey("userContext")) {
            return getArguments().getParcelable("userContext");
        }

        return null;
    }

    /* Bind all the custom text and visibility of buttons for the given parameters and apply fragment-specific customizations */
    abstract void bindContent();

    void setPrimaryImageResource(@DrawableRes int resource) {
        imageView.setImageResource(resource);
    }

    void setOverlayImageResource(@DrawableRes int resource) {
        overlayImageView.setImageResource(resource);
    }

    /**
     * The overlay shrinks from the old image toward the point at 70% of its width and height over
     * 500 ms. It then switches to the new image and grows back with a bounce over another 500 ms.
     */
    void animateOverlayImage(@DrawableRes final int oldResource, @DrawableRes final int newResource) {
        overlayImageView.setImageResource(oldResource);

        Animation a = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        a.setDuration(500);
        a.setInterpolator(new AccelerateInterpolator());

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                overlayImageView.setImageResource(newResource);
                Animation anim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
                anim.setDuration(500);
                anim.setInterpolator(new BounceInterpolator());

                // The second animation is started from the end listener of the first, so the image
                // switch happens while the overlay is scaled down to nothing.
                overlayImageView.setAnimation(anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        overlayImageView.setAnimation(a);
    }

    /**
     * Prompt the user to make a choice amongst the given options.
     *
     * @param title          The title String to display at the top of the prompt
     * @param description    The body description of the prompt
     * @param positiveString The String to display on the positive button. If this String is null or
     *                       whitespace, the button will be hidden.
     * @param negativeString The String to display on the negative button. If this String is null or
     *                       whitespace, the button will be hidden.
     * @param neutralString  The String to display on the neutral button. If this String is null or
     *                       whitespace, the button will be hidden.
     */
    void bindPrompt(String title, String description, String positiveString, String negativeString, String neutralString) {
        titleTextView.setText(title);

        descriptionTextView.setText(description);

        // A null or blank label hides its button, which lets subclasses drop a choice by passing
        // null.
        if (StringUtils.isNullOrWhiteSpace(positiveString)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveString);
        }

        if (StringUtils.isNullOrWhiteSpace(negativeString)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeString);
        }

        if (StringUtils.isNullOrWhiteSpace(neutralString)) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(neutralString);
        }

        // The title gets focus so that accessibility services start reading at the top of the
        // prompt.
        titleTextView.requestFocus();
    }

    /**
     * A null listener leaves that button with no click handling. This is used for buttons that are
     * hidden.
     */
    void setButtonListeners(View.OnClickListener onClickListenerPositive, View.OnClickListener onClickListenerNegative, View.OnClickListener onClickListenerNeutral) {
        positiveButton.setOnClickListener(onClickListenerPositive);
        negativeButton.setOnClickListener(onClickListenerNegative);
        neutralButton.setOnClickListener(onClickListenerNeutral);
    }

    private void applyTheme(View view) {
        // Without a user context, organization or theme, the layout's own colors stay in place.
        if (getUserContext() == null || getUserContext().getOrganization() == null) {
            return;
        }

        IPETheme theme = getUserContext().getOrganization().getTheme();

        if(theme == null) {
            return;
        }

        view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        imageContainerView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_BACKGROUND_COLOR));
        contentContainerView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        titleTextView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
    }

    private void setupBrandLogo() {
        // See if we can put the brand logo in the action bar
        if (!(getActivity() instanceof AppCompatActivity)) {
            // Not if the activity has no support action bar
            return;
        }

        final ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab == null) {
            return;
        }

        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayHomeAsUpEnabled(true);

        // The logo needs the user context and its organization, as applyTheme does.
        if (getUserContext() == null || getUserContext().getOrganization() == null) {
            return;
        }
        getUserContext().getOrganization().getBrandLogo(getContext(),
                new IImageLoaderListener() {
                    @Override
                    public void onImageLoaded(BitmapDrawable image, IImageDataSource imageSource) {
                        // The logo loads asynchronously, and the fragment may have been detached
                        // by the time it arrives.
                        if (getContext() == null)
                            return;

                        ImageView mImageView = new ImageView(getContext());

                        mImageView.setImageDrawable(image);

                        ab.setCustomView(mImageView);

                        if (getAnnouncementResId() != -1) {
                            // The announcement is posted so that it runs after the new custom view
                            // is laid out.
                            mImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mImageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                    mImageView.announceForAccessibility(getResources().getString(getAnnouncementResId()));
                                }
                            });
                        }
                    }

                    @Override
                    public void onImageLoadFailed(IImageDataSource imageSource) {

                    }
                },
                false);
    }

}
