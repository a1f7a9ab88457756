/*
 * Gets all its input from intent extras built by the static factories: a PDF uri, a title, whether
 * to show that title, whether the file is deleted after display, and a banner's text and header.
 * prepareViews sets the title, joins the banner lines and adds a PdfFragment for the uri to the
 * frame, passing it the title and the delete flag. The factory for bytes first writes them to a
 * temp file in the cache and passes that file's uri. The other hooks of the base class do nothing
 * here, as no state is kept outside the intent and the fragment manager.
 */
package epic.mychart.android.library.customviews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivitra.patientengagement.core.pdfviewer.PdfFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * Shows one PDF, from a url or from bytes already loaded, with an optional warning banner above it.
 */
public class PdfViewerActivity extends TitledMyChartActivity {

    /**
     * The keys carry the class name so they stay apart from any other extras an intent may hold.
     */
    private static final String EXTRA_URI = "PdfViewerActivity#uri";
    private static final String EXTRA_TITLE = "PdfViewerActivity#title";
    private static final String EXTRA_SHOW_TITLE = "PdfViewerActivity#showTitle";
    private static final String EXTRA_DELETE_AFTER_DISPLAY = "PdfViewerActivity#deleteAfterDisplay";
    private static final String EXTRA_BANNER_TEXT = "PdfViewerActivity#bannerText";
    private static final String EXTRA_BANNER_HEADER = "PdfViewerActivity#bannerHeader";

    /**
     * The bytes are written to a file of the cache, which the viewer deletes after showing it when
     * asked to.
     */
    public static Intent createIntent(Context context, byte[] pdf, String title, boolean showTitle, boolean deleteAfterDisplay, String bannerText) {
        Uri uri = null;
        try {
            // createTempFile adds a unique part to the name, so two PDFs never overwrite each
            // other's file.
            File file = File.createTempFile("document", ".pdf", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(pdf);
            }
            uri = Uri.fromFile(file);
        } catch (IOException e) {
            // The viewer reports the missing file.
        }
        // After an IOException the uri is null, and prepareViews then adds no PdfFragment, leaving
        // only the title and banner.
        return createIntent(context, uri, title, showTitle, deleteAfterDisplay, bannerText, null);
    }

    public static Intent createIntentWithBanner(Context context, String url, String title, boolean showTitle, boolean deleteAfterDisplay, String bannerText, String bannerHeader) {
        // A null url is passed on as a null uri, since Uri.parse can't take null.
        return createIntent(context, url == null ? null : Uri.parse(url), title, showTitle, deleteAfterDisplay, bannerText, bannerHeader);
    }

    private static Intent createIntent(Context context, Uri uri, String title, boolean showTitle, boolean deleteAfterDisplay, String bannerText, String bannerHeader) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra(EXTRA_URI, uri);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(EXTRA_DELETE_AFTER_DISPLAY, deleteAfterDisplay);
        intent.putExtra(EXTRA_BANNER_TEXT, bannerText);
        intent.putExtra(EXTRA_BANNER_HEADER, bannerHeader);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_pdf_viewer_activity;
    }

    @Override
    protected void prepareViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        // A missing show-title extra counts as true; an empty or null title leaves the title unset
        // here.
        if (intent.getBooleanExtra(EXTRA_SHOW_TITLE, true) && !TextHelper.isNullOrEmpty(title)) {
            setTitle(title);
        }

        String header = intent.getStringExtra(EXTRA_BANNER_HEADER);
        String text = intent.getStringExtra(EXTRA_BANNER_TEXT);
        TextView banner = findViewById(R.id.wp_pdf_viewer_banner);
        StringBuilder bannerContent = new StringBuilder();
        if (!TextHelper.isNullOrEmpty(header)) {
            bannerContent.append(header);
        }
        if (!TextHelper.isNullOrEmpty(text)) {
            // The header and text are joined by a newline only when both are present: header
            // "Note" and text "Old file" give "Note\nOld file", text alone gives "Old file", and
            // neither hides the banner.
            bannerContent.append(bannerContent.length() > 0 ? "\n" : "").append(text);
        }
        banner.setText(bannerContent);
        banner.setVisibility(bannerContent.length() > 0 ? View.VISIBLE : View.GONE);

        Uri uri = intent.getParcelableExtra(EXTRA_URI);
        // When the activity is recreated, the fragment manager restores the PdfFragment already in
        // the frame, so this check keeps a second one from being added.
        if (uri != null && getSupportFragmentManager().findFragmentById(R.id.wp_pdf_viewer_frame) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.wp_pdf_viewer_frame, PdfFragment.newInstance(uri, title, intent.getBooleanExtra(EXTRA_DELETE_AFTER_DISPLAY, false)))
                    .commit();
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
    protected Object getRetainedState() {
        return null;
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
        return true;
    }
}
