/*
 * Feed cell for a test result: it shows the result details in the inherited header and, when the
 * item has a comment, a provider text bubble. Otherwise the bubble is hidden, so a recycled cell
 * drops an earlier comment.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.util.AttributeSet;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.views.ProviderTextBubbleControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.ProviderTextBubbleViewModel;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.TestResultFeedItem;

public class TestResultFeedCell extends FeedCell {
    private ProviderTextBubbleControl commentBubble;

    public TestResultFeedCell(Context context) { super(context); }
    public TestResultFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TestResultFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // Runs the parent lookups before adding this cell's comment bubble.
        super.initViews();
        commentBubble = (ProviderTextBubbleControl) findViewById(R.id.wp_text_bubble_control);
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);

        // Items of any other type leave the cell as the parent bind left it.
        if(item instanceof TestResultFeedItem) {
            TestResultFeedItem feedItem = (TestResultFeedItem)item;
            header.setDisplayText(feedItem.getResultDetailsDisplayText());
            if (feedItem.hasComment()) {
                // Stays null unless the row's person is a patient; in that case the bubble model
                // receives null as its patient context.
                PatientContext testResultPatientContext = null;
                if (getContainerViewHolder().getPerson() instanceof IPEPatient) {
                    // Builds a context from the current organization, its first user and the row's
                    // patient. getContainerViewHolder must return a holder here, because its
                    // result is used directly.
                    testResultPatientContext = ContextProvider.get().getContext(ContextProvider.get().getContext().getOrganization(), ContextProvider.get().getContext().getUsers().get(0), (IPEPatient)getContainerViewHolder().getPerson());
                }

                commentBubble.setVisibility(VISIBLE);
                // The model is built from the comment preview, the provider text, the item itself
                // and the patient context; the other arguments are fixed literals.
                commentBubble.bindModel(new ProviderTextBubbleViewModel(feedItem.getCommentPreviewDisplayText(), false, feedItem.getProviderDisplayText(), feedItem, -1, null, false, null, testResultPatientContext));
            }
            else {
                commentBubble.setVisibility(GONE);
            }
        }
    }
}
