/*
 * Builds an AlertDialog whose body is an inflated loading layout with a text view and a progress
 * bar. The setMessage overrides keep the text in a field rather than handing it to the base
 * builder, and create() writes that text and the indeterminate flag into the inflated views.
 * Settings made after create() do not reach a dialog already built.
 */
package epic.mychart.android.library.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.R;

/**
 * Builds a dialog that shows a progress bar and a message.
 */
public class LoadingDialogBuilder extends AlertDialog.Builder
{
    private CharSequence message;
    /**
     * True by default, so the bar shows ongoing activity without a fixed amount of progress.
     */
    private boolean indeterminate = true;

    public LoadingDialogBuilder(Context context)
    {
        super(context, R.style.WP_Compat_Dialog_Light_NoMinWidth);
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog create()
    {
        AlertDialog dialog = super.create();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Used only as a parent so the inflated layout gets layout params; the view is not
        // attached to it.
        FrameLayout view = new FrameLayout(getContext());

        View loadingDialog = inflater.inflate(R.layout.wp_loading_dialog, view, false);
        dialog.setView(loadingDialog);
        ((TextView) loadingDialog.findViewById(R.id.wp_loading_message)).setText(message);
        ((ProgressBar) loadingDialog.findViewById(R.id.Loading_Progress)).setIndeterminate(indeterminate);
        return dialog;
    }

    /**
     * The text never reaches the base builder's own message area; a null message leaves the text
     * view empty.
     */
    @Override
    public LoadingDialogBuilder setMessage(CharSequence text)
    {
        message = text;
        return this;
    }

    @Override
    public LoadingDialogBuilder setMessage(int textId)
    {
        // The resource is resolved at once with the builder's context.
        message = getContext().getString(textId);
        return this;
    }

    public LoadingDialogBuilder setIndeterminate(boolean indeterminate)
    {
        this.indeterminate = indeterminate;
        return this;
    }
}
