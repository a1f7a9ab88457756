package epic.mychart.android.library.fragments;

import android.content.Intent;

import androidx.fragment.app.Fragment;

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
}
