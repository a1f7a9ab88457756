package com.brivitra.patientengagement.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * Utility class for displaying a throbbing progress indicator to the user.  Dialog usage means that the user cannot
 * interact with the currently running application while we wait for as long as we need to.
 */
public class LoadingDialog extends DialogFragment {

    //****************************************************************************************************************
    //region Constants
    //****************************************************************************************************************

    /**
     * Used for saving arguments to internal bundle, specifically whether the dialog is cancelable
     */
    private static String KEY_CANCEL = "LoadingDialog$Cancel";
    /**
     * Used for saving arguments to internal bundle, specifically the message to display with the dialog
     */
    private static String KEY_MESSAGE = "LoadingDialog$Message";
    /**
     * Used for saving arguments to internal bundle, specifically the text to display on the positive button
     */
    private static String KEY_POSITIVE = "LoadingDialog$Positive";
    /**
     * Used for saving arguments to internal bundle, specifically the text to display on the negative button
     */
    private static String KEY_NEGATIVE = "LoadingDialog$Negative";
    /**
     * Used for saving the tag we attached during creation so we can find this and cancel later
     */
    private static String LOADING_TAG = "LoadingDialog$Tag";

    //endregion

    //****************************************************************************************************************
    //region Members
    //****************************************************************************************************************

    private LoadingDialogListener _listener;

    //endregion

    //****************************************************************************************************************
    //region Constructors/Setup
    //****************************************************************************************************************

    /**
     * Get the pre-defined default instance with an indeterminate progress indicator and no text on the buttons
     * @return An instance of this class with preset values
     */
    public static LoadingDialog getDefaultLoadingInstance() {
        // Not cancelable, with no message and no buttons: only the spinner is shown.
        return getInstance(false, null, null, null );
    }

    /**
     * Get a dynamic instance of loading dialog based on argument usage, for far more options on display
     * @param cancelable Whether the user can exit the dialog
     * @param message the String we wish to send to user, or null for no message
     * @param positiveText A String for the positive button, or null for no button
     * @param negativeText A String for the negative button, or null for no button
     * @return A new instance of this class
     */
    public static LoadingDialog getInstance(boolean cancelable, String message, String positiveText, String negativeText) {
        LoadingDialog instance = new LoadingDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_CANCEL, cancelable);
        // Blank strings are never stored, so a missing key always means no message or button.
        if (!StringUtils.isNullOrWhiteSpace(message)) {
            args.putString(KEY_MESSAGE, message);
        }
        if (!StringUtils.isNullOrWhiteSpace(positiveText)) {
            args.putString(KEY_POSITIVE, positiveText);
        }
        if (!StringUtils.isNullOrWhiteSpace(negativeText)) {
            args.putString(KEY_NEGATIVE, negativeText);
        }
        instance.setArguments(args);
        return instance;
    }

    /**
     * The listener is held only in this field and is not saved in the arguments, so a dialog
     * recreated by the system loses it unless its host context implements the interface.
     */
    private void setListener(LoadingDialogListener listener) {
        _listener = listener;
    }

    /**
     * Listener for button taps, cancellation and dismissal of the dialog
     */
    public interface LoadingDialogListener {
        /**
         * Sent when the positive button has been clicked
         */
        public void onPositiveDialogClicked();

        /**
         * Sent when the negative button has been clicked
         */
        public void onNegativeDialogClicked();

        /**
         * Sent when the user chose to cancel the dialog via back or canceling button, only available if isCancelable is equal to true
         */
        public void onDialogCanceled();

        /**
         * Notifies the user whenever the dialog has been dismissed
         */
        public void onDialogDismiss();
    }

