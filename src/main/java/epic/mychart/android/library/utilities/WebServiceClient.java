/*
 * Sends HTTP requests to the library's XML services or to whole URLs and records each outcome in
 * one shared ServiceResponse. The public request methods build a URL with serviceUrl, or take a
 * whole one, and pass it to send. send opens the connection through open, writes any body through
 * a BodyWriter, and hands the connection to the store. getObject, getList and getCustomStrings
 * then use readBody to replace a successful text body with what they read from it. getImageFromUrl
 * bypasses send and decodes bytes into a scaled Bitmap itself.
 */
package epic.mychart.android.library.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import epic.mychart.android.library.custominterfaces.StreamWritable;
import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.CustomStrings;

/**
 * Sends one request of the library's XML web services and keeps its outcome in a ServiceResponse
 * (getStore). An endpoint is reached at the web services URL of the organization, followed by the
 * namespace's suffix and the endpoint, each parameter a further path segment. Requests carry the
 * session's ticket. The body of a successful response is the text, or the object or list read from
 * it, or the image.
 */
public class WebServiceClient {

    private static final String TAG = "WebServiceClient";
    /**
     * 30 seconds, used for both the connect and read timeouts and whenever a caller passes a
     * timeout of 0 or less.
     */
    private static final int DEFAULT_TIMEOUT_MILLIS = 30000;

    private final String method;
    /**
     * One store is reused for every request, and each one resets it first, so after a second
     * request getStore shows only that request's outcome.
     */
    private final ServiceResponse store = new ServiceResponse();
    private boolean loggingEnabled;

    /**
     * @param method the name of the request method, kept with the response.
     */
    public WebServiceClient(String method) {
        this.method = method;
        store.setMethod(method);
    }

