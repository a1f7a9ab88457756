/*
 * Binds the tutorial fragment layout, a RelativeLayout root with fifteen bound children: four
 * ImageViews, two Buttons, a CardView, a ConstraintLayout, a plain View, four Guidelines, a
 * PETutorialProgressBar and a TextView. inflate inflates the root detached, may add it to a
 * parent, and passes it to bind, the only caller of the private constructor. bind looks up the
 * fifteen ids one after another in a fixed order and throws a NullPointerException naming the
 * first missing one. A child found with the wrong widget type throws ClassCastException instead.
 * The resulting binding keeps final references to every view.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialProgressBar;

/**
 * The Class WpTutorialFragmentBinding.
 */
public final class WpTutorialFragmentBinding {

    /** The tutorialBackButton. */
    @NonNull
    public final ImageView tutorialBackButton;

    /** The tutorialCard. */
    @NonNull
    public final CardView tutorialCard;

    /** The tutorialCloseButton. */
    @NonNull
    public final ImageView tutorialCloseButton;

    /** The tutorialDisplayIcon. */
    @NonNull
    public final ImageView tutorialDisplayIcon;

    /** The tutorialFinishButton. */
    @NonNull
    public final Button tutorialFinishButton;

    /** The tutorial_grayout_area. */
    @NonNull
    public final ConstraintLayout tutorialGrayoutArea;

    /** The tutorial_grayout_fullscreen. */
    @NonNull
    public final View tutorialGrayoutFullscreen;

    /** The tutorial_grayout_rectangle_bottom_guideline. */
    @NonNull
    public final Guideline tutorialGrayoutRectangleBottomGuideline;

    /** The tutorial_grayout_rectangle_left_guideline. */
    @NonNull
    public final Guideline tutorialGrayoutRectangleLeftGuideline;

    /** The tutorial_grayout_rectangle_right_guideline. */
    @NonNull
    public final Guideline tutorialGrayoutRectangleRightGuideline;

    /** The tutorial_grayout_rectangle_top_guideline. */
    @NonNull
    public final Guideline tutorialGrayoutRectangleTopGuideline;

    /** The tutorialMoreHelpButton. */
    @NonNull
    public final Button tutorialMoreHelpButton;

    /** The tutorialNextButton. */
    @NonNull
    public final ImageView tutorialNextButton;

    /** The tutorial_progress. */
    @NonNull
    public final PETutorialProgressBar tutorialProgress;

    /** The tutorialText. */
    @NonNull
    public final TextView tutorialText;

    /** The rootView. */
    @NonNull
    private final RelativeLayout rootView;

