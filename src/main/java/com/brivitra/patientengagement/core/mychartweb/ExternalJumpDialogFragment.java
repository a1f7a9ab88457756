/*
 * Shows a yes/no dialog that cannot be cancelled, asking either to open the target URI in another
 * app or to download a file, depending on the Action. newInstance packs the action as an int,
 * together with the URI and the download arguments, into the fragment's arguments. onCreate
 * unpacks those values and takes the target fragment as the listener. Each button then passes the
 * values to the listener, or only dismisses the dialog when there is no listener.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.R;

public class ExternalJumpDialogFragment extends DialogFragment {

    /**
     * Each constant carries the int that is stored in the argument Bundle. fromInt maps 0 and 1
     * back to constants and returns null for any other value.
     */
    public enum Action {
        LAUNCH_APP(0),
        DOWNLOAD_FILE(1);

        private int value;

        Action(int value){
            this.value = value;
        }

        static int getValue(Action action) {
            return action.value;
        }

        static Action fromInt(int val){
            return Action.fromValue(val);
        }

        private static Action fromValue(int action) {
            switch (action) {
                case 0:
                    return Action.LAUNCH_APP;
                case 1:
                    return Action.DOWNLOAD_FILE;
            }

            return null;
        }
    };

    private static final String ACTION_KEY = "ExternalJumpDialogFragment.ACTION_KEY";
    private static final String TARGET_URI_KEY = "ExternalJumpDialogFragment.TARGET_URI_KEY";
    private static final String FILE_ARGS_KEY = "ExternalJumpDialogFragment.FILE_ARGS_KEY";
    private Action _action;
    private Uri _targetUri;
    private FileDownloadArgs _fileDownloadArgs;
    /**
     * Set from the target fragment in onCreate or by setListener. When it is null, either button
     * only dismisses the dialog.
     */
    private Listener _listener;

    public interface Listener {
        void onYesClicked(Action action, Uri targetUri, FileDownloadArgs fileDownloadArgs);
        void onNoClicked(Uri targetUri);
    }

    public static ExternalJumpDialogFragment newInstance(Action action, Uri targetUri, FileDownloadArgs fileDownloadArgs) {
        Bundle args = new Bundle();
        args.putInt(ACTION_KEY, Action.getValue(action));
        args.putParcelable(TARGET_URI_KEY, targetUri);
        args.putParcelable(FILE_ARGS_KEY, fileDownloadArgs);
        ExternalJumpDialogFragment fragment = new ExternalJumpDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a listener set, this method does not call dismiss; it only passes the URI on.
     */
    private void onNoClick() {
        if (_listener != null) {
            _listener.onNoClicked(_targetUri);
        } else {
            this.dismiss();
        }
    }

    private void onYesClick() {
        if (_listener != null) {
            _listener.onYesClicked(_action, _targetUri, _fileDownloadArgs);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restored values are read first. Bundle.getInt returns 0 for a missing key, and 0
            // maps to LAUNCH_APP.
            _action = Action.fromInt(savedInstanceState.getInt(ACTION_KEY));
            _targetUri = savedInstanceState.getParcelable(TARGET_URI_KEY);
            _fileDownloadArgs = savedInstanceState.getParcelable(FILE_ARGS_KEY);
        }

        // If either the URI or the download arguments is still null, all three values are read
        // again from the arguments, overwriting any restored action.
        if ((_targetUri == null || _fileDownloadArgs == null) && getArguments() != null) {
            _action = Action.fromInt(getArguments().getInt(ACTION_KEY));
            _targetUri = getArguments().getParcelable(TARGET_URI_KEY);
            _fileDownloadArgs = getArguments().getParcelable(FILE_ARGS_KEY);
        }

        // Determine if the target fragment is a Listener
        if(getTargetFragment() instanceof Listener) {
            // The listener is assigned here only when the target fragment implements Listener. In
            // that case it replaces any listener given earlier through setListener.
            _listener = (Listener)getTargetFragment();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int text = 0;
        int noButton = 0;
        // The back button and touches outside the dialog cannot close it, so only the two buttons
        // end it.
        setCancelable(false);
        if (_action != null) {
            switch (_action) {
                case DOWNLOAD_FILE:
                    builder.setMessage(R.string.wp_core_mychartweb_download);
                    text = R.string.wp_core_mychartweb_download_yes;
                    noButton = R.string.wp_core_mychartweb_download_no;
                    break;
                case LAUNCH_APP:
                default:
                    if (_targetUri != null) {
                        // The URI string is formatted into the message. With a null URI no message
                        // is set, but the buttons are still shown.
                        builder.setMessage(getString(R.string.wp_core_mychartweb_opennewapp, _targetUri.toString()));
                    }
                    text = R.string.wp_core_mychartweb_opennewapp_yes;
                    noButton = R.string.wp_core_mychartweb_opennewapp_no;
                    break;
            }
        }
        // When _action is null the switch is skipped, so both labels stay 0 and no message is set.
        builder.setPositiveButton(text, (dialog, id) -> onYesClick());
        builder.setNegativeButton(noButton, (dialog, id) -> onNoClick());
        return builder.create();
    }

    /**
     * Calling this after onCreate keeps the listener from being overwritten by a target fragment
     * that implements Listener.
     */
    public void setListener(Listener listener) {
        this._listener = listener;
    }
}
