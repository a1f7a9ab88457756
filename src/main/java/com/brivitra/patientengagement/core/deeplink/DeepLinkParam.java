package com.brivitra.patientengagement.core.deeplink;

/**
 * The keys of the values that travel with a deep link.
 */
public enum DeepLinkParam {
    WprId,
    OrgId,
    RemoteOrgId,
    RemoteOrgName,
    RemoteOrgImageUrl,
    DataLoader,
    AlertProvider,
    Context
}
