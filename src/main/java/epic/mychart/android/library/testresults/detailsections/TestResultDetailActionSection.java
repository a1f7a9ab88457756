/*
 * Supplies a header-less section holding one action view whose click calls the listener's
 * onRetryRequested. It applies only when medical advice is enabled, when the result's organization
 * is absent, not external, or H2G actions are available, and when the result has message
 * recipients.
 */
package epic.mychart.android.library.testresults.detailsections;

import android.content.Context;
import android.view.View;

import epic.mychart.android.library.messages.ComposeActivity;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.interfaces.TestResultListener;
import epic.mychart.android.library.testresults.views.TestResultDetailItemAction;
import epic.mychart.android.library.utilities.Session;

public class TestResultDetailActionSection extends TestResultDetailSection<TestResultDetail> {

    public TestResultDetailActionSection(TestResultDetail item, TestResultListener listener) {
        super(item, listener);
    }

    @Override
    protected View createContentView(Context context) {
        TestResultDetailItemAction action = new TestResultDetailItemAction(context);
        action.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base class holds the listener through a WeakReference. getListener is null
                // when no listener was given or it has been collected, and then the click does
                // nothing.
                if (getListener() != null) {
                    getListener().onRetryRequested();
                }
            }
        });
        return action;
    }

    @Override
    public boolean showsHeader() {
        return false;
    }

    @Override
    public String getTitle(Context context) {
        // A null title is acceptable because showsHeader returns false, so the base class never
        // builds a header or asks for a title.
        return null;
    }

    @Override
    public boolean isApplicable() {
        // Each check can only return false early. Reaching a non-empty recipient list is the
        // single path to true.
        if(!ComposeActivity.isMedicalAdviceEnabled()) {
            return false;
        }

        // Results from an external organization need H2G actions to be available
        if(item.getOrganization() != null && item.getOrganization().isExternal() && !Session.hasH2GActions()) {
            return false;
        }

        // Applicable only if there is someone the message can be sent to
        if(item.getMessageRecipients() != null && item.getMessageRecipients().hasResults()) {
            return true;
        }

        return false;
    }
}
