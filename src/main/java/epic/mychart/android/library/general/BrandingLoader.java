package epic.mychart.android.library.general;

import android.content.Context;
import android.os.AsyncTask;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.WebServiceClient;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads a server's branding configuration and hands it to listeners as a theme.
 */
public class BrandingLoader
{
    public static void loadTheme(final IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry, final boolean shouldFetchBrandingJson, final String languageTag, final IAuthenticationComponentHostingApplication.IThemeListener listener)
    {
        String brandingUrl = phonebookEntry.getWebsiteBrandingUrl();
        loadBrandingAsync(brandingUrl, shouldFetchBrandingJson, languageTag, true, new BrandingCallback() {
            @Override
            public void onSuccess(final MyChartBrandingConfiguration brandingConfig)
            {
                if(brandingConfig == null)
                {
                    listener.onThemeFailed();
                }
                else
                {
                    // Only WebServer entries cache the configuration; other phonebook entries just
                    // receive the theme.
                    if(phonebookEntry instanceof WebServer) {
                        ((WebServer) phonebookEntry).setBrandingConfiguration(brandingConfig);
                    }

                    listener.onThemeLoaded(new IPETheme() {
                        @Override
                        public String getBackgroundImageUrl() {
                            return brandingConfig.getBackgroundImageUrl();
                        }

                        @Override
                        public int getBrandedColor(Context context, IPETheme.BrandedColor color) {
                            return brandingConfig.getBrandedColor(context, color);
                        }

                        @Override
                        public boolean shouldTurnOffToDoTheme(Context context) {
                            // Branded themes never disable the to-do theme.
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onFailure()
            {
                listener.onThemeFailed();
            }
        });
    }

    /**
     * Asynchronously load branding for a give base url and language
     *
     * @param brandingBaseUrl The base url of the branding.
     * @param shouldFetchBrandingJson Whether to fetch the branding language json first
     * @param languageTag The language tag to load branding for.
     * @param useCustomThreadPoolExecutor The flag to choose whether we use customThreadPoolExecutor or not
     * @param callback Callback methods used, depending on the result of the attempt
     */
    public static void loadBrandingAsync(final String brandingBaseUrl, final boolean shouldFetchBrandingJson, final String languageTag,
                                boolean useCustomThreadPoolExecutor, final BrandingCallback callback)
    {
        AsyncTask<String, String, MyChartBrandingConfiguration> asyncTask = new AsyncTask<String, String, MyChartBrandingConfiguration>() {

            @Override
            protected MyChartBrandingConfiguration doInBackground(String... params) {
                MyChartBrandingConfiguration brandingConfig = fetchBrandingConfiguration(brandingBaseUrl, shouldFetchBrandingJson, languageTag);

                // If we failed to load a theme, return null
                if(brandingConfig == null || !brandingConfig.isLoaded())
                {
                    return null;
                }

                return brandingConfig;
            }

            @Override
            protected void onPostExecute(MyChartBrandingConfiguration singleBrandingResult) {
                super.onPostExecute(singleBrandingResult);
                if (singleBrandingResult == null) {
                    callback.onFailure();
                }
                else {
                    callback.onSuccess(singleBrandingResult);
                }
            }
        };
        // The custom executor keeps branding requests apart from the default serial AsyncTask
        // queue.
        if (useCustomThreadPoolExecutor) {
            asyncTask.executeOnExecutor(WebService.getCustomThreadPoolExecutor());
        } else {
            asyncTask.execute();
        }
    }

    /**
     * Synchronously Load the branding for a give base url and language
     *
     * @param brandingBaseUrl The base url of the branding.
     * @param shouldFetchBrandingJson Whether to fetch the branding language json first
     * @param languageTag The language tag to load branding for.
     *
     * @return The MyChartBrandingConfiguration loaded
     */
    public static MyChartBrandingConfiguration fetchBrandingConfiguration(final String brandingBaseUrl, final boolean shouldFetchBrandingJson,
                                                                          final String languageTag)
    {
        String currentLanguage = languageTag;
        MyChartBrandingConfiguration.BrandingLanguage brandingLanguage;
        String brandingJson = null;
        WebServiceClient webSvcClient = new WebServiceClient("POST");
        MyChartBrandingConfiguration brandingConfiguration;

        // With the language lookup, a failed or unparsable response still returns a configuration
        // built with null language and JSON rather than null.
        if(shouldFetchBrandingJson) {
            //First get the branding language
            webSvcClient.postUrl(
                    MyChartBrandingConfiguration.BrandingLanguage.getLanguageUrl(brandingBaseUrl, languageTag),
                    "", null);

            ServiceResponse wpServiceStore = webSvcClient.getStore();
            String languageJson = wpServiceStore.getResponseText();

            //If we failed to load the branding language, create an empty configuration.
            if (!wpServiceStore.isSuccessful() || StringUtils.isNullOrWhiteSpace(languageJson)) {
                brandingConfiguration = new MyChartBrandingConfiguration(brandingBaseUrl, languageTag, null, null);
            } else {
                //Now load the branding json using the branding language.
                Gson gson = GsonUtil.getGson();
                try {
                    brandingLanguage = gson.fromJson(languageJson, MyChartBrandingConfiguration.BrandingLanguage.class);
                    // The JSON path comes from the server's language response, not from
                    // languageTag.
                    brandingJson = fetchBrandingJson(brandingBaseUrl, brandingLanguage.getJsonPath(), webSvcClient);

                    brandingConfiguration = new MyChartBrandingConfiguration(brandingBaseUrl, languageTag, brandingLanguage, brandingJson);
                } catch (JsonSyntaxException | JsonIOException w) {
                    brandingConfiguration = new MyChartBrandingConfiguration(brandingBaseUrl, languageTag, null, null);
                }
            }
        }
        else {
            brandingLanguage = new MyChartBrandingConfiguration.BrandingLanguage(currentLanguage);
            brandingJson = fetchBrandingJson(brandingBaseUrl, brandingLanguage.getJsonPath(), webSvcClient);
            // Falls back once to en-US when the requested language has no branding JSON; en-US
            // itself is never retried.
            if(StringUtils.isNullOrWhiteSpace(brandingJson) && !StringUtils.isEqual("en-US", currentLanguage)) {
                currentLanguage = "en-US";
                brandingLanguage = new MyChartBrandingConfiguration.BrandingLanguage(currentLanguage);
                brandingJson = fetchBrandingJson(brandingBaseUrl, brandingLanguage.getJsonPath(), webSvcClient);
            }
            // Stores the language actually loaded, which may be en-US rather than the requested
            // tag.
            brandingConfiguration = new MyChartBrandingConfiguration(brandingBaseUrl, currentLanguage, brandingLanguage, brandingJson);
        }
        return brandingConfiguration;
    }

    private static String fetchBrandingJson(final String brandingBaseUrl, final String jsonPath,
                                            WebServiceClient webSvcClient)
    {
        ServiceResponse wpServiceStore = webSvcClient.getStore();
        // The client is reused across requests, so the store is cleared first and an earlier
        // response cannot be read as this one's.
        wpServiceStore.reset();

        URL brandingJsonUrlObj = null;
        try {
            // Plain concatenation, so the base URL and jsonPath must already agree on the joining
            // slash.
            brandingJsonUrlObj = new URL(brandingBaseUrl + jsonPath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // A malformed URL sends no request; the empty store after reset then yields null.
        if (brandingJsonUrlObj != null) {
            webSvcClient.getUrlWithTimeout(brandingJsonUrlObj.toString(), -1);
        }

        wpServiceStore = webSvcClient.getStore();
        String brandingJson = wpServiceStore.getResponseText();

        //Return null if the branding json failed to load.
        if (!wpServiceStore.isSuccessful() || StringUtils.isNullOrWhiteSpace(brandingJson)) {
            return null;
        } else {
            return brandingJson;
        }
    }

    public interface BrandingCallback {
        /**
         * Used when loading branding is successful, pass the loaded branding configuration into this callback
         * @param brandingConfiguration The configuration of the loaded branding
         */

        void onSuccess(MyChartBrandingConfiguration brandingConfiguration);

        void onFailure();
    }
}
