/*
 * Shows a progress dialog that requests a visit guide as soon as the dialog is created, then polls
 * until the file is ready. AppointmentService reports back through onSuccess and onError.
 * onSuccess passes the response to showResult, which re-requests after 300 ms while the status is
 * INPROGRESS, shows a gray failure icon and message on failure, or hands the response to a
 * listener and dismisses on success. The listener is the one given to setListener, or else the
 * hosting activity when it implements VisitGuideListener. attemptCount is shared between
 * showResult and the delayed retry and limits polling to 30 retries.
 */
package epic.mychart.android.library.appointments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.Services.GetVisitGuideResponse;
import epic.mychart.android.library.customobjects.ServiceResponse;

/******************************
 * VisitGuideLoadingDialogFragment
 * A dialog that displays updates as a visit guide is created.
 ******************************/
public class VisitGuideLoadingDialogFragment extends DialogFragment implements AppointmentService.VisitGuideListener {

    /**
     * Optional; when null on success, the hosting activity is used as the listener instead.
     */
    private VisitGuideListener listener;

    public interface VisitGuideListener {
        void onVisitGuideLoaded(final GetVisitGuideResponse response);
    }

    /**
     * Counts retries, not the first request. It starts at 0 and is incremented only by the delayed
     * runnable, just before each re-request.
     */
    private int attemptCount = 0;

    public static VisitGuideLoadingDialogFragment newInstance() {
        return new VisitGuideLoadingDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity(), 0);
        dialog.setTitle(R.string.wp_pvg_loading_title);
        dialog.setMessage(getString(R.string.wp_pvg_loading_initialtext));
        // This button only closes the fragment; no result is delivered to any listener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.wp_pvg_loading_dismiss), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        // The request starts during dialog creation, so each call to onCreateDialog issues a fresh
        // request.
        requestVisitGuide();
        return dialog;
    }

    private void requestVisitGuide() {
        AppointmentService.getVisitGuide(this);
    }

    private void showResult(GetVisitGuideResponse response) {
        // The failure icon is loaded and tinted gray on every result, even for statuses that never
        // display it.
        Drawable failureX = ContextCompat.getDrawable(getContext(), R.drawable.wp_icon_cancel);
        if (failureX != null)
            failureX.clearColorFilter();
        UiUtil.colorifyDrawable(failureX,Color.GRAY);

        GetVisitGuideResponse model = response;

        // FAILED and INVALID are handled identically by showing the failure message and icon.
        switch(model.getFileStatus()) {
            case FAILED: //Fall through
            case INVALID: {
                setLoadingMessage(getString(R.string.wp_pvg_loading_failed));

                //Change the drawable to remove the spinner and change the icon to a failure x
                ((ProgressDialog)getDialog()).setIndeterminateDrawable(failureX);
                if (failureX != null) {
                    failureX.setBounds(0, 0, failureX.getIntrinsicWidth(), failureX.getIntrinsicHeight());
                }

                break;
            }
            case INPROGRESS: {
                // Poll again until the attempt limit is reached
                if(attemptCount < 30) {
                    if(attemptCount > 15) {
                        setLoadingMessage(getString(R.string.wp_pvg_loading_longer));
                    }
                    else {
                        setLoadingMessage(getString(R.string.wp_pvg_loading_initialtext));
                    }

                    // A Handler created with no arguments posts to the calling thread's Looper.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // No retry once the dialog has been dismissed.
                            if (getDialog() == null) {
                                return;
                            }
                            // The count is incremented before the new request, so showResult sees
                            // the updated value when the response arrives.
                            int newCount = getAttemptCount(VisitGuideLoadingDialogFragment.this) + 1;
                            setAttemptCount(VisitGuideLoadingDialogFragment.this, newCount);
                            retryVisitGuideRequest(VisitGuideLoadingDialogFragment.this);
                        }
                    }, 300);
                }
                else {
                    setLoadingMessage(getString(R.string.wp_pvg_loading_failed));
                    //Change the drawable to remove the spinner and change the icon to a failure x
                    ((ProgressDialog)getDialog()).setIndeterminateDrawable(failureX);
                    if (failureX != null) {
                        failureX.setBounds(0, 0, failureX.getIntrinsicWidth(), failureX.getIntrinsicHeight());
                    }
                }
                break;
            }
            case SUCCESS: {
                // An explicitly set listener takes precedence over the hosting activity.
                if (listener != null) {
                    listener.onVisitGuideLoaded(model);
                    dismiss();
                } else {
                    try {
                        // If the activity does not implement VisitGuideListener the cast throws,
                        // and the failure state is shown instead of dismissing.
                        final Activity activity = getActivity();
                        ((VisitGuideListener) activity).onVisitGuideLoaded(model);
                        dismiss();
                    } catch (ClassCastException e) {
                        setLoadingMessage(getString(R.string.wp_pvg_loading_failed));

                        //Change the drawable to remove the spinner and change the icon to a failure x
                        ((ProgressDialog)getDialog()).setIndeterminateDrawable(failureX);
                        if (failureX != null) {
                            failureX.setBounds(0, 0, failureX.getIntrinsicWidth(), failureX.getIntrinsicHeight());
                        }
                    }
                }
                break;
            }
        }
    }

    public void setListener(VisitGuideListener listener) {
        this.listener = listener;
    }

    private void setLoadingMessage(String message) {
        ((ProgressDialog)getDialog()).setMessage(message);
    }

    @Override
    public void onSuccess(GetVisitGuideResponse response) {
        showResult(response);
    }

    @Override
    public void onError(ServiceResponse error) {
        // An error only changes the text. The spinner stays and no retry is scheduled.
        setLoadingMessage(getString(R.string.wp_pvg_loading_failed));
    }

    /**
     * Static accessors used by the delayed retry callback.
     */
    static int getAttemptCount(VisitGuideLoadingDialogFragment fragment) {
        return fragment.attemptCount;
    }

    static void setAttemptCount(VisitGuideLoadingDialogFragment fragment, int newCount) {
        fragment.attemptCount = newCount;
    }

    static void retryVisitGuideRequest(VisitGuideLoadingDialogFragment fragment) {
        fragment.requestVisitGuide();
    }
}
