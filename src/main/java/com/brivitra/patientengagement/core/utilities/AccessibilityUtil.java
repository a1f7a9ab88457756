package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.StringRes;

/**
 * Utilities for implementing screen reader functionality
 */
public final class AccessibilityUtil {

    /**
     * Returns whether a TalkBack service is currently active
     * @param context Used for getting system service
     * @return if TalkBack is active
     */
    public static boolean isTalkBackEnabled(Context context) {
        // A null context reads as "not enabled" so callers can pass a detached fragment's context
        // without checking.
        if (context == null) {
            return false;
        }

        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Touch exploration is the mode TalkBack turns on, so this is narrower than isEnabled(); a
        // service like Select to Speak alone returns false here.
        return manager != null && manager.isTouchExplorationEnabled();
    }

    /**
     * Returns whether any Accessibility Service (such as Talkback or Select to Speak) is currently active
     * @param context Used for getting system service
     * @return if any accessibility service is active
     */
    public static boolean isAnyAccessibilityServiceEnabled(Context context) {
        if (context == null) {
            return false;
        }

        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // True whenever any accessibility service is running, which includes TalkBack, so this is
        // a superset of isTalkBackEnabled.
        return manager != null && manager.isEnabled();
    }

    /**
     * Send all of the appropriate events to a view to give it focus and make TalkBack read it.
     * Use this method over AccessibilityUtil::announceWithTalkBack to make the View the current focus of TalkBack.
     * Avoid sending EVENT_VIEW_FOCUSED from outside of this method.
     *
     * @param view The view to pass focus to
     */
    public static void setAccessibilityFocusAndSelect(View view) {
        if (view == null)
            return;
        // The view must be focusable for the focus event to move TalkBack's focus onto it.
        view.setFocusable(true);
        // Focus is sent before selection so the view is already focused when the selection is
        // read.
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }

    /**
     * Reads the given string to TalkBack. If TalkBack is not enabled, does nothing.
     * Do not use this method to make a given view the current focus of TalkBack, use AccessibilityUtil::setAccessibilityFocusAndSelect.
     *
     * @param context the context from which to get the AccessibilityManager
     * @param message the message to be read to TalkBack
     */
    public static void announceWithTalkBack(Context context, String message) {
        // Both checks run before the manager is fetched, so the unchecked manager below has
        // already been proven non-null by isTalkBackEnabled.
        if (!isTalkBackEnabled(context) || message == null) {
            return;
        }

        // The text list of an obtained event starts empty; the single message added here is the
        // whole announcement.
        AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        accessibilityEvent.getText().add(message);

        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        manager.sendAccessibilityEvent(accessibilityEvent);
    }


    /**
     * Reads the given string resource to TalkBack. If TalkBack is not enabled, does nothing.
     * Do not use this method to make a given view the current focus of TalkBack, use AccessibilityUtil::setAccessibilityFocusAndSelect.
     *
     * @param context the context from which to get the AccessibilityManager and the string resource
     * @param resId   the id of the string resource to read to TalkBack
     */
    public static void announceWithTalkBack(Context context, @StringRes int resId) {
        // Like the String overload, a null context silently returns.
        announceWithTalkBack(context, context == null ? null : context.getString(resId));
    }

    // Class is not meant to be instantiated. All methods are static.
    private AccessibilityUtil() {}
}