    /** Constructor.
      * @param rootView The rootView.
      * @param tutorialBackButton The tutorialBackButton.
      * @param tutorialCard The tutorialCard.
      * @param tutorialCloseButton The tutorialCloseButton.
      * @param tutorialDisplayIcon The tutorialDisplayIcon.
      * @param tutorialFinishButton The tutorialFinishButton.
      * @param tutorialGrayoutArea The tutorial_grayout_area.
      * @param tutorialGrayoutFullscreen The tutorialGrayoutFullscreen.
      * @param tutorialGrayoutRectangleBottomGuideline The
      *    tutorialGrayoutRectangleBottomGuideline.
      * @param tutorialGrayoutRectangleLeftGuideline The tutorialGrayoutRectangleLeftGuideline.
      * @param tutorialGrayoutRectangleRightGuideline The tutorialGrayoutRectangleRightGuideline.
      * @param tutorialGrayoutRectangleTopGuideline The tutorialGrayoutRectangleTopGuideline.
      * @param tutorialMoreHelpButton The tutorialMoreHelpButton.
      * @param tutorialNextButton The tutorialNextButton.
      * @param tutorialProgress The tutorialProgress.
      * @param tutorialText The tutorialText.
      */
    private WpTutorialFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView tutorialBackButton, @NonNull CardView tutorialCard,
            @NonNull ImageView tutorialCloseButton, @NonNull ImageView tutorialDisplayIcon,
            @NonNull Button tutorialFinishButton,
            @NonNull ConstraintLayout tutorialGrayoutArea,
            @NonNull View tutorialGrayoutFullscreen,
            @NonNull Guideline tutorialGrayoutRectangleBottomGuideline,
            @NonNull Guideline tutorialGrayoutRectangleLeftGuideline,
            @NonNull Guideline tutorialGrayoutRectangleRightGuideline,
            @NonNull Guideline tutorialGrayoutRectangleTopGuideline,
            @NonNull Button tutorialMoreHelpButton, @NonNull ImageView tutorialNextButton,
            @NonNull PETutorialProgressBar tutorialProgress, @NonNull TextView tutorialText) {
        // bind has already checked each view for null, so none of the public fields can be null in
        // a built binding. Each is set once here because all are final.
        this.rootView = rootView;
        this.tutorialBackButton = tutorialBackButton;
        this.tutorialCard = tutorialCard;
        this.tutorialCloseButton = tutorialCloseButton;
        this.tutorialDisplayIcon = tutorialDisplayIcon;
        this.tutorialFinishButton = tutorialFinishButton;
        this.tutorialGrayoutArea = tutorialGrayoutArea;
        this.tutorialGrayoutFullscreen = tutorialGrayoutFullscreen;
        // The four Guideline parameters share one type, so swapping two of them in the constructor
        // or in the call from bind would still compile but would store the wrong guideline in each
        // field.
        this.tutorialGrayoutRectangleBottomGuideline = tutorialGrayoutRectangleBottomGuideline;
        this.tutorialGrayoutRectangleLeftGuideline = tutorialGrayoutRectangleLeftGuideline;
        this.tutorialGrayoutRectangleRightGuideline = tutorialGrayoutRectangleRightGuideline;
        this.tutorialGrayoutRectangleTopGuideline = tutorialGrayoutRectangleTopGuideline;
        this.tutorialMoreHelpButton = tutorialMoreHelpButton;
        this.tutorialNextButton = tutorialNextButton;
        this.tutorialProgress = tutorialProgress;
        this.tutorialText = tutorialText;
    }

    /**
     * Returns the same RelativeLayout as getRootView, typed as View so callers that need a plain
     * View need no cast.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WpTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params meant for a parent are not applied and the
        // caller must attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // attaching the root. The root is added by hand only when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.wp_tutorial_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach step, so if a child is missing, the exception is thrown while
        // the root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static WpTutorialFragmentBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // The order of the fifteen lookups decides which id is reported when several are missing.
        // For example, if both tutorialCard and tutorialText are absent, only tutorialCard is
        // named, because its check comes second and the block is left there.
        missingId: {
            id = R.id.tutorialBackButton;
            // Casts are checked at run time. An ImageView or a subclass passes, while a view of
            // another type with this id throws ClassCastException, not the missing-view exception.
            ImageView tutorialBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tutorialBackButton == null) {
                break missingId;
            }

            id = R.id.tutorialCard;
            CardView tutorialCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (tutorialCard == null) {
                break missingId;
            }

            id = R.id.tutorialCloseButton;
            ImageView tutorialCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tutorialCloseButton == null) {
                break missingId;
            }

            id = R.id.tutorialDisplayIcon;
            ImageView tutorialDisplayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tutorialDisplayIcon == null) {
                break missingId;
            }

            id = R.id.tutorialFinishButton;
            Button tutorialFinishButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (tutorialFinishButton == null) {
                break missingId;
            }

            id = R.id.tutorial_grayout_area;
            // The area is cast to ConstraintLayout, so the layout must place that class or a
            // subclass at this id.
            ConstraintLayout tutorialGrayoutArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (tutorialGrayoutArea == null) {
                break missingId;
            }

            id = R.id.tutorial_grayout_fullscreen;
            // This child is not cast, so any View type with this id is accepted.
            View tutorialGrayoutFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (tutorialGrayoutFullscreen == null) {
                break missingId;
            }

            id = R.id.tutorial_grayout_rectangle_bottom_guideline;
            // All four guideline lookups return Guideline, so only their ids keep them apart. They
            // are looked up bottom, left, right, top, the same order the constructor takes them.
            Guideline tutorialGrayoutRectangleBottomGuideline =
                    (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (tutorialGrayoutRectangleBottomGuideline == null) {
                break missingId;
            }

            id = R.id.tutorial_grayout_rectangle_left_guideline;
            Guideline tutorialGrayoutRectangleLeftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (tutorialGrayoutRectangleLeftGuideline == null) {
                break missingId;
            }

            id = R.id.tutorial_grayout_rectangle_right_guideline;
            Guideline tutorialGrayoutRectangleRightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (tutorialGrayoutRectangleRightGuideline == null) {
                break missingId;
            }

            id = R.id.tutorial_grayout_rectangle_top_guideline;
            Guideline tutorialGrayoutRectangleTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (tutorialGrayoutRectangleTopGuideline == null) {
                break missingId;
            }

            id = R.id.tutorialMoreHelpButton;
            Button tutorialMoreHelpButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (tutorialMoreHelpButton == null) {
                break missingId;
            }

            id = R.id.tutorialNextButton;
            ImageView tutorialNextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tutorialNextButton == null) {
                break missingId;
            }

            id = R.id.tutorial_progress;
            // The layout must declare PETutorialProgressBar or a subclass at this id for the cast
            // to pass.
            PETutorialProgressBar tutorialProgress = (PETutorialProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (tutorialProgress == null) {
                break missingId;
            }

            id = R.id.tutorialText;
            TextView tutorialText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tutorialText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all fifteen children were found, so a
            // wrong root type fails last.
            return new WpTutorialFragmentBinding((RelativeLayout) rootView, tutorialBackButton,
                    tutorialCard, tutorialCloseButton, tutorialDisplayIcon,
                    tutorialFinishButton, tutorialGrayoutArea, tutorialGrayoutFullscreen,
                    tutorialGrayoutRectangleBottomGuideline, tutorialGrayoutRectangleLeftGuideline,
                    tutorialGrayoutRectangleRightGuideline, tutorialGrayoutRectangleTopGuideline,
                    tutorialMoreHelpButton, tutorialNextButton, tutorialProgress, tutorialText);
        }
        // id is the first id whose lookup returned null, and getResourceName turns it into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
