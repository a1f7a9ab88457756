package com.brivitra.patientengagement.core.utilities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;

/**
 * Utility to help facilitate making alert dialogs from various methods.
 */

public class AlertUtil {

    /**
     * Creates an alert fragment
     *
     * @param context the context
     * @param orgContext the OrganizationContext for this alert
     * @param title the title text for this alert
     * @param message the message text for this alert
     * @param cancelable if the alert is cancelable
     *
     * @return the new alert fragment
     */
    public static AlertDialogFragment makeAlertFragment(Context context, OrganizationContext orgContext, String title, String message, Boolean cancelable) {
        // A missing organization falls back to a null theme, which leaves every button at the
        // platform's default color.
        IPETheme theme = (orgContext != null && orgContext.getOrganization() != null) ?
                orgContext.getOrganization().getTheme() : null;
        return makeAlertFragment(context, theme, title, message, cancelable);
    }

    /**
     * Creates an alert fragment
     *
     * @param context the context
     * @param theme the IPETheme for this alert
     * @param title the title text for this alert
     * @param message the message text for this alert
     * @param cancelable if the alert is cancelable
     *
     * @return the new alert fragment
     */
    public static AlertDialogFragment makeAlertFragment(Context context, IPETheme theme, String title, String message, Boolean cancelable) {
        // Right-to-left handling stays on by default; only the overload below can force
        // left-to-right.
        return AlertDialogFragment.newInstance(context,theme,title,message,cancelable, false);
    }

    /**
     * Creates an alert fragment
     *
     * @param context the context
     * @param theme the IPETheme for this alert
     * @param title the title text for this alert
     * @param message the message text for this alert
     * @param cancelable if the alert is cancelable
     * @param alwaysInLtr If LTR should always be the display direction
     *
     * @return the new alert fragment
     */
    public static AlertDialogFragment makeAlertFragment(Context context, IPETheme theme, String title, String message, Boolean cancelable, Boolean alwaysInLtr) {
        return AlertDialogFragment.newInstance(context,theme,title,message,cancelable, alwaysInLtr);
    }

    /**
     * Utility for creating AlertDialogFragments with various button configurations
     */
    @SuppressWarnings("unused")
    public static class AlertDialogFragment extends androidx.fragment.app.DialogFragment {
        /**
         * These keys live in the arguments Bundle so titles, message and colors survive fragment
         * recreation.
         */
        private static final String ARG_KEY_TITLE = "title";
        private static final String ARG_KEY_MESSAGE = "message";
        private static final String ARG_KEY_ALWAYS_IN_LTR = "alwaysInLTR";

        /**
         * Default Button
         */
        private static final String ARG_KEY_BUTTON_TITLE = "buttonTitle";
        private static final String ARG_KEY_BUTTON_COLOR = "buttonColor";
        /**
         * Listeners are plain fields, not arguments, so they are lost if the system recreates the
         * fragment; the button still shows but does nothing.
         */
        private OnClickListener _buttonListener;

        /**
         * Positive Button
         */
        private static final String ARG_KEY_POSITIVE_BUTTON_TITLE = "positiveButtonTitle";
        private static final String ARG_KEY_POSITIVE_BUTTON_COLOR = "positiveButtonColor";
        private OnClickListener _positiveButtonListener;

        /**
         * Negative Button
         */
        private static final String ARG_KEY_NEGATIVE_BUTTON_TITLE = "negativeButtonTitle";
        private static final String ARG_KEY_NEGATIVE_BUTTON_COLOR = "negativeButtonColor";
        private OnClickListener _negativeButtonListener;

        /**
         * Neutral Button
         */
        private static final String ARG_KEY_NEUTRAL_BUTTON_TITLE = "neutralButtonTitle";
        private static final String ARG_KEY_NEUTRAL_BUTTON_COLOR = "neutralButtonColor";
        private OnClickListener _neutralButtonListener;

        /**
         * On Cancel
         */
        private OnCancelListener _onCancelListener;

