/*
 * Shows a PDF inside a child viewer fragment, taking the file from a view model scoped to this
 * fragment and observed as LiveData. onCreate hands the argument Uri to the view model and starts
 * observing its file holder. Each file that arrives goes through onChanged to onFileReady, which
 * adds the viewer child the first time and reloads it after that. onViewCreated shows a loading
 * view until a file exists, and the viewer's callbacks hide it, optionally delete the file, offer
 * a save or browser fallback on errors, and collapse the host toolbar on scroll.
 */
package com.brivitra.patientengagement.core.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.permissions.PermissionUtil;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.DeviceUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;
import com.brivitra.patientengagement.pdfviewer.PdfViewerFragment;
import com.brivitra.patientengagement.pdfviewer.pdf.IOnPdfLoadListener;
import com.brivitra.patientengagement.pdfviewer.pdf.IOnPdfScrollChangeListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * Displays a PDF from a provided Uri
 * Requires Uri to be passed into factory method
 * Provides builtin local storage clean up via deleteAfterDisplay flag, but can be used without it
 *
 */
public class PdfFragment extends Fragment implements IComponentFragment, IOnPdfLoadListener, IOnPdfScrollChangeListener, Observer<File> {

    /**
     * Argument keys written by newInstance and read back in onCreate, onViewCreated and onLoaded;
     * the viewer tag lets getViewerFragment find the child viewer again after the fragment is
     * recreated.
     */
    private static final String KEY_PDF_URI = "com.brivitra.patientengagement.core.pdf.PdfFragment#KEY_PDF_URI";
    private static final String KEY_TITLE = "com.brivitra.patientengagement.core.pdf.PdfFragment#KEY_TITLE";
    private static final String KEY_DELETE_AFTER_DISPLAY = "com.brivitra.patientengagement.core.pdf.PdfFragment#KEY_DELETE_AFTER_DISPLAY";
    private static final String TAG_PDF_VIEWER = "com.brivitra.patientengagement.core.pdf.PdfFragment#TAG_PDF_VIEWER";
    /**
     * Text form of the argument Uri, kept so the download-failed dialog can show it and open it in
     * a browser.
     */
    private String _originalPdfLink;
    private View _loadingView;
    /**
     * Set only in onFileReady, so the save path in onError and the permission callback both see
     * null until a file has been handed to the viewer.
     */
    private Uri _fileUri;

    /**
     * Creates and attaches PdfViewerFragment to display the PDF
     *
     * @param fileUri Uri to PDF to display
     */
    private void addViewerFragment(Uri fileUri) {
        PdfViewerFragment pdfViewerFragment = PdfViewerFragment.newInstance(fileUri);
        // commit() schedules the transaction instead of running it at once, so getViewerFragment
        // can still return null just after this call.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.wp_pdf_viewer, pdfViewerFragment, TAG_PDF_VIEWER)
                .commit();
    }

    /**
     * Gets host's component host.
     *
     * @return The immediate host's component host if it implements the interface, null otherwise
     */
    @Nullable
    private IComponentHost getComponentHost() {
        // The parent fragment is checked before the activity, so a hosting fragment wins; with
        // neither implementing the interface the result is null and onScrollChanged falls back to
        // the activity listener.
        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        } else if (getActivity() instanceof IComponentHost) {
            return (IComponentHost) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Returns view model for PdfFragment lifecycle
     *
     * @return view model specific for PdfFragment lifecycle
     */
    private PdfViewModel getViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, so every call returns the
        // same instance, and that instance outlives configuration changes; calling this repeatedly
        // costs no new state.
        return new ViewModelProvider(this).get(PdfViewModel.class);
    }

    @Nullable
    private PdfViewerFragment getViewerFragment() {
        // Returns null until addViewerFragment's transaction has run, which is why onFileReady and
        // onRetainedConfigurationChange check for null.
        return (PdfViewerFragment) getChildFragmentManager().findFragmentByTag(TAG_PDF_VIEWER);
    }

