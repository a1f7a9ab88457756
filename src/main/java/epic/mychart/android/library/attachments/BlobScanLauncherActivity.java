/*
 * Activity that opens a scanned PDF named by link query parameters. onCreate reads blobKey,
 * eordId, displayName and h2g_org_id from the "queryparameters" list and finishes at once if
 * blobKey or eordId is blank. prepareViews shows a loading view, and showEmptyState starts the
 * download through AttachmentLoader.loadPdf. On success it opens PdfViewerActivity with the bytes
 * and finishes; on failure it shows an OK dialog that finishes on either button or dismiss. The
 * loading container's visibility serves as a guard: callbacks act only while it is not GONE, and
 * finish hides it, so a result arriving after finishing does nothing.
 */
package epic.mychart.android.library.attachments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customviews.PdfViewerActivity;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;

public class BlobScanLauncherActivity extends TitledMyChartActivity {
    private String blobKey;
    private String eordId;
    /**
     * Defaults to empty so loadPdf gets "" instead of null when the link has no h2g_org_id.
     */
    private String h2gOrgId = "";
    private String displayName;
    private View loadingContainer;

    /**
     * Assigned only after the required parameters pass, and used as the host for the failure
     * dialog.
     */
    private Context activityContext;

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_general_fragment_container;
    }

    @Override
    protected void loadContent() {
        // No load content
    }

    /**
     * The download starts here, since loadContent is empty.
     */
    @Override
    protected void showEmptyState() {
        loadDocument();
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
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object state) {
        return false;
    }

    /**
     * The loading view is made visible here because both PDF callbacks act only while it is not
     * GONE.
     */
    @Override
    protected void prepareViews() {
        loadingContainer = findViewById(R.id.Loading_Container);
        TextView loadingTextView = findViewById(R.id.wp_loading_message);
        loadingTextView.setText(epic.mychart.android.library.R.string.wp_document_loading_title);
        showLoading();
    }

    @Override
    protected void saveState(Bundle state) {
        // No-Op
    }

    @Override
    protected void applyState(Bundle state) {
        // No-Op
    }

    /**
     * Hiding the loading view after finishing makes any late PDF callback skip its work; the null
     * check covers a finish that happens before prepareViews has assigned the field.
     */
    @Override
    public void finish() {
        super.finish();
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Intent callingIntent = getIntent();
        if (callingIntent == null) {
            finish();
            return;
        }
        // Parameter names match ignoring case, and when a name repeats, the last value wins.
        ArrayList<Parameter> parameters = callingIntent.getParcelableArrayListExtra("queryparameters");
        if (parameters == null) {
            finish();
            return;
        }
        for (Parameter p : parameters) {
            String pName = p.getName();
            if ("blobKey".equalsIgnoreCase(pName)) {
                blobKey = p.getValue();
            } else if ("eordId".equalsIgnoreCase(pName)) {
                eordId = p.getValue();
            } else if ("displayName".equalsIgnoreCase(pName)) {
                displayName = p.getValue();
            } else if ("h2g_org_id".equalsIgnoreCase(pName)) {
                h2gOrgId = p.getValue();
            }
        }
        // if we don't have the req'd params, exit the activity.
        if (StringUtils.isNullOrWhiteSpace(blobKey) || StringUtils.isNullOrWhiteSpace(eordId)) {
            finish();
            return;
        }

        // Set this activity to be used by the Alert Dialogs
        activityContext = this;
    }

    private void loadDocument() {
        AttachmentLoader.PdfDownloadListener listener = new AttachmentLoader.PdfDownloadListener() {
            @Override
            public void onPdfReceived(byte[] pdf) {
                View loadingContainer = getLoadingContainer(BlobScanLauncherActivity.this);
                // Opens the viewer only while loading is still shown, so a result that comes after
                // finish (container GONE) is ignored.
                if (loadingContainer != null && loadingContainer.getVisibility() != View.GONE) {
                    hideLoadingFor(BlobScanLauncherActivity.this);
                    startActivity(
                            PdfViewerActivity.createIntent(
                                    getBaseContext(),
                                    pdf,
                                    getDisplayName(BlobScanLauncherActivity.this),
                                    true,
                                    true,
                                    ""));
                    // Records the view with an empty id, then finishes so this launcher does not
                    // stay behind the viewer.
                    ViewTextUtil.onDocumentViewed("");
                    finish();
                }
            }

            @Override
            public void onPdfError(WebServiceFailedException ex) {
                View loadingContainer = getLoadingContainer(BlobScanLauncherActivity.this);
                // The same guard applies here, so a failure after finish shows no dialog.
                if (loadingContainer != null && loadingContainer.getVisibility() != View.GONE) {
                    showLoadFailureFor(BlobScanLauncherActivity.this);
                }
            }
        };

        AttachmentLoader.loadPdf(blobKey, eordId, h2gOrgId, listener);
    }

    /**
     * Hides loading first so the dialog is not shown over the spinner; either closing the dialog
     * with OK or dismissing it ends the activity.
     */
    private void showLoadFailure() {
        hideLoading();
        String title = null;
        String message = getString(R.string.wp_document_center_load_Failed, Session.getBrandName());
        String button = getString(R.string.wp_generic_ok);
        DialogUtils.showOkDialog(activityContext, title, message, button, new DialogUtils.OkListener() {
            @Override
            public void onButtonClick(DialogInterface dialog, int which) {
                finish();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return true;
    }

    //region Utility method getters for internal classes to allow addressing inherited methods
    static View getLoadingContainer(BlobScanLauncherActivity activity) {
        return activity.loadingContainer;
    }

    static void hideLoadingFor(BlobScanLauncherActivity activity) {
        activity.hideLoading();
    }

    static String getDisplayName(BlobScanLauncherActivity activity) {
        return activity.displayName;
    }

    static void showLoadFailureFor(BlobScanLauncherActivity activity) {
        activity.showLoadFailure();
    }

    /**
     * Requires prepareViews to have set loadingContainer; otherwise it throws a
     * NullPointerException.
     */
    private void hideLoading() {
        loadingContainer.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
    }
    //endregion
}
