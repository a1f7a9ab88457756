/*
 * Fetches login configuration over the web, either as an XML file parsed into a
 * LoginConfigurationFile or as a JSON getLoginInformation response, and passes the outcome to
 * caller listeners. Each static loader takes the shared instance, has it build a WebService with
 * URL, user agent and request and response processors, attaches completion and error listeners,
 * then runs it. A null parsed result is turned into a failure: onFailure on the XML path, a
 * ResponseParsingError exception on the JSON path.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.util.Xml;

import com.brivitra.patientengagement.authentication.login.models.GetLoginInformationResponse;
import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.processor.GetRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;
import com.brivitra.patientengagement.core.webservice.processor.JsonRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * URLConfigurationWebServiceAPI handles making a web service call to a storage server, and managing the data from the response.
 *
 */
public class URLConfigurationWebServiceAPI {

    private static URLConfigurationWebServiceAPI _instance;

    /**
     * Created on the first call and reused by every later loader call.
     */
    private static URLConfigurationWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new URLConfigurationWebServiceAPI();
        }
        return _instance;
    }

    //class used to get the xml file at the configuration endpoint and parse it to a LoginConfigurationFile object
    class ConfigurationFileProcessor implements IWebResponseProcessor<LoginConfigurationFile> {

        @Override
        public String getMimeType() {
            return null;
        }

        /**
         * The result type is fixed by this class, so the type passed in is not used.
         */
        @Override
        public void setResponseType(Class<LoginConfigurationFile> aClass) {

        }

        /**
         * Any XmlPullParserException or IOException makes this return null, which loadConfigFile
         * reports as onFailure; the finally block closes the stream on success and on both error
         * paths.
         */
        @Override
        public LoginConfigurationFile getResponse(InputStream inputStream, Map<String, List<String>> map) {
            LoginConfigurationFile configFile;
            try {
                XmlPullParser parser = Xml.newPullParser();
                // Namespaces are off, so elements are matched by their plain names.
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(inputStream, null);
                // nextTag skips leading whitespace and comments and throws if the first event is
                // not a tag, so parseXML starts on the root element.
                parser.nextTag();
                configFile = new LoginConfigurationFile();
                configFile.parseXML(parser);
                return configFile;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Loads the file, and then returns a LoginConfigurationFile, parsed from the XML File.
     *
     * @param listener the listener that is notified once the data is processed
     */
    public static void loadConfigFile(String fileURL, ILoadingListener listener) {
        final ILoadingListener completionListener = listener;

        WebService<LoginConfigurationFile> getConfigWebService = getApi().getConfigFile(fileURL);
        getConfigWebService.setCompleteListener(new OnWebServiceCompleteListener<LoginConfigurationFile>() {
            @Override
            public void onWebServiceComplete(LoginConfigurationFile loginConfigurationFile) {
                // A file that could not be parsed arrives here as null and is reported the same
                // way as a network error, so callers see only onSuccess with a non-null file or
                // onFailure.
                if (loginConfigurationFile == null) {
                    completionListener.onFailure();
                } else {
                    completionListener.onSuccess(loginConfigurationFile);
                }

            }
        });
        getConfigWebService.setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException e) {
                completionListener.onFailure();
            }
        });
        getConfigWebService.run();
    }

    WebService<LoginConfigurationFile> getConfigFile (String fileURL){

        WebService ws = new WebService<LoginConfigurationFile>(true);
        ws.setUrl(fileURL);
        ws.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        // A plain GET whose body goes through ConfigurationFileProcessor instead of a JSON
        // processor.
        ws.setRequestProcessor(new GetRequestProcessor());
        ws.setResponseProcessor(new ConfigurationFileProcessor());

        return ws;
    }

    public static void loadConfigFileFromIC(final String configurationBaseURL,String websiteName, final OnWebServiceCompleteListener<GetLoginInformationResponse> listener, final OnWebServiceErrorListener errorListener) {
        WebService<GetLoginInformationResponse> webService = getApi().getConfigFileFromIC(configurationBaseURL);
        webService.setCompleteListener(new OnWebServiceCompleteListener<GetLoginInformationResponse>() {
            @Override
            public void onWebServiceComplete(GetLoginInformationResponse response) {
                // The JSON processor yields null when the body cannot be read as
                // GetLoginInformationResponse; wrapping that in a ResponseParsingError lets the
                // caller handle parse and transport failures in one errorListener, and the
                // listener only ever gets a non-null response.
                if(response == null){
                    WebServiceFailedException webServiceFailedException = new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError);
                    errorListener.onWebServiceError(webServiceFailedException);
                }else{
                    listener.onWebServiceComplete(response);
                }
            }
        });
        webService.setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException webServiceFailedException) {
                errorListener.onWebServiceError(webServiceFailedException);
            }
        });

        // The website name header is sent only when it has non-whitespace content, so a null or
        // blank name sends no header at all.
        if(!StringUtils.isNullOrWhiteSpace(websiteName)){
            webService.addHeader("X-Epic-WebsiteName",websiteName);
        }
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        // Without the MyChartRef component API, the request goes out with neither the
        // SupportedApplications parameter nor the locale header.
        if(myChartRefComponentAPI != null) {
            webService.addParameter("SupportedApplications", myChartRefComponentAPI.getApplicationKeys());
            webService.addHeader("X-Epic-Locale", myChartRefComponentAPI.getCommandLocale(true));
        }
        webService.run();
    }

    WebService<GetLoginInformationResponse> getConfigFileFromIC(String configurationBaseURL) {
       WebService<GetLoginInformationResponse> ws = new WebService<>(true);
       // The suffix is appended with no separator, so the base must end with one; for example a
       // base ending in "/api/" gives "/api/_2021/getLoginInformation".
       ws.setUrl(configurationBaseURL + "_2021/getLoginInformation");
       ws.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
       ws.setRequestProcessor(new JsonRequestProcessor());
       ws.setResponseProcessor(new MyChartJsonResponseProcessor<>(GetLoginInformationResponse.class));
       return ws;
    }


    /**
     * Package-private, so code outside this package reaches the API only through the static
     * loaders.
     */
    URLConfigurationWebServiceAPI() {

    }

    /**
     * Simple interface used for to define what methods must be implemented to be aware of the
     * response that is retrieved from the server.
     */
    public interface ILoadingListener {
        /**
         * Called by loadConfigFile with the parsed file when the request succeeded and the XML
         * parsed.
         */
        void onSuccess(LoginConfigurationFile loginConfigurationFile);

        void onFailure();
    }

}
