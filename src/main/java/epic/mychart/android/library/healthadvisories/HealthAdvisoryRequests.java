/*
 * Builds the web requests that fetch health advisory data and mark one advisory complete, and
 * routes each response to a listener. fetchHealthAdvisories uses the 2017 service when
 * HealthAdvisoryUtils reports it available and otherwise the 2013 service. Both paths end in one
 * HealthAdvisoriesListener call with a plain list. markComplete posts an XML body from
 * buildMarkCompleteRequest and parses the reply into a MarkCompleteResponse. Each callback sends
 * null or unparseable results to its own processSession, which forwards the error to onError when
 * a listener is set.
 */
package epic.mychart.android.library.healthadvisories;

import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class responsible for making web requests for {@link HealthAdvisory} data
 */
public final class HealthAdvisoryRequests {

    /**
     * Fetch HAD data
     * @param listener A listener that handles the fetched data or error response
     * @return A {@link CustomAsyncTask} that performs the request
     */
    static CustomAsyncTask<?> fetchHealthAdvisories(final HealthAdvisoriesListener listener) {
        // Both tasks are created up front, but only the one chosen below is configured and
        // returned.
        CustomAsyncTask<ResultList<HealthAdvisory>> task =
                new CustomAsyncTask<>(new HealthAdvisoryResultCallback(listener));
        CustomAsyncTask<GetHealthAdvisoriesResponse> task2017  =
                new CustomAsyncTask<>( new HealthAdvisoriesCallback(listener));
        CustomAsyncTask.Namespace rootNamespace= CustomAsyncTask.Namespace.MyChart_2013_Service;

        if(HealthAdvisoryUtils.is2017ServiceAvailable()) {
            task2017.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
            // The 2017 service answers with one wrapping GetHealthAdvisoriesResponse object. The
            // 2013 path below asks for a list of HealthAdvisory elements directly.
            task2017.requestObject("healthAdvisory", null, GetHealthAdvisoriesResponse.class, "GetHealthAdvisoriesResponse");
            return task2017;
        } else {
            task.setNamespace(rootNamespace);
            task.requestList("healthAdvisory", null, HealthAdvisory.class, "HealthAdvisory");
            return task;
        }
    }

    /**
     * Posts a MarkCompleteRequest for the advisory id and completion date to the 2017 service on
     * behalf of the local user. If building the XML body throws, onError gets a ServiceResponse
     * wrapping the exception, and the task is still returned with no post requested.
     */
    static CustomAsyncTask<String> markComplete(String id, String date, final MarkCompleteListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask(new MarkCompleteCallback(listener));
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);

        try {
            task.requestPost("healthAdvisory/MarkComplete", buildMarkCompleteRequest(id, date), Session.getLocalUserIndex());
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(new ServiceResponse(e));
            }
        }

        return task;
    }

    /**
     * Produces a MarkCompleteRequest document in the 2017 namespace holding TopicID and then
     * DateCompleted, with both strings written as given.
     */
    private static String buildMarkCompleteRequest(String id, String date) throws IOException {
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);

        builder.startDocument();
        String root = "MarkCompleteRequest";
        builder.startTag(root);

        builder.addElement("TopicID", id);
        builder.addElement("DateCompleted", date);

        builder.endTag(root);
        builder.endDocument();

        return builder.toString();
    }

    private static class HealthAdvisoryResultCallback implements ThrowingProcessor<ResultList<HealthAdvisory>> {
        private HealthAdvisoriesListener listener;

        private HealthAdvisoryResultCallback(HealthAdvisoriesListener listener) {
            this.listener = listener;
        }
        @Override
        public void processValue(ResultList<HealthAdvisory> value) throws Throwable {
            // A null result is reported through onError with a null ServiceResponse, not as an
            // empty list.
            if (value == null) {
                processSession(null);
            } else {
                listener.onHealthAdvisories(value.getResults());
            }
        }

        @Override
        public void processSession(ServiceResponse error) throws Throwable {
            if (listener != null) {
                listener.onError(error);
            }
        }
    }


    private static class HealthAdvisoriesCallback implements ThrowingProcessor<GetHealthAdvisoriesResponse> {
        private HealthAdvisoriesListener listener;

        private HealthAdvisoriesCallback(HealthAdvisoriesListener listener) {
            this.listener = listener;
        }
        @Override
        public void processValue(GetHealthAdvisoriesResponse value) throws Throwable {
            // Unwraps the list from the 2017 response object; as in the 2013 callback, null
            // becomes onError(null).
            if (value == null) {
                processSession(null);
            } else {
                listener.onHealthAdvisories(value.getHealthAdvisories());
            }
        }

        @Override
        public void processSession(ServiceResponse error) throws Throwable {
            if (listener != null) {
                listener.onError(error);
            }
        }
    }

    private static class MarkCompleteCallback implements ThrowingProcessor<String> {
        private MarkCompleteListener listener;

        private MarkCompleteCallback(MarkCompleteListener listener) {
            this.listener = listener;
        }

        @Override
        public void processValue(String s) throws Throwable {
            // The raw reply string is parsed inside the callback. On a parse failure,
            // processSession(null) is called and onMarkComplete is skipped.
            MarkCompleteResponse response = new MarkCompleteResponse();

            try {
                XmlPullParser parser = XmlParserUtil.createParser(s);
                response.parseXml(parser, "MarkCompleteResponse");
            } catch (XmlPullParserException | IOException e) {
                processSession(null);
                return;
            }

            listener.onMarkComplete(response);
        }

        @Override
        public void processSession(ServiceResponse error) throws Throwable {
            if (listener != null) {
                listener.onError(error);
            }
        }
    }


    /**
     * A class that listens to success or failed fetches of {@link HealthAdvisory} data
     */
    interface HealthAdvisoriesListener {
        void onHealthAdvisories(List<HealthAdvisory> healthAdvisories);
        void onError(ServiceResponse error);
    }

    /**
     * Receives the parsed reply of a mark-complete post, or an error whose ServiceResponse is null
     * when the reply could not be parsed.
     */
    interface MarkCompleteListener {
        void onMarkComplete(MarkCompleteResponse response);
        void onError(ServiceResponse error);
    }

}
