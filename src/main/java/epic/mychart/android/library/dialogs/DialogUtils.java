/*
 * Shows alert dialogs with one OK button or with yes and no buttons, and forwards button clicks
 * and dismissal to an optional listener. Each resource-id overload turns its ids into strings and
 * hands off to a String overload, which builds, shows and returns the dialog. Any overload given a
 * null context shows nothing, and those with a return value return null. A blank title or message
 * is left off the dialog, and blank button text is replaced with the library's generic OK, Yes or
 * No string.
 */
package epic.mychart.android.library.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;

public final class DialogUtils
{
    /**
     * Callbacks for the yes/no dialogs; because an AlertDialog button closes its dialog, onDismiss
     * also follows either click, as well as a cancel.
     */
    public static interface YesNoListener
    {
        public abstract void onPositiveClick(DialogInterface dialog, int which);

        public abstract void onNegativeClick(DialogInterface dialog, int which);

        void onDismiss(DialogInterface dialog);
    }

    /**
     * Callbacks for the OK dialogs; onDismiss runs after onButtonClick and also when the dialog is
     * closed without a click.
     */
    public static interface OkListener
    {
        public abstract void onButtonClick(DialogInterface dialog, int which);
        public void onDismiss(DialogInterface dialog);
    }

    /**
     * Both ids are passed straight to getString before delegating, and the shown dialog is not
     * returned to the caller.
     */
    public static void showMessageDialog(Context context, int titleResId, int messageResId)
    {
        if (context == null)
            return;

        showMessageDialog(context, context.getString(titleResId), context.getString(messageResId));
    }

    /**
     * Shows a message with no title and returns the dialog, or null when context is null.
     */
    public static AlertDialog showMessageDialog(Context context, int messageResId)
    {
        if (context == null)
            return null;

        return showMessageDialog(context, context.getString(messageResId));
    }

    /**
     * Null button text and a null listener mean the button reads the generic OK and a click only
     * closes the dialog.
     */
    public static void showMessageDialog(Context context, String title, String message)
    {
        DialogUtils.showOkDialog(context, title, message, null, null);
    }

    public static AlertDialog showMessageDialog(Context context, String message)
    {
        return DialogUtils.showOkDialog(context, null, message, null, null);
    }

    /**
     * An id of 0 means that text is absent; for example okResId 0 becomes null and later the
     * generic OK label.
     */
    public static AlertDialog showOkDialog(Context context, int titleResId, int messageResId, int okResId, final OkListener listener)
    {
        if (context == null)
            return null;

        String title = (titleResId == 0 ? null : context.getString(titleResId));
        String message = (messageResId == 0 ? null : context.getString(messageResId));
        String ok = (okResId == 0 ? null : context.getString(okResId));

        return showOkDialog(context, title, message, ok, listener);
    }

    public static AlertDialog showOkDialog(Context context, String title, String message, String ok, final OkListener listener)
    {
        if (context == null)
            return null;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!StringUtils.isNullOrWhiteSpace(title))
            builder.setTitle(title);
        if (!StringUtils.isNullOrWhiteSpace(message))
            builder.setMessage(message);
        // Covers both a null label and one of only spaces, such as " ".
        if (StringUtils.isNullOrWhiteSpace(ok))
            ok = context.getString(R.string.wp_generic_ok);
        // The listener is checked at click time, so passing null is allowed and gives a button
        // that only closes the dialog.
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (listener != null)
                {
                    listener.onButtonClick(dialog, which);
                }
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (listener != null)
                {
                    listener.onDismiss(dialog);
                }
            }
        });

        AlertDialog dialog = builder.create();
        // Returned after showing, so the caller can dismiss it later.
        dialog.show();
        return dialog;
    }

    /**
     * Takes no cancelable flag and reaches the String overload that treats the dialog as
     * cancelable.
     */
    public static AlertDialog showYesNoDialog(Context context, int titleResId, int messageResId, int yesResId, int noResId,
                                    final YesNoListener listener)
    {
        if (context == null)
            return null;

        String title = (titleResId == 0 ? null : context.getString(titleResId));
        String message = (messageResId == 0 ? null : context.getString(messageResId));
        String yes = (yesResId == 0 ? null : context.getString(yesResId));
        String no = (noResId == 0 ? null : context.getString(noResId));

        return showYesNoDialog(context, title, message, yes, no, listener);
    }

    /**
     * Same id handling as the overload above, but passes isCancelable through.
     */
    public static AlertDialog showYesNoDialog(Context context, int titleResId, int messageResId, int yesResId, int noResId,
            boolean isCancelable, final YesNoListener listener)
    {
        if (context == null)
            return null;

        String title = (titleResId == 0 ? null : context.getString(titleResId));
        String message = (messageResId == 0 ? null : context.getString(messageResId));
        String yes = (yesResId == 0 ? null : context.getString(yesResId));
        String no = (noResId == 0 ? null : context.getString(noResId));

        return showYesNoDialog(context, title, message, yes, no, isCancelable, listener);
    }

    public static AlertDialog showYesNoDialog(Context context, String title, String message, String yes, String no,
                                    final YesNoListener listener)
    {
        // Cancelable by default, so back or an outside tap can close the dialog.
        return showYesNoDialog(context, title, message, yes, no, true, listener);
    }

    public static AlertDialog showYesNoDialog(Context context, String title, String message, String yes, String no, boolean isCancelable,
                                    final YesNoListener listener)
    {
        if (context == null)
            return null;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!StringUtils.isNullOrWhiteSpace(title))
            builder.setTitle(title);
        if (!StringUtils.isNullOrWhiteSpace(message))
            builder.setMessage(message);

        // Null checks on positive and negative button text.
        if (StringUtils.isNullOrWhiteSpace(yes))
            yes = context.getString(R.string.wp_generic_yes);
        else
            yes = yes.trim();
        // Non-blank labels are trimmed, so " Delete " shows as "Delete"; the yes label follows the
        // same rule.
        if (StringUtils.isNullOrWhiteSpace(no))
            no = context.getString(R.string.wp_generic_no);
        else
            no = no.trim();

        // Each button click goes to its own listener method, and a null listener turns both
        // buttons into plain close buttons.
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (listener != null)
                {
                    listener.onPositiveClick(dialog, which);
                }
            }
        }).setNegativeButton(no, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (listener != null)
                {
                    listener.onNegativeClick(dialog, which);
                }
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (listener != null)
                {
                    listener.onDismiss(dialog);
                }
            }
        });


        AlertDialog dialog = builder.create();
        // Cancelability is set on the built dialog before showing, so back or outside taps close
        // it only when allowed; such a cancel calls onDismiss without onPositiveClick or onNegativeClick.
        dialog.setCancelable(isCancelable);
        dialog.show();
        return dialog;
    }
}
