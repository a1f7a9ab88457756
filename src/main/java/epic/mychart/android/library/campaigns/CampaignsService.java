/*
 * Static entry points for campaign web requests. loadCampaigns fetches the card list for a patient
 * index and reports to a listener, and dismissCampaign posts one card's id. Both run through
 * CustomAsyncTask in the 2017 service namespace, and the private constructor keeps the class from
 * being instantiated.
 */
package epic.mychart.android.library.campaigns;

import java.io.IOException;
import java.util.List;

import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

/**
 * Loads the campaign cards of a patient, and tells the server of a card the patient dismissed.
 */
public final class CampaignsService {

    public interface CampaignsListener {
        void onLoadCampaignsCompleted(List<CampaignCard> campaignCards);

        void onLoadCampaignsFailed();
    }

    private CampaignsService() {
    }

    /**
     * Campaigns invite the patient to schedule; they are offered where ticket scheduling is.
     */
    public static boolean isEnabled() {
        return Session.hasFeature2017(AuthenticateResponse.Available2017Features.TICKET_SCHEDULING);
    }

    public static void loadCampaigns(int patientIndex, final CampaignsListener listener) {
        CustomAsyncTask<ResultList<CampaignCard>> task = new CustomAsyncTask<>(new ThrowingProcessor<ResultList<CampaignCard>>() {
            @Override
            public void processValue(ResultList<CampaignCard> value) {
                // A null result counts as a failure, not as an empty list.
                if (value == null) {
                    listener.onLoadCampaignsFailed();
                } else {
                    listener.onLoadCampaignsCompleted(value.getList());
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                listener.onLoadCampaignsFailed();
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
        // Sends no request body, reads each "CampaignCard" element into a CampaignCard, and asks
        // for the patient at patientIndex.
        task.requestListWithTimeout("Campaigns/GetCampaignCards", null, CampaignCard.class, "CampaignCard", patientIndex);
    }

    /**
     * Tells the server the card is dismissed; the answer is not waited for.
     */
    public static void dismissCampaign(CampaignCard card) {
        // Both callbacks are empty, so neither the result nor a session response reaches the
        // caller.
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
            }

            @Override
            public void processSession(ServiceResponse response) {
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
        try {
            // The body is a DismissCampaignRequest element holding one ID parameter with the
            // card's id; it is posted only if building succeeds.
            XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
            builder.startDocument();
            builder.startRequest("DismissCampaignRequest");
            builder.addParameter("ID", card.getId());
            builder.endRequest("DismissCampaignRequest");
            builder.endDocument();
            task.requestPost("Campaigns/DismissCampaign", builder.toString());
        } catch (IOException e) {
            // Nothing is sent; the card comes back with the next load.
        }
    }
}