    /**
     * Returns new instance of PdfFragment
     *
     * @param fileUri            Uri of PDF to display
     * @param title              Title of fragment to display in toolbar
     * @param deleteAfterDisplay Optional flag to delete the file after displaying
     * @return new instance of PdfFragment
     */
    public static PdfFragment newInstance(Uri fileUri, String title, boolean deleteAfterDisplay) {
        PdfFragment pdfFragment = new PdfFragment();
        Bundle args = new Bundle();
        // Values go into the arguments bundle so they are still there when the system recreates
        // the fragment.
        args.putParcelable(KEY_PDF_URI, fileUri);
        args.putString(KEY_TITLE, title);
        args.putBoolean(KEY_DELETE_AFTER_DISPLAY, deleteAfterDisplay);
        pdfFragment.setArguments(args);
        return pdfFragment;
    }

    /**
     * Convert Array of bytes to Uri and return PdfFragment from Uri container.
     * @param context context of parent.
     * @param byteArray Array of bytes to be converted as a PDF file.
     * @param pdfTitle Title of Pdf file.
     * @param deleteAfterDisplay Flag to delete file after display.
     * @return instance of PdfFragment.
     */
    public static PdfFragment newInstance(Context context, byte[] byteArray, String pdfTitle, boolean deleteAfterDisplay){
        ByteArrayInputStream fileByteStream = new ByteArrayInputStream(byteArray);

        // The bytes are written to a temporary file in the internal cache directory and the
        // fragment is then built from that file's Uri; with deleteAfterDisplay set, onLoaded
        // removes the file through the view model.
        Uri fileUri = PdfViewModel.byteStreamToTempFile(new ByteArrayInputStream(byteArray), FileUtil.getDirectory(context, FileUtil.FileType.MYCHART_INTERNAL_CACHE));

        try {
            fileByteStream.close();
        } catch (IOException e) {
            // Ignore error
        }
        return PdfFragment.newInstance(fileUri, pdfTitle, deleteAfterDisplay);
    }

    /**
     * Called after the file becomes available
     * Initializes the PDF renderer fragment, or reloads it if it already exists
     *
     * @param fileUri Uri to display
     */
    private void onFileReady(Uri fileUri) {
        // The viewer is added into a container of the inflated layout, so a file arriving before
        // the view exists is skipped here and picked up from the view model in onViewCreated
        // instead.
        if (getView() == null) {
            return;
        }
        _fileUri = fileUri;
        PdfViewerFragment pdfViewerFragment = getViewerFragment();
        // The first ready file creates the viewer; any later file reuses it through reloadPdfFile.
        if (pdfViewerFragment == null) {
            addViewerFragment(fileUri);
        } else {
            pdfViewerFragment.reloadPdfFile(fileUri);
        }
    }

