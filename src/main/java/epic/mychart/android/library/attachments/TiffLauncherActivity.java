/*
 * Activity that asks the user whether to download or preview a TIFF attachment named by link query
 * parameters. onCreate sets its own loading layout, reads dcsId, org and useSourceEncryption,
 * finishes if dcsId is blank, and otherwise shows a dialog with Download, Preview and cancel.
 * Preview builds a deep link for the TIFF attachment feature, starts the generic jump component
 * with it and finishes. Download loads the attachment through AttachmentLoader and starts a save
 * flow through DeviceUtil. A successful save sets finishAfterDownload, and onResultReceived then
 * writes the bytes to the picked file and finishes. The base-class content hooks are empty because
 * the dialog drives everything.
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

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.messages.Attachment;
import epic.mychart.android.library.messages.AttachmentOpener;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class TiffLauncherActivity extends TitledMyChartActivity {
    private String dcsId = "";
    /**
     * The parameter loop never assigns this, so it stays "" and the extension fallback in
     * loadAttachment does not change the extension.
     */
    private String dcsExt = "";
    private String org = "";
    private boolean useSourceEncryption = false;
    private View loadingContainer;
    private Context context;
    private Attachment attachment;

    // set once the download has succeeded, so the activity finishes after the file is saved
    private boolean finishAfterDownload = false;

    /**
     * Left empty because loading starts from the dialog's Download button, not from the base
     * content flow.
     */
    @Override
    protected void loadContent() {}

    @Override
    protected void showEmptyState() {}

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_general_fragment_container;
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
     * The views are set up directly in onCreate instead.
     */
    @Override
    protected void prepareViews() {}

    @Override
    protected void saveState(Bundle state) {
        // No-Op
    }

    @Override
    protected void applyState(Bundle state) {
        // No-Op
    }

    /**
     * There is no null check, so this depends on onCreate assigning loadingContainer before any of
     * its own finish calls, which it does.
     */
    @Override
    public void finish() {
        super.finish();
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        // show a loading view behind the choice dialog
        setContentView(R.layout.wp_loading_dialog);
        loadingContainer = findViewById(R.id.Loading_Container);
        TextView loadingTextView = findViewById(R.id.wp_loading_message);
        loadingTextView.setText(R.string.wp_document_loading_title);

        Intent callingIntent = getIntent();
        if (callingIntent == null) {
            finish();
            return;
        }
        // Set before the parameter checks; the dialogs and the save flow use it as their context.
        context = this;
        ArrayList<Parameter> parameters = callingIntent.getParcelableArrayListExtra("queryparameters");
        if (parameters == null) {
            finish();
            return;
        }
        // Names match ignoring case; a dcsId of "ab c" becomes "ab+c", and dcsExt is not read
        // here.
        for (Parameter p : parameters) {
            if ("dcsId".equalsIgnoreCase(p.getName())) {
                dcsId = p.getValue();
                // turn spaces in the id back into pluses
                dcsId = dcsId.replaceAll(" ", "+");
            } else if ("org".equalsIgnoreCase(p.getName())) {
                org = p.getValue();
            } else if ("useSourceEncryption".equalsIgnoreCase(p.getName())) {
                useSourceEncryption = Boolean.parseBoolean(p.getValue());
            }
        }
        // if we don't have a document id, exit the activity
        if (StringUtils.isNullOrWhiteSpace(dcsId)) {
            finish();
            return;
        }

        // Loading is shown behind the dialog; the load callbacks later check this visibility.
        loadingContainer.setVisibility(View.VISIBLE);
        // The download label is lowercased before it is put into the message text.
        String message = getString(R.string.wp_generic_preview_or_download_document, getString(R.string.wp_generic_download).toLowerCase());

        AlertUtil.AlertDialogFragment alertFragment = AlertUtil.makeAlertFragment(
                this,
                Session.getWebServer(), "",
                message,
                true);

        alertFragment.addPositiveButton(getString(R.string.wp_generic_download),
                (DialogInterface dialog, int which) -> onDownloadClicked(dialog, which));
        alertFragment.addNeutralButton(getString(R.string.wp_generic_preview),
                (DialogInterface dialog, int which) -> onPreviewClicked(dialog, which));
        // Cancelling the dialog ends the activity, so every dialog outcome leads somewhere.
        alertFragment.addCancelListener((DialogInterface dialog) -> onDialogCancelled(dialog));
        alertFragment.show(getSupportFragmentManager(), null);
    }

    private void onDownloadClicked(DialogInterface dialog, int which) {
        loadAttachment();
    }

    private void onDialogCancelled(DialogInterface dialog) {
        this.finish();
    }

    private void onPreviewClicked(DialogInterface dialog, int which) {
        this.openPreview();
    }

    /**
     * dcsId is always put in the link, while org is added only when it is non-blank; for example,
     * an org of "  " is left out.
     */
    private void openPreview() {
        PatientContext pctx = Session.getPatientContext();
        HashMap<String, String> params = new HashMap<>();
        params.put("dcsId", dcsId);
        if (!StringUtils.isNullOrWhiteSpace(org)) {
            params.put("org", org);
        }

        Intent intent = BaseFeatureType.GENERIC_MO_JUMP.getComponentIntent(this.context, pctx);
        String url = DeepLinkManager.buildUrl("epichttp://", DeepLinkFeatureIdentifier.TIFF_ATTACHMENT, params);
        ComponentActivity.addBundleArgument(intent, "KEY_GENERIC_LINK", url);
        // Loading is hidden before handing off so it does not linger; the activity then finishes
        // and leaves the preview to the started component.
        if (this.loadingContainer.getVisibility() == View.VISIBLE) {
            this.loadingContainer.setVisibility(View.GONE);
        }
        this.startActivity(intent);
        ViewTextUtil.onDocumentViewed(dcsId);
        this.finish();
    }

    private void loadAttachment() {
        // Shown again because the user may pick Download after the dialog; both callbacks below
        // check this visibility.
        loadingContainer.setVisibility(View.VISIBLE);
        AttachmentLoader.loadAttachment(dcsId, org, useSourceEncryption, new AttachmentLoader.AttachmentListener() {
            @Override
            public void onAttachmentReceived(Attachment receivedAttachment) {
                attachment = receivedAttachment;
                // if the attachment has no extension, fall back to the one from the link
                if (TextHelper.isNullOrEmpty(attachment.getExtension()) && !TextHelper.isNullOrEmpty(dcsExt)) {
                    receivedAttachment.setExtension(dcsExt);
                }

                attachment.prepare(getApplicationContext());
                // Loading is hidden before the save picker opens.
                if (getLoadingContainer(TiffLauncherActivity.this).getVisibility() == View.VISIBLE) {
                    getLoadingContainer(TiffLauncherActivity.this).setVisibility(View.GONE);
                }

                DeviceUtil.startSaveIntent((MyChartActivity) getContext(TiffLauncherActivity.this), attachment.getName(), attachment.getExtension(), attachment.getContent(), new DeviceUtil.FileSaveCallback() {
                    @Override
                    public void onSuccess() {
                        ViewTextUtil.onDocumentDownloaded(attachment.getId());
                        // onResultReceived finishes only if this flag is already set when the save
                        // result arrives.
                        finishAfterDownload = true;
                    }

                    @Override
                    public void onFailure() {
                        // On failure the activity stays open after the toast.
                        ToastUtil.makeText(getContext(TiffLauncherActivity.this), R.string.wp_file_download_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled() {
                        // Cancelling the save ends the activity.
                        finish();
                    }
                });
            }

            @Override
            public void onAttachmentError(WebServiceFailedException ex) {
                // The error dialog appears only while loading is visible; because finish sets it
                // to GONE, an error that arrives after finishing shows nothing.
                if (getLoadingContainer(TiffLauncherActivity.this).getVisibility() == View.VISIBLE) {
                    String title = null;
                    String message = getString(R.string.wp_document_center_load_Failed, Session.getBrandName());
                    String button = getString(R.string.wp_generic_ok);
                    DialogUtils.showOkDialog(getContext(TiffLauncherActivity.this), title, message, button, new DialogUtils.OkListener() {
                        @Override
                        public void onButtonClick(DialogInterface dialog, int which) {
                            finish();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });

                    // Hidden after the dialog is shown, so a second error report does not open
                    // another dialog.
                    getLoadingContainer(TiffLauncherActivity.this).setVisibility(View.GONE);
                }
            }
        });
    }

    //region Utility method getters for internal classes to allow addressing inherited methods
    static View getLoadingContainer(TiffLauncherActivity activity) {
        return activity.loadingContainer;
    }

    static Context getContext(TiffLauncherActivity activity) {
        return activity.context;
    }

    /**
     * Static accessors let inner classes reach private state through an explicit instance.
     */
    static void setFinishAfterDownload(TiffLauncherActivity activity, boolean flag) {
        activity.finishAfterDownload = flag;
    }

    static void setAttachment(TiffLauncherActivity activity, Attachment attachment) {
        activity.attachment = attachment;
    }

    static String getDcsExt(TiffLauncherActivity activity) {
        return activity.dcsExt;
    }

    // Writes the loaded attachment into the file the user picked
    @Override
    protected void onResultReceived(int requestCode, int resultCode, Intent resultData) {
        super.onResultReceived(requestCode, resultCode, resultData);
        // Only a successful save request with a destination and loaded bytes writes the file;
        // other results leave the activity open.
        if (requestCode == AttachmentOpener.REQUEST_SAVE_ATTACHMENT && resultCode == RESULT_OK) {
            if (resultData != null) {
                Uri fileUri = resultData.getData();

                if (fileUri != null && attachment != null && attachment.getContent() != null) {
                    try {
                        // The "w" mode opens the picked file for writing; FileNotFoundException
                        // leads to the error toast, and the activity is not finished.
                        ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(fileUri, "w");
                        DeviceUtil.writeBytesToDescriptor(pfd, attachment.getContent());
                        ToastUtil.makeText(this, R.string.wp_file_download_success_message, Toast.LENGTH_SHORT).show();
                        NotificationHelper.showGeneralNotification(
                                this,
                                getString((R.string.app_name)),
                                getString(R.string.wp_file_download_success_message),
                                50001,
                                new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        // The activity finishes here only after a successful write and a prior
                        // successful save callback.
                        if (finishAfterDownload) {
                            this.finish();
                        }
                    } catch (FileNotFoundException ex) {
                        ToastUtil.makeText(this, R.string.wp_file_download_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
    //endregion
}