        /**
         * Creates a new instance of AlertDialogFragment
         * @param title the title of the AlertDialog
         * @param message the message of the AlertDialog
         * @param theme The theme to use in the dialog
         * @param cancelable whether or not the dialog is cancelable
         * @return newly created AlertDialogFragment
         */
        static AlertDialogFragment newInstance(Context context, IPETheme theme, String title, String message, Boolean cancelable, Boolean alwaysInLTR) {
            AlertDialogFragment fragment = new AlertDialogFragment();
            Bundle args = new Bundle();
            args.putString(ARG_KEY_TITLE, title);
            args.putString(ARG_KEY_MESSAGE, message);
            args.putBoolean(ARG_KEY_ALWAYS_IN_LTR, alwaysInLTR);
            if (theme != null) {
                // Default, positive and neutral buttons share the tint color; only the negative
                // button takes its own branded color.
                int tintColor = theme.getBrandedColor(context,IPETheme.BrandedColor.TINT_COLOR);
                args.putInt(ARG_KEY_BUTTON_COLOR, tintColor);
                args.putInt(ARG_KEY_POSITIVE_BUTTON_COLOR, tintColor);
                args.putInt(ARG_KEY_NEUTRAL_BUTTON_COLOR, tintColor);
                args.putInt(ARG_KEY_NEGATIVE_BUTTON_COLOR, theme.getBrandedColor(context,IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR));
            }
            // Arguments are set before any add*Button call, which relies on getArguments() being
            // non-null to store its title.
            fragment.setArguments(args);
            fragment.setCancelable(cancelable);
            return fragment;
        }

        /**
         * When the dialog is created, set the button colors
         *
         * @param dialog the dialog on which the buttons should be changed
         */
        private void setButtonColors(AlertDialog dialog) {
            // A missing color key reads as 0, and 0 means "leave the platform color"; a theme
            // color that is fully transparent black is skipped the same way.
            if (getArguments() == null) {
                return;
            }
            int buttonColor = getArguments().getInt(ARG_KEY_BUTTON_COLOR);
            int positiveColor = getArguments().getInt(ARG_KEY_POSITIVE_BUTTON_COLOR);
            int negativeColor = getArguments().getInt(ARG_KEY_NEGATIVE_BUTTON_COLOR);
            int neutralColor = getArguments().getInt(ARG_KEY_NEUTRAL_BUTTON_COLOR);

            TextView btnPrimary = dialog.getButton(Dialog.BUTTON_POSITIVE);
            if (btnPrimary != null && buttonColor != 0) {
                btnPrimary.setTextColor(buttonColor);
            }

            // The default button and the positive button occupy the same slot, so the positive
            // color is applied second and wins when both are set.
            btnPrimary = dialog.getButton(Dialog.BUTTON_POSITIVE);
            if (btnPrimary != null && positiveColor != 0) {
                btnPrimary.setTextColor(positiveColor);
            }

            TextView btnSecondary = dialog.getButton(Dialog.BUTTON_NEGATIVE);
            if (btnSecondary != null && negativeColor != 0) {
                btnSecondary.setTextColor(negativeColor);
            }

            TextView btnNeutral = dialog.getButton(Dialog.BUTTON_NEUTRAL);
            if (btnNeutral != null && neutralColor != 0) {
                btnNeutral.setTextColor(neutralColor);
            }
        }

        /**
         * Add a default button to the Alert
         * @param buttonTitle the title of the button
         * @param listener the listener for the buttons touches
         */
        public void addButton(String buttonTitle, OnClickListener listener) {
            // Calls made before arguments exist store no title, so the button never appears,
            // though its listener is kept.
            if (getArguments() != null) {
                getArguments().putString(ARG_KEY_BUTTON_TITLE, buttonTitle);
            }
            _buttonListener = listener;
        }

        /**
         * Add a cancel listener to the Alert
         * @param listener the listener for cancels
         */
        public void addCancelListener(OnCancelListener listener) {
            _onCancelListener = listener;
        }

        /**
         * Add a NO button to the Alert
         * @param buttonTitle the title of the button
         * @param listener the listener for the buttons touches
         */
        public void addNegativeButton(String buttonTitle, OnClickListener listener) {
            if (getArguments() != null) {
                getArguments().putString(ARG_KEY_NEGATIVE_BUTTON_TITLE, buttonTitle);
            }
            _negativeButtonListener = listener;
        }

