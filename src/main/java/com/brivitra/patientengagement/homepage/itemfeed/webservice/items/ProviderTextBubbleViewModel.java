/*
 * An immutable holder: the constructor takes every value at once, and the getters only return
 * them. A bubble's content is therefore fixed when the model is built, and showing something else
 * needs a new instance. The PatientContext travels with the display values in the same object.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.core.images.IProviderImageDataSource;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * What a provider's text bubble shows: the text, who wrote it, their photo and colour, and when.
 */
public class ProviderTextBubbleViewModel {
    private final String messagePreview;
    /**
     * A separate flag: the constructor neither derives it from messagePreview nor checks that the
     * two agree.
     */
    private final boolean hasNoPreview;
    private final String personName;
    /**
     * Any IProviderImageDataSource can be passed, for example a TestResultFeedItem, which
     * implements that interface.
     */
    private final IProviderImageDataSource personImage;
    /**
     * An int colour, stored as passed with no range check.
     */
    private final int tabColor;
    private final String dateSentDisplayText;
    private final boolean isSenderMyChartUser;
    private final String senderWprId;
    private final PatientContext patientContext;

    /**
     * Stores each argument as given. None is checked for null, so any reference getter may return
     * null.
     */
    public ProviderTextBubbleViewModel(String messagePreview, boolean hasNoPreview, String personName, IProviderImageDataSource personImage,
                                       int tabColor, String dateSentDisplayText, boolean isSenderMyChartUser, String senderWprId,
                                       PatientContext patientContext) {
        this.messagePreview = messagePreview;
        this.hasNoPreview = hasNoPreview;
        this.personName = personName;
        this.personImage = personImage;
        this.tabColor = tabColor;
        this.dateSentDisplayText = dateSentDisplayText;
        this.isSenderMyChartUser = isSenderMyChartUser;
        this.senderWprId = senderWprId;
        this.patientContext = patientContext;
    }

    public String getMessagePreview() { return messagePreview; }
    public boolean hasNoPreview() { return hasNoPreview; }
    public String getPersonName() { return personName; }
    public IProviderImageDataSource getPersonImage() { return personImage; }
    public int getTabColor() { return tabColor; }
    public String getDateSentDisplayText() { return dateSentDisplayText; }
    public boolean isSenderMyChartUser() { return isSenderMyChartUser; }
    public String getSenderWprId() { return senderWprId; }
    public PatientContext getPatientContext() { return patientContext; }
}
