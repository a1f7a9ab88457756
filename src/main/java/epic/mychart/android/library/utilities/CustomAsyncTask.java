/*
 * Runs a single web request on a background thread and hands the outcome to a ThrowingProcessor
 * callback on the UI thread. Each request method stores its arguments in fields, sets
 * requestMethod and starts the task, so the namespace, result type, offline fallback and dialog
 * settings must be set before calling one request method. AsyncTask throws if the same instance is
 * executed twice. doInBackground builds a WebServiceClient and dispatches on requestMethod, then
 * returns null; onPostExecute reads the real outcome from the client's stored ServiceResponse.
 * When an activity is given, a progress dialog is shown before the request and dismissed after the
 * callbacks.
 */
package epic.mychart.android.library.utilities;

import android.os.AsyncTask;

import com.brivitra.patientengagement.core.webservice.WebService;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.custominterfaces.StreamWritable;
import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.sharedmodel.CareTeamResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class CustomAsyncTask<T> extends AsyncTask<Object, Integer, T> {

    /**
     * Each constant holds the suffix passed to WebServiceClient to pick a service version; the
     * 2010 service uses an empty suffix and is the default.
     */
    public enum Namespace {
        MyChart_2010_Service(""),
        MyChart_2011_Service("_2011"),
        MyChart_2012_Service("_2012"),
        MyChart_2013_Service("_2013"),
        MyChart_2014_Service("_2014"),
        MyChart_2015_Service("_2015"),
        MyChart_2016_Service("_2016"),
        MyChart_2017_Service("_2017"),
        MyChart_2018_Service("_2018"),
        MyChart_2019_Service("_2019"),
        MyChart_2021_Service("_2021");

        private String _value;

        Namespace(String value) {
            _value = value;
        }

        public String get() {
            return _value;
        }
    }

    /**
     * Without an activity, no progress dialog is shown and failed responses are never forwarded to
     * handleServiceError.
     */
    public CustomAsyncTask(ThrowingProcessor<T> callback) {
        this.callback = callback;
    }

    /**
     * Only compared against CareTeamResponse.class in onPostExecute, where that match changes how
     * the response body is built.
     */
    private Class<T> resultType;
    private final ThrowingProcessor<T> callback;
    private boolean showDialog = true;
    private boolean cancelable = true;
    private String dialogMessage = "";
    private WebServiceClient webRequest;
    private MyChartActivity activity;
    private List<OrganizationInfo> organizations = new ArrayList<OrganizationInfo>();

    /**
     * Each constant's string is passed to the WebServiceClient constructor, and the constant
     * itself chooses the branch in doInBackground.
     */
    private enum RequestMethod {
        GET_OBJECT {
            @Override
            String getMethodString() {
                return "getObject";
            }
        },
        GET_LIST {
            @Override
            String getMethodString() {
                return "getList";
            }
        },
        GET {
            @Override
            String getMethodString() {
                return "get";
            }
        },
        POST {
            @Override
            String getMethodString() {
                return "post";
            }
        },
        POST_BACKGROUND {
            @Override
            String getMethodString() {
                return "postBackground";
            }
        },
        GET_IMAGE_FROM_URL {
            @Override
            String getMethodString() {
                return "getImageFromUrl";
            }
        },
        GET_CUSTOM_STRINGS {
            @Override
            String getMethodString() {
                return "getCustomStrings";
            }
        },
        POST_DATA_STREAM {
            @Override
            String getMethodString() {
                return "postDataStream";
            }
        },
        POST_URL {
            @Override
            String getMethodString() {
                return "postUrl";
            }
        },
        GET_URL_WITH_TIMEOUT {
            @Override
            String getMethodString() {
                return "getUrlWithTimeout";
            }
        },
        DOWNLOAD_FILE {
            @Override
            String getMethodString() {
                return "downloadFile";
            }
        };

        abstract String getMethodString();
    }

    /**
     * Request fields are written on the calling thread by the request methods before execute and
     * read later in doInBackground; only the fields a given method sets matter for that request.
     */
    private RequestMethod requestMethod;
    private String endpoint;
    private String postData;
    private String backgroundData;
    private String objectName;
    private String[] parameters;
    private int timeout;
    private String url;
    private StreamWritable dataStream;
    private Class<? extends XmlParseable> responseType;

    private int imageWidth;
    private int imageHeight;
    private String postKey;
    private Namespace namespace = Namespace.MyChart_2010_Service;
    private boolean offlineFallback = false;

    private HashMap<String,String> postParams;
    /**
     * Used only by GET_URL_WITH_TIMEOUT; every other request type reads timeout instead.
     */
    private int urlTimeout;

    /**
     * Static, so the value is shared by every task. It takes effect only for tasks whose
     * offlineFallback is true.
     */
    public static boolean offlineMode = false;

    /**
     * When true, the request is skipped if the session has no ticket or offlineMode is set.
     */
    public void setOfflineFallback(boolean fallback) {
        offlineFallback = fallback;
    }

    public void setShowDialog(boolean showWithProgressDialog) {
        this.showDialog = showWithProgressDialog;
    }

    @Override
    protected T doInBackground(Object... params) {
        // initialize the client
        webRequest = new WebServiceClient(requestMethod.getMethodString());
        // Skip the request when offline.

        if (offlineFallback && (Session.getSessionTicket() == null || offlineMode)) {
            webRequest.setLoggingEnabled(true);
            return null;

        }

        // Each branch calls the client method that matches the stored request type, using only the
        // fields set by that type's request method.
        switch(requestMethod)
        {
            case GET_OBJECT:
                webRequest.getObject(endpoint, parameters, responseType, objectName, timeout, namespace);
                break;
            case GET_LIST:
                webRequest.getList(endpoint, parameters, responseType, objectName, namespace, timeout);
                break;
            case GET:
                webRequest.get(endpoint, timeout, parameters, namespace);
                break;
            case GET_IMAGE_FROM_URL:
                webRequest.getImageFromUrl(url, imageWidth, imageHeight);
                break;
            case POST:
                webRequest.post(endpoint, postData, postKey, timeout, namespace);
                break;
            case POST_BACKGROUND:
                webRequest.postBackground(postKey, backgroundData, endpoint, postData, namespace);
                break;
            case POST_DATA_STREAM:
                webRequest.postDataStream(endpoint, dataStream, timeout, namespace);
                break;
            case GET_CUSTOM_STRINGS:
                webRequest.getCustomStrings(postData);
                break;
            case POST_URL:
                webRequest.postUrl(url, postData, postParams);
                break;
            case GET_URL_WITH_TIMEOUT:
                webRequest.getUrlWithTimeout(url, urlTimeout);
                break;
        }
        // The result is always null; onPostExecute ignores its argument and takes the body from
        // webRequest.getStore().
        return null;
    }

    @Override
    protected void onPostExecute(T result) {

        ServiceResponse response = webRequest.getStore();
        // For care team requests the raw body, which must be a String here, is replaced by a
        // CareTeamResponse. That object carries the parsed organizations and the DXR link flag.
        if (resultType == CareTeamResponse.class) {
            String organizationsHeader = response.getCommunityLinkStatus();
            parseOrganizationHeader(organizationsHeader);
            CareTeamResponse teamResponse = new CareTeamResponse();
            teamResponse.setResponseBody((String) response.getBody());
            teamResponse.setOrganizations(getOrganizations());
            teamResponse.setHasDxrLink(response.hasDxrLink());
            response.setBody(teamResponse);
        }

        // Both conditions are needed: a successful response with a null body goes to
        // processSession instead of processValue.
        if (response.isSuccessful() && response.getBody() != null) {
            try {
                callback.processValue((T) response.getBody());
            } catch (Throwable throwable) {
                response.setException(throwable);
                try {
                    callback.processSession(response);
                } catch (Throwable err) {
                    if (activity != null) {
                        activity.handleServiceError(response, true);
                    }
                }
            }
        } else {
            try {
                callback.processSession(response);
            } catch (Throwable throwable) {
                // Any exception already on the response is kept, so the request's own error takes
                // precedence over one thrown by the callback.
                if (!response.hasException()) {
                    response.setException(throwable);
                }
                if (activity != null) {
                    activity.handleServiceError(response, true);
                }
            }
        }

        // The dialog is dismissed after all callbacks, so it stays visible while they run.
        if (activity != null && showDialog) {
            activity.dismissProgress();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity != null && showDialog) {
            // Constructors without a message leave an empty string, which is replaced here by the
            // general loading text from resources.
            if (dialogMessage.length() == 0) {
                dialogMessage = activity.getResources().getString(R.string.wp_loadingdialog_general);
            }
            activity.showProgressDialogWithOptions(dialogMessage, null, false, null, cancelable);
        }
    }

    /**
     * Sets which namespace of MyChart_...Service to use. This MUST be set before making a request or else it will use
     * the service 2010 by default.
     */
    public void setNamespace(Namespace namespace) {
        this.namespace = namespace;
    }

    /**
     * Request a list of objects from the server at the given endpoint.
     */
    public void requestList(String endpoint, String[] parameters, Class<? extends XmlParseable> xmlParseableClass, String listName) {
        // Uses the value of Session.getLocalUserIndex() as the timeout, the same default that
        // requestObject and requestGetDefault use.
        requestListWithTimeout(endpoint, parameters, xmlParseableClass, listName, Session.getLocalUserIndex());
    }

    public void requestListWithTimeout(String endpoint, String[] parameters, Class<? extends XmlParseable> xmlParseableClass, String listName, int timeout) {
        requestListFull(endpoint, parameters, xmlParseableClass, listName, timeout, false);
    }

    /**
     * useCustomExecutor chooses between the shared custom thread pool and AsyncTask's default
     * executor, through executeTask.
     */
    public void requestListFull(String endpoint, String[] parameters, Class<? extends XmlParseable> xmlParseableClass, String listName, int timeout, boolean useCustomExecutor){

        this.endpoint = endpoint;
        this.parameters = parameters;
        this.responseType = xmlParseableClass;
        this.objectName = listName;
        this.requestMethod = RequestMethod.GET_LIST;
        this.timeout = timeout;
        executeTask(this, useCustomExecutor);
    }

    /**
     * Gets the images at a given URL. The request specifies that the image
     * needs to be at a certain width and height.
     *
     * @param url The url to download the image from.
     * @param width The width of the image to get.
     * @param height The height of the image to get.
     */
    public void requestImage(String url, int width, int height) {
        requestImage(url, width, height, false);
    }

    public void requestImage(String url, int width, int height, boolean useCustomExecutor){
        this.url = url;
        this.imageWidth = width;
        this.imageHeight = height;
        this.requestMethod = RequestMethod.GET_IMAGE_FROM_URL;
        executeTask(this, useCustomExecutor);
    }

    public void requestCustomStrings(String endpoint) {
        // The endpoint is stored in postData because the GET_CUSTOM_STRINGS branch passes postData
        // to getCustomStrings.
        this.requestMethod = RequestMethod.GET_CUSTOM_STRINGS;
        this.postData = endpoint;
        executeTask(this, false);
    }

    /**
     * Loads the custom strings (the wording of feature names and messages) of the organization
     * that was logged in to, and makes them the strings in use.
     */
    public void requestForOrg(String orgId) {
        // The org id is recorded before the request starts; org "123" requests the endpoint
        // "getCustomStrings/123".
        CustomStrings.setOrgId(orgId);
        requestCustomStrings("getCustomStrings/" + orgId);
    }

    /**
     * Posts data to the given endpoint on the web server.
     */
    public void requestPost(String endpoint, String data) {
        // A timeout of -1 is passed to the client unchanged.
        requestPost(endpoint, data, -1);
    }

    public void requestPost(String endpoint, String data, int timeOut) {
        requestPost(endpoint, data, timeOut, false, null);
    }

    public void requestPostWithKey(String endpoint, String data, int timeOut, String postKey) {
        requestPost(endpoint, data, timeOut, false, postKey);
    }

    public void requestPostWithExecutor(String endpoint, String data, int timeOut, boolean useCustomExecutor) {
        requestPost(endpoint, data, timeOut, useCustomExecutor, null);
    }

    public void requestPost(String endpoint, String data, int timeOut, boolean useCustomExecutor, String postKey) {
        this.endpoint = endpoint;
        this.postKey = postKey;
        this.postData = data;
        this.timeout = timeOut;
        this.requestMethod = RequestMethod.POST;
        executeTask(this, useCustomExecutor);
    }

    public void requestPostParallel(String endpoint, String data) {
        requestPostParallel(endpoint, data, -1);
    }

    /**
     * Posts data on the custom thread pool, leaving the post key as it is.
     */
    public void requestPostParallel(String endpoint, String data, int timeOut) {
        // The postKey field is not assigned here, so it keeps its initial null value.
        this.endpoint = endpoint;
        this.postData = data;
        this.timeout = timeOut;
        this.requestMethod = RequestMethod.POST;
        executeTask(this, true);
    }

    /**
     * Always runs on the custom thread pool; no timeout is set, and the POST_BACKGROUND call does
     * not pass one.
     */
    public void requestPostBackground(String postKey, String backgroundData, String endpoint, String data) {
        this.endpoint = endpoint;
        this.postData = data;
        this.requestMethod = RequestMethod.POST_BACKGROUND;
        this.postKey = postKey;
        this.backgroundData = backgroundData;
        executeTask(this, true);
    }

    /**
     * The stream is written by the client during doInBackground, so it is used on the background
     * thread.
     */
    public void requestPostStream(String endpoint, StreamWritable dataStream, int timeout) {
        this.endpoint = endpoint;
        this.dataStream = dataStream;
        this.timeout = timeout;
        this.requestMethod = RequestMethod.POST_DATA_STREAM;
        executeTask(this, false);
    }

    /**
     * Gets some object from the server via a url.
     *
     * @param endpoint the endpoint to get.
     * @param timeout the timeout to try to use in the request.
     */
    public void requestObjectDefault(String endpoint, int timeout) {
        // Same as requestGet with null parameters.
        requestGet(endpoint, timeout, null);
    }


    /**
     * Makes a request to get some kind of string and deserialize it to an object at the endpoint using the default timeout.
     *
     * @param endpoint the endpoint to get.
     * @param parameters Request parameters.
     */
    public void requestGetDefault(String endpoint, String[] parameters) {
        requestGet(endpoint, Session.getLocalUserIndex(), parameters);
    }

    /**
     * Makes a request to get some kind of string and deserialize it to an object at the endpoint.
     *
     * @param endpoint the endpoint to get.
     * @param parameters Request parameters.
     * @param timeout how long to try the request for.
     */
    public void requestGet(String endpoint, int timeout, String[] parameters) {
        this.endpoint = endpoint;
        this.timeout = timeout;
        this.parameters = parameters;
        this.requestMethod = RequestMethod.GET;
        executeTask(this, false);
    }

    /**
     * Request a URL via a GET request.
     * @param timeout timeout of the request
     */
    public void requestUrlWithTimeout(String url, int timeout) {
        // Stores the timeout in urlTimeout rather than timeout, because that is the field the
        // GET_URL_WITH_TIMEOUT branch reads.
        this.url = url;
        this.urlTimeout = timeout;
        this.requestMethod = RequestMethod.GET_URL_WITH_TIMEOUT;
        executeTask(this, false);
    }

    /**
     * Requests an object from the server.
     *
     * @param endpoint The endpoint to request the object from.
     * @param parameters Request parameters.
     * @param xmlParseableClass The type of class to be parsed out of the response.
     * @param objectName The object name to be requested.
     */
    public void requestObject(String endpoint, String[] parameters, Class<? extends XmlParseable> xmlParseableClass, String objectName) {
        requestObjectFull(endpoint, parameters, xmlParseableClass, objectName, Session.getLocalUserIndex(), null);
    }

    public void requestObjectWithKey(String endpoint, String[] parameters, Class<? extends XmlParseable> xmlParseableClass, String objectName, String postKey) {
        requestObjectFull(endpoint, parameters, xmlParseableClass, objectName, Session.getLocalUserIndex(), postKey);
    }

    public void requestObjectWithTimeout(String endpoint, String[] parameters, Class<? extends XmlParseable> xmlParseableClass, String objectName, int timeout) {
        requestObjectFull(endpoint, parameters, xmlParseableClass, objectName, timeout, null);
    }

    /**
     * Every requestObject variant ends here; the variants differ only in whether they pass a
     * postKey and which timeout they use.
     */
    public void requestObjectFull(String endpoint, String[] parameters, Class<? extends XmlParseable> xmlParseableClass, String objectName, int timeout, String postKey) {
        this.endpoint = endpoint;
        this.parameters = parameters;
        this.responseType = xmlParseableClass;
        this.objectName = objectName;
        this.timeout = timeout;
        this.requestMethod = RequestMethod.GET_OBJECT;
        this.postKey = postKey;
        executeTask(this, false);
    }

    /**
     * Passing an activity turns on the progress dialog (unless setShowDialog(false) is called) and
     * routes failures to its handleServiceError.
     */
    public CustomAsyncTask(final MyChartActivity activity, ThrowingProcessor<T> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public CustomAsyncTask(final MyChartActivity activity, String message, ThrowingProcessor<T> callback) {
        this.activity = activity;
        this.callback = callback;
        this.dialogMessage = message;
    }

    /**
     * cancelable is passed to the progress dialog in onPreExecute.
     */
    public CustomAsyncTask(final MyChartActivity activity, String message, boolean cancelable, ThrowingProcessor<T> callback) {
        this.activity = activity;
        this.callback = callback;
        this.dialogMessage = message;
        this.cancelable = cancelable;
    }

    /**
     * Must be called before execution for the care team handling in onPostExecute to take effect.
     */
    public void setResultType(Class<T> resultType) {
        this.resultType = resultType;
    }

    /**
     * Returns a new list holding only the organizations whose link status is not Success. For
     * statuses Success and TicketFailed, only the TicketFailed one is returned; a null list gives
     * an empty result.
     */
    public List<OrganizationInfo> getOrganizations() {
        List<OrganizationInfo> orgs = new ArrayList<>();
        if (organizations == null) {
            return orgs;
        }
        for (OrganizationInfo info : organizations) {
            if (info.getLinkStatus() != CommunityUtil.CommunityLinkStatus.Success){
                orgs.add(info);
            }
        }
        return orgs;
    }

    /**
     * Expects a header name, then "~", then "~"-separated connection strings. The limit of 2
     * splits only at the first "~", so a name followed by "~a~b" adds two entries built from "a"
     * and "b". An empty value, a value without "~", or a different name clears the list.
     */
    private void parseOrganizationHeader(String commLinkStatuses) {
        if(TextHelper.isNullOrEmpty(commLinkStatuses)) {
            organizations.clear();
            return;
        }
        String[] split = commLinkStatuses.split("~",2);
        if(split.length<2) {
            organizations.clear();
            return;
        }
        if(split[0].equals("X-Epic-H2G-CommunityLinkHeader")){
            String[] listOfConnections = split[1].split("~");
            for(String connectionString : listOfConnections){
                // Entries are appended to the existing list rather than replacing it.
                organizations.add(new OrganizationInfo(connectionString));
            }
        }else {
            organizations.clear();
        }
    }

    /**
     * execute() uses AsyncTask's default executor, which runs tasks one at a time, while the
     * custom pool lets several requests run at once.
     */
    private static void executeTask(CustomAsyncTask task, boolean useCustomExecutor) {
        if (useCustomExecutor) {
            task.executeOnExecutor(WebService.getCustomThreadPoolExecutor());
        } else {
            task.execute();
        }
    }
}
