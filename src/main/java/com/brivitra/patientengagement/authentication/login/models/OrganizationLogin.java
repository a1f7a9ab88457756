package com.brivitra.patientengagement.authentication.login.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMethod;
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginHelper;
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.IPhonebookEntry;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One organization on the login screen: its phonebook entry, its login configuration (banner,
 * features, login methods, support features) and its branding. Kept in the organization cache as
 * JSON; the phonebook entry and the live state are set again when it is taken from the cache.
 */
public class OrganizationLogin {

    /**
     * The kind of the last login tried on this organization, for its error messages.
     */
    public enum LoginAttemptType {
        None,
        UsernamePassword,
        Token,
        OAuthToken,
        Biometric,
        Passcode
    }

    private String _orgId;
    private String _usernameText;
    private String _passwordText;
    private String _orgLoginLogoUrl;
    private String _backgroundImageUrl;
    private LoginTheme _loginTheme;
    private boolean _hasBrandingData;
    private boolean _hasConfigData;
    private String _infoBannerShortText;
    private String _infoBannerLongText;
    private boolean _infoBannerLongTextIsHtml;
    private LoginFeature _infoBannerFeature;
    private Banner.BannerType _bannerType;
    private final List<LoginFeature> _loginFeatures = new ArrayList<>();
    private final List<LoginMethod> _loginMethods = new ArrayList<>();
    private final List<LoginFeature> _supportFeatures = new ArrayList<>();

    private transient IPhonebookEntry _phonebookEntry;
    private transient LoginAttemptType _lastAttemptType;
    private transient LiveModel _preloginCovidLiveModel;
    private transient boolean _loadStarted;

    private OrganizationLogin(IPhonebookEntry phonebookEntry) {
        _phonebookEntry = phonebookEntry;
        _orgId = phonebookEntry.getOrgId();
    }

    /**
     * The organization of the phonebook entry, from the cache when it is there, with its data
     * loaded again in the background; the listener hears of each update.
     */
    public static OrganizationLogin getInstance(Context context, IPhonebookEntry phonebookEntry, String language,
                                                OrganizationLoginHelper.IOrganizationUpdateListener listener) {
        OrganizationLogin org = OrganizationLoginHelper.getDataFromCache(context, phonebookEntry.getOrgId(), language);
        if (org == null) {
            org = new OrganizationLogin(phonebookEntry);
            // The phonebook's theme shows until the organisation's branding has loaded.
            org._loginTheme = new LoginTheme(context, phonebookEntry);
        } else {
            org._phonebookEntry = phonebookEntry;
            org._hasBrandingData = false;
            org._hasConfigData = false;
        }
        org.ensureFullyLoaded(context, language, listener);
        return org;
    }

    /**
     * Loads the branding and the login configuration unless both are loaded already or their load
     * has begun.
     */
    public void ensureFullyLoaded(Context context, String language, OrganizationLoginHelper.IOrganizationUpdateListener listener) {
        if ((_hasBrandingData && _hasConfigData) || _loadStarted) {
            return;
        }
        _loadStarted = true;
        OrganizationLoginHelper.loadLoginData(context, this, _phonebookEntry, language, listener);
    }

    public String getOrgId() {
        return _orgId;
    }

    public IPhonebookEntry getPhonebookEntry() {
        return _phonebookEntry;
    }

    public String getUsernameText(Context context) {
        return StringUtils.isNullOrWhiteSpace(_usernameText) ? context.getString(R.string.wp_login_username_hint) : _usernameText;
    }

    public void setUsernameText(String usernameText) {
        _usernameText = usernameText;
    }

    public String getPasswordText(Context context) {
        return StringUtils.isNullOrWhiteSpace(_passwordText) ? context.getString(R.string.wp_login_password_hint) : _passwordText;
    }

    public void setPasswordText(String passwordText) {
        _passwordText = passwordText;
    }

    public void setOrgLoginLogo(String orgLoginLogoUrl) {
        _orgLoginLogoUrl = orgLoginLogoUrl;
    }

    /**
     * The phonebook's login image when it has one, else the logo at the organization's URL, else
     * null.
     */
    public IImageDataSource getOrgLogo(Context context) {
        Bitmap image = _phonebookEntry != null ? _phonebookEntry.getOrgLoginImage() : null;
        if (image != null) {
            return new LocalImageDataSource(new BitmapDrawable(context.getResources(), image));
        }
        return imageAt(_orgLoginLogoUrl);
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        _backgroundImageUrl = backgroundImageUrl;
    }

    /**
     * @return the website branding's background image, or null when there is none
     */
    public IImageDataSource getBackgroundImage() {
        return imageAt(_backgroundImageUrl);
    }

    private static IImageDataSource imageAt(final String url) {
        if (StringUtils.isNullOrWhiteSpace(url)) {
            return null;
        }
        return new IImageDataSource() {
            @Override
            public String getImageURL() {
                return url;
            }
        };
    }

    public LoginTheme getLoginTheme() {
        return _loginTheme;
    }

    public void setLoginTheme(LoginTheme loginTheme) {
        _loginTheme = loginTheme;
    }

    public boolean hasBrandingData() {
        return _hasBrandingData;
    }

    public void setHasBrandingData(boolean hasBrandingData) {
        _hasBrandingData = hasBrandingData;
    }

