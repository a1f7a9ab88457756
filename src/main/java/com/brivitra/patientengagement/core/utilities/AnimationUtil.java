package com.brivitra.patientengagement.core.utilities;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;

import com.brivitra.patientengagement.core.R;

/**
 * Wrapper class for different animations.
 */

public final class AnimationUtil {

    /**
     * Create an animation on a ColorDrawable.
     *  @param colorDrawable the target of the animation
     * @param currentAnimation - the animation from the previous layer, will be stopped if it's running
     * @param newLayerColor - what color the new drawable will be
     * @param animationDuration the length of time the animation will play for
     */
    public static ObjectAnimator animateDrawable(ColorDrawable colorDrawable, ObjectAnimator currentAnimation, int newLayerColor, long animationDuration) {
        // A running animation on the same drawable is cancelled so the two do not fight over its
        // color.
        if (currentAnimation != null && currentAnimation.isRunning() ) {
            currentAnimation.cancel();
        }
        // Animates the drawable's "Color" property by reflection; ArgbEvaluator blends each
        // channel separately, since plain integer interpolation would pass through unrelated
        // colors.
        ObjectAnimator animator = ObjectAnimator.ofInt(colorDrawable, "Color", newLayerColor);
        animator.setDuration(animationDuration);
        animator.setEvaluator(new ArgbEvaluator());
        // The animator is returned unstarted; the caller must call start() and keep it to pass in
        // as currentAnimation next time.
        return animator;
    }

    private static void applyAnimation(Context context, View view, long offset,
                                       Animation.AnimationListener animationListener, @AnimRes int animRes,
                                       int visibility) {
        // If we want to add tags to views, make sure to use a single element add to our large list of R.id.
        final int wp_ViewTagAnimationRes = R.id.wp_ViewTagAnimationRes;
        Animation existingAnim = view.getAnimation();
        Integer existingTag = (Integer) view.getTag(wp_ViewTagAnimationRes);
        // Animates when the view is idle and not yet at the target visibility, or when it carries
        // a different animation's tag. The second case lets a fade-out interrupt a fade-in in
        // progress, and the reverse.
        final boolean shouldAnimate = (existingAnim == null || existingAnim.hasEnded()) && (view.getVisibility() != visibility) || (existingTag != null && !existingTag.equals(animRes));
        if (shouldAnimate) {
            Animation animation = AnimationUtils.loadAnimation(context, animRes);
            animation.setAnimationListener(animationListener);
            view.clearAnimation();
            // The tag records which animation is in flight, so a repeat request for the same one
            // is ignored while it runs.
            view.setTag(wp_ViewTagAnimationRes, animRes);
            // setStartTime takes an absolute animation-clock time, so the offset is added to the
            // current animation-clock time.
            animation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + offset);
            view.setAnimation(animation);
        }
    }

    /**
     * make a given view fade in (become visible)
     *
     * @param context current context
     * @param view          view that will be manipulated
     * @param offset time from now for animation to start, in millis
     */
    public static void doFadeIn(Context context, View view, long offset) {
        // Clickability changes right away, before the fade starts, so a fading view reacts to
        // touches as it will once the fade ends.
        view.setClickable(true);
        applyAnimation(context, view, offset, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is set when the fade starts, so the view shows during the fade-in.
                // The tag is cleared so the next request is judged by visibility alone.
                view.setVisibility(View.VISIBLE);
                view.setTag(R.id.wp_ViewTagAnimationRes, null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // No-op
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // No-op
            }
        }, R.anim.wp_appear, View.VISIBLE);
    }

    /**
     * make a given view fade out (become invisible)
     *
     * @param context current context
     * @param view          view that will be manipulated
     * @param offset time from now for animation to start, in millis
     */
    public static void doFadeOut(Context context, View view, long offset) {
        view.setClickable(false);
        applyAnimation(context, view, offset, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // No-op
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set only once the fade ends, so the view stays drawn while it
                // fades out. INVISIBLE keeps its layout space.
                view.setVisibility(View.INVISIBLE);
                view.setTag(R.id.wp_ViewTagAnimationRes, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // No-op
            }
        }, R.anim.wp_disappear, View.INVISIBLE);
    }

    private AnimationUtil() {
        // This class is not meant to be instantiated, as all of its methods should be static
    }
}