        /**
         * Add a Neutral button to the Alert
         * @param buttonTitle the title of the button
         * @param listener the listener for the buttons touches
         */
        public void addNeutralButton(String buttonTitle, OnClickListener listener) {
            if (getArguments() != null) {
                getArguments().putString(ARG_KEY_NEUTRAL_BUTTON_TITLE, buttonTitle);
            }
            _neutralButtonListener = listener;
        }

        /**
         * Add a OK button to the Alert
         * @param context the application context
         * @param listener the listener for the buttons touches
         */
        public void addOKButton(Context context, OnClickListener listener) {
            // The default button is placed in the positive slot when the dialog is built.
            addButton(context.getString(R.string.wp_generic_ok), listener);
        }

        /**
         * Add a YES button to the Alert
         * @param buttonTitle the title of the button
         * @param listener the listener for the buttons touches
         */
        public void addPositiveButton(String buttonTitle, OnClickListener listener) {
            if (getArguments() != null) {
                getArguments().putString(ARG_KEY_POSITIVE_BUTTON_TITLE, buttonTitle);
            }
            _positiveButtonListener = listener;
        }

        /**
         * Handler for the Dialog onCancel to call the cancel listener when the
         * dialog is canceled
         *
         * @param dialogInterface reference to the dialog that was canceled
         */
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (_onCancelListener != null) {
                _onCancelListener.onCancel(dialogInterface);
            }
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // getActivity() is used as the builder context, so this must run while the fragment is
            // attached.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Without arguments the dialog is built with no title, message or buttons.
            if (getArguments() == null) {
                return builder.create();
            }

            String title = getArguments().getString(ARG_KEY_TITLE);
            String message = getArguments().getString(ARG_KEY_MESSAGE);
            String buttonTitle = getArguments().getString(ARG_KEY_BUTTON_TITLE);
            String positiveButtonTitle = getArguments().getString(ARG_KEY_POSITIVE_BUTTON_TITLE);
            String negativeButtonTitle = getArguments().getString(ARG_KEY_NEGATIVE_BUTTON_TITLE);
            String neutralButtonTitle = getArguments().getString(ARG_KEY_NEUTRAL_BUTTON_TITLE);
            boolean alwaysInLTR = getArguments().getBoolean(ARG_KEY_ALWAYS_IN_LTR, false);
            builder.setTitle(title);
            builder.setMessage(message);

            // Blank or whitespace-only titles produce no button. The default button is set first,
            // so a positive button set afterward replaces it.
            if (!StringUtils.isNullOrWhiteSpace(buttonTitle)) {
                builder.setPositiveButton(buttonTitle,_buttonListener);
            }
            if (!StringUtils.isNullOrWhiteSpace(positiveButtonTitle)) {
                builder.setPositiveButton(positiveButtonTitle,_positiveButtonListener);
            }
            if (!StringUtils.isNullOrWhiteSpace(negativeButtonTitle)) {
                builder.setNegativeButton(negativeButtonTitle,_negativeButtonListener);
            }
            if (!StringUtils.isNullOrWhiteSpace(neutralButtonTitle)) {
                builder.setNeutralButton(neutralButtonTitle,_neutralButtonListener);
            }

            AlertDialog alert = builder.create();
            // Buttons and the message view exist only once the dialog is shown, so colors and text
            // direction are applied here rather than right after create().
            alert.setOnShowListener(dialog -> {
                setButtonColors(alert);

                // The message is forced right-to-left only for an RTL locale resource and only
                // when the caller did not ask for left-to-right.
                if (getContext()!=null && !alwaysInLTR && getContext().getResources().getBoolean(R.bool.wp_is_right_to_left)) {
                    TextView messageTv = (TextView) alert.findViewById(android.R.id.message);
                    if (messageTv != null) {
                        messageTv.setTextDirection(View.TEXT_DIRECTION_RTL);
                    }
                }
            });
            return alert;
        }
    }

}
