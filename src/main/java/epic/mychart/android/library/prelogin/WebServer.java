/*
 * Holds one organization's server settings for login and branding, and answers login, branding and
 * feature questions for it. Instances come from three places: parseXml reads one organization
 * entry of a server list, getBrandedInstance builds one from the app's branding resources, and
 * createCustomServer builds one from the saved custom server URL. Most values live as raw strings
 * in the options map; lazy getters turn them into typed values on first use and cache them in
 * fields, so the map should be complete before those getters run. Static helpers classify the
 * saved custom server URL, which also controls how "./" relative URLs and "." hosts are resolved.
 * Instances travel between components through a Parcel, whose write and read order must match
 * field for field.
 */
package epic.mychart.android.library.prelogin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.images.ICacheableImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.AuthenticateResponse.Available2014Features;
import epic.mychart.android.library.general.AuthenticateResponse.Available2015Features;
import epic.mychart.android.library.general.AuthenticateResponse.Available2016Features;
import epic.mychart.android.library.general.AuthenticateResponse.Available2017Features;
import epic.mychart.android.library.general.AuthenticateResponse.Available2018Features;
import epic.mychart.android.library.general.AuthenticateResponse.Available2019Features;
import epic.mychart.android.library.general.AuthenticateResponse.Available2020Features;
import epic.mychart.android.library.general.AuthenticateResponse.Available2021Features;
import epic.mychart.android.library.general.AuthenticateResponse.Available2022Features;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.DefaultThemeProvider;
import epic.mychart.android.library.general.MyChartBrandingConfiguration;
import epic.mychart.android.library.general.ServerColors;
import epic.mychart.android.library.utilities.DrawableUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThisDevice;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.WebUrlUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p>@Description The object that contains a reference to the server url,
 * Location name, Location url, Location image file name, Username Label, &
 * Password Label</p>
 *
 */
@SuppressWarnings("unused")
public class WebServer implements IParcelable, IPEOrganization, IPETheme, IAuthenticationComponentAPI.IPhonebookEntry
{
    /**
     * Single cached branded instance. Only getBrandedInstance fills it, and only for branded apps.
     * setOverrideUrl sets it back to null so the next call rebuilds it with the new URL. Because
     * it is static, every caller in the process shares it.
     */
    private static WebServer m_cachedWebServer;
    /**
     * Parcelable factory in the standard Android form. createFromParcel hands the parcel to the
     * Parcel constructor, which must read fields in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<WebServer> CREATOR = new Parcelable.Creator<WebServer>() {
        @Override
        public WebServer createFromParcel(Parcel source)
        {
            return new WebServer(source);
        }

        @Override
        public WebServer[] newArray(int size)
        {
            return new WebServer[size];
        }
    };

    // XML serialization constants
    private static final String TAG_ARRAY_OF_OPTIONS = "ArrayOfOptions";
    /**
     * parseXml compares these element names with equalsIgnoreCase, so "orgid" and "OrgID" both
     * match.
     */
    private static final String TAG_ORG_ID = "OrgID";
    private static final String TAG_DXO_ID = "DxoID";
    private static final String TAG_COUNTRY = "country";
    private static final String TAG_NAME = "name";
    private static final String TAG_MYCHART_BRAND_NAME = "MyChartBrandName";
    private static final String TAG_URL = "url";
    private static final String TAG_LOCATIONS = "locations";
    private static final String TAG_IMAGE_HANDLE = "imageHandle";
    private static final String TAG_USERNAME_LABEL = "loginIDlabel";
    private static final String TAG_PASSWORD_LABEL = "loginPWlabel";
    private static final String TAG_WEBSITE_NAME = "WebsiteName";
    private static final String TAG_LOGIN_CONFIG_FILE_URL = "loginConfigUrl";
    private static final String TAG_HAS_PRELOGIN_BUILD = "hasPreloginBuild";
    private static final String TAG_WEBSITE_BRANDING_URL = "websiteBrandingUrl";

    // Config options XML tags
    private static final String TAG_OPTIONS_USE_NEW_HOMEPAGE = "USENEWHOMEPAGE";
    /**
     * These option keys are looked up with exact, case-sensitive HashMap lookups once the
     * ArrayOfOptions block is parsed, unlike the element names above, which are matched
     * case-insensitively.
     */
    private static final String TAG_OPTIONS_TURN_OFF_ARCARD = "TURNOFFARCARD";
    private static final String TAG_OPTIONS_SUPPORT_PHONE_NUMBER = "SUPPORTPHONENUMBER";
    private static final String TAG_OPTIONS_SUPPORT_EMAIL_ADDRESS = "SUPPORTEMAILADDRESS";
    private static final String TAG_OPTIONS_FAQ_URL = "FAQURL";

    private String organizationId;
    private String organizationName;
    private String websiteName;
    private String myChartBrandName;
    private String usernameText;
    private String passwordText;
    private String imageHandle;
    private String url;
    private String loginImageUrl = null;
    private String loginConfigFileUrl;
    /**
     * Lazily derived from options: null means "not computed yet". Each getter fills its field on
     * first use and keeps the result, so replacing options afterwards does not change what is
     * returned.
     */
    private String passwordRecoveryUrl;
    private String usernameRecoveryUrl;
    private String samlLoginIsSecondaryMethod;
    private String disableSecondaryLogin;
    private String disableUsernamePasswordLogin;
    private String customLoginUrl;
    private String samlDomainForCookies;
    private String websiteBrandingUrl;
    private String locationsText;
    private String signupUrl;

    /**
     * Set only from the ArrayOfOptions block during parsing or from branding resources.
     * hasSupportOptions treats any one that is non-blank as a reason to offer support.
     */
    private String supportPhoneNumber;
    private String supportEmailAddress;
    private String faqUrl;

    /**
     * Cached result of parsing the DEFAULTCOLOR option; it stays null until getDefaultColor runs.
     */
    private Integer defaultColor;
    private Bitmap loginImage;
    private Bitmap loginBanner;
    private Bitmap actionBarLogo;
    private Bitmap headerBackground;
    private String brandLogoUrl;
    /**
     * Starts as an empty list so the Parcel constructor can call readStringList into it.
     */
    private ArrayList<String> organizationAllowedHosts = new ArrayList<>();
    /**
     * Stays null until getPreloginAllowedHosts parses the PRELOGINALLOWEDHOSTS option, unless
     * getBrandedInstance assigns it directly from resources.
     */
    private ArrayList<String> preloginAllowedHosts;
    /**
     * Filled lazily by getSamlLoginCookiesToPersist. An empty list counts as "not computed", so it
     * is rebuilt on later calls.
     */
    private ArrayList<String> samlCookiesToPersist = new ArrayList<>();
    /**
     * The trimmed, comma-separated pieces of locationsText, or null when there are no locations.
     */
    private String[] locationUrls;
    private String[] mnemonics = null;
    private String dxoId;
    private boolean hasPreloginBuild;
    /**
     * Raw option strings keyed by upper-case names. setOptions replaces the whole map, while
     * parseXml merges new pairs into the existing one.
     */
    private HashMap<String, String> options = new HashMap<>();
    private boolean useNewHomepage = false;
    private boolean loadHomepageMenus = true;

    /**
     * Zero marks "not computed" for the two lazy color getters. A color that really parses to 0 is
     * therefore looked up again on every call.
     */
    private int loginBackgroundColor = 0;
    private int themeColor = 0;

    private boolean turnOffMobileAppReviewCard = false;

    /**
     * When this is blank, getCountryCode returns "US".
     */
    private String countryCode;

    private MyChartBrandingConfiguration brandingConfiguration = new MyChartBrandingConfiguration();

    /**
     * Static test URL. getBrandingUrl prefers it over every other source while it is non-blank.
     */
    private static String overrideUrl;

    /**
     * Classifies the saved custom server URL. NONE means custom servers are off or the URL is
     * blank, PHONEBOOK means the last path segment ends in ".xml", and WEBSERVER covers anything
     * else.
     */
    public enum CustomServerType
    {
        CUSTOM_SERVER_NONE, CUSTOM_SERVER_WEBSERVER, CUSTOM_SERVER_PHONEBOOK;
    }

    /**
     * Result of matchRank and matchSearchRank. NO_MATCH means no text source contained the query.
     * The other values say whether a multi-word query appeared whole, a query word appeared as a
     * whole word, or only as part of a word.
     */
    enum CustomerSearchRank
    {
        NO_MATCH, EXACT_MATCH, FULL_WORD_MATCH, PARTIAL_WORD_MATCH
    }

    /**
     * <p>Call this constructor if you are writing custom server setup code.</p>
     *
     */
    public WebServer()
    {
    }

    /**
     * <p>Gets the background color for the organization's prelogin experience.</p>
     */
    public int getLoginBackgroundColor(@SuppressWarnings("unused") Context context)
    {
        // Builds a new ServerColors from the context and this server on every call and returns its
        // login background color.
        ServerColors colors = new ServerColors(context, this);
        return colors.getLoginBackgroundColor();
    }

    /**
     * <p>Gets the status background color for the organization's prelogin experience.</p>
     */
    public int getLoginStatusBarColor(@SuppressWarnings("unused") Context context)
    {
        // Also builds a new ServerColors on each call; the status bar color comes from that
        // helper, not from the options map.
        ServerColors colors = new ServerColors(context, this);
        return colors.getStatusBarColor();
    }

    /**
     * <p>Gets the default neutral button color for the organization's prelogin experience.</p>
     */
    public int getNeutralButtonColor(Context context)
    {
        // Reads the app's default theme, so this server's branding configuration has no effect on
        // the result.
        return DefaultThemeProvider.getDefaultTheme().getBrandedColor(context, BrandedColor.NEUTRAL_BUTTON_COLOR);
    }