    public void setHasConfigData(boolean hasConfigData) {
        _hasConfigData = hasConfigData;
    }

    // Info banner

    public void clearInfoBanner() {
        _infoBannerShortText = null;
        _infoBannerLongText = null;
        _infoBannerLongTextIsHtml = false;
        _infoBannerFeature = null;
        _bannerType = null;
    }

    public void setInfoBannerShortText(String text) {
        _infoBannerShortText = text;
    }

    /**
     * @param isHtml true when the text is HTML (getLoginInformation), false for plain text (the
     *               configuration file)
     */
    public void setInfoBannerLongText(String text, boolean isHtml) {
        _infoBannerLongText = text;
        _infoBannerLongTextIsHtml = isHtml;
    }

    public void setInfoBannerFeature(LoginFeature feature) {
        _infoBannerFeature = feature;
    }

    public void setBannerType(Banner.BannerType bannerType) {
        _bannerType = bannerType;
    }

    public boolean hasInfoBanner() {
        return !StringUtils.isNullOrWhiteSpace(_infoBannerShortText);
    }

    public String getInfoBannerText(Context context) {
        return _infoBannerShortText;
    }

    public boolean isBannerWarning() {
        return _bannerType == Banner.BannerType.WARNING;
    }

    /**
     * @return true when tapping the banner opens something: its feature or its long text
     */
    public boolean hasMoreInfo() {
        return (_infoBannerFeature != null && !StringUtils.isNullOrWhiteSpace(_infoBannerFeature.getUri()))
                || !StringUtils.isNullOrWhiteSpace(_infoBannerLongText);
    }

    /**
     * The link that the banner opens: its feature's URI, else a link that shows its long text.
     */
    public String getMoreInfoEpicHttp() {
        if (_infoBannerFeature != null && !StringUtils.isNullOrWhiteSpace(_infoBannerFeature.getUri())) {
            return _infoBannerFeature.getUri();
        }
        String feature = _infoBannerLongTextIsHtml ? PreloginDeeplinkManager.LongStringHtmlFeature : PreloginDeeplinkManager.LongStringFeature;
        return PreloginDeeplinkManager.EpicHttpPrefix + feature + "?" + PreloginDeeplinkManager.LongStringFeatureParameter + "=" + Uri.encode(_infoBannerLongText);
    }

    // Features and login methods

    public void clearLoginFeatures() {
        _loginFeatures.clear();
    }

    public void addLoginFeature(LoginFeature feature) {
        _loginFeatures.add(feature);
    }

    public List<LoginFeature> getLoginFeatures() {
        return _loginFeatures;
    }

    public void clearLoginMethods() {
        _loginMethods.clear();
    }

    public void addLoginMethod(LoginMethod method) {
        _loginMethods.add(method);
    }

    public List<LoginMethod> getLoginMethods() {
        return _loginMethods;
    }

    public void clearSupportFeatures() {
        _supportFeatures.clear();
    }

    public void addSupportFeature(LoginFeature feature) {
        _supportFeatures.add(feature);
    }

    public List<LoginFeature> getSupportFeatures() {
        return _supportFeatures;
    }

    public boolean hasSupportOptions() {
        return !_supportFeatures.isEmpty() || (_phonebookEntry != null && _phonebookEntry.hasSupportOptions());
    }

    /**
     * Drops the whole login configuration: banner, features, login methods and support features.
     */
    public void clearOutAllInfo() {
        clearInfoBanner();
        clearLoginFeatures();
        clearLoginMethods();
        clearSupportFeatures();
    }

    /**
     * @return true when the organization has web login methods of its own
     */
    public boolean areCustomLoginMethodsAvailable() {
        return !_loginMethods.isEmpty();
    }

    /**
     * @return true when biometric or passcode login is set up for this organization
     */
    public boolean areSecondaryLoginMethodsAvailable(Context context) {
        return _phonebookEntry.hasBiometricsSetUp(context) || _phonebookEntry.hasPasscodeSetUp();
    }

    public boolean areOtherLoginMethodsAvailable(Context context) {
        return areSecondaryLoginMethodsAvailable(context) || areCustomLoginMethodsAvailable();
    }

    public LoginAttemptType getLastAttemptType() {
        return _lastAttemptType == null ? LoginAttemptType.None : _lastAttemptType;
    }

    public void setLastAttemptType(LoginAttemptType lastAttemptType) {
        _lastAttemptType = lastAttemptType;
    }

    /**
     * Removes the biometric or passcode login that the last attempt used.
     *
     * @return true when a login method was removed
     */
    public boolean disableSecondaryLoginMethodForLastAttempt(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        switch (getLastAttemptType()) {
            case Biometric:
                if (_phonebookEntry.hasBiometricsSetUp(activity)) {
                    _phonebookEntry.removeBiometricLogin(activity);
                    return true;
                }
                return false;
            case Passcode:
                if (_phonebookEntry.hasPasscodeSetUp()) {
                    _phonebookEntry.removePasscodeLogin(activity);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public LiveModel getPreloginCovidLiveModel() {
        return _preloginCovidLiveModel;
    }

    public void setPreloginCovidLiveModel(LiveModel preloginCovidLiveModel) {
        _preloginCovidLiveModel = preloginCovidLiveModel;
    }
}
