/*
 * Shows a multi-choice dialog that lists each tool tip name from ToolTipManager, with each item
 * pre-checked from ToolTipManager's shared checked-state array. Every toggle is written straight
 * back into that array through ToolTipManager.setChecked.
 */
package epic.mychart.android.library.utilities.tooltips;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import epic.mychart.android.library.R;

public class ToolTipSettingsDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The names and the checked states must be the same length, because the dialog's item
        // position "which" is used directly as the index into ToolTipManager's checked-state
        // array.
        builder.setTitle(R.string.wp_preferences_tool_tips_title)
                .setMultiChoiceItems(ToolTipManager.getToolTipNames(), ToolTipManager.getCheckedStates(), (dialog, which, isChecked) -> onChoiceChanged(dialog, which, isChecked))
                .setPositiveButton(R.string.wp_generic_close, (dialog, which) -> onCloseClicked(dialog, which));

        return builder.create();
    }

    private static void onChoiceChanged(@NonNull DialogInterface dialog, int which, boolean isChecked) {
        ToolTipManager.setChecked(which, isChecked);
    }

    private static void onCloseClicked(@NonNull DialogInterface dialog, int which) {

    }

    public static ToolTipSettingsDialogFragment newInstance() {
        return new ToolTipSettingsDialogFragment();
    }
}
