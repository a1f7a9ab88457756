package com.brivitra.patientengagement.core.model;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.utilities.NetworkUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.processor.JsonRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An object to hold information about a webpage error.
 */
public class ReportableIssue implements Parcelable{

    private Date _timeStamp = new Date();

    private String _orgID = "";
    private String _orgName = "";

    private String _url = "";
    private String _method = "";
    private String _responseString = "";
    private int _statusCode = -1;
    private String _statusString = "";
    private Object _result;
    private Throwable _e = null;
    private String _connectivity = "";
    private String _dataType = "";

    private String _deviceModel = Build.MODEL;
    /**
     * Whitespace in the OS release string becomes underscores, for example "14 beta" becomes
     * "14_beta".
     */
    private String _osVersion = Build.VERSION.RELEASE.replaceAll("\\s", "_");
    private String _appVersion = "10.4.3";

    private boolean _hasRefreshableOrganizationLink = false;

    private static final int KILOBYTES_IN_BYTES = 1024;
    public static final String EPIC_REPORT_SERVICE = "https://issue-report.example/web/Report";

    public static final Parcelable.Creator<ReportableIssue> CREATOR = new Parcelable.Creator<ReportableIssue>() {
        @Override
        public ReportableIssue createFromParcel(Parcel in) {
            return new ReportableIssue(in);
        }

        @Override
        public ReportableIssue[] newArray(int size) {
            return new ReportableIssue[size];
        }
    };

    public ReportableIssue() {
    }

    /**
     * Initialize the object.
     *
     * @param optin          {@link IAuthenticationComponentAPI.IPhonebookEntry} - The phonebook entry of the organization this issue belongs to.
     * @param conn    {@link HttpURLConnection} The HttpURLConnection that had the error.
     * @param context        {@link Context} The context related to this call.
     */
    public ReportableIssue(IAuthenticationComponentAPI.IPhonebookEntry optin, HttpURLConnection conn, Context context) {
        this();
        setOrgID(optin.getOrgId());
        setOrgName(optin.getMyChartBrandName());
        collectResponse(conn);
        setStatusFromResponse(conn);
        setDataType(context);
    }

    /**
     * Only the timestamp, org, url, status, data type and device fields go through the parcel; the
     * method, response body, result, exception and connectivity come back at their defaults.
     */
    protected ReportableIssue(Parcel in) {
        _timeStamp = new Date(in.readLong());
        _orgID = in.readString();
        _orgName = in.readString();
        _url = in.readString();
        _statusCode = in.readInt();
        _statusString = in.readString();
        _dataType = in.readString();
        _deviceModel = in.readString();
        _osVersion = in.readString();
        _appVersion = in.readString();
    }

    /**
     * A null connection leaves the url and response at their empty defaults.
     */
    private void collectResponse(HttpURLConnection conn) {
        if (conn == null) {
            return;
        }

        _url = String.valueOf(conn.getURL());

        InputStream is = null;
        BufferedInputStream bis = null;
        Reader reader = null;
        try {
            is = conn.getInputStream();
            bis = new BufferedInputStream(is);
            StringBuilder stringBuilder = new StringBuilder();
            char[] inputStreamBuffer = new char[8192];

            int firstByte;
            // Marks two bytes so the byte order mark check can peek and then reset, leaving those
            // bytes for the reader.
            bis.mark(2);
            firstByte = bis.read();
            // An empty body (read returns -1) creates no reader, so the response string ends up
            // empty.
            if (firstByte >= 0) {
                int secondByte = bis.read();
                bis.reset();
                // A byte order mark means UTF-16, otherwise UTF-8 is assumed.
                if ((firstByte == 0xFE && secondByte == 0xFF) || (firstByte == 0xFF && secondByte == 0xFE)) {
                    reader = new InputStreamReader(bis, StandardCharsets.UTF_16);
                } else {
                    reader = new InputStreamReader(bis, StandardCharsets.UTF_8);
                }
            }

            if (reader != null) {
                int numChars = 0;
                // Reads in 8192-char chunks until end of stream and appends only the chars
                // actually read in each chunk.
                while ((numChars = reader.read(inputStreamBuffer)) > -1) {
                    stringBuilder.append(inputStreamBuffer, 0, numChars);
                }
            }

            // On success the result and response string hold the same body text.
            _result = _responseString = stringBuilder.toString();
        } catch (IOException ex) {
            // A failed read, such as an error status whose stream throws, is kept as the issue's
            // exception instead of being propagated.
            setException(ex);
        } finally {
            // Closing runs from the outermost wrapper inward, and each close swallows its own
            // IOException so every stream is still tried.
            closeCloseable(reader);
            closeCloseable(bis);
            closeCloseable(is);
        }
    }

    /**
     * Sets the statuscode and statusstring from the HttpUrlConnection
     *
     * @param conn
     */
    private void setStatusFromResponse(HttpURLConnection conn) {
        if (conn != null) {
            try {
                _statusCode = conn.getResponseCode();
                _statusString = conn.getResponseMessage();
            } catch (Exception ex) {
                setException(ex);
            }
        }

    }