//endregion

    //****************************************************************************************************************
    //region Helper Methods
    //****************************************************************************************************************

        /**
         * Adds the required listener methods to the given dialog
         * @param dialog The dialog to add the listeners to
         * @param listener The listener to notify, may be null
         */
        private void setListenerMethods ( Dialog dialog, final LoadingDialogListener listener){
            // Android calls the dismiss listener after a cancel as well, so a cancelled dialog
            // reports both onDialogCanceled and onDialogDismiss.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel (DialogInterface dialog){
                    LoadingDialog.this.onCancel(dialog);
                    if (listener != null) {
                        listener.onDialogCanceled();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss (DialogInterface dialog){
                    LoadingDialog.this.onDismiss(dialog);
                    if (listener != null) {
                        listener.onDialogDismiss();
                    }
                }
            });
        }

        /**
         * See if the dialog which is intended to be shown is already showing
         *
         * @param manager An incoming manager that you think will be the one to show the dialog
         * @return true if there is a loading dialog available (meaning the one you want to show is probably already up, false
         * otherwise
         */
        public static boolean isShowing (FragmentManager manager){
            // A lookup by tag only; the found fragment may be shown by a different caller than the
            // one asking.
            LoadingDialog fragment = (LoadingDialog) manager.findFragmentByTag(LOADING_TAG);
            return fragment != null;
        }

    //endregion

