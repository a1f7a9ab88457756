/*
 * Shows a PDF stored as a local file whose Uri arrives in the fragment arguments: onCreate wraps
 * the file in a PdfFile, and onViewCreated hands it to the PdfView once the layout exists. The
 * PdfView reports load, error, page and scroll events back to this fragment. Load, error and
 * scroll events are forwarded to a parent fragment or host activity that implements the matching
 * listener. The zero-based current page is tracked from page events, saved across recreation and
 * jumped to again once loading finishes, while each page change briefly shows a fading page
 * counter.
 */
package com.brivitra.patientengagement.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.pdfviewer.PdfErrorCode;
import com.brivitra.patientengagement.pdfviewer.pdf.IOnPdfLoadListener;
import com.brivitra.patientengagement.pdfviewer.pdf.IOnPdfPageChangeListener;
import com.brivitra.patientengagement.pdfviewer.pdf.IOnPdfScrollChangeListener;
import com.brivitra.patientengagement.pdfviewer.pdf.PdfFile;
import com.brivitra.patientengagement.pdfviewer.view.PdfView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Displays a PDF.
 */
public class PdfViewerFragment extends Fragment implements IOnPdfLoadListener, IOnPdfPageChangeListener, IOnPdfScrollChangeListener {

    /**
     * Receives load and error events; set in onAttach and left null when neither the parent
     * fragment nor the host implements the interface.
     */
    @Nullable
    private IOnPdfLoadListener pdfLoadListener;
    @Nullable
    private IOnPdfScrollChangeListener scrollChangeListener;
    @Nullable
    private PdfView pdfView;
    @Nullable
    private TextView pageNumberView;
    private static final String KEY_PDF_FILE = "com.brivitra.patientengagement.pdfviewer.PdfViewerFragment#KEY_PDF_FILE";
    private static final String KEY_PDF_PAGE_NUMBER = "com.brivitra.patientengagement.pdfviewer.PdfViewerFragment#KEY_PDF_PAGE_NUMBER";
    @Nullable
    private AlphaAnimation pageNumberAnimation;
    /**
     * Zero-based index of the page last reported by atPage; restored from saved state in onCreate
     * and reapplied in onLoaded.
     */
    private int currentPage;

    /**
     * Creates and returns a new instance of the PdfViewerFragment, initialized with the passed in URI.
     */
    @NonNull
    public static PdfViewerFragment newInstance(@NonNull Uri pdfFilePath) {
        PdfViewerFragment pdfViewerFragment = new PdfViewerFragment();

        Bundle args = new Bundle();
        // Read back in onCreate, where only the Uri's path is used, so it must name a file on
        // local storage.
        args.putParcelable(KEY_PDF_FILE, pdfFilePath);
        pdfViewerFragment.setArguments(args);

        return pdfViewerFragment;
    }

