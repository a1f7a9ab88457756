package epic.mychart.android.library.fragments;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IComponentHost;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * The base of the library's fragments: a failed request is handled by the screen that holds the
 * fragment, and results of started activities reach the fragment only while the user is logged in.
 */
public class BaseFragment extends Fragment {

    /**
     * Shows the failure as the holding MyChartActivity does for its own requests.
     */
    protected void onWebServiceTaskFailed(ServiceResponse response, boolean shouldFinish) {
        if (getActivity() instanceof MyChartActivity) {
            ((MyChartActivity) getActivity()).handleServiceError(response, shouldFinish);
        }
    }

    /**
     * The result of an activity this fragment started, received while the user is logged in.
     */
    protected void onPostLoginActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after the session ended are dropped.
        if (ViewTextUtil.isSessionActive()) {
            onPostLoginActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the holding MyChartActivity's progress dialog with the given message.
     */
    public void showLoadingDialog(String message) {
        if (getActivity() instanceof MyChartActivity) {
            ((MyChartActivity) getActivity()).showProgressDialog(message, null, false, null);
        }
    }

    public void hideLoadingDialog() {
        if (getActivity() instanceof MyChartActivity) {
            ((MyChartActivity) getActivity()).dismissProgress();
        }
    }

    /**
     * Closes this fragment: a component host pops it (or finishes when it is the last one), any
     * other holder finishes.
     */
    public void finishFragment() {
        if (getActivity() instanceof IComponentHost) {
            ((IComponentHost) getActivity()).closeComponentFragment(getId());
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shows a dialog with an OK button; when shouldFinish is set, closing it closes this fragment.
     */
    public void displayOkAlertForFragment(String message, String title, final boolean shouldFinish) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(title == null ? "" : title)
                .setMessage(message)
                .setPositiveButton(R.string.wp_generic_ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                    if (shouldFinish) {
                        finishFragment();
                    }
                })
                .show();
    }

    public void displayOkAlertForFragment(int messageId, int titleId, boolean shouldFinish, Object... params) {
        displayOkAlertForFragment(getString(messageId, params), titleId != 0 ? getString(titleId) : null, shouldFinish);
    }
}