    public ServiceResponse getStore() {
        return store;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    // region requests

    public void get(String endpoint, int timeout, String[] parameters, CustomAsyncTask.Namespace namespace) {
        // No body is written, and the session ticket is attached when one exists.
        send("GET", serviceUrl(endpoint, parameters, namespace), null, null, timeout, true);
    }

    public <T extends XmlParseable> void getObject(String endpoint, String[] parameters, Class<T> type, String objectName, int timeout,
                                                   CustomAsyncTask.Namespace namespace) {
        get(endpoint, timeout, parameters, namespace);
        // The body is parsed only after a successful request; otherwise the store keeps what send
        // recorded.
        if (store.isSuccessful()) {
            readBody(new BodyReader() {
                @Override
                public Object read(String text) {
                    // parseObject returns null for empty text and throws IllegalStateException for
                    // unreadable text, which readBody records as the store's exception.
                    return XmlParserUtil.parseObject(text, objectName, type);
                }
            });
        }
    }

    public <T extends XmlParseable> void getList(String endpoint, String[] parameters, Class<T> type, String itemName,
                                                 CustomAsyncTask.Namespace namespace, int timeout) {
        get(endpoint, timeout, parameters, namespace);
        if (store.isSuccessful()) {
            readBody(new BodyReader() {
                @Override
                public Object read(String text) {
                    // parseResultList does not throw on unreadable XML; it gives an empty list
                    // instead.
                    return XmlParserUtil.parseResultList(text, itemName, type);
                }
            });
        }
    }

    public void post(String endpoint, String postData, String postKey, int timeout, CustomAsyncTask.Namespace namespace) {
        send("POST", serviceUrl(endpoint, null, namespace), xmlBody(postData), "text/xml; charset=utf-8", timeout, true);
    }

    /**
     * A post that runs on the parallel pool; the key and background data name it for the caller
     * and are not sent.
     */
    public void postBackground(String postKey, String backgroundData, String endpoint, String postData, CustomAsyncTask.Namespace namespace) {
        post(endpoint, postData, postKey, DEFAULT_TIMEOUT_MILLIS, namespace);
    }

    public void postDataStream(String endpoint, final StreamWritable dataStream, int timeout, CustomAsyncTask.Namespace namespace) {
        // The stream writes straight into the connection, and an IOException from writeTo ends up
        // as the store's exception through send.
        send("POST", serviceUrl(endpoint, null, namespace), new BodyWriter() {
            @Override
            public void write(OutputStream out) throws IOException {
                dataStream.writeTo(out);
            }
        }, "text/xml; charset=utf-8", timeout, true);
    }

    /**
     * Reads the custom strings of the organization in use from the given endpoint and keeps them for it.
     */
    public void getCustomStrings(String endpoint) {
        // The organization is read before the request, so the served strings are filed under the
        // organization in use when the call began.
        final String orgId = CustomStrings.getOrgId();
        get(endpoint, DEFAULT_TIMEOUT_MILLIS, null, CustomAsyncTask.Namespace.MyChart_2010_Service);
        if (store.isSuccessful()) {
            readBody(new BodyReader() {
                @Override
                public Object read(String text) {
                    CustomStrings.setServedStrings(orgId, text);
                    return text;
                }
            });
        }
    }

    /**
     * Posts to a whole URL: the data as it is, or else the parameters as a form.
     */
    public void postUrl(String url, String postData, Map<String, String> postParams) {
        String body = postData;
        String contentType = "text/xml; charset=utf-8";
        // postData takes precedence over postParams; when both are null, an empty body is sent as
        // XML.
        if (body == null && postParams != null) {
            Uri.Builder form = new Uri.Builder();
            for (Map.Entry<String, String> entry : postParams.entrySet()) {
                form.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            // For example, {a="1", b="x y"} becomes "a=1&b=x%20y".
            body = form.build().getEncodedQuery();
            contentType = "application/x-www-form-urlencoded";
        }
        // Whole URLs are sent without the session's Authorization header.
        send("POST", url, xmlBody(body == null ? "" : body), contentType, DEFAULT_TIMEOUT_MILLIS, false);
    }

    public void getUrlWithTimeout(String url, int timeout) {
        send("GET", url, null, null, timeout, false);
    }

    /**
     * Downloads the image at the URL, scaled down to about the given size.
     */
    public void getImageFromUrl(String url, final int width, final int height) {
        store.reset();
        store.setUrl(url);
        HttpURLConnection connection = null;
        try {
            connection = open("GET", url, DEFAULT_TIMEOUT_MILLIS, false);
            int status = connection.getResponseCode();
            // Any status outside 200 to 300 is recorded without reading the body, e.g. a 404; a
            // 300 still goes on to decoding.
            if (status < HttpURLConnection.HTTP_OK || status > HttpURLConnection.HTTP_MULT_CHOICE) {
                store.processResponse(connection, false);
                return;
            }
            byte[] bytes;
            try (InputStream in = connection.getInputStream()) {
                bytes = readAll(in);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // This pass only fills outWidth and outHeight without allocating pixels; for bytes
            // that can't be decoded these stay negative, so the loop below never runs.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample size doubles while a further halving still leaves both sides at least the
            // requested size. For example, with 1000x800 and 200x200: 500/400 gives 2, 250/200
            // gives 4, and 125 stops, so decoding yields about 250x200. A width or height of 0
            // keeps the full size.
            while (width > 0 && height > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width
                    && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            store.setResponseText(url, true);
            store.setBody(bitmap);
            // decodeByteArray returns null for undecodable data, which is recorded as an
            // IOException alongside the null body.
            if (bitmap == null) {
                store.setException(new IOException("Not an image: " + url));
            }
        } catch (IOException | RuntimeException e) {
            store.setException(e);
        } finally {
            if (connection != null) {
                // This runs on every path, including the early return for a bad status.
                connection.disconnect();
            }
        }
    }

    // endregion

    // region transport

    private interface BodyWriter {
        /**
         * Deferring the write lets send set doOutput and the content type before the stream is
         * opened.
         */
        void write(OutputStream out) throws IOException;
    }

    private interface BodyReader {
        Object read(String text);
    }

    private static BodyWriter xmlBody(final String text) {
        return new BodyWriter() {
            @Override
            public void write(OutputStream out) throws IOException {
                // A null text writes zero bytes, but the request still goes out as a POST with its
                // content type.
                out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    /**
     * Replaces the text body with what reader makes of it; a failure to read is the response's
     * exception.
     */
    private void readBody(BodyReader reader) {
        try {
            // Only RuntimeException can escape read, since BodyReader declares no checked
            // exceptions.
            store.setBody(reader.read(store.getResponseText()));
        } catch (RuntimeException e) {
            store.setException(e);
        }
    }

    private static String serviceUrl(String endpoint, String[] parameters, CustomAsyncTask.Namespace namespace) {
        StringBuilder url = new StringBuilder();
        // An endpoint under a base URL override comes as a whole URL.
        if (!endpoint.contains("://")) {
            // For example, the base URL, then namespace.get(), then "/" and the endpoint; a null
            // namespace adds no suffix.
            url.append(MyChartManager.getUrlForWebServices()).append(namespace == null ? "" : namespace.get()).append('/');
        }
        url.append(endpoint);
        if (parameters != null) {
            for (String parameter : parameters) {
                // Uri.encode also escapes "/", so each parameter stays a single segment; {"a b",
                // null} appends "/a%20b/".
                url.append('/').append(Uri.encode(parameter == null ? "" : parameter));
            }
        }
        return url.toString();
    }

    private void send(String httpMethod, String url, BodyWriter body, String contentType, int timeout, boolean withTicket) {
        // Resetting first keeps a previous request's text or exception out of this outcome.
        store.reset();
        store.setUrl(url);
        if (loggingEnabled) {
            // Parameters in the URL appear in the log as well.
            Log.d(TAG, method + " " + httpMethod + " " + url);
        }
        HttpURLConnection connection = null;
        try {
            connection = open(httpMethod, url, timeout, withTicket);
            if (body != null) {
                // Both of these must be set before getOutputStream, which connects and fixes the
                // request headers.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    body.write(out);
                }
            }
            // The output stream is already closed here, so the request is complete before the
            // response is read.
            store.processResponse(connection, withTicket);
        } catch (IOException | RuntimeException e) {
            store.setException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A timeout of 0 or less (some callers pass a patient index there) means the default.
     */
    private static HttpURLConnection open(String httpMethod, String url, int timeout, boolean withTicket) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int millis = timeout > 0 ? timeout : DEFAULT_TIMEOUT_MILLIS;
        connection.setConnectTimeout(millis);
        connection.setReadTimeout(millis);
        connection.setRequestMethod(httpMethod);
        connection.setRequestProperty("Accept", "text/xml, application/xml, */*");
        // Without a ticket or ticket value, the request is sent with no Authorization header.
        if (withTicket && Session.getSessionTicket() != null && Session.getSessionTicket().getValue() != null) {
            connection.setRequestProperty("Authorization", "MyChart " + Session.getSessionTicket().getValue());
        }
        return connection;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // Reads 8 KB chunks until read returns -1 at the end of the stream.
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }

    // endregion
}