    @Override
    public boolean handleBackNavigation() {
        // Returning false leaves back navigation entirely to the host.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is both lifecycle owner and observer, so each new value from the file
        // holder arrives in onChanged.
        getViewModel().getPdfFileHolder().observe(this, this);
        if (getArguments() != null) {
            Uri pdfUri = getArguments().getParcelable(KEY_PDF_URI);
            // The view model turns the Uri into a file; the Uri's text is also kept for the
            // browser fallback in onError.
            getViewModel().setUri(pdfUri, getContext());
            _originalPdfLink = pdfUri.toString();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_pdf_fragment, container, false);
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; if any requested permission is denied a toast is shown, otherwise
     * the current _fileUri is saved to Downloads.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
        registerForActivityResult(new RequestMultiplePermissions(), permissions -> {
            if (permissions.containsValue(false)) {
                ToastUtil.makeText(getContext(), R.string.wp_pdf_no_permission, Toast.LENGTH_SHORT).show();
            } else {
                DeviceUtil.savePdfToDownloads(getContext(), _fileUri);
            }
        });

    /**
     * Displays a message to the user when the pdf file cannot be loaded, and exits if the download failed
     * @param errorCode error code from pdf library
     */
    @Override
    public void onError(PdfErrorCode errorCode) {
        // The loading view is hidden for every error code, before the code is inspected.
        if (isAdded() && _loadingView != null) {
            _loadingView.setVisibility(View.GONE);
        }
        if (errorCode == PdfErrorCode.VERSION_NOT_SUPPORTED) {
            // Saving needs a ready file and a live context; without either, the error is dropped
            // silently.
            if(_fileUri == null) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            IMyChartRefComponentAPI iMyChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            AlertUtil.AlertDialogFragment dialogFragment = AlertUtil.makeAlertFragment(context, ContextProvider.get().getContext(),
                    getString(R.string.wp_pdf_download_title),
                    getString(R.string.wp_pdf_download_message, iMyChartRefComponentAPI.getAppDisplayName(context)), true);
            // The positive button only requests storage permission; whether the file is actually
            // saved is decided in the launcher callback above.
            dialogFragment.addPositiveButton(getString(R.string.wp_pdf_yes_download), (dialog, which) -> PermissionUtil.Companion.requestPermission(context, PermissionGroup.STORAGE, requestPermissionLauncher));
            dialogFragment.addNegativeButton(getString(R.string.wp_generic_cancel), (dialog, which) -> {
                // Do nothing
            });
            dialogFragment.show(getParentFragmentManager(), null);
        } else if (errorCode == PdfErrorCode.DOWNLOAD_FAILED && _originalPdfLink != null) {
            Context mContext = getContext();
            if (mContext == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getString(R.string.wp_pdf_download_error))
                    .setMessage(mContext.getString(R.string.wp_core_mychartweb_opennewapp, _originalPdfLink))
                    .setPositiveButton(mContext.getString(R.string.wp_core_mychartweb_opennewapp_yes), (dialog, which) -> {
                        WebUtil.launchBrowser(getActivity(), _originalPdfLink);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.wp_core_mychartweb_opennewapp_no), (dialog, which) -> {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    })
                    .setOnDismissListener(dialog -> {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onLoaded() {
        // The viewer may report back after this fragment is detached, so the loading view and file
        // are touched only while added.
        if (isAdded()) {
            if (_loadingView != null) {
                _loadingView.setVisibility(View.GONE);
            }
            // Deletion happens only after a successful load, so after an error the file remains
            // for the save-to-Downloads option.
            if (getArguments() != null && getArguments().getBoolean(KEY_DELETE_AFTER_DISPLAY)) {
                getViewModel().deleteFile();
            }
        }
    }

    @Override
    public void onRetainedConfigurationChange() {
        PdfViewerFragment pdfViewerFragment = getViewerFragment();
        if (pdfViewerFragment != null) {
            // Does nothing if no viewer has been added yet.
            pdfViewerFragment.refreshView();
        }
    }

    @Override
    public void onScrollChanged(int yValue) {
        // With no component host, the scroll value is passed on to the activity if it listens;
        // with a host, any value above zero collapses the toolbar and zero leaves it unchanged.
        if (getComponentHost() == null) {
            if (getActivity() instanceof IOnPdfScrollChangeListener) {
                ((IOnPdfScrollChangeListener) getActivity()).onScrollChanged(yValue);
            }
        } else {
            if (yValue > 0 ) {
                getComponentHost().setToolBarExpanded(false);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _loadingView = view.findViewById(R.id.wp_pdf_display_loading);
        if (getArguments() != null && getComponentHost() != null) {
            String title = getArguments().getString(KEY_TITLE);
            // The title is set only when a host exists and the title is not blank, so a missing
            // title keeps the host's current one.
            if (!StringUtils.isNullOrWhiteSpace(title)) {
                getComponentHost().setComponentTitle(title);
            }
        }

        // If the view model already holds an existing file, as after recreation, it is shown at
        // once; otherwise the loading view stays up until onChanged delivers one.
        File file = getViewModel().getPdfFileHolder().getValue();
        if (file == null || !file.exists()) {
            if (_loadingView != null) {
                _loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            onFileReady(Uri.fromFile(file));
        }
    }

    @Override
    public void onChanged(File file) {
        // A null file from the view model is treated as a failed download, which leads to the
        // browser fallback dialog.
        if (file == null) {
            onError(PdfErrorCode.DOWNLOAD_FAILED);
            return;
        }

        Uri uri = Uri.fromFile(file);
        if (uri != null) {
            onFileReady(uri);
        }
    }
}
