/*
 * Gson-mapped card inside an ExploreMoreGroup that serves both as a page of a view pager and as a
 * source of action buttons. Its primary and secondary actions are rebuilt from the paired URI and
 * display-text fields on each call, and it offers no third action.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore;

import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.ViewPagerCell;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ExploreMoreItem implements FeedActionButtonsControl.ActionSource, ViewPagerCell.PageItem {

    @SerializedName("TitleDisplayText")
    private String titleDisplayText;

    @SerializedName("BodyDisplayText")
    private String bodyDisplayText;

    @SerializedName("IconKey")
    private String iconKey;

    @SerializedName("PrimaryUri")
    protected String primaryUri;

    @SerializedName("PrimaryUriDisplayText")
    protected String primaryUriDisplayText;

    @SerializedName("SecondaryUri")
    protected String secondaryUri;

    @SerializedName("SecondaryUriDisplayText")
    protected String secondaryUriDisplayText;

    @SerializedName("EncryptedLppId")
    private String encryptedLppId;

    @SerializedName("EncryptedCctId")
    private String encryptedCctId;

    @SerializedName("ActionAuditExtras")
    private Map<String, String> actionAuditExtras;

    public String getBodyDisplayText() {
        return bodyDisplayText;
    }

    public String getEncryptedCctId() {
        return encryptedCctId;
    }

    public String getIconKeyNotAbstract() {
        return iconKey;
    }

    public String getTitleDisplayText() {
        return titleDisplayText;
    }

    @Override
    public Action getPrimaryAction() {
        // A new Action is built on each call and is always typed REDIRECT, so a null URI from the
        // server still yields a non-null Action that carries a null URI.
        return new Action(primaryUri, primaryUriDisplayText, Action.ActionUriType.REDIRECT);
    }

    @Override
    public Action getSecondaryAction() {
        // Built the same way as the primary action, from the secondary URI and its display text.
        return new Action(secondaryUri, secondaryUriDisplayText, Action.ActionUriType.REDIRECT);
    }

    @Override
    public Action getTertiaryAction() {
        // Null signals that no third button is offered for this card.
        return null;
    }

}