    /**
     * Attempts to close a Closeable without throwing an exception.
     *
     * @param c Closeable to close.
     * @return true Closeable is successfully closed.
     */
    private static boolean closeCloseable(Closeable c) {
        boolean isSuccess = true;
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ex) {
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Resets the per-request fields but keeps the timestamp, org details, method and device
     * information.
     */
    public void clear() {
        _url = "";
        _responseString = "";
        _statusCode = -1;
        _statusString = "";
        _e = null;
        _result = null;
        _connectivity = "";
        _dataType = "";
    }

    /**
     * @return Time this issue was reported.
     */
    public Date getTimeStamp() {
        return _timeStamp;
    }

    /**
     * @return The OrgID associated with this issue.
     */
    public String getOrgID() {
        return _orgID;
    }

    /**
     * @return The OrgName associated with this issue.
     */
    public String getOrgName() {
        return _orgName;
    }

    /**
     * @return The URL associated with this issue.
     */
    public String getUrl() {
        return _url;
    }

    /**
     * @return The Method associated with this issue.
     */
    public String getMethod() {
        return _method;
    }

    /**
     * @return HTTP Status Code associated with this issue.
     */
    public int getStatusCode() {
        return _statusCode;
    }

    /**
     * @return HTTP Status String associated with this issue.
     */
    public String getStatusString() {
        return _statusString;
    }

    /**
     * @return The exception that represents this issue.
     */
    public Throwable getException() {
        return _e;
    }

    /**
     * @return Whether or not this issue represents an exception.
     */
    public boolean isException() {
        return _e != null;
    }

    /**
     * @return The request/response object related to this issue.
     */
    public Object getResult() {
        return _result;
    }

    /**
     * @return Whether or not this issue has a refreshable organization link.
     */
    public boolean hasRefreshableOrganizationLink() {
        return _hasRefreshableOrganizationLink;
    }

    /**
     * @return The connectivity status associated with this issue.
     */
    public String getConnectivity() {
        return _connectivity;
    }

    /**
     * @return The type of network connection the device is using.
     */
    public String getDataType() {
        return _dataType;
    }

    /**
     * @return The device model.
     */
    public String getDeviceModel() {
        return _deviceModel;
    }

    /**
     * @return The OS Version of the device.
     */
    public String getOSVersion() {
        return _osVersion;
    }

    /**
     * @return The applicaton version.
     */
    public String getAppVersion() {
        return _appVersion;
    }

    /**
     * Set connectivity issues.
     * @param connectivity
     */
    public void setConnectivity(String connectivity) {
        this._connectivity = connectivity;
    }

    /**
     * Turns the NetworkUtil code into a label: 1 gives MOBILE, 2 WIFI, 3 VPN, and anything else
     * the string "NULL".
     */
    public void setDataType(Context context) {
        // A null context leaves the data type as it was.
        if(context == null) {
            return;
        }

        int networkInfo = NetworkUtil.getNetworkInfo(context);
        String netWorkString;
        switch(networkInfo) {
            case 1:
                netWorkString = "MOBILE";
                break;
            case 2:
                netWorkString = "WIFI";
                break;
            case 3:
                netWorkString = "VPN";
                break;
            default:
                netWorkString = "NULL";
        }

        setDataType(netWorkString);
    }

    /**
     * Set the type of data that was being used at the time when the connectivity issue occurred
     * @param dataType
     */
    public void setDataType(String dataType) {
        this._dataType = dataType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prepare the report to be sent via WebService.run().
     */
    public void prepareAndSend() {
        WebService<ReportableIssue> webService = sendReport(EPIC_REPORT_SERVICE);
        webService.addParameter("OrgID", getOrgID());
        webService.addParameter("URL", getUrl());
        webService.addParameter("TimeStamp", getTimeStamp());
        webService.addParameter("HttpStatusCode", getStatusCode());
        webService.addParameter("HttpStatus", getStatusString());
        webService.addParameter("Method", getMethod());
        webService.addParameter("OSVersion", getOSVersion());
        webService.addParameter("DeviceModel", getDeviceModel());
        webService.addParameter("AppVersion", getAppVersion());

        // PE Connectivity parameters.
        webService.addParameter("ConnectionStatus", getConnectivity());
        webService.addParameter("ConnectionType", getDataType());

        if (getException() != null) {
            List<String> stackTraceLines = new ArrayList<>();
            StackTraceElement[] elements = getException().getStackTrace();
            // StackTrace is sent only when the trace has frames, one string per frame.
            if (elements.length > 0) {
                for (StackTraceElement element : elements) {
                    stackTraceLines.add(element.toString());
                }
                webService.addParameter("StackTrace", stackTraceLines);
            }

            webService.addParameter("ToString", getException().toString());
            // A null, empty or whitespace-only message is sent as null.
            webService.addParameter("Message", (!StringUtils.isNullOrWhiteSpace((getException().getMessage())) ? getException().getMessage() : null));
        }

        webService.run();
    }

    /**
     * Create the webservice for the issue report.
     *
     * @param service_url
     *
     * @return WebService object for WebService.run() call.
     */
    WebService<ReportableIssue> sendReport(String service_url) {
        // Uses the raw type so the Object response processor can go with a ReportableIssue-typed
        // return.
        WebService webService = new WebService<>(true);
        webService.setUrl(service_url);
        webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        webService.setRequestProcessor(new JsonRequestProcessor());
        webService.setResponseProcessor(new MyChartJsonResponseProcessor<>(Object.class));
        return webService;
    }

    public void setOrgID(String orgID) {
        this._orgID = orgID;
    }

    public void setUrl(String url) {
        this._url = url;
    }

    public void setMethod(String method) {
        this._method = method;
    }

    public void setStatusCode(int statusCode) {
        this._statusCode = statusCode;
    }

    public void setStatusString(String statusString) {
        this._statusString = statusString;
    }

    public void setException(Throwable e) {
        this._e = e;
    }

    public void setResult(Object result) {
        this._result = result;
    }

    public void setOrgName(String orgName) {
        _orgName = orgName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_timeStamp.getTime());
        dest.writeString(_orgID);
        dest.writeString(_orgName);
        dest.writeString(_url);
        dest.writeInt(_statusCode);
        dest.writeString(_statusString);
        dest.writeString(_dataType);
        dest.writeString(_deviceModel);
        dest.writeString(_osVersion);
        dest.writeString(_appVersion);
    }

}
