/*
 * Declares the two-factor and restricted-access-token web requests as annotated methods, each
 * returning an IWebService typed to the response model it expects. Each annotation records the
 * service category, the endpoint path template and the namespace. Each @Parameter name labels the
 * argument sent under that key. The argument marked @Context is the user context that the
 * implementation reads its URL, token and headers from. TwoFactorServiceLocator implements these
 * by hand: it appends the namespace suffix to the base URL, joins the path and adds parameters
 * under the same names, so changing a path, namespace or parameter name here must be matched
 * there.
 */
package com.brivitra.patientengagement.authentication;

import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.models.AuthenticateTwoFactorCodeResponse;
import com.brivitra.patientengagement.authentication.models.DeliverTwoFactorCodeResponse;
import com.brivitra.patientengagement.authentication.models.GetRestrictedAccessTokenResponse;
import com.brivitra.patientengagement.authentication.models.RemoveRestrictedAccessTokensResponse;
import com.brivitra.patientengagement.authentication.models.TrustedDevice;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.authentication.models.UpdateTwoFactorOptInStatusResponse;
import com.brivitra.patientengagement.authentication.models.VerifyTwoFactorContactInfoResponse;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

import java.util.List;

public interface TwoFactorService {

    /**
     * Takes only the context, so the request carries no parameters of its own and its result is
     * typed to the opt-in status response.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "TwoFactorAuthentication/UpdateOptInStatus", myChartNamespace = MyChartNamespace.Namespace_2019)
    IWebService<UpdateTwoFactorOptInStatusResponse> getUpdateTwoFactorOptInStatus(
            @Context UserContext currentContext
    );

    /**
     * Sends a code to a destination, with the app ID, a resend flag and the workflow enum.
     * deliverTwoFactorCodeForDevice uses a different path and namespace and takes a device ID
     * instead of a workflow.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "TwoFactorAuthentication/SendCode", myChartNamespace = MyChartNamespace.Namespace_2019)
    IWebService<DeliverTwoFactorCodeResponse> deliverTwoFactorCode(
            @Context UserContext currentContext,
            @Parameter(name = "Destination") String destination,
            @Parameter(name = "AppID") String appId,
            @Parameter(name = "ResendCode") boolean resendCode,
            @Parameter(name = "Workflow") TwoFactorWorkflow workflow
    );

    /**
     * Email, phone and password travel together as named parameters, along with a flag that
     * separates enrollment from other uses.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "TwoFactorAuthentication/VerifyContactInfo", myChartNamespace = MyChartNamespace.Namespace_2019)
    IWebService<VerifyTwoFactorContactInfoResponse> verifyTwoFactorContactInfo(
            @Context UserContext currentContext,
            @Parameter(name = "Email") String email,
            @Parameter(name = "Phone") String phone,
            @Parameter(name = "Password") String password,
            @Parameter(name = "IsForEnrollment") boolean isForEnrollment
    );

    /**
     * Uses the older namespace and a lower-case path template.
     * validateTwoFactorCodeForReauthentication returns the same response type from the newer path
     * and adds one extra flag.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "auth/twofactor/validatecode", myChartNamespace = MyChartNamespace.Namespace_2015)
    IWebService<AuthenticateTwoFactorCodeResponse> validateTwoFactorCode(
            @Context UserContext currentContext,
            @Parameter(name = "Code") String code,
            @Parameter(name = "TrustThisDevice") boolean trustThisDevice,
            @Parameter(name = "Device") TrustedDevice device
    );

    /**
     * Shares Code, TrustThisDevice and Device with validateTwoFactorCode, so both methods must
     * keep these parameter names in step.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "TwoFactorAuthentication/ValidateCode", myChartNamespace = MyChartNamespace.Namespace_2019)
    IWebService<AuthenticateTwoFactorCodeResponse> validateTwoFactorCodeForReauthentication(
            @Context UserContext currentContext,
            @Parameter(name = "Code") String code,
            @Parameter(name = "TrustThisDevice") boolean trustThisDevice,
            @Parameter(name = "Device") TrustedDevice device,
            @Parameter(name = "IsForReauthentication") boolean isForReauthentication
    );

    /**
     * The token type is a plain int here, while removeRestrictedAccessTokens takes the same kind
     * of int, so both calls must agree on its values.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "auth/getRestrictedAccessToken", myChartNamespace = MyChartNamespace.Namespace_2020)
    IWebService<GetRestrictedAccessTokenResponse> getRestrictedAccessToken(
            @Context UserContext currentContext,
            @Parameter(name = "DeviceName") String deviceName,
            @Parameter(name = "TokenType") int tokenType,
            @Parameter(name = "AppId") String appId
    );

    /**
     * The reload flag is the only parameter, and the result is the information model itself rather
     * than a response wrapper.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "TwoFactorAuthentication/GetInfo", myChartNamespace = MyChartNamespace.Namespace_2019)
    IWebService<TwoFactorInformation> getTwoFactorInformation(
            @Context UserContext currentContext,
            @Parameter(name = "ReloadDuringWorkflow") boolean reloadDuringWorkflow
    );

    /**
     * Sits beside validateTwoFactorCode on the older namespace and lower-case path, and also
     * passes the device ID.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "auth/twofactor/sendcode", myChartNamespace = MyChartNamespace.Namespace_2015)
    IWebService<DeliverTwoFactorCodeResponse> deliverTwoFactorCodeForDevice(
            @Context UserContext currentContext,
            @Parameter(name = "Destination") String destination,
            @Parameter(name = "AppID") String appId,
            @Parameter(name = "DeviceID") String deviceId,
            @Parameter(name = "ResendCode") boolean resendCode
    );

    /**
     * The only template with a path placeholder, which the implementation fills with the patient
     * index before building the URL. The whole token list goes as a single parameter.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/auth/removeRestrictedAccessTokens", myChartNamespace = MyChartNamespace.Namespace_2020)
    IWebService<RemoveRestrictedAccessTokensResponse> removeRestrictedAccessTokens(
            @Context UserContext currentContext,
            @Parameter(name = "DeviceId") String deviceId,
            @Parameter(name = "Tokens") List<String> tokens,
            @Parameter(name = "TokenType") int tokenType
    );
}
