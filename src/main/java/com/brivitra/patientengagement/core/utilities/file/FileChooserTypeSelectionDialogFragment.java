package com.brivitra.patientengagement.core.utilities.file;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.utilities.file.FileUtil.FileChooserTypeSelectionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This is the dialog presented if there is more than one type of file that can be selected.
 * i.e. taking a pictures, taking a video, or picking a file
 */
public class FileChooserTypeSelectionDialogFragment extends DialogFragment {
    /**
     * Bundle key under which the allowed chooser types are stored as their integer values.
     */
    private static final String ALLOWED_TYPES_KEY = "FileChooserChooserDialogFragment.ALLOWED_TYPES_KEY";

    /**
     * Returns null when the hosting activity does not implement the listener, and callers check
     * for that.
     */
    private <T extends FragmentActivity & FileChooserTypeSelectionListener> T getActivityListener() {
        if (getActivity() instanceof FileChooserTypeSelectionListener) {
            return (T) getActivity();
        } else {
            return null;
        }
    }

    private List<FileChooserType> getAllowedFileChoosers() {
        final List<FileChooserType> allowedChoosers = new ArrayList<>();
        if (getArguments() != null) {
            final List<Integer> intList = getArguments().getIntegerArrayList(ALLOWED_TYPES_KEY);
            if (intList != null) {
                // Sorting by value gives the options a fixed order no matter how the original Set
                // iterated.
                Collections.sort(intList);
                for (int val: intList) {
                    // Values with no matching type are dropped, so the list can be shorter than
                    // what was stored.
                    final FileChooserType chooser = FileChooserType.fromValue(val);
                    if (chooser != null) {
                        allowedChoosers.add(chooser);
                    }
                }
            }
        }

        return allowedChoosers;
    }

    /**
     * The target fragment takes priority over the activity whenever both listen.
     */
    private <T extends Fragment & FileChooserTypeSelectionListener> T getTargetFragmentListener() {
        if (getTargetFragment() instanceof FileChooserTypeSelectionListener) {
            return (T) getTargetFragment();
        } else {
            return null;
        }
    }

    public static FileChooserTypeSelectionDialogFragment newInstance(Set<FileChooserType> allowedChoosers) {
        final Bundle bundle = new Bundle();
        // The types are stored as integers so they fit in the argument Bundle and survive
        // recreation of the fragment.
        final ArrayList<Integer> intList = new ArrayList<>();
        Iterator<FileChooserType> i = allowedChoosers.iterator();
        while (i.hasNext()){
            FileChooserType chooser = i.next();
            intList.add(chooser.getValue());
        }
        bundle.putIntegerArrayList(ALLOWED_TYPES_KEY, intList);

        FileChooserTypeSelectionDialogFragment dialog = new FileChooserTypeSelectionDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The fragment that calls this receives the result in place of the activity.
     */
    public static <T extends  Fragment & FileChooserTypeSelectionListener> FileChooserTypeSelectionDialogFragment newInstance(Set<FileChooserType> allowedChoosers, T targetFragment) {
        FileChooserTypeSelectionDialogFragment dialog = newInstance(allowedChoosers);
        dialog.setTargetFragment(targetFragment, 0);
        return dialog;
    }

    private void onUserCancelled() {
        if (getTargetFragmentListener() != null) {
            getTargetFragmentListener().onUserCanceledTypeSelection();
        } else if (getActivityListener() != null) {
            getActivityListener().onUserCanceledTypeSelection();
        }
    }

    /**
     * Picking an option does not report the choice right away; the required permissions are
     * checked first, and the listener hears back only when they are already granted.
     */
    private void onUserSelectedChooser(FileChooserType chooserType) {
        if (getTargetFragmentListener() != null) {
            FileUtil.checkForPermissionsForFragment(getTargetFragmentListener(), chooserType);
        } else if (getActivityListener() != null) {
            FileUtil.checkForPermissionsForActivity(getActivityListener(), chooserType);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onUserCancelled();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each option index lines up with this list, which the click handler relies on.
        final List<FileChooserType> choosers = getAllowedFileChoosers();
        final List<String> options = new ArrayList<>();
        for (FileChooserType chooser : choosers) {
            options.add(getString(chooser.getButtonText()));
        }
        final CharSequence[] optionsArray = options.toArray(new CharSequence[0]);

        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        alertBuilder.setTitle(R.string.wp_core_filechooser_attachmenttitle);
        alertBuilder.setItems(optionsArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Indexes outside the list are ignored.
                if (which >= 0 && which < choosers.size()) {
                    final FileChooserType chooserType = choosers.get(which);
                    onUserSelectedChooser(chooserType);
                }
            }
        });
        alertBuilder.setNegativeButton(R.string.wp_generic_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onUserCancelled();
            }
        });

        final Dialog dialog = alertBuilder.create();

        /**
         * Setting this to false is important because otherwise if the user touches the "Selct a Picture From Camera Roll"
         * option, this dialog will close but a new alert dialog will appear the second after asking for permission.  So
         * if the user touches outside the alert (the dialog and the other alert appear exactly the same) it will close the old
         * dialog (this one) and put the user right back to the write external storage alert dialog for the other activity.
         */
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
