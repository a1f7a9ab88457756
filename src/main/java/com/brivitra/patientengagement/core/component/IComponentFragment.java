package com.brivitra.patientengagement.core.component;

/**
 * Methods that must be implemented in a Fragment that is launched by another component
 *
 */
public interface IComponentFragment {

    /**
     * Called when a back navigation action occurs.
     * @return true if the component fragment has consumed the back navigation event or false otherwise
     */
    boolean handleBackNavigation();

    /**
     * The child's views and subviews that are impacted by the change in config
     * should recreate all of it’s data member that is shared across the views.
     * The data members are views, strings.
     * This HAS to be recreated because they
     * have the context attached to them
     */
    void onRetainedConfigurationChange();

    /**
     * Callback given to report the result of shouldWarnBeforeUnload().
     * Will provide a continueWithoutWarning function to be called if the fragment can close (have no changes or the user accepts to lose them).
     * Will provide showWarning function to be called if the fragment has potentially unsaved changes and we should warn the user that they will lose them.
     */
    interface OnBeforeUnloadCallback {
        /**
         * Called when the fragment has nothing to lose and may close.
         */
        void continueWithoutWarning();

        void showWarning();
    }

    /**
     * Add additional logic to handle when we can navigate away from a fragment by clicking on an orderable viewable menu item
     * Default behavior is to not check and always allow the fragment to close.
     * Used in the android component origination layer to decide if we should launch the given viewable item
     *
     * @param callback The object that we must call exactly one of the methods of to indicate if we can close the fragment
     */
    default void shouldWarnBeforeUnload(OnBeforeUnloadCallback callback) {
        // The default never warns, so the fragment may always be closed.
        callback.continueWithoutWarning();
    }

    /**
     * Add additional logic to handle when we can navigate away from a fragment by clicking on an orderable viewable menu item
     * Default behavior is to not allow the fragment to close.
     *
     * @return True if the fragment can be closed (also determined by the parent fragment), False if it cannot be closed.
     *         If we can't close, inform the user on fragment
     */
    default boolean canClose() {
        // The default refuses to close; a fragment has to override this to allow it.
        return false;
    }
}
