package com.brivitra.patientengagement.authentication.models;

import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryMethod;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's two-factor settings: the destinations the organization allows, the user's contact
 * information (in full and masked), and whether the user has opted in. Loaded from GetInfo, or
 * built from the authenticate response when the server has no GetInfo for login.
 */
public class TwoFactorInformation implements IAuthenticationComponentAPI.ITwoFactorInformation {

    public static class ConsentStrings implements Serializable {
        @SerializedName("ShowConsent")
        private boolean _showConsent;
        @SerializedName("CallToAction")
        private String _callToAction;
        @SerializedName("PrivacyPolicyUrl")
        private String _privacyPolicyUrl;
        @SerializedName("TermsAndConditionsUrl")
        private String _termsAndConditionsUrl;

        public boolean shouldShowConsent() {
            return _showConsent;
        }

        public String getCallToAction() {
            return _callToAction;
        }

        public String getPrivacyPolicyUrl() {
            return _privacyPolicyUrl;
        }

        public String getTermsAndConditionsUrl() {
            return _termsAndConditionsUrl;
        }
    }

    @SerializedName("IsOptedIn")
    private boolean _optedIn;
    @SerializedName("AllowOptIn")
    private boolean _allowOptIn;
    @SerializedName("AllowedDestinations")
    private String[] _allowedDestinations;
    @SerializedName("AllowTrustedDevices")
    private boolean _allowTrustedDevices;
    @SerializedName("EmailAddress")
    private String _emailAddress;
    @SerializedName("PhoneNumber")
    private String _phoneNumber;
    @SerializedName("MaskedEmailAddress")
    private String _maskedEmailAddress;
    @SerializedName("MaskedPhoneNumber")
    private String _maskedPhoneNumber;
    @SerializedName("ConsentStrings")
    private ConsentStrings _consentStrings;

    public TwoFactorInformation(String[] allowedDestinations, boolean allowTrustedDevices, String maskedEmailAddress, String maskedPhoneNumber) {
        _allowedDestinations = allowedDestinations;
        _allowTrustedDevices = allowTrustedDevices;
        _maskedEmailAddress = maskedEmailAddress;
        _maskedPhoneNumber = maskedPhoneNumber;
    }

    @Override
    public boolean isOptedIn() {
        return _optedIn;
    }

    @Override
    public boolean allowOptIn() {
        return _allowOptIn;
    }

    private boolean isDestinationAllowed(TwoFactorDeliveryMethod method) {
        if (_allowedDestinations != null) {
            for (String destination : _allowedDestinations) {
                if (TwoFactorDeliveryMethod.fromValue(destination) == method) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return true when the organization lets codes go to an email address
     */
    public boolean isEmailConfigured() {
        return isDestinationAllowed(TwoFactorDeliveryMethod.Email);
    }

    /**
     * @return true when the organization lets codes go to a phone by text message
     */
    public boolean isPhoneConfigured() {
        return isDestinationAllowed(TwoFactorDeliveryMethod.SMS);
    }

    /**
     * @return the allowed destinations the user has contact information for
     */
    public ArrayList<TwoFactorDeliveryMethod> getUserDeliveryMethods() {
        ArrayList<TwoFactorDeliveryMethod> methods = new ArrayList<>();
        if (isEmailConfigured() && (!StringUtils.isNullOrWhiteSpace(_emailAddress) || !StringUtils.isNullOrWhiteSpace(_maskedEmailAddress))) {
            methods.add(TwoFactorDeliveryMethod.Email);
        }
        if (isPhoneConfigured() && (!StringUtils.isNullOrWhiteSpace(_phoneNumber) || !StringUtils.isNullOrWhiteSpace(_maskedPhoneNumber))) {
            methods.add(TwoFactorDeliveryMethod.SMS);
        }
        return methods;
    }

    public String getEmailAddress() {
        return _emailAddress;
    }

    public String getPhoneNumber() {
        return _phoneNumber;
    }

    /**
     * After login the user may see the full address; before it only the masked one is shown.
     */
    public String getEmailAddressForDisplay(TwoFactorWorkflow workflow) {
        if (workflow.isPostLoginWorkflow() && !StringUtils.isNullOrWhiteSpace(_emailAddress)) {
            return _emailAddress;
        }
        return _maskedEmailAddress;
    }

    public String getPhoneNumberForDisplay(TwoFactorWorkflow workflow) {
        if (workflow.isPostLoginWorkflow() && !StringUtils.isNullOrWhiteSpace(_phoneNumber)) {
            return _phoneNumber;
        }
        return _maskedPhoneNumber;
    }

    /**
     * A device can be trusted only while logging in, and only when the organization allows it.
     */
    public boolean canTrustDevice(TwoFactorWorkflow workflow) {
        return _allowTrustedDevices && !workflow.isPostLoginWorkflow();
    }

    public ConsentStrings getConsentStrings() {
        return _consentStrings;
    }
}
