package com.brivitra.patientengagement.core.deeplink;

/**
 * How a deep link is launched.
 */
public enum DeepLinkOption {
    SwitchPersonContext,
    RetrieveExtraDataFromServer,
    SuppressH2GUnsupportedAlert,
    PreventSwitchOrgsOnLoginPage,
    ExternalDeepLink,
    ShowAlertForMismatchedOrg,
    FromFeatureAndCodeModule
}
