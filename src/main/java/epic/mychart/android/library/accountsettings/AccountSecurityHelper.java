/*
 * Sends password changes to the server and prepares a device for the prelogin COVID status flow.
 * Each password method builds an XML body with XmlRequestBuilder and posts it through a
 * CustomAsyncTask in the 2017 service namespace. The reply goes through a ThrowingProcessor, which
 * parses a SetPasswordResponse element or passes on the server error. A body that fails to build
 * goes to the same error callback as a server failure. The COVID check reads the session's web
 * server and the saved device state, may re-register the device through
 * AccountSettingsApi.addDevice, and may then renew a restricted access token through the
 * authentication component before calling the CovidCheckListener.
 */
package epic.mychart.android.library.accountsettings;

import android.content.Context;

import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThisDevice;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;

public class AccountSecurityHelper {

    /**
     * Callbacks for setNewPassword. The error callback receives either the server's
     * ServiceResponse or one wrapping the IOException raised while building the request.
     */
    public interface SetPasswordListener{
        void onPasswordSet(PasswordResetResponse response);
        void onPasswordSetError(ServiceResponse error);
    }

    public interface ResetPasswordListener{
        void onResetError(ServiceResponse error);
        void onPasswordReset(PasswordResetResponse response);

    }

    /**
     * Posts auth/SetNewPassword carrying only the new password. The listener may be null; every
     * callback is guarded, so the request is still sent and its result is dropped.
     */
    static void setNewPassword(String password, final SetPasswordListener listener){
        ThrowingProcessor<String> p = new ThrowingProcessor<String>() {

            @Override
            public void processValue(String returnXML) {
                if(listener != null){
                    PasswordResetResponse passwordResetResponse =
                            XmlParserUtil.parseObject(returnXML, "SetPasswordResponse", PasswordResetResponse.class);
                    listener.onPasswordSet(passwordResetResponse);
                }
            }

            @Override
            public void processSession(ServiceResponse error) {
                if(listener != null){
                    listener.onPasswordSetError(error);
                }
            }
        };

        CustomAsyncTask<String> task = new CustomAsyncTask<>(p);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
        try {
            // The body is built before the post begins, so an IOException here means no request
            // was sent. Wrapping it in a ServiceResponse lets callers handle it like a server
            // error.
            task.requestPost("auth/SetNewPassword", buildSetNewPasswordRequest(password));
        } catch (IOException e) {
            if (listener != null) {
                listener.onPasswordSetError(new ServiceResponse(e));
            }
        }
    }


    /**
     * Same flow as setNewPassword, but posts auth/ResetPassword with both the old and new password
     * and reports through ResetPasswordListener.
     */
    static void resetPassword(String oldPassword, String newPassword, final ResetPasswordListener listener){

        ThrowingProcessor<String> p = new ThrowingProcessor<String>() {

            @Override
            public void processValue(String returnXml) {
                if(listener != null){
                    PasswordResetResponse response = XmlParserUtil.parseObject(returnXml, "SetPasswordResponse", PasswordResetResponse.class);
                    listener.onPasswordReset(response);
                }
            }

            @Override
            public void processSession(ServiceResponse error) {
                if(listener != null){
                    listener.onResetError(error);
                }
            }
        };
        CustomAsyncTask<String> task = new CustomAsyncTask<>(p);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
        try {
            task.requestPost("auth/ResetPassword", buildResetPasswordRequest(oldPassword, newPassword));
        } catch (IOException e){
            if (listener != null){
                listener.onResetError(new ServiceResponse(e));
            }
        }
    }

    /**
     * Produces SetNewPasswordRequest containing a single NewPassword element, in the same
     * namespace the posting task uses.
     */
    private static String buildSetNewPasswordRequest(String password) throws IOException{
        XmlRequestBuilder b = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
        b.startDocument();
        b.startElement("SetNewPasswordRequest");
        b.writeElement("NewPassword", password);
        b.endElement("SetNewPasswordRequest");
        b.endDocument();

        return b.toString();
    }

    /**
     * Writes OldPassword before NewPassword; each startElement is closed by its matching
     * endElement before endDocument.
     */
    private static String buildResetPasswordRequest(String oldPassword, String newPassword) throws IOException {
        XmlRequestBuilder b = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
        b.startDocument();
        b.startElement("ResetPasswordRequest");
        b.writeElement("OldPassword", oldPassword);
        b.writeElement("NewPassword", newPassword);
        b.endElement("ResetPasswordRequest");
        b.endDocument();

        return b.toString();
    }

    interface CovidCheckListener {
        void onFailure();
        void onSuccess();
    }

