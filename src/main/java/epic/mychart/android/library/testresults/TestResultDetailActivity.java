/*
 * Shows one test result's details as a column of sections. showEmptyState requests the details for
 * the component id in the intent, from the override URL when one is given; on success processValue
 * stores them and calls loadContent, which builds the sections and adds each applicable one to the
 * container. hasContent, getRetainedState and matchesRetainedState all turn on the single detail
 * field, which is also what is handed over as retained state.
 */
package epic.mychart.android.library.testresults;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.messages.ComposeActivity;
import epic.mychart.android.library.messages.Message;
import epic.mychart.android.library.testresults.detailsections.TestResultAddendaSection;
import epic.mychart.android.library.testresults.detailsections.TestResultCommentSection;
import epic.mychart.android.library.testresults.detailsections.TestResultComponentsSection;
import epic.mychart.android.library.testresults.detailsections.TestResultDetailActionSection;
import epic.mychart.android.library.testresults.detailsections.TestResultDetailSection;
import epic.mychart.android.library.testresults.detailsections.TestResultHtmlSection;
import epic.mychart.android.library.testresults.detailsections.TestResultImpressionSection;
import epic.mychart.android.library.testresults.interfaces.TestResultListener;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.ThrowingProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of one test result: loads them for the component it is started with (from the web service URL it is
 * given, else the library's own) and shows each section that applies, top to bottom.
 */
public class TestResultDetailActivity extends TitledMyChartActivity implements TestResultListener {

    private static final String EXTRA_PATIENT_INDEX = "TestResultDetailActivity.PATIENT_INDEX";
    private static final String EXTRA_BASE_URL_OVERRIDE = "TestResultDetailActivity.BASE_URL_OVERRIDE";
    private static final String EXTRA_IS_DXR = "TestResultDetailActivity.IS_DXR";

    /**
     * Null until the request succeeds or a retained TestResultDetail is taken over; loadContent
     * needs it to be set.
     */
    private TestResultDetail detail;
    private LinearLayout contentContainer;

    /**
     * @param baseUrlOverride the web service URL to load the details from (the patient's or encounter's), instead of
     *                        the library's own; none when null or blank.
     */
    public static Intent createTestDetailIntentWithOverride(Context context, int patientIndex, String componentId, String baseUrlOverride, boolean isDxr) {
        // The component id goes in under the plain key id, which showEmptyState reads back for the
        // request.
        Intent intent = new Intent(context, TestResultDetailActivity.class);
        intent.putExtra(EXTRA_PATIENT_INDEX, patientIndex);
        intent.putExtra("id", componentId);
        intent.putExtra(EXTRA_BASE_URL_OVERRIDE, baseUrlOverride);
        intent.putExtra(EXTRA_IS_DXR, isDxr);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_testdetail_activity;
    }

    @Override
    protected void prepareViews() {
        // The container must be found here, before loadContent adds sections to it.
        contentContainer = findViewById(R.id.wp_testdetail_content_linearlayout);
        String title = getIntent().getStringExtra("testResultName");
        // The title comes from a testResultName extra, which the factory method above does not
        // set; without it the activity keeps its default title.
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    protected boolean hasContent() {
        return detail != null;
    }

    @Override
    protected void loadContent() {
        // Cleared first, so a second call rebuilds the sections instead of adding them twice.
        contentContainer.removeAllViews();
        for (TestResultDetailSection<?> section : buildSections(detail)) {
            // Each section decides for itself whether it has anything to show; an inapplicable one
            // adds no view.
            if (section.isApplicable()) {
                View view = section.getOrCreateView(this);
                contentContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private List<TestResultDetailSection<?>> buildSections(TestResultDetail detail) {
        List<TestResultDetailSection<?>> sections = new ArrayList<>();
        ArrayList<TestComponent> plainComponents = new ArrayList<>();
        for (TestComponent component : detail.getComponents()) {
            // A component with non-blank HTML gets a section of its own; one whose HTML is null or
            // only whitespace joins the plain list.
            if (component.getHtmlValue() != null && !component.getHtmlValue().trim().isEmpty()) {
                sections.add(new TestResultHtmlSection(component, this));
            } else {
                plainComponents.add(component);
            }
        }
        // The plain components section goes in at the front, ahead of the HTML sections added in
        // the loop. For components [A with HTML, B, C with HTML] the order is Components(B),
        // Html(A), Html(C), Impression, Comment, Addenda, Action. It is added even when the plain
        // list is empty, leaving isApplicable to drop it.
        sections.add(0, new TestResultComponentsSection(plainComponents, this));
        sections.add(new TestResultImpressionSection(detail, this));
        sections.add(new TestResultCommentSection(detail, this));
        sections.add(new TestResultAddendaSection(detail, this));
        sections.add(new TestResultDetailActionSection(detail, this));
        return sections;
    }

    @Override
    protected void showEmptyState() {
        CustomAsyncTask<TestResultDetail> task = new CustomAsyncTask<>(this, new ThrowingProcessor<TestResultDetail>() {
            @Override
            public void processValue(TestResultDetail value) {
                detail = value;
                loadContent();
            }

            @Override
            public void processSession(ServiceResponse response) {
                // The response is passed on to showUnknownError, and detail stays as it was.
                showUnknownError(true, response, false);
            }
        });
        String baseUrl = getIntent().getStringExtra(EXTRA_BASE_URL_OVERRIDE);
        // A null or blank override uses the relative name testResultDetail; otherwise the name is
        // appended after a slash, so an override of base gives base/testResultDetail.
        String endpoint = baseUrl == null || baseUrl.trim().isEmpty() ? "testResultDetail" : baseUrl + "/testResultDetail";
        task.requestObject(endpoint, new String[]{getIntent().getStringExtra("id"), ""}, TestResultDetail.class, "TestResultDetail");
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected void saveState(Bundle state) {
        // The details are kept through getRetainedState.
    }

    @Override
    protected void applyState(Bundle state) {
        // The details are kept through getRetainedState.
    }

    @Override
    protected Object getRetainedState() {
        // This is null when the request has not yet succeeded.
        return detail;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        // Only a TestResultDetail is accepted; null or any other object leaves detail unchanged
        // and returns false.
        if (retainedState instanceof TestResultDetail) {
            detail = (TestResultDetail) retainedState;
            return true;
        }
        return false;
    }

    /**
     * The action section asks a question about this result: a medical advice message.
     */
    @Override
    public void onRetryRequested() {
        startActivity(ComposeActivity.newIntentForType(this, Message.MessageType.kMessageTypeMedicalAdvice));
    }
}
