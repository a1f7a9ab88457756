package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Audits that an action of a feed item was chosen: the item's audit id and extras, and the action.
 */
public class AuditFeedItemRequest {
    @SerializedName("ActionAuditId")
    private final String actionAuditId;
    @SerializedName("ActionUri")
    private final String actionUri;
    @SerializedName("ActionAuditExtras")
    private final Map<String, String> actionAuditExtras;

    public AuditFeedItemRequest(String actionAuditId, String actionUri, Map<String, String> actionAuditExtras) {
        this.actionAuditId = actionAuditId;
        this.actionUri = actionUri;
        this.actionAuditExtras = actionAuditExtras;
    }

    public String getActionAuditId() {
        return actionAuditId;
    }

    public String getActionUri() {
        return actionUri;
    }

    public Map<String, String> getActionAuditExtras() {
        return actionAuditExtras;
    }
}
