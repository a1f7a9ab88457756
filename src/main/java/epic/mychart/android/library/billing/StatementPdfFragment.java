package epic.mychart.android.library.billing;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.pdfviewer.PdfViewerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the PDF of a billing statement. Once shown it asks its host to load the PDF, which BillDetailLoader then
 * hands to it; the PDF is kept in the app's cache and shown in the PDF viewer.
 */
public class StatementPdfFragment extends Fragment {
    /**
     * The host that loads the statement's PDF.
     */
    public interface StatementPdfFragmentListener {
        void onStatementPdfRequested();
    }

    private static final String ARG_STATEMENT = "epic.mychart.android.library.billing.StatementPdfFragment#statement";

    private StatementPdfFragmentListener listener;
    private FrameLayout pdfContainer;
    private boolean pdfShown;

    public static StatementPdfFragment newInstance(Statement statement) {
        StatementPdfFragment fragment = new StatementPdfFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_STATEMENT, statement);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StatementPdfFragmentListener) {
            listener = (StatementPdfFragmentListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pdfContainer = new FrameLayout(inflater.getContext());
        pdfContainer.setId(View.generateViewId());
        return pdfContainer;
    }

    @Override
    public void onStart() {
        super.onStart();
        BillDetailLoader.setPdfViewer(this);
        if (!pdfShown && listener != null) {
            listener.onStatementPdfRequested();
        }
    }

    /**
     * Keeps the PDF in the cache and shows it; false when this screen is gone or the PDF cannot be kept.
     */
    boolean showPdf(byte[] pdf) {
        if (!isAdded() || pdfContainer == null) {
            return false;
        }
        Statement statement = getArguments() == null ? null : getArguments().getParcelable(ARG_STATEMENT);
        String name = statement == null || statement.getBillNumber() == null ? "statement" : statement.getBillNumber();
        File file = new File(requireContext().getCacheDir(), "statement_" + name.replaceAll("[^A-Za-z0-9_-]", "_") + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pdf);
        } catch (IOException e) {
            return false;
        }
        getChildFragmentManager().beginTransaction()
                .replace(pdfContainer.getId(), PdfViewerFragment.newInstance(Uri.fromFile(file)))
                .commitAllowingStateLoss();
        pdfShown = true;
        return true;
    }
}
