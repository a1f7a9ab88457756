/*
 * Activity that opens a document-center attachment named by link query parameters. onCreate reads
 * dcsId, dcsExt, org and useSourceEncryption, plus a SKIP_PREVIEW intent extra, and finishes if
 * dcsId is blank. showEmptyState loads the attachment. On success, a missing extension is filled
 * from dcsExt, the attachment is prepared, and loadContent hands it to AttachmentOpener with or
 * without preview; on error an OK dialog finishes the activity. An opener callback of true defers
 * finishing until the next activity result, while false finishes at once. onResultReceived also
 * writes the attachment bytes to a file the user picked for a save request.
 */
package epic.mychart.android.library.attachments;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.messages.Attachment;
import epic.mychart.android.library.messages.AttachmentOpener;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class DocumentLauncherActivity extends TitledMyChartActivity {

    /**
     * Empty defaults mean a link that lacks these parameters sends "" to the loader, and an empty
     * dcsExt gives no fallback extension.
     */
    private String dcsId = "";
    private String dcsExt = "";
    private String org = "";
    private boolean useSourceEncryption = false;
    /**
     * Null until onAttachmentReceived sets it, which is why onResultReceived checks it before
     * writing.
     */
    private Attachment attachment;
    private View loadingContainer;
    private Context context;
    private boolean skipPreview;
    private boolean finishOnResult; // finish once the next activity result comes back

    /**
     * True keeps the activity open until onResultReceived runs and finishes it; false finishes
     * right away.
     */
    private void onPreviewResult(boolean result) {
        if (result) {
            finishOnResult = true;
        } else {
            this.finish();
        }
    }

    /**
     * Same rule as onPreviewResult: true defers finishing to the next activity result, false
     * finishes now.
     */
    private void onDownloadResult(boolean result) {
        if (result) {
            finishOnResult = true;
        } else {
            this.finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_general_fragment_container;
    }

    /**
     * Records the view first, then opens the attachment only while loading is still shown, so once
     * hideLoading or finish has set the container to GONE, further calls do not open it again.
     */
    @Override
    protected void loadContent() {
        ViewTextUtil.onDocumentViewed(attachment.getId());
        // Checks that we are in loading state before opening document
        if (loadingContainer != null && loadingContainer.getVisibility() != View.GONE) {
            hideLoading();
            if (skipPreview) {
                AttachmentOpener.openWithoutPreview(attachment, context, this::onPreviewResult);
            } else {
                AttachmentOpener.openWithPreview(attachment, context, this::onDownloadResult);
            }
        }
    }

    @Override
    protected void showEmptyState() {
        // This is where the download starts; the flow then continues through loadContent or the
        // error dialog.
        AttachmentLoader.loadAttachment(dcsId, org, useSourceEncryption, new AttachmentLoader.AttachmentListener() {
            @Override
            public void onAttachmentReceived(Attachment receivedAttachment) {
                attachment = receivedAttachment;
                // if the attachment has no extension, fall back to the one from the link
                if (TextHelper.isNullOrEmpty(attachment.getExtension()) && !TextHelper.isNullOrEmpty(dcsExt)) {
                    attachment.setExtension(dcsExt);
                }

                // Runs after the extension fallback, so prepare sees the final extension value.
                attachment.prepare(getApplicationContext());
                loadContent();
            }

            @Override
            public void onAttachmentError(WebServiceFailedException ex) {
                hideLoading();
                String title = null;
                String message = getString(R.string.wp_document_center_load_Failed, Session.getBrandName());
                String button = getString(R.string.wp_generic_ok);
                DialogUtils.showOkDialog(context, title, message, button, new DialogUtils.OkListener() {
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
        });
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

    @Override
    protected void prepareViews() {
        loadingContainer = findViewById(R.id.Loading_Container);
        TextView loadingTextView = findViewById(R.id.wp_loading_message);
        loadingTextView.setText(R.string.wp_document_loading_title);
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
     * Setting the container to GONE after finish makes the loadContent guard skip opening a
     * document that arrives late.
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
        // Parameter names match ignoring case, and a repeated name keeps its last value.
        ArrayList<Parameter> parameters = callingIntent.getParcelableArrayListExtra("queryparameters");
        if (parameters == null) {
            finish();
            return;
        }
        for (Parameter p : parameters) {
            // For example, a dcsId of "ab c" is stored as "ab+c".
            if ("dcsId".equalsIgnoreCase(p.getName())) {
                dcsId = p.getValue();
                // turn spaces in the id back into pluses
                dcsId = dcsId.replaceAll(" ", "+");
            } else if ("dcsExt".equalsIgnoreCase(p.getName())) {
                dcsExt = p.getValue();
            } else if ("org".equalsIgnoreCase(p.getName())) {
                org = p.getValue();
            } else if ("useSourceEncryption".equalsIgnoreCase(p.getName())) {
                // parseBoolean gives true only for "true" in any letter case; any other value,
                // including null, gives false.
                useSourceEncryption = Boolean.parseBoolean(p.getValue());
            }
        }
        // if we don't have a document id, exit the activity
        if (StringUtils.isNullOrWhiteSpace(dcsId)) {
            finish();
            return;
        }

        context = this;
        // Comes from an intent extra rather than the query parameters, and defaults to false, so
        // the preview path is the default.
        skipPreview = getIntent().getBooleanExtra("DocumentLauncherActivity.SKIP_PREVIEW", false);
    }

    //region Utility method getters for internal classes to allow addressing inherited methods
    static Context getContext(DocumentLauncherActivity activity) {
        return activity.context;
    }
    //endregion

    private void hideLoading() {
        loadingContainer.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
    }

    static void hideLoadingFor(DocumentLauncherActivity activity) {
        activity.hideLoading();
    }

    static void setAttachment(DocumentLauncherActivity activity, Attachment attachment) {
        activity.attachment = attachment;
    }

    static Attachment getAttachment(DocumentLauncherActivity activity) {
        return activity.attachment;
    }

    static String getDcsExt(DocumentLauncherActivity activity) {
        return activity.dcsExt;
    }

    // Writes the loaded attachment into the file the user picked
    @Override
    protected void onResultReceived(int requestCode, int resultCode, Intent resultData) {
        // Only a successful save request writes the file; every other result skips to the
        // finishOnResult check.
        super.onResultReceived(requestCode, resultCode, resultData);
        if (requestCode == AttachmentOpener.REQUEST_SAVE_ATTACHMENT && resultCode == RESULT_OK) {
            if (resultData != null) {
                Uri fileUri = resultData.getData();
                // Writing needs a destination and loaded bytes, so a result that comes before the
                // attachment has loaded writes nothing.
                if (fileUri != null && attachment != null && attachment.getContent() != null) {
                    try {
                        // The "w" mode opens the picked file for writing; if it cannot be opened,
                        // FileNotFoundException leads to the error toast.
                        ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(fileUri, "w");
                        DeviceUtil.writeBytesToDescriptor(pfd, attachment.getContent());
                        ToastUtil.makeText(this, R.string.wp_file_download_success_message, Toast.LENGTH_SHORT).show();
                        // The notification's intent opens the system downloads view.
                        NotificationHelper.showGeneralNotification(
                                this,
                                getString((R.string.app_name)),
                                getString(R.string.wp_file_download_success_message),
                                50001,
                                new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    } catch (FileNotFoundException ex) {
                        ToastUtil.makeErrorText(this, R.string.wp_file_download_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Runs for any request code and result, so once an opener callback has set the flag, the
        // next result of any kind closes the activity.
        if (finishOnResult) {
            this.finish();
        }
    }
}