    /**
     * Returns whether or not pdfViewer is supported.
     */
    public static boolean hasPDFSupport() {
        // Requires API level 26 or newer; setupPdfView checks this before touching the PdfFile.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }


    @Nullable
    private PdfFile pdfFile;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the activity, so a nested viewer reports to its
        // parent even when the activity also implements the listener.
        if (getParentFragment() instanceof IOnPdfLoadListener) {
            pdfLoadListener = (IOnPdfLoadListener) getParentFragment();
        } else if (context instanceof IOnPdfLoadListener) {
            pdfLoadListener = (IOnPdfLoadListener) context;
        }

        if (getParentFragment() instanceof IOnPdfScrollChangeListener) {
            scrollChangeListener = (IOnPdfScrollChangeListener) getParentFragment();
        } else if (context instanceof IOnPdfScrollChangeListener) {
            scrollChangeListener = (IOnPdfScrollChangeListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_pdf_viewer_fragment, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            Uri pdfFilePath = args.getParcelable(KEY_PDF_FILE);
            // A missing argument, a Uri without a path or a nonexistent file leaves pdfFile null,
            // in which case setupPdfView does nothing and no error is shown.
            if (pdfFilePath != null && pdfFilePath.getPath() != null) {
                File file = new File(pdfFilePath.getPath());
                if (file.exists() && getContext() != null) {
                    pdfFile = new PdfFile(getContext(), file);
                }
            }
        }

        if (savedInstanceState != null) {
            // Falls back to the first page when no page number was saved.
            currentPage = savedInstanceState.getInt(KEY_PDF_PAGE_NUMBER, 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pdfView = view.findViewById(R.id.pdf_view);
        pageNumberView = view.findViewById(R.id.pdf_page_number);
        setupPdfView();
    }

    /**
     * Sets up pdfView.
     */
    private void setupPdfView() {
        // On older devices the view is hidden and the version error is reported, whether or not a
        // file was loaded.
        if (!hasPDFSupport()) {
            pdfView.setVisibility(View.GONE);
            onError(PdfErrorCode.VERSION_NOT_SUPPORTED);
        } else if (pdfFile != null) {
            if (!pdfFile.isValid()) {
                onError(PdfErrorCode.INVALID_FILE);
            } else {
                // Listeners are attached before the file is set, so any callback the view raises
                // while taking the file reaches this fragment.
                pdfView.setOnPdfPageChangeListener(this);
                pdfView.setOnPdfLoadListener(this);
                pdfView.setonPdfScrollChangeListener(this);
                pdfView.setPdfFile(pdfFile);
            }
        }
    }

    /**
     * Refreshes the current view.
     */
    public void refreshView() {
        pdfView.refresh();
    }

    /**
     * Changes the pdf being displayed and rebuilds the view to reload the PdfFile.
     *
     * @param pdfFilePath - The path to the pdf file.
     */
    public void reloadPdfFile(@NonNull Uri pdfFilePath) {
        // Unlike onCreate, a missing file here closes the host activity rather than leaving the
        // viewer empty.
        File file = new File(pdfFilePath.getPath());
        if (file.exists() && getContext() != null) {
            pdfFile = new PdfFile(getContext(), file);
            setupPdfView();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onError(@NonNull PdfErrorCode errorCode) {
        View view = getView();
        if (view != null) {
            // Only VERSION_NOT_SUPPORTED gets its own message; every other code shows the generic
            // load error, and the snackbar stays until dismissed.
            int msg = errorCode == PdfErrorCode.VERSION_NOT_SUPPORTED ? R.string.wp_pdf_viewer_version_error : R.string.wp_pdf_viewer_load_error;
            Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE).show();
        }
        if (pdfLoadListener != null) {
            pdfLoadListener.onError(errorCode);
        }
    }

    @Override
    public void onScrollChanged(int position) {
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(position);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PDF_PAGE_NUMBER, currentPage);
    }

    @Override
    public void onLoaded() {
        // A saved page of zero needs no jump; any other restored page is reopened only after the
        // document has loaded.
        if (currentPage != 0) {
            pdfView.jumpToPage(currentPage);
        }
        if (pdfLoadListener != null) {
            pdfLoadListener.onLoaded();
        }
    }

    @Override
    public void atPage(int currentPage, int totalPages) {
        // A new page event cancels the running fade, so the counter restarts fully opaque.
        if (pageNumberAnimation != null) {
            pageNumberAnimation.cancel();
            pageNumberAnimation = null;
        }
        // Stored before the context check, so the page is still tracked and saved while the
        // fragment is detached.
        this.currentPage = currentPage;

        Context context = getContext();
        if (context == null) {
            return;
        }

        // The page index is zero-based; for index 0 of 12 pages the string receives "1" and "12".
        String pageNumberText = context.getString(R.string.wp_pdf_viewer_page_number, String.valueOf(this.currentPage + 1), String.valueOf(totalPages));
        pageNumberView.setText(pageNumberText);
        pageNumberView.setVisibility(View.VISIBLE);
        pageNumberAnimation = new AlphaAnimation(1f, 0f);
        pageNumberAnimation.setDuration(TimeUnit.SECONDS.toMillis(3));
        // Keeps the view at zero alpha after the three-second fade, so the counter stays invisible
        // although its visibility is still VISIBLE.
        pageNumberAnimation.setFillAfter(true);
        pageNumberView.startAnimation(pageNumberAnimation);
    }
}
