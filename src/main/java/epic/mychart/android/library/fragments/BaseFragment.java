package epic.mychart.android.library.fragments;

import androidx.fragment.app.Fragment;

import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;

/**
 * The base of the library's fragments: a failed request is handled by the screen that holds the
 * fragment.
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
}
