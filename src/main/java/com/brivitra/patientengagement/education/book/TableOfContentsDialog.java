/*
 * Lists the pages of the book that its parent fragment supplies through TableOfContentsListener,
 * and when a row is tapped it passes that page's key back to the parent. The listener is looked up
 * both when the dialog is built and again on each tap rather than being kept in a field. The
 * arguments carry a patient context and an encounter flag.
 */
package com.brivitra.patientengagement.education.book;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.education.models.BookProgress;
import com.brivitra.patientengagement.education.models.EducationBook;
import com.brivitra.patientengagement.education.models.EducationPage;

import java.util.List;

/**
 * The pages of the book its parent shows; choosing one hands its key back to the parent.
 */
public class TableOfContentsDialog extends DialogFragment {
    private static final String KEY_PATIENT_CONTEXT = TableOfContentsDialog.class.getName() + ".KEY_PATIENT_CONTEXT";
    private static final String KEY_IS_ENCOUNTER = TableOfContentsDialog.class.getName() + ".KEY_IS_ENCOUNTER";

    /**
     * Implemented by the fragment that shows the book.
     */
    public interface TableOfContentsListener {
        BookProgress getProgress();

        EducationBook getBook();

        void onSectionSelected(String iedKey);
    }

    public static TableOfContentsDialog newInstance(PatientContext context, boolean isEncounterContext) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, context);
        args.putBoolean(KEY_IS_ENCOUNTER, isEncounterContext);
        TableOfContentsDialog dialog = new TableOfContentsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    private TableOfContentsListener getListener() {
        // Null when the hosting parent is not a fragment that implements the listener, for example
        // when the dialog is shown directly from an activity.
        return getParentFragment() instanceof TableOfContentsListener ? (TableOfContentsListener) getParentFragment() : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        TableOfContentsListener listener = getListener();
        EducationBook book = listener == null ? null : listener.getBook();
        final List<EducationPage> pages = book == null ? null : book.getPages();
        // A missing listener, book or page list gives an empty list instead of failing.
        CharSequence[] titles = new CharSequence[pages == null ? 0 : pages.size()];
        for (int i = 0; i < titles.length; i++) {
            String title = pages.get(i).getTitle();
            // An untitled page shows its 1-based position; for example, the third page reads "3".
            titles[i] = title == null ? String.valueOf(i + 1) : title;
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(titles, (dialog, which) -> {
                    // Looked up again at tap time, so a parent fragment recreated while the dialog
                    // was open still receives the selection.
                    TableOfContentsListener current = getListener();
                    if (current != null) {
                        // which indexes the page list captured when the dialog was built, and
                        // matches the titles array position by position.
                        current.onSectionSelected(pages.get(which).getIedKey());
                    }
                })
                .create();
    }
}
