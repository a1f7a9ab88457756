/*
 * Declares the services the hosting application provides to the authentication component: which
 * screens to launch, device and biometric login tokens, passcode login, account-recovery and
 * sign-up workflows, phonebook loading and theme loading. No implementation is registered under
 * its own key. getInstance finds one by asking the component provider for the MyChartRef component
 * and returning it only if that object also implements this interface. Otherwise it returns null,
 * so every caller has to check before use. Results that take time, such as phonebook entries and
 * themes, come back through listeners rather than return values.
 */
package com.brivitra.patientengagement.authentication;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.login.models.PatientAccess;
import com.brivitra.patientengagement.authentication.models.LoadPhonebookEntriesResponse;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

import java.util.List;

import javax.crypto.Cipher;

public interface IAuthenticationComponentHostingApplication {

    /**
     * Resolves the implementation through the MyChartRef component registration. It returns null
     * when that component is missing or does not implement this interface, as in the guarded theme
     * load in AuthenticationComponentAPI.
     */
    static IAuthenticationComponentHostingApplication getInstance() {
        IAuthenticationComponentHostingApplication value = null;
        IMyChartRefComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (api instanceof IAuthenticationComponentHostingApplication) {
            value = (IAuthenticationComponentHostingApplication)api;
        }
        return value;
    }

    /**
     * Reports the outcome of loadThemeForServer. In AuthenticationComponentAPI a loaded theme is
     * stored in the restricted-access session state and a failure is ignored.
     */
    interface IThemeListener {
        void onThemeFailed();
        void onThemeLoaded(IPETheme theme);
    }

    Intent getTermsAndConditionsActivity(Context context);
    Intent getOrgSelectionIntent(final Context context, boolean enableTapToDismiss);
    Intent getEULAIntent(Context context);
    Intent getPasswordChangeExpireActivity(Context context);
    void onInitialLoginCompleted(final Context context, AuthenticateResponse response, final IAuthenticationComponentAPI.IPhonebookEntry loginOrg, IAuthenticationComponentAPI.LoginRequest.AuthType authType);
    void performAsyncLoginTasks(Context context);
    void onLoginCompleted(Context context);
    void onPatientsLoaded(List<PatientAccess> patients);
    String getDeviceLoginToken(String username);
    /**
     * Takes the Cipher as well as the username, so reading this token depends on a cipher such as
     * the one getBiometricLoginCipher supplies.
     */
    String getDeviceBiometricLoginToken(String username, Cipher cryptoObject);
    String getDeviceTokenLoginUsername(String deviceToken);
    boolean biometricTokenExists(String username);
    Cipher getBiometricLoginCipher();
    void updateBiometricTokenAndSyncWithPasscodeToken(String username);
    boolean isEULAAccepted(Context context);
    boolean shouldHideOrgSelection(Context context);
    int tryPasscodeLogin(Context context, String passcode, String otherInfoHash);
    boolean isWebSessionToolOn();
    boolean getAndMarkNotificationPermissionPrompt(Context context);
    boolean canLaunchForgotUsernameWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry org);
    void launchForgotUsernameWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry org, IPETheme theme);
    boolean canLaunchForgotPasswordWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry org);
    void launchForgotPasswordWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry org, IPETheme theme);
    boolean canLaunchResetPasswordWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry org);
    void launchResetPasswordWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry org, IPETheme theme);
    void performLoadingBrandingTasks(Context context);
    boolean canLaunchSignUpWorkflow(IAuthenticationComponentAPI.IPhonebookEntry org);
    void launchSignUpWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry org, IPETheme theme);


    void onMaxAttemptsReachedForBiometrics(Context context, String username);

    String getBrandingLaunchScheme(Context context);
    IAuthenticationComponentAPI.IPhonebookEntry getCustomServerPhonebookEntry(Context context);

    /**
     * Results are delivered only through the completion listener; this method takes no error
     * listener.
     */
    void loadPhonebookEntries(Context context, OnWebServiceCompleteListener<LoadPhonebookEntriesResponse> completeListener);

    /**
     * AuthenticationComponentAPI passes true for usingWebsiteBranding exactly when the entry has a
     * website branding URL, together with the MyChartRef component's current language string.
     */
    void loadThemeForServer(IAuthenticationComponentAPI.IPhonebookEntry org, boolean usingWebsiteBranding, String currentLanguage, IThemeListener themeListener);
}
