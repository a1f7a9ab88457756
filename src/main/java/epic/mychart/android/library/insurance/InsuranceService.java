/*
 * Wraps two server requests: the coverage list and one coverage's ID card. Each runs through a
 * CustomAsyncTask whose processor forwards a parsed value to the caller's loaded callback and a
 * ServiceResponse to its onError. Callers get results only through the callback.
 */
package epic.mychart.android.library.insurance;

import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.ThrowingProcessor;

/**
 * A utility class for the Insurance feature that handles API calls to the server.
 */

public class InsuranceService {

    public static void fetchCoverages(final CoveragesCallback callback) {
        // A null callback throws here, while fetchIdCard quietly returns for the same case.
        if (callback == null) {
            throw new NullPointerException("Callback interface is a required parameter.");
        }

        CustomAsyncTask<CoveragesResponse> task = new CustomAsyncTask<>(new ThrowingProcessor<CoveragesResponse>() {
            @Override
            public void processValue(CoveragesResponse coveragesResponse) {
                callback.onCoveragesLoaded(coveragesResponse);
            }

            @Override
            public void processSession(ServiceResponse errors) {
                callback.onError(errors);
            }
        });

        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        // No parameters are sent, and the reply's CoveragesResponse element is requested as a
        // CoveragesResponse object.
        task.requestObject("insurance/getcoverages",
                null,
                CoveragesResponse.class,
                "CoveragesResponse");
    }

    public static void fetchIdCard(final String coverageId, final IdCardCallback callback) {
        if (callback == null) {
            // No request is started at all, since nothing could receive the result.
            return;
        }

        CustomAsyncTask<IdCard> task = new CustomAsyncTask<>(new ThrowingProcessor<IdCard>() {
            @Override
            public void processValue(IdCard idCard) {
                callback.onIdCardLoaded(idCard);
            }

            @Override
            public void processSession(ServiceResponse error) {
                callback.onError(error);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        // The coverage ID is the only request parameter, and the reply's IDCardResponse element is
        // requested as an IdCard.
        task.requestObject("insurance/getidcard",
                new String[]{coverageId},
                IdCard.class,
                "IDCardResponse");
    }

    public interface CoveragesCallback {
        void onCoveragesLoaded(CoveragesResponse coveragesResponse);
        void onError(ServiceResponse error);
    }

    public interface IdCardCallback {
        void onIdCardLoaded(IdCard idCard);
        void onError(ServiceResponse error);
    }
}
