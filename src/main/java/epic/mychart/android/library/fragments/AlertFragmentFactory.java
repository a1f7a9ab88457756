package epic.mychart.android.library.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows an alert or progress dialog built with an AlertDialog.Builder as a dialog fragment. The
 * builder and listener are not kept in its state, so the dialog closes when its activity is rebuilt
 * (a rotation, a process restart). The dismiss listener hears the user's cancel and every dismissal.
 */
public class AlertFragmentFactory extends DialogFragment {

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);

        default void onCancel(DialogInterface dialog) {
        }
    }

    private AlertDialog.Builder builder;
    private DismissListener dismissListener;

    public static AlertFragmentFactory newInstance() {
        return new AlertFragmentFactory();
    }

    public static AlertFragmentFactory getInstance() {
        return newInstance();
    }

    /**
     * The builder of the dialog; set before the fragment is shown, and fill it in before that too.
     */
    public void setBuilder(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    public void setDialogBuilder(AlertDialog.Builder builder) {
        setBuilder(builder);
    }

    public void configure(AlertDialog.Builder builder) {
        setBuilder(builder);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt after a rotation or a process restart there is no builder to show; the fragment then closes.
        if (builder == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder != null ? builder.create() : super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (dismissListener != null) {
            dismissListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