    /**
     * Computes two flags. resetDevice is true when the entered username equals the device's
     * current username, ignoring case, and the device has a saved username or a fingerprint for
     * the current org. canRefreshCovidToken is true when a PreloginCovidStatus token exists for
     * this org, has values, and its username matches, again ignoring case. With both false,
     * onSuccess fires at once. With resetDevice true, the device is added first and refreshed
     * afterwards only if canRefreshCovidToken was also true. With only canRefreshCovidToken true,
     * the token is refreshed directly.
     */
    static void checkCovidStatus(Context context, String username, String password, final CovidCheckListener covidCheckListener) {
        // Without a web server there is no org ID for the token lookup, so the check fails before
        // any device state is read.
        if (Session.getWebServer() == null) {
            covidCheckListener.onFailure();
            return;
        }

        String orgId = Session.getWebServer().getOrgId();
        boolean resetDevice = username.equalsIgnoreCase(ThisDevice.getCurrentUsername()) && (ThisDevice.hasUsername() || ThisDevice.hasFingerprintForCurrentOrg());
        boolean canRefreshCovidToken = false;
        IAuthenticationComponentAPI authenticationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, AuthenticationComponentAPI.class);
        if (authenticationComponentAPI != null) {
            IAuthenticationComponentAPI.RestrictedAccessTokenType tokenType = IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus;
            if (authenticationComponentAPI.hasRestrictedAccessToken(tokenType, orgId)) {
                IAuthenticationComponentAPI.IRestrictedAccessToken restrictedAccessToken = authenticationComponentAPI.getRestrictedAccessToken(tokenType);
                canRefreshCovidToken = restrictedAccessToken.hasValues() &&
                        restrictedAccessToken.getUsername().equalsIgnoreCase(username);
            }
        }
        if (!resetDevice && !canRefreshCovidToken) {
            covidCheckListener.onSuccess();
        } else if (resetDevice) {
            // A final copy lets the anonymous listener read the refresh decision, which is fixed
            // now, before the add-device reply arrives.
            final boolean refreshAfterAdd = canRefreshCovidToken;
            AccountSettingsApi.addDevice(username, password, ThisDevice.getDevice(), new AccountSettingsApi.AddDeviceListener() {
                @Override
                public void onDeviceAdded(String returnXml) {
                    if (!TextHelper.isNullOrEmpty(returnXml)) {
                        AddDeviceResponse response = XmlParserUtil.parseObject(returnXml, "AddDeviceResponse", AddDeviceResponse.class);
                        if (response.getStatus() == AddDeviceResponse.Status.ADD_DEVICE_SUCCEEDED) {
                            // The new device token is stored before the optional token refresh
                            // starts.
                            ThisDevice.saveToken(response.getToken());
                            if (refreshAfterAdd) {
                                refreshCovidAccessToken(context, username, covidCheckListener);
                            } else {
                                covidCheckListener.onSuccess();
                            }
                        } else {
                            // A non-success status gets the same cleanup as onAddError: device
                            // data and session are cleared before failure is reported.
                            ThisDevice.clearDeviceData(context);
                            ThisDevice.clearSession(context);
                            covidCheckListener.onFailure();
                        }
                    }
                }

                @Override
                public void onAddError(ServiceResponse response) {
                    ThisDevice.clearDeviceData(context);
                    ThisDevice.clearSession(context);
                    covidCheckListener.onFailure();
                }
            });
        } else {
            // Reached only when resetDevice is false and canRefreshCovidToken is true.
            refreshCovidAccessToken(context, username, covidCheckListener);
        }
    }

    /**
     * A null context, third argument or authentication component fails at once. If no
     * PreloginCovidStatus token exists for the current org, there is nothing to renew and the call
     * succeeds. Otherwise the component decides whether the token must be recreated, and its
     * callback settles the result.
     */
    static void refreshCovidAccessToken(Context context, String password, final CovidCheckListener covidCheckListener) {
        IAuthenticationComponentAPI authenticationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        final IAuthenticationComponentAPI finalAuthenticationComponentAPI = authenticationComponentAPI;
        if (context == null || password == null || authenticationComponentAPI == null) {
            covidCheckListener.onFailure();
            return;
        }
        IAuthenticationComponentAPI.RestrictedAccessTokenType tokenType = IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus;
        if (!authenticationComponentAPI.hasRestrictedAccessToken(tokenType, Session.getWebServer().getOrgId())) {
            covidCheckListener.onSuccess();
            return;
        }
        authenticationComponentAPI.recreateRestrictedAccessTokenIfNeeded(context, Session.getUserContext(), tokenType, password, new IAuthenticationComponentAPI.ICreateRestrictedAccessTokenListener() {
            @Override
            public void onSuccess() {
                covidCheckListener.onSuccess();
            }

            @Override
            public void onError(String error) {
                // A failed recreation removes the stored token from the device before failure is
                // reported, using the final copy of the component reference captured by this
                // callback.
                finalAuthenticationComponentAPI.removeRestrictedAccessTokenFromDevice(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus);
                covidCheckListener.onFailure();
            }
        });
    }
}