    /**
     * <p>Gets the default neutral button text color for the organization's prelogin experience.</p>
     */
    public int getNeutralButtonTextColor(Context context)
    {
        return DefaultThemeProvider.getDefaultTheme().getBrandedColor(context, BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR);
    }

    public boolean hasSupportOptions() {
        // True when at least one of the support email, phone number or FAQ URL is non-blank. A
        // server parsed without those options has all three null and returns false.
        return !StringUtils.isNullOrWhiteSpace(this.getSupportEmailAddress()) || !StringUtils.isNullOrWhiteSpace(this.getSupportPhoneNumber()) || !(StringUtils.isNullOrWhiteSpace(this.getFaqUrl()));
    }

    public ArrayList<String> getOrganizationAllowedHosts() {
        // Returns the live list, not a copy. Changes made by a caller affect this server and what
        // writeToParcel writes.
        return organizationAllowedHosts;
    }

    public void setOrganizationAllowedHosts(ArrayList<String> organizationAllowedHosts) {
        this.organizationAllowedHosts = organizationAllowedHosts;
    }

    public boolean isLoadHomepageMenus() {
        return loadHomepageMenus;
    }

    private void setLoadHomepageMenus(boolean loadHomepageMenus) {
        this.loadHomepageMenus = loadHomepageMenus;
    }

    public boolean isUseNewHomepage() {
        return useNewHomepage;
    }

    /**
     * Checks whether the homepage is enabled
     * we first check that the build is a self submitted app, AND the user will see the homepage if they both have the feature and toggled on homepage
     * The second check happens in isFeatureAvailable and is based on what the org has activated
     * @return a boolean to show whether the homepage will show
     */
    public boolean isHomepageEnabled() {
            // Non-self-submitted apps never show the homepage. The HOME_PAGE case in
            // isFeatureAvailable already accepts useNewHomepage as one alternative. Adding "&&
            // useNewHomepage" reduces the result to: the session has the HomePage feature and this
            // server's useNewHomepage is true.
            if (!MyChartManager.isSelfSubmittedApp()) { return false; }
            return this.isFeatureAvailable(SupportedFeature.HOME_PAGE) && this.useNewHomepage;
    }

    private void setUseNewHomepage(boolean useNewHomepage) {
        this.useNewHomepage = useNewHomepage;
    }

    public boolean isTurnOffMobileAppReviewCard() {
        return turnOffMobileAppReviewCard;
    }

    public void setTurnOffMobileAppReviewCard(boolean turnOffMobileAppReviewCard) {
        this.turnOffMobileAppReviewCard = turnOffMobileAppReviewCard;
    }

    /**
     * <p>Creates a WebServer object from a Parcel.</p>
     * @param in The Parcel object that contains the Parcelable object.
     */
    public WebServer(Parcel in)
    {
        // Reads mirror writeToParcel: eight strings, the locations text, the options map, the
        // allowed hosts, a two-flag array, two URLs, then the branding configuration. Fields that
        // writeToParcel does not write, such as dxoId, countryCode, the support contacts and the
        // bitmaps, come back at their declared defaults. Lazy caches are recomputed from the
        // restored options.
        organizationId = in.readString();
        organizationName = in.readString();
        websiteName = in.readString();
        myChartBrandName = in.readString();
        url = in.readString();
        imageHandle = in.readString();
        usernameText = in.readString();
        passwordText = in.readString();
        String in_loc = in.readString();
        // Goes through setLocations so that locationUrls is rebuilt from the text instead of being
        // parcelled separately.
        setLocations(in_loc);
        // Unchecked cast. It depends on writeToParcel having written a HashMap with
        // writeSerializable.
        options = (HashMap<String, String>) in.readSerializable();
        // Appends into the empty list created at the field declaration.
        in.readStringList(organizationAllowedHosts);

        // The two flags travel as one boolean array. Index 0 is useNewHomepage and index 1 is
        // turnOffMobileAppReviewCard, matching the array built in writeToParcel.
        boolean[] useFeature2018 = new boolean[2];
        in.readBooleanArray(useFeature2018);
        useNewHomepage = useFeature2018[0];
        turnOffMobileAppReviewCard = useFeature2018[1];
        loginConfigFileUrl = in.readString();
        websiteBrandingUrl = in.readString();

        // Cast from the serialized form written last by writeToParcel, so the branding
        // configuration class must stay Serializable.
        brandingConfiguration = (MyChartBrandingConfiguration) in.readSerializable();
    }

