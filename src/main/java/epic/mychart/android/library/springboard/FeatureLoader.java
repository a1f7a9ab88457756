/*
 * Sends two kinds of requests through CustomAsyncTask in the MyChart 2016 service namespace.
 * loadExtensibleLink and loadFeature build a GetExtensibleLinkRequest XML body and post it. The
 * reply string is parsed into a GetExtensibleLinkResponse and handed to the callback. loadFeatures
 * asks for the list of CustomFeature elements and passes the result to the listener. Failures that
 * CustomAsyncTask reports through processSession go to the failure method of the callback or
 * listener.
 */
package epic.mychart.android.library.springboard;

import android.app.Activity;
import android.os.AsyncTask;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.List;

import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

/**
 * Loads from the server what organization-configured features need: the link an extensible
 * feature opens, and the organization's custom features.
 */
public final class FeatureLoader {

    private static final String EXTENSIBLE_LINK_ENDPOINT = "Extensibility/GetExtensibleLink";
    private static final String FEATURES_ENDPOINT = "Extensibility/GetCustomFeatures";

    /**
     * The success method gets the parsed response. The failure method gets the service response,
     * or null when the request body could not be built.
     */
    public interface ExtensibleLinkCallback {
        void onGetExtensibleLink(GetExtensibleLinkResponse response);

        void onFailGetExtensibleLink(ServiceResponse serviceResponse);
    }

    public interface FeatureLoadListener {
        void onFeaturesLoaded(ResultList<CustomFeature> result);

        void onLoadFailed(ServiceResponse response);
    }

    private FeatureLoader() {
    }

    /**
     * Asks for the link of the feature for the current patient.
     */
    public static void loadExtensibleLink(Activity activity, CustomFeature feature, ExtensibleLinkCallback callback,
                                          List<ContextualItem> contextItems, OrganizationInfo organization) {
        // The task that loadFeature returns is dropped here, so callers of this method cannot
        // cancel the request.
        loadFeature(activity, Session.getCurrentPatient(), feature, contextItems, callback, organization);
    }

    /**
     * Asks for the link of the feature for the given patient; the task returned may be cancelled.
     */
    public static AsyncTask<?, ?, ?> loadFeature(Activity activity, PatientAccess patient, CustomFeature feature,
                                                 List<ContextualItem> contextItems, final ExtensibleLinkCallback callback,
                                                 OrganizationInfo organization) {
        // processValue receives the raw reply text and parses it with "GetExtensibleLinkResponse"
        // as the scope tag before calling back.
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) throws Throwable {
                GetExtensibleLinkResponse response = new GetExtensibleLinkResponse();
                XmlPullParser parser = XmlParserUtil.createParser(value);
                response.parseXml(parser, "GetExtensibleLinkResponse");
                callback.onGetExtensibleLink(response);
            }

            @Override
            public void processSession(ServiceResponse response) {
                callback.onFailGetExtensibleLink(response);
            }
        });
        // The namespace is set before the request is posted; buildLinkRequest builds the body with
        // the same namespace.
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        try {
            // The body is built before posting, so an IOException from buildLinkRequest means
            // nothing is sent.
            task.requestPost(EXTENSIBLE_LINK_ENDPOINT, buildLinkRequest(patient, feature, contextItems, organization));
        } catch (IOException e) {
            // A body that cannot be built is reported with a null ServiceResponse, so
            // onFailGetExtensibleLink must handle null. The unposted task is still returned.
            callback.onFailGetExtensibleLink(null);
        }
        return task;
    }

    /**
     * Asks for the organization's custom features: the springboard's, and the links offered with
     * the patient's appointments.
     */
    public static void loadFeatures(final FeatureLoadListener listener) {
        CustomAsyncTask<ResultList<CustomFeature>> task = new CustomAsyncTask<>(new ThrowingProcessor<ResultList<CustomFeature>>() {
            @Override
            public void processValue(ResultList<CustomFeature> value) {
                listener.onFeaturesLoaded(value);
            }

            @Override
            public void processSession(ServiceResponse response) {
                listener.onLoadFailed(response);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        // The request has no body, and each "CustomFeature" element of the reply is read as a
        // CustomFeature into the ResultList.
        task.requestList(FEATURES_ENDPOINT, null, CustomFeature.class, "CustomFeature");
    }

    private static String buildLinkRequest(PatientAccess patient, CustomFeature feature, List<ContextualItem> contextItems,
                                           OrganizationInfo organization) throws IOException {
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);
        builder.startDocument();
        String root = "GetExtensibleLinkRequest";
        builder.startRequest(root);
        // The parameters go in a fixed order: FdiID and IsFdiFlag, then PatientAccountID and
        // OrganizationID when present, then ContextItems.
        builder.addParameter("FdiID", feature.getFdiId());
        builder.addParameter("IsFdiFlag", String.valueOf(feature.isFdiFlag()));
        // A null patient or organization leaves its element out entirely rather than sending it
        // empty.
        if (patient != null) {
            builder.addParameter("PatientAccountID", patient.getAccountId());
        }
        if (organization != null) {
            builder.addParameter("OrganizationID", organization.getOrganizationId());
        }
        // A null list leaves ContextItems out. An empty list sends an empty ContextItems element.
        if (contextItems != null) {
            builder.startElement("ContextItems");
            for (ContextualItem item : contextItems) {
                builder.startElement("ContextItem");
                builder.addParameter("Type", item.getType());
                builder.addParameter("Name", item.getName());
                builder.addParameter("Value", item.getValue());
                // Booleans go as text, for example an encrypted item sends IsEncrypted "true".
                builder.addParameter("IsEncrypted", String.valueOf(item.isEncrypted()));
                builder.endElement("ContextItem");
            }
            builder.endElement("ContextItems");
        }
        // Elements close in the reverse of the order they were opened, so the request closes after
        // ContextItems and the document after the request.
        builder.endRequest(root);
        builder.endDocument();
        return builder.toString();
    }
}
