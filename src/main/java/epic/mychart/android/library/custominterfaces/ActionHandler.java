package epic.mychart.android.library.custominterfaces;

import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.fragments.BaseFragment;

/**
 * Contract for the object that turns UI action codes into requests and reacts to their responses,
 * shown fragments and alerts. The meaning of action and URL type codes is left to the implementer;
 * options are passed through in whatever order the caller supplies.
 */
public interface ActionHandler
{
    /**
     * Triggers an action based on the action code. Options are used as needed for the request
     *
     * @param actionCode
     * @param urlTypeCode
     * @param forceReload
     * @param options
     */
    void handleEvent(int actionCode, int urlTypeCode, boolean forceReload, Object ... options);

    /**
     * Method called after success or failure of a response.
     * @param response The ServiceResponse object containing metadata or error information.
     * @param uiThread Whether this was called from the UI thread or not.
     */
    void onResponseReceived(ServiceResponse response, boolean uiThread);

    /**
     * Method called after a fragment has been shown
     *
     * @param fragment the fragment shown
     */
    void onFragmentShown(BaseFragment fragment);

    /**
     * Displays an alert dialog
     *
     * @param actionCode a value associated with an alert message
     */
    void showMessage(String actionCode);

    /**
     * Displays an alert dialog with custom title and message
     *
     * @param title   Title to display on alert dialog
     * @param message Message to display on alert dialog
     */
    void showConfirmation(String title, String message, boolean useDynamicMessageSize);

    /**
     * Handles refreshing data as it's needed by the application
     */
    void refresh();
}