    /**
     * <p>Gets the custom login URL as a String.</p>
     * <p>If there is no custom login URL, this will return null.</p>
     *
     * @return The custom login URL as a String.
     */
    public String getCustomLoginUrl()
    {
        // Only getBrandedInstance assigns this, from the Branding_Login_URL resource. Parsed,
        // parcelled and custom servers leave it null.
        return customLoginUrl;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setDxoId(String dxoId) {
        this.dxoId = dxoId;
    }

    private void setImageHandle(String imageHandle) {
        // Relative "./" handles are made absolute against the saved custom server URL, but only in
        // phonebook mode.
        imageHandle = resolveRelativeUrl(imageHandle);
        this.imageHandle = imageHandle;
    }

    /**
     * <p>Sets the locations text for the WebServer object.</p>
     * @param locations A String of locations that corresponds to the list that will be displayed on the server select screen.
     */
    private void setLocations(String locations) {
        // Example: "North Campus, South Campus" keeps the text as given and gives locationUrls =
        // ["North Campus", "South Campus"]. A null or blank value gives empty text and a null
        // array, so callers of getLocationUrls must allow for null.
        if (!StringUtils.isNullOrWhiteSpace(locations)) {
            locationsText = locations;
            locationUrls = locations.split(",");
            for (int i = 0, locationUrlsLength = locationUrls.length; i < locationUrlsLength; i++) {
                locationUrls[i] = locationUrls[i].trim();
            }
        } else {
            locationsText = "";
            locationUrls = null;
        }
    }

    /**
     * <p>Sets the url for the WebServer object.</p>
     * <p>Url will be used in our API calls.</p>
     * @param url A String of the url that corresponds to the server's api url.
     */
    private void setUrl(String url) {
        // Resolved before storing, so a phonebook's "./App" entry becomes an absolute URL on the
        // phonebook's scheme and host; getUrl later appends the REST path.
        url = resolveRelativeUrl(url);
        this.url = url;
    }

    private void setHasPreloginBuild(boolean hasPreloginBuild) {
        this.hasPreloginBuild = hasPreloginBuild;
    }

    /**
     * <p>Sets the username label for the WebServer object.</p>
     *
     * @param usernameText A String of the username label for this server's login screen.
     */
    private void setUsernameText(String usernameText) {
        this.usernameText = usernameText;
    }

    /**
     * <p>Sets the password label for the WebServer object.</p>
     * @param passwordText A String of the password label for this server's login screen.
     */
    private void setPasswordText(String passwordText) {
        this.passwordText = passwordText;
    }

    private void setOptions(HashMap<String, String> options) {
        this.options = options;
    }

    /**
     * <p>Gets the password recovery URL as a String.</p>
     * <p>If there is no password recovery URL, this will return an empty String.</p>
     *
     * @return The password recovery URL as a String.
     */
    public String getPasswordRecoveryUrl()
    {
        // Computed once. A missing PASSWORDRECOVERYURL caches "", which is non-null, so later
        // calls return "" without checking options again, even after setOptions replaces the map.
        if (passwordRecoveryUrl == null) {
            String strPasswordRecoveryUrl = "";
            if (options.containsKey("PASSWORDRECOVERYURL")) {
                strPasswordRecoveryUrl = options.get("PASSWORDRECOVERYURL");
            }
            passwordRecoveryUrl = strPasswordRecoveryUrl;
            passwordRecoveryUrl = resolveRelativeUrl(passwordRecoveryUrl);
        }
        return passwordRecoveryUrl;
    }

    /**
     * <p>Gets the signup URL as a String.</p>
     * <p>If there is no signup URL, this will return an empty String.</p>
     *
     * @return The signup URL as a String.
     */
    public String getSignupUrl() {
        // Uses the same compute-once pattern with the SIGNUPURL key. The value is resolved against
        // the phonebook host when it starts with "./".
        if (signupUrl == null) {
            String strSignupUrl = "";
            if (options.containsKey("SIGNUPURL")) {
                strSignupUrl = options.get("SIGNUPURL");
            }
            signupUrl = strSignupUrl;
            signupUrl = resolveRelativeUrl(signupUrl);
        }
        return signupUrl;
    }
    
    /**
     * <p>Gets the username recovery URL as a String.</p>
     * <p>If there is no username recovery URL, this will return an empty String.</p>
     *
     * @return The username recovery URL as a String.
     */
    public String getUsernameRecoveryUrl() {
        // Uses the same compute-once pattern with the USERNAMERECOVERYURL key. An absent key
        // yields a cached "".
        if (usernameRecoveryUrl == null) {
            String strUsernameRecoveryUrl = "";
            if (options.containsKey("USERNAMERECOVERYURL")) {
                strUsernameRecoveryUrl = options.get("USERNAMERECOVERYURL");
            }
            usernameRecoveryUrl = strUsernameRecoveryUrl;
            usernameRecoveryUrl = resolveRelativeUrl(usernameRecoveryUrl);
        }
        return usernameRecoveryUrl;
    }

    /**
     * Returns null when no locations were set.
     */
    public String[] getLocationUrls() {
        return locationUrls;
    }

    public Bitmap getHeaderBackground(Context context) {
        if (headerBackground == null) {
            // Cached after the first call. The drawable resource must be a BitmapDrawable, because
            // it is cast to one.
            headerBackground = ((BitmapDrawable) DrawableUtil.getDrawable(context, R.drawable.branding_header_background)).getBitmap();
        }
        return headerBackground;
    }

    private void setLoginConfigFileUrl(String url) {
        loginConfigFileUrl = url;
    }

    /**
     * <p>Gets the username label for the WebServer object.</p>
     *
     * @return The username label for this server's login screen.
     */
    public String getUsernameLabel(Context appContext) {
        // A blank server label falls back to the app's default username string resource.
        return StringUtils.isNullOrWhiteSpace(usernameText) ? appContext.getString(R.string.wp_login_username) : usernameText;
    }

    /**
     * <p>Gets the password label for the WebServer object.</p>
     * @return The password label for this server's login screen.
     */
    public String getPasswordLabel(Context appContext) {
        // A blank server label falls back to the app's default password string resource.
        return StringUtils.isNullOrWhiteSpace(passwordText) ? appContext.getString(R.string.wp_login_password) : passwordText;
    }

    /**
     * Keys are built per organization by concatenation, e.g. org "ABC" gives
     * "Preference_SaveUsernameABC". Each server therefore keeps its own remember flag and saved
     * username.
     */
    private String getSaveUsernamePreferenceKey(){
        return "Preference_SaveUsername" + this.getOrgId();
    }

    private String getUsernamePreferenceKey() {
        return "Preference_UserName" + this.getOrgId();
    }

    public String getCountryCode() {
        // Defaults to "US" when no country element was parsed.
        return StringUtils.isNullOrWhiteSpace(countryCode) ? "US" : countryCode;
    }

    public boolean isUsernamePasswordLoginDisabled() {
        if(disableUsernamePasswordLogin == null) {
            // Cached on the first call. An absent option caches "false", which counts as not
            // disabled.
            disableUsernamePasswordLogin = options.getOrDefault("DISABLEUSERNAMEPASSWORDLOGIN", "false");
        }

        // Accepted values are "1" exactly, or "true", "android" or "both" in any letter case. Any
        // other value, such as "false" or "ios", leaves username/password login allowed. For
        // example, "Both" returns true.
        return (disableUsernamePasswordLogin != null && disableUsernamePasswordLogin.equals("1")) || disableUsernamePasswordLogin.equalsIgnoreCase("true") || disableUsernamePasswordLogin.equalsIgnoreCase("android") || disableUsernamePasswordLogin.equalsIgnoreCase("both");
    }

    public boolean isSecondaryLoginDisabled() {
        if(disableSecondaryLogin == null) {
            // Cached on the first call, with "false" when the option is absent.
            disableSecondaryLogin = options.containsKey("DISABLESECONDARYLOGIN") ? options.get("DISABLESECONDARYLOGIN") : "false";
        }

        // Only "1" or "true" (in any case) disables secondary login. Unlike the username/password
        // flag, "android" and "both" do not.
        return disableSecondaryLogin.equals("1") || disableSecondaryLogin.equalsIgnoreCase("true");
    }

    private void setMyChartBrandName(String myChartBrandName) {
        this.myChartBrandName = myChartBrandName;
    }

    private String getLocations() {
        return locationsText;
    }

    @SuppressWarnings("unused")
    private void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    private void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    private void applyUseNewHomepage(String useNewHomepage) {
        // A blank value leaves the current flag unchanged. Otherwise Boolean.parseBoolean decides,
        // so only "true" in any case turns the flag on, while "1" or "yes" turn it off.
        if(StringUtils.isNullOrWhiteSpace(useNewHomepage)) {
            return;
        }
        setUseNewHomepage(Boolean.parseBoolean(useNewHomepage));
    }

    public void applyTurnOffCard(String turnOffMobileAppReviewCard) {
        // Same rule as applyUseNewHomepage: a blank value keeps the flag, and only "true" (in any
        // case) sets it.
        if(StringUtils.isNullOrWhiteSpace(turnOffMobileAppReviewCard)) {
            return;
        }
        setTurnOffMobileAppReviewCard(Boolean.parseBoolean(turnOffMobileAppReviewCard));
    }

    /**
     * <p>Gets the URL for the large button view's image.</p>
     *
     * @return The URL for the large button view's image.
     */
    public String getLoginImageUrl() {
        // Prefers the LOGINIMAGEURL option and falls back to the parsed imageHandle, then caches
        // the resolved result. If both are null the field stays null, and the lookup repeats on
        // every call.
        if (loginImageUrl == null) {
            String strLoginImageUrl;
            if (getOptions().containsKey("LOGINIMAGEURL")) {
                strLoginImageUrl = getOptions().get("LOGINIMAGEURL");
            } else {
                // If LOGINIMAGEURL is not found in the list of options, then
                // use the IMAGEHANDLE
                strLoginImageUrl = getImageHandle();
            }
            loginImageUrl = strLoginImageUrl;
            loginImageUrl = resolveRelativeUrl(loginImageUrl);
        }

        return loginImageUrl;
    }

    /**
     * <p>Gets the integer ARGB color representation of the login background color.</p>
     * <p>When unavailable, defaults to solid white (0xFFFFFFFF).</p>
     *
     * @return The integer color representation of the login background color.
     */
    public int getLoginBackgroundColorValue() {
        // The LOGINBGCOLOR string is converted by StatusBarUtil.parseColor; white is used when the
        // option is absent. Branded and custom instances set the field directly, so this branch is
        // skipped for them.
        if (loginBackgroundColor == 0) {
            if (getOptions().containsKey("LOGINBGCOLOR")) {
                loginBackgroundColor = StatusBarUtil.parseColor(getOptions().get("LOGINBGCOLOR"));
            } else {
                loginBackgroundColor = Color.WHITE;
            }
        }

        return loginBackgroundColor;
    }

    /**
     * <p>Gets the integer ARGB color representation of the theme color.</p>
     * <p>When unavailable, defaults to solid white (0xFFFFFFFF).</p>
     *
     * @return The integer color representation of the theme color.
     */
    public int getThemeColor() {
        // Same lazy pattern with the THEMECOLOR option. setBrandingConfiguration calls this to
        // copy the value into the configuration.
        if (themeColor == 0) {
            if (getOptions().containsKey("THEMECOLOR")) {
                themeColor = StatusBarUtil.parseColor(getOptions().get("THEMECOLOR"));
            } else {
                themeColor = Color.WHITE;
            }
        }

        return themeColor;
    }

    private void setSupportPhoneNumber(String supportPhoneNumber) {
        this.supportPhoneNumber = supportPhoneNumber;
    }

    private void setSupportEmailAddress(String supportEmailAddress) {
        this.supportEmailAddress = supportEmailAddress;
    }

    private void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    /**
     * Gets whether this organization supports Acordex.
     */
    @Override
    public boolean getHasAcordexLicense() {
        // A null branding configuration answers false instead of throwing.
        MyChartBrandingConfiguration config = getBrandingConfiguration();
        if (config == null) {
            return false;
        }
        return config.hasAcordexLicense();
    }

    /**
     * <p>Write the WebServer to the parcel</p>
     *
     * @param dest The Parcel to write the variables to.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order is the contract with the Parcel constructor. A field added here must be read
        // at the same position there, or every later read shifts and misreads. Only the fields
        // written here survive the trip.
        dest.writeString(organizationId);
        dest.writeString(organizationName);
        dest.writeString(websiteName);
        dest.writeString(myChartBrandName);
        dest.writeString(url);
        dest.writeString(imageHandle);
        dest.writeString(usernameText);
        dest.writeString(passwordText);
        // Writes the original comma-separated text. The reader rebuilds locationUrls from it
        // through setLocations.
        dest.writeString(locationsText);
        dest.writeSerializable(options);
        dest.writeStringList(organizationAllowedHosts);

        // The flags are packed in the same index order that the Parcel constructor unpacks:
        // homepage first, review card second.
        boolean[] useFeature2018 = {useNewHomepage, turnOffMobileAppReviewCard};
        dest.writeBooleanArray(useFeature2018);

        dest.writeString(loginConfigFileUrl);
        dest.writeString(websiteBrandingUrl);
        dest.writeSerializable(this.brandingConfiguration);
    }

    @Override
    public String getIdentifier() {
        // The identifier is the organization id, so equality, preference keys and device login
        // records all use the same value.
        return getOrgId();
    }

    @Override
    public IPETheme getTheme() {
        // This object is its own theme. Branded colors are forwarded to brandingConfiguration.
        return this;
    }

    @Override
    public int getBrandedColor(Context context, BrandedColor color) {
        // Throws if brandingConfiguration has been set to null; it is non-null by default and
        // restored from the parcel.
        return getBrandingConfiguration().getBrandedColor(context, color);
    }

    @Override
    @NonNull
    public String getCustomString(@NonNull Context context, @NonNull OrganizationCustomString stringType) {
        // Text comes from the app-wide CustomStrings table for the mapped string type, not from
        // this server's options.
        return CustomStrings.getString(context, CustomStrings.StringType.getStringType(stringType));
    }

    @Override
    @NonNull
    public String getCustomString(@NonNull Context context, @NonNull OrganizationCustomString stringType, @NonNull Map<String, String> replacements) {
        // Same mapping as the two-argument overload. The replacements map is passed through for
        // CustomStrings to fill in.
        return CustomStrings.getString(context, CustomStrings.StringType.getStringType(stringType), replacements);
    }

    @Nullable
    @Override
    public Bitmap getOrgLoginImage() {
        return getLoginImage();
    }

    @Override
    public String getOrgLoginLogoUrl() {
        // The logo URL is the same value as getLoginImageUrl, including its imageHandle fallback.
        return getLoginImageUrl();
    }

    @Override
    @NonNull
    public String getUsernameText() {
        return usernameText;
    }

    @Override
    public String getPasswordText() {
        return passwordText;
    }

    @Override
    public String getWebsiteBrandingUrl() {
        return websiteBrandingUrl;
    }

    @Override
    public String getOrgId() {
        return this.organizationId;
    }

    @Override
    @Nullable
    public String getBaseImageUrlPath() {
        // Delegates to the branding configuration, which must be non-null.
        return brandingConfiguration.getBaseImageUrlPath();
    }

    @Override
    public void getBrandHeader(Context context, IImageLoaderListener imageLoaderListener) {
        // With no background URL, the bundled header bitmap is wrapped in a BitmapDrawable and
        // handed straight to the listener, with null as the second argument. Otherwise ImageLoader
        // fetches the URL through a data source whose only job is to return it.
        if (StringUtils.isNullOrWhiteSpace(getBrandBackgroundUrl())) {
            imageLoaderListener.onImageLoaded(new BitmapDrawable(context.getResources(), getHeaderBackground(context)), null);
        } else {
            // Captured in a final local so the anonymous data source returns the URL computed at
            // this moment.
            final String url = getBrandBackgroundUrl();
            ImageLoader.loadImage(context, new ICacheableImageDataSource() {
                @Override
                public String getImageURL() {
                    return url;
                }
            }, imageLoaderListener);
        }
    }

    @Override
    public void getBrandLogo(Context context, IImageLoaderListener imageLoaderListener, boolean forFeature) {
        // Same flow as getBrandHeader, for the logo. With no logo URL, forFeature only takes
        // effect if the action bar logo has not been cached yet.
        if (StringUtils.isNullOrWhiteSpace(getBrandLogoUrl())) {
            imageLoaderListener.onImageLoaded(new BitmapDrawable(context.getResources(), getActionBarLogo(context, forFeature)), null);
        } else {
            final String url = getBrandLogoUrl();
            ImageLoader.loadImage(context, new ICacheableImageDataSource() {
                @Override
                public String getImageURL() {
                    return url;
                }
            }, imageLoaderListener);
        }
    }

    @Override
    public String getMyChartBrandName()
    {
        return myChartBrandName;
    }

    @Override
    @NonNull
    public String getUrl()
    {
        // A null base gives "" to honor @NonNull. Otherwise WebUrlUtil.appendRestPath is applied
        // on every call, while the field keeps the base URL as stored.
        return url != null ? WebUrlUtil.appendRestPath(url) : "";
    }

    @Override
    @Nullable
    public String getBackgroundImageUrl() {
        return getBrandBackgroundUrl();
    }

    @Override
    public String getOrganizationName()
    {
        return organizationName;
    }

    @Override
    public String getDxoId()
    {
        return dxoId;
    }

    @Override
    @Nullable
    public String getSupportPhoneNumber() {
        return supportPhoneNumber;
    }

    @Override
    @Nullable
    public String getSupportEmailAddress() {
        return supportEmailAddress;
    }

    @Override
    @Nullable
    public String getFaqUrl() {
        return faqUrl;
    }

    @NonNull
    @Override
    public Collection<? extends String> getPreloginAllowedHosts() {
        // Built once. Example: with PRELOGINALLOWEDHOSTS " a.example , ., " the value is split on
        // commas, blank pieces are skipped and the rest trimmed. In phonebook mode "." is replaced
        // by the host of the saved custom server URL, giving ["a.example", that host]. In other
        // modes "." is kept as is.
        if (preloginAllowedHosts == null) {
            preloginAllowedHosts = new ArrayList<>(0);

            String serverList = "";
            if (getOptions().containsKey("PRELOGINALLOWEDHOSTS")) {
                serverList = getOptions().get("PRELOGINALLOWEDHOSTS");
            }
            if (!StringUtils.isNullOrWhiteSpace(serverList)) {
                String[] urls = serverList.split(",");
                // Reserves room for every piece, though blank pieces are skipped and never added.
                preloginAllowedHosts.ensureCapacity(urls.length);
                for (String url: urls) {
                    if (!StringUtils.isNullOrWhiteSpace(url)) {
                        String host = url.trim();

                        // For a phonebook, "." stands for the host of the custom server URL.
                        if (host.equals(".") && getCustomServerType() == CustomServerType.CUSTOM_SERVER_PHONEBOOK) {
                            // The saved URL is the phonebook file's address, so its host is the
                            // server that published the list.
                            Uri uri = Uri.parse(PreferenceStore.getDefaultString(MyChartManager.sPrefKeyCustomServerUrl));
                            host = uri.getHost().trim();
                        }

                        preloginAllowedHosts.add(host);
                    }
                }
            }
        }

        return preloginAllowedHosts;
    }

    @Override
    @NonNull
    public ArrayList<String> getSamlLoginCookiesToPersist() {
        // The list is rebuilt whenever it is empty, so a server without the option checks again on
        // every call. Once filled, the cached list is returned. Example: "A, B" gives ["A", "B"].
        // "A,,B" adds an empty entry, because pieces are trimmed but not filtered.
        if (samlCookiesToPersist == null || samlCookiesToPersist.isEmpty()) {
            String samlCookies = "";
            if (options.containsKey("SAMLLOGINCOOKIESTOPERSIST")) {
                samlCookies = options.get("SAMLLOGINCOOKIESTOPERSIST");
            }

            if (!StringUtils.isNullOrWhiteSpace(samlCookies)) {
                ArrayList<String> cookies = new ArrayList<>(Arrays.asList(samlCookies.split(",")));
                for (String cookie : cookies) {
                    samlCookiesToPersist.add(cookie.trim());
                }
            }
        }
        return samlCookiesToPersist;
    }

    @NonNull
    @Override
    public String getSamlLoginDomainToUseForCookiesToPersist()
    {
        // Computed once. An absent key caches "", so the getter never returns null.
        if (samlDomainForCookies == null) {
            samlDomainForCookies = "";
            if (options.containsKey("SAMLLOGINDOMAINTOUSEFORCOOKIESTOPERSIST")) {
                samlDomainForCookies = options.get("SAMLLOGINDOMAINTOUSEFORCOOKIESTOPERSIST");
            }
        }

        return samlDomainForCookies;
    }

    public Bitmap getLoginImage() {
        return loginImage;
    }

    public void setLoginImage(Bitmap bitmap) {
        this.loginImage = bitmap;
    }

    void setLoginBanner(Bitmap bitmap) {
        this.loginBanner = bitmap;
    }

    public Bitmap getActionBarLogo(Context context, boolean toDo) {
        if (actionBarLogo == null) {
            if (MyChartManager.isBrandedApp()) {
                Drawable logo = context.getDrawable(R.drawable.branding_actionbar_logo);
                actionBarLogo = ((BitmapDrawable) logo).getBitmap();
            } else {
                Drawable logo;
                if (toDo) {
                    logo = context.getDrawable(R.drawable.wp_actionbar_logo_dark);
                } else {
                    logo = context.getDrawable(R.drawable.wp_actionbar_logo_light);
                }
                actionBarLogo = ((BitmapDrawable) logo).getBitmap();
            }
        }
        return actionBarLogo;
    }

    public String getImageHandle() {
        return imageHandle;
    }

    public String getBrandLogoUrl() {
        if (brandLogoUrl == null) {
            brandLogoUrl = getOptions().containsKey("BRANDLOGOURL") ? getOptions().get("BRANDLOGOURL") : "";
        }
        if (!StringUtils.isNullOrWhiteSpace(getBrandingConfiguration().getBaseImageUrlPath())
                && !StringUtils.isNullOrWhiteSpace(Session.getUser().getBrandLogoPath())) {
            brandLogoUrl = getBrandingConfiguration().getBaseImageUrlPath() + Session.getUser().getBrandLogoPath();
        }
        return brandLogoUrl;
    }

    public String getBrandBackgroundUrl() {
        return getBrandingConfiguration().getBackgroundImageUrl();
    }

    public Integer getDefaultColor() {
        if (defaultColor == null) {
            // Parsed as a decimal integer with Integer.valueOf, and 0 when the option is absent. A
            // value such as "#FFFFFF" throws NumberFormatException. Once computed, the boxed value
            // is cached.
            defaultColor = getOptions().containsKey("DEFAULTCOLOR") ? Integer.valueOf(getOptions().get("DEFAULTCOLOR")) : 0;
        }
        return defaultColor;
    }

    @Override
    public boolean isSAMLLoginMethodSecondary()
    {
        if (samlLoginIsSecondaryMethod == null) {
            // Same accepted values as the username/password flag: "1", or "true", "android" or
            // "both" in any case. An absent option caches "false".
            samlLoginIsSecondaryMethod = options.getOrDefault("SAMLLOGINISSECONDARYMETHOD", "false");
        }

        return (samlLoginIsSecondaryMethod != null && samlLoginIsSecondaryMethod.equals("1"))
                || samlLoginIsSecondaryMethod.equalsIgnoreCase("true")
                || samlLoginIsSecondaryMethod.equalsIgnoreCase("android")
                || samlLoginIsSecondaryMethod.equalsIgnoreCase("both");
    }

    @Override
    public boolean hasPreloginBuild()
    {
        return hasPreloginBuild;
    }

    @Override
    public boolean isUsernamePasswordLoginAllowed() {
        // The inverse of the option-derived disable flag, so an absent option means login is
        // allowed.
        return !isUsernamePasswordLoginDisabled();
    }

    @Override
    public boolean getRememberUsernameSetting() {
        // False until setRememberUsernameSetting has been called for this organization.
        return PreferenceStore.getBoolean(getSaveUsernamePreferenceKey(), false);
    }

    @Override
    public void setRememberUsernameSetting(boolean saveUsername) {
        PreferenceStore.putBoolean(getSaveUsernamePreferenceKey(), saveUsername);
    }

    @Override
    public void saveUsername(String username) {
        // Writes only while the remember setting is on. Otherwise nothing is stored, and any
        // earlier saved value stays.
        if (getRememberUsernameSetting()) {
            PreferenceStore.putString(getUsernamePreferenceKey(), username);
        }
    }

    @Override
    @Nullable
    public String getSavedUsername() {
        // Returns "" when nothing has been saved for this organization.
        return PreferenceStore.getString(getUsernamePreferenceKey(), "");
    }

    @Override
    public void deleteSavedUsername() {
        PreferenceStore.removeSetting(getUsernamePreferenceKey());
    }

    @Override
    public void deleteRememberUserSetting() {
        PreferenceStore.removeSetting(getSaveUsernamePreferenceKey());
    }

    @Override
    public boolean hasBiometricsSetUp(Context context) {
        // Checks run in order and short-circuit: the disable option first, then a null context
        // before BiometricUtils is called, then the device's fingerprint record for this
        // organization.
        return !isSecondaryLoginDisabled() && context != null && BiometricUtils.isBiometricAvailable(context) && ThisDevice.hasFingerprint(this.getOrgId());
    }

    @Override
    public boolean hasPasscodeSetUp() {
        // A passcode counts only when secondary login is not disabled by the options.
        return !isSecondaryLoginDisabled() && ThisDevice.hasPasscode(this.getOrgId());
    }

    @Override
    public void removeBiometricLogin(Context context) {
        // Removes the device session stored for this organization id.
        ThisDevice.clearSessionFor(context, this.getOrgId());
    }

    @Override
    public void removePasscodeLogin(Context context) {
        // Removes the device user data stored for this organization id.
        ThisDevice.clearUserData(context, this.getOrgId());
    }

    @Override
    public void removeSecondaryLogin(Context context) {
        // Clears both the user data and the session record for this organization, covering
        // passcode and biometric login together.
        ThisDevice.clearUserData(context, this.getOrgId());
        ThisDevice.clearSessionFor(context, this.getOrgId());
    }

    @Override
    public boolean shouldSuppressHomepageOnboarding(Context context) {
        // Outside self-submitted apps, onboarding is never suppressed.
        if (!MyChartManager.isSelfSubmittedApp()) {
            return false;
        }
        // In self-submitted apps the branding bool resource decides.
        return context.getResources().getBoolean(R.bool.Branding_Suppress_Homepage_Onboarding);
    }

    @Override
    public boolean shouldTurnOffToDoTheme(Context context) {
        if (!MyChartManager.isBrandedApp()) {
            return false;
        }

        // Looked up by name at runtime, so an app without this bool resource gets identifier 0 and
        // returns false instead of throwing a missing-resource exception.
        int identifier = context.getResources().getIdentifier("Branding_Turn_Off_Todo_Theme", "bool", context.getPackageName());
        if (identifier == 0) { return false; }
        return context.getResources().getBoolean(identifier);
    }

    @Override
    public boolean isFeatureAvailable(SupportedFeature feature)
    {
        // Each SupportedFeature maps to one session feature flag, grouped by server release year.
        // Features without a case return false. HOME_PAGE is the only case that combines several
        // flags with this server's own setting.
        switch (feature) {
            case SHARE_EVERYWHERE:
                return Session.hasFeature2017(Available2017Features.SHARE_EVERYWHERE);
            case MYC3_NOTIFICATION_SETTINGS:
                return Session.hasFeature2018(Available2018Features.MYC3_NOTIFICATION_SETTINGS);
            case PATIENT_FRIENDLY_NAME:
                return Session.hasFeature2016(Available2016Features.PATIENT_FRIENDLY_NAME);
            case PATIENT_ENTERED_FLOWSHEETS:
                return Session.hasFeature2014(Available2014Features.PatientEnteredFlowsheets);
            case TO_DO:
                return Session.hasFeature2017(Available2017Features.TODO);
            case MYC3_PERSONALIZATION:
                return Session.hasFeature2017(Available2017Features.MYC3_PERSONALIZATION);
            case MOBILE_OPTIMIZED_WEB:
                return Session.hasFeature2015(Available2015Features.MobileOptimizedWeb);
            case PROBLEM_LIST:
                return Session.hasFeature2018(Available2018Features.ENCOUNTER_PROBLEM_LIST);
            case ENCOUNTERSPECIFIC_MEDICATIONS:
                return Session.hasFeature2018(Available2018Features.ENCOUNTERSPECIFIC_MEDICATIONS);
            case EDUCATION:
                return Session.hasFeature2018(Available2018Features.EDUCATION);
            case PROVIDER_PHOTOS:
                return Session.hasFeature2016(AuthenticateResponse.Available2016Features.PROVIDER_PHOTOS);
            case HAPPY_TOGETHER:
                return Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED);
            case HAPPENING_SOON:
                return Session.hasFeature2018(Available2018Features.HAPPENING_SOON);
            case TEST_RESULTS:
                return Session.hasFeature2016(Available2016Features.TEST_RESULTS_LIST);
            case CLINICAL_INFO:
                return Session.hasFeature2016(Available2016Features.CLINICAL_INFO);
            case TREATMENT_TEAM:
                return Session.hasFeature2018(Available2018Features.TREATMENT_TEAM);
            case CARETEAM_SCHEDULING:
                return Session.hasFeature2017(Available2017Features.CARETEAM_SCHEDULING);
            case HOME_PAGE:
                // Requires the server's HomePage flag, plus either the server's UseHomePage flag
                // or this server's useNewHomepage option.
                return Session.hasFeature2019(Available2019Features.HomePage) && (Session.hasFeature2019(Available2019Features.UseHomePage) || this.isUseNewHomepage());
            case MO_DIRECT_URL:
                return Session.hasFeature2018(Available2018Features.MO_DIRECT_URL);
            case MYC3_TIMEZONE_CUSTOMIZATION:
                return Session.hasFeature2018(Available2018Features.MYCVC_TIMEZONE_CUSTOMIZATION);
            case NPP_MOBILE_OPTIMIZED_WEB:
                return Session.hasFeature2018(Available2018Features.NPP_MOBILE_OPTIMIZED_JUMP);
            case TWO_FACTOR_OPT_IN:
                return Session.hasFeature2019(Available2019Features.TwoFactorOptIn);
            case HM_SCHEDULING:
                return Session.hasFeature2019(Available2019Features.HMScheduling);
            case PATIENT_CREATED_TASK:
                return Session.hasFeature2019(Available2019Features.Patient_Created_Task);
            case TO_DO_PROGRESS:
                return Session.hasFeature2019(Available2019Features.TODO_PROGRESS);
            case MARK_HMTOPIC_COMPLETE:
                return Session.hasFeature2017(Available2017Features.MARK_HMTOPIC_COMPLETE);
            case H2G_ACTIONS:
                // Relies on a session helper rather than a yearly flag set.
                return Session.hasH2GActions();
            case MYC3_TASK_TYPE_NOTIFICATIONS:
                return Session.hasFeature2019(Available2019Features.MYC3_TASK_TYPE_NOTIFICATIONS);
            case TREATMENT_TEAM_2019:
                return Session.hasFeature2019(Available2019Features.TREATMENT_TEAM);
            case PANEL_APPOINTMENTS:
                return Session.hasFeature2019(Available2019Features.PANEL_APPOINTMENTS);
            case MO_MESSAGES:
                return Session.hasFeature2020(Available2020Features.MO_MESSAGES);
            case MO_SHORTCUT_PERSONALIZATION:
                return Session.hasFeature2020(Available2020Features.MO_SHORTCUT_PERSONALIZATION);
            case EXPLORE_MORE_AUDITING:
                return Session.hasFeature2020(Available2020Features.EXPLORE_MORE_AUDITING);
            case COVID_STATUS:
                return Session.hasFeature2020(Available2020Features.COVID_STATUS);
            case MO_TO_DO_CHANGE_DETAILS:
                return Session.hasFeature2020(Available2020Features.MO_TO_DO_CHANGE_DETAILS);
            case BRANDING_PATHS_LOOKUP:
                return Session.hasFeature2020(Available2020Features.BRANDING_PATHS_LOOKUP);
            case TO_DO_PERSISTENT_QUESTIONNAIRES:
                return Session.hasFeature2020(Available2020Features.TO_DO_PERSISTENT_QUESTIONNAIRES);
            case TO_DO_PATIENT_CREATED_TASK_SECURITY_POINTS:
                return Session.hasFeature2021(Available2021Features.TO_DO_PATIENT_CREATED_TASK_SECURITY_POINTS);
            case UPCOMING_ORDERS:
                return Session.hasFeature2021(Available2021Features.UPCOMING_ORDERS);
            case HP_REMOVE_FUN_ICONS:
                return Session.hasFeature2021(Available2021Features.HP_REMOVE_FUN_ICONS);
            case HOW_TO_VIDEOS:
                return Session.hasFeature2021(Available2021Features.HOW_TO_VIDEOS);
            case LAUNCH_PREVENTIVE_CARE_FOR_HEALTH_MAINT:
                // Reuses the HomePage flag, the same as the first condition of HOME_PAGE.
                return Session.hasFeature2019(Available2019Features.HomePage);
            case MO_PERSONAL_INFORMATION:
                return Session.hasFeature2021(Available2021Features.MO_PERSONAL_INFORMATION);
            case MO_TO_DO:
                return Session.hasFeature2021(Available2021Features.MO_TO_DO);
            case MO_EDUCATION:
                return Session.hasFeature2021(Available2021Features.MO_EDUCATION);
            case MO_EDUCATION_IP:
                return Session.hasFeature2022(Available2022Features.MO_EDUCATION_IP);
            case EMMI_EDUCATION:
                return Session.hasFeature2021(Available2021Features.EMMI_EDUCATION);
            case COVID_PDF:
                return Session.hasFeature2021(Available2021Features.COVID_PDF);
            case MO_IMMUNIZATIONS:
                return Session.hasFeature2021(Available2021Features.MO_IMMUNIZATIONS);
            case PRELOGIN_COVID_STATUS:
                return Session.hasFeature2021(Available2021Features.PRELOGIN_COVID);
            case HOME_PAGE_MENU_AUDIT:
                return Session.hasFeature2021(Available2021Features.HOME_PAGE_MENU_AUDIT);
            case COVID_REGISTRY_QUERY:
                return Session.hasFeature2021(Available2021Features.COVID_REGISTRY_QUERY);
            case COVID_VACCINE_RECONCILIATION:
                return Session.hasFeature2021(Available2021Features.COVID_VACCINE_RECONCILIATION);
            case COVID_STATUS_ALWAYS_ON:
                return Session.hasFeature2021(Available2021Features.COVID_STATUS_ALWAYS_ON);
            case COVID_TEST_RESULTS:
                return Session.hasFeature2021(Available2021Features.COVID_TEST_RESULTS);
            case COVID_CREDENTIALS_HOW_TO_VIDEO:
                return Session.hasFeature2021(Available2021Features.COVID_CREDENTIALS_HOW_TO_VIDEO);
            case ENCOUNTER_SUMMARY_PDF_DOWNLOAD:
                return Session.hasFeature2022(Available2022Features.ENCOUNTER_SUMMARY_PDF_DOWNLOAD);
            case H2G_COVID_VACCINE_SYNC:
                return Session.hasFeature2022(Available2022Features.H2G_COVID_VACCINE_SYNC);
            case MO_COMMUNICATION_PREFERENCES:
                return Session.hasFeature2022(Available2022Features.MO_COMMUNICATION_PREFERENCES);
            case NEW_BDSD_QNR_SECURITY:
                return Session.hasFeature2022(Available2022Features.NEW_BDSD_QNR_SECURITY);
            case ACCOUNT_DEACTIVATION:
                return Session.hasFeature2022(Available2022Features.ACCOUNT_DEACTIVATION);
            case FEATURE_LIBRARY:
                return Session.hasFeature2022(Available2022Features.FEATURE_LIBRARY);
            case ARRIVAL_EVENT_AUDIT:
                return Session.hasFeature2022(Available2022Features.ARRIVAL_EVENT_AUDIT);
            case MO_APPOINTMENT_ARRIVAL:
                return Session.hasFeature2022(Available2022Features.MO_APPOINTMENT_ARRIVAL);
            case FEATURE_USAGE_LOGGING:
                return Session.hasFeature2022(Available2022Features.FEATURE_USAGE_LOGGING);
            case PATIENT_ESTIMATES:
                return Session.hasFeature2017(Available2017Features.PATIENT_ESTIMATES);
            case MO_TEST_RESULTS:
                return Session.hasFeature2022(Available2022Features.MO_TEST_RESULTS);
            case MO_PROVIDER_DETAILS:
                return Session.hasFeature2022(Available2022Features.MO_PROVIDER_DETAILS);
            case TWO_FACTOR_INFO_FOR_LOGIN:
                return Session.hasFeature2022(Available2022Features.TWO_FACTOR_INFO_FOR_LOGIN);
            case MO_MY_DOCUMENTS:
                return Session.hasFeature2019(Available2019Features.MO_MY_DOCUMENTS);
            default:
                return false;
        }
    }

    public HashMap<String, String> getOptions() {
        // Returns the live map. Writes by callers feed lazy getters that have not run yet, but not
        // those already cached.
        return options;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality rests only on the organization id. Two instances with the same id but different
        // URLs or labels compare equal, and two null ids equal each other.
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Compares exact runtime classes, so an instance of a subclass never equals a plain
        // WebServer.
        if (getClass() != o.getClass()) {
            return false;
        }
        WebServer other = (WebServer) o;
        if (getOrgId() == null) {
            return other.getOrgId() == null;
        }
        return getOrgId().equals(other.getOrgId());
    }

    @Override
    public int hashCode()
    {
        // Depends only on organizationId, as equals does. A null id hashes to 31.
        return 31 + (organizationId == null ? 0 : organizationId.hashCode());
    }

    /**
     * <p>Parses an XML organization from the WebServer list.</p>
     * @param parser The XmlPullParser that has not yet parsed the organization entry.
     * @param parentTag The name of the tag that is the parent of this organization.
     *                  In the XML definition below, it should be "org".
     * @throws XmlPullParserException
     * @throws IOException
     * <pre>
     * {@code
     * <org>
     *   <OrgID>1</OrgID>
     *   <name>Example Medical Center</name>
     *   <locations>
     *     Example Medical Center - North Campus,
     *     Example Medical Center - South Campus
     *   </locations>
     *   <url>https://mychart.example/MyChart/</url>
     *   <imageHandle>EXAMPLELOGO</imageHandle>
     *   <loginIDlabel>MyChart Username</loginIDlabel>
     *   <loginPWlabel>MyChart Password</loginPWlabel>
     * </org>
     * }
     * </pre>
     */
    @Override
    public void parseXml(XmlPullParser parser, String parentTag) throws XmlPullParserException,
            IOException {
        // Starts from the next event, so the parser should sit on the parent start tag. The loop
        // runs until XmlParserUtil reports the end tag of parentTag.
        int xmlEvent = parser.next();
        while (XmlParserUtil.isBeforeEndTag(parser, xmlEvent, parentTag)) {
            switch (xmlEvent)
            {
                case XmlPullParser.START_TAG:
                    final String tag = XmlParserUtil.getTagName(parser);
                    // nextText reads the element's text and leaves the parser on its end tag; the
                    // parser.next() at the bottom of the loop then moves on.
                    if (tag.equalsIgnoreCase(TAG_ORG_ID))
                        setOrganizationId(parser.nextText());
                    // The OrgID and DxoID checks are standalone ifs, and the country check starts
                    // the else-if chain. Each element name matches at most one of these names, so
                    // only one setter runs per element.
                    if (tag.equalsIgnoreCase(TAG_DXO_ID))
                        setDxoId(parser.nextText());
                    if (tag.equalsIgnoreCase(TAG_COUNTRY))
                        setCountryCode(parser.nextText());
                    else if (tag.equalsIgnoreCase(TAG_NAME))
                        setOrganizationName(parser.nextText());
                    else if (tag.equalsIgnoreCase(TAG_MYCHART_BRAND_NAME))
                        setMyChartBrandName(parser.nextText());
                    else if (tag.equalsIgnoreCase(TAG_LOCATIONS))
                        setLocations(parser.nextText());
                    else if (tag.equalsIgnoreCase(TAG_URL))
                        setUrl(parser.nextText());
                    else if (tag.equalsIgnoreCase(TAG_IMAGE_HANDLE))
                        setImageHandle(parser.nextText());
                    else if (tag.equalsIgnoreCase(TAG_USERNAME_LABEL))
                        setUsernameText(parser.nextText());
                    else if (tag.equalsIgnoreCase(TAG_PASSWORD_LABEL))
                        setPasswordText(parser.nextText());
                    else if (tag.equalsIgnoreCase(TAG_ARRAY_OF_OPTIONS)) {
                        // Merges key/value pairs into the existing options map, then copies known
                        // keys into typed fields. Lazy getters that already ran before this block
                        // keep their old cached values.
                        XmlParserUtil.parseKeyValueList(TAG_ARRAY_OF_OPTIONS, "key", "value",
                                parser, options);

                        // Apply the known options if they exist.
                        if (options.containsKey(TAG_OPTIONS_USE_NEW_HOMEPAGE)) {
                            applyUseNewHomepage(options.get(TAG_OPTIONS_USE_NEW_HOMEPAGE));
                        }
                        if (options.containsKey(TAG_OPTIONS_TURN_OFF_ARCARD)) {
                            applyTurnOffCard(options.get(TAG_OPTIONS_TURN_OFF_ARCARD));
                        }
                        if(options.containsKey(TAG_OPTIONS_SUPPORT_PHONE_NUMBER)) {
                            setSupportPhoneNumber(options.get(TAG_OPTIONS_SUPPORT_PHONE_NUMBER));
                        }
                        if(options.containsKey(TAG_OPTIONS_SUPPORT_EMAIL_ADDRESS)) {
                            setSupportEmailAddress(options.get(TAG_OPTIONS_SUPPORT_EMAIL_ADDRESS));
                        }
                        if(options.containsKey(TAG_OPTIONS_FAQ_URL)) {
                            setFaqUrl(options.get(TAG_OPTIONS_FAQ_URL));
                        }

                    }
                    else if (tag.equalsIgnoreCase(TAG_WEBSITE_NAME))
                        setWebsiteName(parser.nextText());
                    else if (tag.equalsIgnoreCase(TAG_LOGIN_CONFIG_FILE_URL))
                        setLoginConfigFileUrl(parser.nextText());
                    else if (tag.equalsIgnoreCase(TAG_HAS_PRELOGIN_BUILD))
                        setHasPreloginBuild(Boolean.parseBoolean(parser.nextText()));
                    else if (tag.equalsIgnoreCase(TAG_WEBSITE_BRANDING_URL))
                        setWebsiteBrandingUrl(parser.nextText());
                    // Text, end tags and unrecognized elements fall through. The loop simply
                    // advances past them, including any nested content.
                    break;
            }

            xmlEvent = parser.next();
        }
    }

    private String[] getMnemonics() {
        if(mnemonics == null) {
            // Splits on a literal "|" (escaped because split takes a regex). For example "ABC|XYZ"
            // gives ["ABC", "XYZ"]. With no option the result is [""], which matchRank treats as
            // no match.
            mnemonics = getOptions().containsKey("MNEMONICS") ?
                    getOptions().get("MNEMONICS").split("\\|") : new String[]{""};
        }

        return mnemonics;
    }

    /**
     * Match the given query with this server
     * @param query The match string
     * @return The quality of the match
     */
    CustomerSearchRank matchSearchRank(String query) {
        // Sources are tried in a fixed order: name, brand name, locations text, then each
        // mnemonic. The first result other than NO_MATCH wins, even when a later source would rank
        // higher. Example: query "med" against name "Example Medical Center" returns
        // PARTIAL_WORD_MATCH without reaching a mnemonic equal to "MED".
        CustomerSearchRank rank;

        // Check organization name
        rank = matchRank(query, getOrganizationName());
        if (rank != CustomerSearchRank.NO_MATCH) {
            return rank;
        }

        // Check MyChart brandname
        rank = matchRank(query, getMyChartBrandName());
        if (rank != CustomerSearchRank.NO_MATCH) {
            return rank;
        }

        // Check locations
        rank = matchRank(query, getLocations());
        if (rank != CustomerSearchRank.NO_MATCH) {
            return rank;
        }

        // Check mnemonic list
        for (String mnemonic : getMnemonics()) {
            rank = matchRank(query, mnemonic);
            if (rank != CustomerSearchRank.NO_MATCH) {
                return rank;
            }
        }

        // Reached only when every source missed, so rank holds NO_MATCH. With no mnemonics it
        // comes from the locations check.
        return rank;
    }

    /**
     * Compares two strings and determines how well the given query matches the target.
     * @param query The search query that we are matching
     * @param target The string we are evaluating
     * @return The quality of the match
     */
    private static CustomerSearchRank matchRank(String query, String target) {
        // A null or empty query or target never matches.
        if (TextHelper.isNullOrEmpty(query) || TextHelper.isNullOrEmpty(target)) {
            return CustomerSearchRank.NO_MATCH;
        }

        // Check for a simple contains match
        if (query.split(" ").length != 1 && target.toUpperCase(Locale.US)
                .contains(query.toUpperCase(Locale.US))) {
            return CustomerSearchRank.EXACT_MATCH;
        }

        // Check if the query is contained in the target
        query = query.toUpperCase(Locale.US);
        // Words are tried in order, and the first word with any hit decides. Example: "camp" fails
        // \bCAMP\b against "Campus" but is contained in the upper-cased target, giving
        // PARTIAL_WORD_MATCH. "north" matches as a whole word, giving FULL_WORD_MATCH.
        for (String word : query.split(" ")) {
            // Pattern.quote keeps regex characters in the word literal. (?i) is needed because the
            // target keeps its original case, while the word has been upper-cased.
            if (Pattern.compile("(?i)\\b" + Pattern.quote(word) + "\\b").matcher(target).find()) {
                return CustomerSearchRank.FULL_WORD_MATCH;
            } else if (target.toUpperCase(Locale.US).contains(word)) {
                return CustomerSearchRank.PARTIAL_WORD_MATCH;
            }
        }

        return CustomerSearchRank.NO_MATCH;
    }

    public static CustomServerType getServerType(String urls) {
        // A null or blank URL means no custom server.
        if (StringUtils.isNullOrWhiteSpace(urls)) {
            return CustomServerType.CUSTOM_SERVER_NONE;
        }

        Uri uri = Uri.parse(urls);
        String file = uri.getLastPathSegment();
        if (!StringUtils.isNullOrWhiteSpace(file) && file.toLowerCase(Locale.US).endsWith(".xml")) {
            return CustomServerType.CUSTOM_SERVER_PHONEBOOK;
        }

        return CustomServerType.CUSTOM_SERVER_WEBSERVER;
    }

    public static CustomServerType getCustomServerType() {
        MyChartManager myChartManager;
        try {
            // If the manager cannot be obtained and the call throws, no custom server is assumed.
            myChartManager = MyChartManager.getMyChartManager();
        } catch (Exception e) {
            return CustomServerType.CUSTOM_SERVER_NONE;
        }
        if (!myChartManager.isCustomServerEnabled()) {
            return CustomServerType.CUSTOM_SERVER_NONE;
        }

        // Classifies the URL the user saved for custom servers.
        return WebServer.getServerType(PreferenceStore.getDefaultString(MyChartManager.sPrefKeyCustomServerUrl));
    }

    /**
     * Returns the override url, the custom server url, or the server url located in strings
     */
    public static String getBrandingUrl(Context context) {
        // Precedence is: the override URL, then the saved custom URL in webserver mode, then the
        // trimmed Branding_URL resource. Phonebook mode and NONE both fall through to the
        // resource.
        if (!StringUtils.isNullOrWhiteSpace(overrideUrl)) {
            return overrideUrl;
        }

        if (getCustomServerType() == CustomServerType.CUSTOM_SERVER_WEBSERVER) {
            return PreferenceStore.getDefaultString(MyChartManager.sPrefKeyCustomServerUrl);
        }

        return context.getString(R.string.Branding_URL).trim();
    }

    public static String getServerUrl(Context context) {
        // Same value as getBrandingUrl.
        return getBrandingUrl(context);
    }

    public static boolean matchesOrgId(String orgId) {
        WebServer webServer = Session.getWebServer();
        // With no server in the session nothing matches.
        if (webServer == null)
            return false;
        // An empty or null orgId matches any session server.
        if (TextHelper.isNullOrEmpty(orgId))
            return true;
        String sessionOrgId = Session.getWebServer().getOrgId();
        // The session id must equal orgId or extend it after a dash. Example: session "123-2"
        // matches "123", but "1234" does not.
        return sessionOrgId.equals(orgId) || sessionOrgId.startsWith(orgId + "-");
    }

    public MyChartBrandingConfiguration getBrandingConfiguration() {
        return this.brandingConfiguration;
    }

    public void setBrandingConfiguration(MyChartBrandingConfiguration configuration) {
        this.brandingConfiguration = configuration;
        // Copies this server's theme color, computed lazily from the THEMECOLOR option if needed,
        // into the new configuration. A null configuration would fail here.
        this.brandingConfiguration.setThemeColor(getThemeColor());
    }

    private void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * <p>A function that allows us to up tell the app if they want to test within a specific url
     * If we pass in an empty sting, the app defaults back to the default url in strings</p>
     *
     * @param url the url you want to test with
     */
    public static void setOverrideUrl(String url) {
        // While the override is locked, the call does nothing and the cached instance is kept.
        if (ViewTextUtil.isOverrideLocked()) return;
        overrideUrl = url;
        m_cachedWebServer = null; //we want to clear out the cache, so we will force getBrandedInstance to re-readd info
    }

    /**
     * <p>Gets the WebServer object for branded apps and null for custom server apps.</p>
     * @return The WebServer (new or cached) for branded apps and null for custom server apps.
     */
    public static WebServer getBrandedInstance(Context appContext)
    {
        // Once built, the cached instance is returned without reading resources again, even if a
        // different context is passed.
        if (m_cachedWebServer != null) {
            return m_cachedWebServer;
        }

        Resources res = appContext.getResources();

        if (MyChartManager.isBrandedApp()) {
            WebServer webServer = new WebServer();
            // A blank organization-id resource becomes "self-submitted", so preference keys and
            // equality still have a non-empty id.
            String organizationId = appContext.getString(R.string.Branding_OrganizationID).trim();
            if (organizationId.isEmpty()) {
                organizationId = "self-submitted";
            }
            webServer.setOrganizationId(organizationId);

            webServer.setOrganizationName(appContext.getString(R.string.Branding_OrganizationName).trim());
            webServer.setMyChartBrandName(appContext.getString(R.string.Branding_MyChartBrandName).trim());


            // One bitmap serves as both login image and banner; the resource must be a
            // BitmapDrawable.
            Bitmap sBannerImage = ((BitmapDrawable) DrawableUtil.getDrawable(appContext, R.drawable.branding_login_banner)).getBitmap();
            webServer.setLoginImage(sBannerImage);
            webServer.setLoginBanner(sBannerImage);
            webServer.setImageHandle("");

            webServer.setUsernameText(appContext.getString(R.string.Branding_Login_UsernameHint).trim());
            webServer.setPasswordText(appContext.getString(R.string.Branding_Login_PasswordHint).trim());

            // getBrandingUrl gives the override URL when one is set, which is why setOverrideUrl
            // clears the cache.
            webServer.setUrl(getBrandingUrl(appContext));

            final String websiteName = appContext.getString(R.string.Branding_WebsiteName).trim();
            if (!TextHelper.isNullOrEmpty(websiteName)){
                webServer.setWebsiteName(websiteName);
            }


            HashMap<String, String> optionsList = new HashMap<>();

            final String loginUrl = appContext.getString(R.string.Branding_Login_URL).trim();
            // This is the only place customLoginUrl is assigned. The value also goes into options
            // as ANDROIDCUSTOMLOGIN, even when it is empty.
            webServer.customLoginUrl = loginUrl;
            optionsList.put("ANDROIDCUSTOMLOGIN", loginUrl);

            final String[] hosts = res.getStringArray(R.array.Branding_Login_AllowedHosts);
            ArrayList<String> allowedHostsList = new ArrayList<>(hosts.length);
            Collections.addAll(allowedHostsList, hosts);
            // Assigned directly, so getPreloginAllowedHosts returns this list without parsing. The
            // same hosts are joined for options, e.g. ["a.example", "b.example"] gives
            // "a.example,b.example". An empty array adds no option.
            webServer.preloginAllowedHosts = allowedHostsList;

            if (allowedHostsList.size() > 0) {
                StringBuilder allowedHosts = new StringBuilder(allowedHostsList.get(0));
                for (int i = 1; i < allowedHostsList.size(); ++i) {
                    allowedHosts.append(",");
                    allowedHosts.append(allowedHostsList.get(i));
                }
                optionsList.put("PRELOGINALLOWEDHOSTS", allowedHosts.toString());
            }

            // Process allowed languages, format is a comma separated list of language ISO codes.
            String allowedLanguages = appContext.getString(R.string.Branding_AllowedLanguages).trim();
            if (allowedLanguages.length() > 0) {
                optionsList.put("ALLOWEDLANGUAGES", allowedLanguages);
            } else {
                // With no configured languages, "en" is stored so the option is always present.
                optionsList.put("ALLOWEDLANGUAGES", "en");
            }

            // Process default languages option, format is an ISO language code.
            String defaultLanguage = appContext.getString(R.string.Branding_DefaultLanguage).trim();
            if (defaultLanguage.length() > 0) {
                optionsList.put("DEFAULTLANGUAGE", defaultLanguage);
            }

            // Process formatter locale option, format is an ISO locale code, ll or ll-CC.
            String formatterLocale = appContext.getString(R.string.Branding_FormatterLocale).trim();
            if (formatterLocale.length() > 0) {
                optionsList.put("FORMATTERLOCALE", formatterLocale);
            }

            // Check for secondary login.
            if (appContext.getResources().getBoolean(R.bool.Branding_Disable_Secondary_Login)) {
                // Only "true" is ever stored. Without the key, the lazy getters fall back to
                // "false".
                optionsList.put("DISABLESECONDARYLOGIN", "true");
            }
            // Check for usernamePassword login.
            if (appContext.getResources().getBoolean(R.bool.Branding_Disable_Username_Password_Login)) {
                optionsList.put("DISABLEUSERNAMEPASSWORDLOGIN", "true");
            }

            if (appContext.getResources().getBoolean(R.bool.Branding_SAML_Login_Is_Secondary_Method)) {
                optionsList.put("SAMLLOGINISSECONDARYMETHOD", "true");
            }

            // Add signup URL if it exists to the server options
            final String signupUrl = appContext.getString(R.string.Branding_Signup_URL).trim();
            if (signupUrl.length() > 0) {
                optionsList.put("SIGNUPURL", signupUrl);
            }

            // Add password recovery URL if it exists to the server options
            final String passwordRecoveryUrl = appContext.getString(R.string.Branding_Recover_Password_URL).trim();
            if (passwordRecoveryUrl.length() > 0) {
                optionsList.put("PASSWORDRECOVERYURL", passwordRecoveryUrl);
            }

            // Add username recovery URL if it exists to the server options
            final String usernameRecoveryUrl = appContext.getString(R.string.Branding_Recover_Username_URL).trim();
            if (usernameRecoveryUrl.length() > 0) {
                optionsList.put("USERNAMERECOVERYURL", usernameRecoveryUrl);
            }
            try {
                // OR-ing with 0xFF000000 forces full opacity. A resource value of 0x00336699
                // becomes 0xFF336699 and is stored as the hex string "ff336699". A missing
                // resource gives white. Because the field is non-zero,
                // getLoginBackgroundColorValue returns it without parsing options.
                webServer.loginBackgroundColor = 0xFF000000|res.getColor(R.color.Branding_LoginBackground);
            } catch (Resources.NotFoundException e) {
                webServer.loginBackgroundColor = Color.WHITE;
            }
            optionsList.put("LOGINBGCOLOR", Integer.toHexString(webServer.loginBackgroundColor));

            try {
                // Same opacity forcing and white fallback as the background color. The hex string
                // copied into options is used again if the field is ever reset to zero.
                webServer.themeColor = 0xFF000000|res.getColor(R.color.Branding_ThemeColor);
            } catch (Resources.NotFoundException e) {
                webServer.themeColor = Color.WHITE;
            }
            optionsList.put("THEMECOLOR", Integer.toHexString(webServer.themeColor));

            // Built configuration options list.
            webServer.setOptions(optionsList);
            // Runs only after setOptions has installed the finished map.
            LocaleUtil.applyServerLocale(webServer, res);

            // Apply the homepage and review card options
            webServer.setUseNewHomepage(appContext.getResources().getBoolean(R.bool.Branding_Use_New_Homepage));
            // These flags come straight from bool resources, not from the options map, so the
            // option-based apply methods play no part here.
            webServer.setLoadHomepageMenus(appContext.getResources().getBoolean(R.bool.Branding_Load_Homepage_Menus));
            webServer.setTurnOffMobileAppReviewCard(appContext.getResources().getBoolean(R.bool.Branding_Turn_Off_Mobile_App_Review_Card));

            String loginConfigFileUrl = appContext.getResources().getString(R.string.Branding_Login_Config_File_Url);
            if(!StringUtils.isNullOrWhiteSpace(loginConfigFileUrl)) {
                webServer.setLoginConfigFileUrl(loginConfigFileUrl);
            }
            webServer.setHasPreloginBuild(appContext.getResources().getBoolean(R.bool.Branding_Has_Prelogin_Build));

            String websiteBrandingUrl = appContext.getResources().getString(R.string.Branding_Login_Website_Branding_Url);
            if(!StringUtils.isNullOrWhiteSpace(websiteBrandingUrl)) {
                webServer.setWebsiteBrandingUrl(websiteBrandingUrl);
            }

            String supportPhoneNumber = appContext.getString(R.string.Branding_Support_Phone_Number).trim();
            if(!StringUtils.isNullOrWhiteSpace(supportPhoneNumber)) {
                webServer.setSupportPhoneNumber(supportPhoneNumber);
            }

            String supportEmailAddress = appContext.getResources().getString(R.string.Branding_Support_Email_Address).trim();
            if(!StringUtils.isNullOrWhiteSpace(supportEmailAddress)) {
                webServer.setSupportEmailAddress(supportEmailAddress);
            }

            String faqUrl = appContext.getResources().getString(R.string.Branding_FAQ_URL);
            if(!StringUtils.isNullOrWhiteSpace(faqUrl)) {
                webServer.setFaqUrl(faqUrl);
            }

            // Cached only for branded apps. Non-branded apps get null on every call, and nothing
            // is cached.
            m_cachedWebServer = webServer;
            return webServer;
        } else {
            return null;
        }
    }

    /**
     * The generic server that a vendor-submitted app starts with: the custom server of the saved
     * url, under the app's name and the plain field labels.
     */
    public static WebServer createEpicSubmittedServer(Context context) {
        // Labels are fixed English strings, not resources. Like createCustomServer, this returns
        // null in branded apps.
        return createCustomServer(context, context.getString(R.string.app_name), "Username", "Password");
    }

    /**
     * <p>This method allows for the creation of a custom WebServer object from a set a params.</p>
     * <p>The name of the WebServer object will be the Server Name label that is passed in as a param.</p>
     * <p>The url of the WebServer object will be passed in by the user on the Create Custom Server page.</p>
     * <p>All other data will be general in nature:</p>
     * <ul>
     *     <li>Image will be default placeholder image.</li>
     *     <li>Location will contain only one item; the given url.</li>
     *     <li>Username and Password labels will be passed in through this methods params.</li>
     * </ul>
     * @param context The Application context.
     * @param serverName The String representation of the display name for this server. (i.e. My Custom Server)
     * @param usernameLabel The String representation of the form field that will display on login for the username. (i.e. User Name)
     * @param passwordLabel The String representation of the form field that will display on login for the password. (i.e. Password)
     * @return If this is a custom server app, then returns new WebServer object based on the user created custom server data.
     *         If this is a branded app, returns null.
     */
    public static WebServer createCustomServer(Context context, String serverName, String usernameLabel,
                                               String passwordLabel)
    {
        context.getResources();
        // Branded apps never build custom servers.
        if(MyChartManager.isBrandedApp())
            return null;

        WebServer server = new WebServer();
        // Every custom server gets this fixed id. Preference keys, device records and equals
        // therefore treat all custom servers as the same organization.
        server.setOrganizationId("CUSTOMSERVERORGID");
        Bitmap sBannerImage = ((BitmapDrawable) DrawableUtil.getDrawable(context, R.drawable.branding_login_banner)).getBitmap();
        server.setLoginImage(sBannerImage);
        server.setLoginBanner(sBannerImage);
        server.setImageHandle("");
        server.setOrganizationName(serverName);
        server.setMyChartBrandName(serverName);
        server.setUsernameText(usernameLabel);
        server.setPasswordText(passwordLabel);

        // Get the saved custom server URL and set it for the new server
        final String customServerUrl = PreferenceStore.getDefaultString(MyChartManager.sPrefKeyCustomServerUrl);
        // setUrl resolves "./" only in phonebook mode, so a plain saved address is stored as is.
        server.setUrl(customServerUrl);
        server.setCountryCode("US");
        // Locations come from getUrl(), which is the REST-path form of the saved URL, not the raw
        // text. A null saved URL makes getUrl return "", leaving empty locations and null
        // locationUrls.
        server.setLocations(server.getUrl());

        HashMap<String, String> optionsList = new HashMap<>();
        // "#F5EDEF" parses to 0xFFF5EDEF, stored as "fff5edef". This is the only option set, so
        // the other lazy getters fall back to their defaults.
        server.loginBackgroundColor = Color.parseColor("#F5EDEF");
        optionsList.put("LOGINBGCOLOR", Integer.toHexString(server.loginBackgroundColor));
        server.setOptions(optionsList);
        return server;
    }

    private String resolveRelativeUrl(String toResolve) {
        // if the server we are connecting to is a custom one,
        // parse the relative urls with the value passed in by the custom server phonebook
        // example, phonebook passes out default Phonebook/App while our app defaults to App
        if (toResolve != null && toResolve.startsWith("./") && getCustomServerType() == CustomServerType.CUSTOM_SERVER_PHONEBOOK) {
            Uri baseUrl = Uri.parse(PreferenceStore.getDefaultString(MyChartManager.sPrefKeyCustomServerUrl));
            Uri.Builder absUrl = Uri.parse(toResolve).buildUpon();
            absUrl.scheme(baseUrl.getScheme());
            absUrl.authority(baseUrl.getAuthority());
            toResolve = absUrl.build().toString();
        }

        return toResolve;
    }

    @Override
    public String getLoginConfigFileUrl() {
        // Set from the loginConfigUrl element or the branding resource; otherwise null.
        return loginConfigFileUrl;
    }

    @Override
    public String getWebsiteName() {
        return websiteName;
    }

    private void setWebsiteBrandingUrl(String websiteBrandingUrl) {
        this.websiteBrandingUrl = websiteBrandingUrl;
    }
}
