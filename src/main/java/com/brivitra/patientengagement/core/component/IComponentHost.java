package com.brivitra.patientengagement.core.component;

import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * Interface to define what methods a component host must implement so that
 * components can easily communicate back and forth to the host.
 *
 */
public interface IComponentHost {

    /**
     * Start another component's fragment. It'll be launched on top of this current one.
     *
     * @param fragment The next fragment to start
     * @param navigationType The animation type of the launch
     */
    void launchComponentFragment(Fragment fragment, NavigationType navigationType);

    /**
     * Start another component's fragment with elements that are shared between fragments.
     * It'll be launched on top of this current one.
     *
     * @param fragment   The next fragment to start
     * @param navigationType The animation type of the launch
     * @param sharedElements The array of key value pairs used to share X amount of elements during fragment launch.
     */
    void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair<View, String>[] sharedElements);

    /**
     * Finish or close the {@link Fragment} with the given request code
     *
     * @param requestCode The request code with with the Fragment was started
     */
    void closeComponentFragment(int requestCode);

    /**
     * Sets the component title that is displayed on the toolbar
     *
     * @param title The title to display
     */
    void setComponentTitle(String title);

    /**
     * Handles when a web service fails
     *
     * @param error The error to handle
     * @return True if we are handling the error here, false otherwise
     */
    boolean handleWebServiceTaskFailed(WebServiceFailedException error);

    /**
     * Handles when a web service fails by closing the component
     *
     * @param error The error to handle
     * @return True if we are handling the error here, false otherwise
     */
    boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException error);

    /**
     * Allows to close or hide the Toolbar (for fullscreen content)
     * @param visible - true to close or false to open the Toolbar
     */
    default void setToolBarVisibility(boolean visible) {};

    /**
     * Allows to collapse or expand the Toolbar (for content that expands to a fullscreen view)
     * @param expanded - true to expand or false to collapse the Toolbar
     */
    default void setToolBarExpanded(boolean expanded) {};
    
    /**
     * Check if we can commit fragment transactions
     *
     * @return True if it can, false otherwise
     */
    default boolean canCommitFragmentTransactions() { return false; }

    /**
     * Lets a component stop or allow pop-up interruptions while its content is shown.
     */
    void setAllowPopUpInterruptions(boolean allow);

    /**
     * Does nothing by default.
     */
    default void triggerPopUpInterruptions() {};

    /**
     * Pop-ups are blocked by default unless the host overrides this.
     */
    default boolean allowPopUpInterruptions() { return false; }
}
