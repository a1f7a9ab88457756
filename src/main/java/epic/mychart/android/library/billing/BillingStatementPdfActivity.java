/*
 * Shows one billing statement as a PDF by hosting a StatementPdfFragment in the activity frame.
 * The statement arrives as a parcelable intent extra, which createIntent sets and onInitialize
 * reads back under the same key before it is passed to the fragment. When the fragment asks for
 * the PDF, the activity starts BillDetailLoader's load and sets its result on success. Scrolling
 * the PDF collapses the app bar once.
 */
package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.pdfviewer.pdf.IOnPdfScrollChangeListener;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;

public class BillingStatementPdfActivity extends TitledMyChartActivity implements
        StatementPdfFragment.StatementPdfFragmentListener,
        IOnPdfScrollChangeListener {
    StatementPdfFragment statementFragment;
    private Statement statement;

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_activity_frame;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected void prepareViews() {
        // After recreation, the fragment manager may already hold the fragment in the frame, so it
        // is reused rather than added a second time.
        if (statementFragment == null && getSupportFragmentManager().findFragmentById(R.id.wp_frame) instanceof StatementPdfFragment) {
            statementFragment = (StatementPdfFragment) getSupportFragmentManager().findFragmentById(R.id.wp_frame);
        }
        if (statementFragment == null) {
            // Create the fragment only once.
            statementFragment = StatementPdfFragment.newInstance(statement);
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.add(R.id.wp_frame, statementFragment);
            trans.commit();
        }
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void showEmptyState() {
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void applyState(Bundle state) {

    }

    @Override
    protected boolean matchesRetainedState(Object state) {
        return false;
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);

        if (getIntent() != null) {
            // This key must match the one used in createIntent.
            statement = getIntent().getParcelableExtra("epic.mychart.android.library.customactivities.WPPdfDisplayActivity#billingStatement");
        }
    }

    private BillDetailLoader.PdfViewerListener pdfListener = new BillDetailLoader.PdfViewerListener() {
        @Override
        public void onSuccess() {
            // A successful load sets the result code RESULT_FIRST_USER for the calling activity. A
            // failure leaves the result unchanged.
            setResult(RESULT_FIRST_USER);
        }

        @Override
        public void onFailure() {
        }
    };
    private void openStatementPdf(){
        BillDetailLoader.loadStatementPdf(statement, pdfListener);
    }

    @Override
    public void onStatementPdfRequested() {
        openStatementPdf();
    }
    public static Intent createIntent(Context context, Statement statement) {
        Intent intent = new Intent(context, BillingStatementPdfActivity.class);
        // A null statement is not put on the intent, so the activity then reads null.
        if (statement != null) {
            intent.putExtra("epic.mychart.android.library.customactivities.WPPdfDisplayActivity#billingStatement", statement);
        }

        return intent;
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Collapses the app bar on the first scroll past the top. Setting titleOverridden stops
        // later scrolls from repeating this, and it is skipped if the title was already
        // overridden.
        if (appBarLayout != null && toolbar != null && scrollY > 0 && !titleOverridden) {
            titleOverridden = true;
            appBarLayout.setExpanded(false, true);
        }
    }
}