//****************************************************************************************************************
//region Implemented Methods
//****************************************************************************************************************

    /**
     * Shows a loading dialog with the given options
     * @param cancelable Whether the user can cancel the dialog
     * @param message  A String message that we may wish to show the user
     * @param positiveText  A String we may wish to show as a button for the user to tap
     * @param negativeText  A String we may wish to show as a cancel button for the user to tap
     * @param manager The incoming fragment manager
     * @param listener The listener notified of button taps, cancellation and dismissal
     */
    public static void showLoadingDialog (boolean cancelable, String message, String positiveText, String negativeText,
                                          FragmentManager manager, LoadingDialogListener listener) {
        //check to see if the dialog is already there
        dismissLoadingDialog(manager); //to ensure that we don't show a dupe

        // Because any previous dialog with the tag is dismissed first, only one loading dialog per
        // manager is normally present.
        LoadingDialog dialog = getInstance(cancelable, message, positiveText, negativeText);
        dialog.setListener(listener);
        dialog.show(manager, LOADING_TAG);
    }

    /**
     * Add a listener to the created dialog which will be used to notify the user
     * Make sure the calling class implements this
     * @param savedInstanceState reference to saved state
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // Listeners are attached here rather than in onCreateDialog, so that _listener already
        // includes the context set in onAttach.
        setListenerMethods(dialog, _listener);
        //set the cancelable flag
        if (getArguments() != null && getArguments().containsKey(KEY_CANCEL)
                && getArguments().getBoolean(KEY_CANCEL)) {
            // The dialog is cancelable only when the flag was stored as true; missing arguments
            // mean not cancelable.
            setCancelable(true);
        } else {
            setCancelable(false);
        }
        // Touching outside the dialog never closes it, even when back-button cancel is allowed.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * On attachment, uses the context as the listener if it implements LoadingDialogListener
     * @param context whatever is handling this dialog
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if(context instanceof LoadingDialogListener) {
            // A host context that implements the listener takes precedence over any listener
            // passed to setListener, because attaching happens after show is called.
            _listener = (LoadingDialogListener)context;
        }
    }



    /**
     * Method override for showing the specified dialog view
     *
     * @param savedInstanceState Unused
     * @return The created dialog to be shown
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires an attached activity and arguments set through getInstance; a dialog created
        // another way has no arguments and fails here.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // inflate and set the layout for the dialog
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.wp_loading_dialog, null);
        //get and setup our message
        TextView messageView = (TextView)dialogView.findViewById(R.id.wp_loading_message);
        if (getArguments().containsKey(KEY_MESSAGE) && !StringUtils.isNullOrWhiteSpace(getArguments().getString(KEY_MESSAGE))) {
            messageView.setText(getArguments().getString(KEY_MESSAGE));
        } else {
            // Hiding the view with GONE, not just leaving it empty, stops blank space from
            // appearing beside the spinner.
            messageView.setVisibility(View.GONE); //hide the message view when there is no text
        }
        ProgressBar progressBar = (ProgressBar)dialogView.findViewById(R.id.Loading_Progress);
        progressBar.setIndeterminate(true);
        alertDialogBuilder.setView(dialogView);

        //setup our button displays
        if (getArguments().containsKey(KEY_POSITIVE) &&
                !StringUtils.isNullOrWhiteSpace(getArguments().getString(KEY_POSITIVE))) {
            alertDialogBuilder.setPositiveButton(getArguments().getString(KEY_POSITIVE),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (_listener != null) {
                                _listener.onPositiveDialogClicked();
                            }
                        }
                    });
        }
        if (getArguments().containsKey(KEY_NEGATIVE) &&
                !StringUtils.isNullOrWhiteSpace(getArguments().getString(KEY_NEGATIVE))) {
            alertDialogBuilder.setNegativeButton(getArguments().getString(KEY_NEGATIVE),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (_listener != null) {
                                _listener.onNegativeDialogClicked();
                            }
                        }
                    });
        }
        return alertDialogBuilder.create();

    }

//endregion

//****************************************************************************************************************
//region Static Helper Methods
//****************************************************************************************************************

    /**
     * Dismiss the loading dialog
     *
     * @param manager The FragmentManager in which to find the dialog (want to dismiss in same FragmentManager in which we
     *                started)
     */
    public static void dismissLoadingDialog (FragmentManager manager){
        // Check if a dialog is already displayed
        LoadingDialog fragment = (LoadingDialog) manager.findFragmentByTag(LOADING_TAG);
        if (fragment != null) {
            // Cancel existing dialog
            fragment.dismiss();
        }
    }

    /**
     * Shows a default loading dialog
     *
     * @param fragment This is the Fragment where this Fragment will show
     */
    public static void showLoadingIndicator(Fragment fragment) {
        // Check if a dialog is already displayed
        dismissLoadingIndicator(fragment);
        LoadingDialog loadingDialog = LoadingDialog.getDefaultLoadingInstance();
        // Unlike the manager overload, no listener is set, so cancel and dismiss callbacks reach
        // only a host context that implements the listener.
        loadingDialog.show(fragment.getFragmentManager(), LOADING_TAG);
    }

    /**
     * Shows a default loading dialog
     *
     * @param manager This is the FragmentManager which this Fragment will show
     */
    public static void showLoadingIndicator(FragmentManager manager, LoadingDialogListener listener) {
        // Check if a dialog is already displayed
        dismissLoadingIndicator(manager);
        // The new dialog replaces the one found by tag; the old dialog's dismiss callback still
        // goes to its own listener.
        LoadingDialog loadingDialog = LoadingDialog.getDefaultLoadingInstance();
        loadingDialog.setListener(listener);
        loadingDialog.show(manager, LOADING_TAG);
    }

    /**
     * Dismisses the loading dialog
     *
     * @param fragment This is the Fragment where this Fragment is showing
     */
    public static void dismissLoadingIndicator(Fragment fragment) {
        // Check if a dialog is already displayed
        LoadingDialog prev = (LoadingDialog)fragment.getFragmentManager().findFragmentByTag(LOADING_TAG);
        if (prev != null) {
            // Cancel existing dialog
            prev.dismiss();
        }
    }

    /**
     * Dismisses the loading dialog
     *
     * @param manager This is the FragmentManager which this Fragment is showing
     */
    public static void dismissLoadingIndicator(FragmentManager manager) {
        //Check if a dialog is already displayed
        LoadingDialog prev = (LoadingDialog)manager.findFragmentByTag(LOADING_TAG);
        if (prev != null) {
            // Cancel existing dialog
            prev.dismiss();
        }
    }

    //endregion

}
