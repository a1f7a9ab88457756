/*
 * Makes HTTPS calls to Google's REST services: it fetches flowsheet data with a GET that carries a
 * bearer access token, and it exchanges an authorization code or a refresh token for tokens by
 * POSTing a form to the OAuth token endpoint. Both request paths first try to open the connection
 * on the given Network and fall back to the default route if that fails. Both treat an HTTP 400 or
 * 401 as a GoogleAuthException, so callers can tell an authorization failure from other I/O
 * errors.
 */
package epic.mychart.android.library.googlefit;

import android.net.Network;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.android.gms.auth.GoogleAuthException;

import epic.mychart.android.library.trackmyhealth.FlowsheetDataType;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

final class GoogleFitRest {

    /**
     * Returns an empty string without any request when the access token is blank, the data type
     * maps to UNKNOWN, or no URL can be built, so an empty result means either nothing was
     * requested or the body was empty.
     */
    static String fetchFlowsheetData(String accessToken, Date timeStart, Date timeEnd, int dataType, String pageToken, Network network) throws IOException, GoogleAuthException {
        if (StringUtils.isNullOrWhiteSpace(accessToken)) {
            return "";
        }
        FlowsheetDataType flowsheetDataType = FlowsheetDataType.toDataType(dataType);
        if (flowsheetDataType == FlowsheetDataType.UNKNOWN) {
            return "";
        }
        // The page token is handed to the data type's URL builder together with the time window.
        String requestUrl = flowsheetDataType.getGoogleFitRestRequestUrl(timeStart, timeEnd, pageToken);
        if (StringUtils.isNullOrWhiteSpace(requestUrl)) {
            return "";
        }
        return fetchUrlAsString(accessToken, requestUrl, network);
    }

    private static String fetchUrlAsString(String accessToken, String requestUrl, Network network) throws IOException, GoogleAuthException {
        // The bytes are decoded with the platform's default charset.
        return new String(fetchUrlBytes(accessToken, requestUrl, network));
    }

    private static byte[] fetchUrlBytes(String accessToken, String requestUrl, Network network) throws IOException, GoogleAuthException {
        URL url = new URL(requestUrl);
        HttpsURLConnection connection = null;
        InputStream input = null;
        ByteArrayOutputStream buffer = null;

        try {
            // A null network uses the default route directly; if opening on the given network
            // throws IOException, the same URL is retried on the default route.
            if (network != null) {
                try {
                    connection = (HttpsURLConnection) network.openConnection(url);
                } catch (IOException e) {
                    connection = (HttpsURLConnection) url.openConnection();
                }
            } else {
                connection = (HttpsURLConnection) url.openConnection();
            }
            connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            // A GET sends no body, so the declared length is zero.
            connection.setRequestProperty("Content-length", "0");
            connection.setRequestMethod("GET");
            // Other error codes reach getInputStream, which throws IOException for statuses of 400
            // and above in HttpURLConnection.
            if (connection.getResponseCode() == 400 || connection.getResponseCode() == 401) {
                throw new GoogleAuthException();
            }
            input = connection.getInputStream();
            buffer = new ByteArrayOutputStream();

            byte[] responseBuffer = new byte[1024];
            int length = 0;
            // Copies in chunks of up to 1024 bytes until read returns -1; for example, a 2500-byte
            // body arrives as 1024, 1024 and 452.
            while ((length = input.read(responseBuffer)) > 0) {
                buffer.write(responseBuffer, 0, length);
            }

            return buffer.toByteArray();
        } finally {
            // Runs on success and on every exception, including the GoogleAuthException thrown
            // above.
            if (connection != null) {
                connection.disconnect();
            }
            if (input != null) {
                input.close();
            }
            if (buffer != null) {
                buffer.close();
            }
        }
    }

    static AccessToken refreshAccessToken(String clientId, String clientSecret, String refreshToken, Network network) throws IOException, GoogleAuthException, JSONException {
        // Builds the refresh-grant form body by joining the values into the string exactly as
        // given.
        String requestString = "client_id=" + clientId + "&client_secret=" + clientSecret + "&refresh_token=" + refreshToken + "&grant_type=refresh_token";
        String responseString = postTokenRequest(requestString, network);

        // parse response
        JSONObject response = new JSONObject(responseString);
        // A response without either field becomes an auth failure instead of a JSONException from
        // the getters below.
        if (!response.has("access_token") || !response.has("expires_in")) {
            throw new GoogleAuthException();
        }
        String accessToken = response.getString("access_token");
        // getString returns a numeric value as text, so an expires_in of 3600 becomes "3600" and
        // then 3600L; text that is not an integer throws NumberFormatException.
        long expirationDate = Integer.parseInt(response.getString("expires_in"));
        return new AccessToken(accessToken, expirationDate);
    }

    /**
     * Exchanges an authorization code for tokens; this path passes no Network, so it uses the
     * default route.
     */
    static AccessToken requestAccessToken(String clientId, String clientSecret, String authCode) throws IOException, GoogleAuthException, JSONException {
        String requestString = "code=" + authCode + "&client_id=" + clientId + "&client_secret=" + clientSecret + "&grant_type=authorization_code&redirect_uri=";
        String responseString = postTokenRequest(requestString, null);

        // parse response
        JSONObject response = new JSONObject(responseString);
        // All three fields are required here, because this is the only call that returns a refresh
        // token.
        if (response.has("refresh_token") && response.has("access_token") && response.has("expires_in")) {
            String refreshToken = response.getString("refresh_token");
            String accessToken = response.getString("access_token");
            long expirationDate = Integer.parseInt(response.getString("expires_in"));
            return new AccessToken(refreshToken, accessToken, expirationDate);
        }
        throw new GoogleAuthException();
    }

    private static String postTokenRequest(String requestString, Network network) throws IOException, GoogleAuthException {
        String tokenEndpoint = "https://www.googleapis.com/oauth2/v4/token";
        URL url = new URL(tokenEndpoint);
        HttpsURLConnection connection = null;

        StringBuilder content = new StringBuilder();
        OutputStream output = null;
        BufferedWriter request = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader response = null;

        try {
            if (network != null) {
                try {
                    connection = (HttpsURLConnection) network.openConnection(url);
                } catch (IOException e) {
                    connection = (HttpsURLConnection) url.openConnection();
                }
            } else {
                connection = (HttpsURLConnection) url.openConnection();
            }
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Chunk length 0 selects the default chunk size, so the body is streamed without a
            // Content-Length header.
            connection.setChunkedStreamingMode(0);
            // The connection is opened before the output stream is requested and the form is
            // written.
            connection.connect();

            output = new BufferedOutputStream(connection.getOutputStream());
            request = new BufferedWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8));
            request.write(requestString);
            // Closing before getResponseCode ends the form body before the response is read (a
            // request stream flushed again once the response is read fails on some platforms).
            request.close();

            // read response code
            if (connection.getResponseCode() == 400 || connection.getResponseCode() == 401) {
                throw new GoogleAuthException();
            }
            // The reader uses the default charset, and readLine drops line breaks, so multi-line
            // JSON is joined into one line, which the JSON parser still accepts.
            inputStreamReader = new InputStreamReader(connection.getInputStream());
            response = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = response.readLine()) != null) {
                content.append(line);
            }

            return content.toString();
        } finally {
            // Streams and the connection are released whether the exchange succeeded or threw.
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (response != null) {
                response.close();
            }
            if (output != null) {
                output.close();
            }
            if (request != null) {
                request.close();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
