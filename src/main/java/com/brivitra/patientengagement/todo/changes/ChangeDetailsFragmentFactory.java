/*
 * Creates a ChangeDetailsFragment whose arguments bundle holds the patient context, the change and
 * a viewed flag under fixed keys. The fragment builds its view in code: a padded vertical list
 * inside a ScrollView, filled line by line from the change it reads back from the arguments. Lines
 * appear in a fixed order: the reason, the change date, the title of each added task, and then one
 * care-team line if the change has any provider contact action.
 */
package com.brivitra.patientengagement.todo.changes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.ChangeDetails;
import com.brivitra.patientengagement.todo.models.ProviderContactChange;
import com.brivitra.patientengagement.todo.models.TaskGroup;
import com.brivitra.patientengagement.todo.models.TodoItem;

/**
 * Makes the native screen of one to-do change, used where the organization has no web page for
 * it: why the list changed, when, the tasks added and whether the care team was told.
 */
public final class ChangeDetailsFragmentFactory {
    /**
     * Bundle keys the factory stores the arguments under; onCreateView reads the change back with
     * KEY_CHANGE.
     */
    private static final String KEY_PATIENT_CONTEXT = "ChangeDetails.PATIENT_CONTEXT";
    private static final String KEY_CHANGE = "ChangeDetails.CHANGE";
    private static final String KEY_VIEWED = "ChangeDetails.VIEWED";

    private ChangeDetailsFragmentFactory() {
    }

    public static Fragment createChangeDetailsFragment(PatientContext patientContext, ChangeDetails change, boolean alreadyViewed) {
        ChangeDetailsFragment fragment = new ChangeDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        args.putParcelable(KEY_CHANGE, change);
        args.putBoolean(KEY_VIEWED, alreadyViewed);
        fragment.setArguments(args);
        return fragment;
    }

    public static class ChangeDetailsFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // With no arguments or no change, the fragment shows the empty padded scroll view
            // rather than failing.
            ChangeDetails change = getArguments() == null ? null : getArguments().getParcelable(KEY_CHANGE);
            ScrollView scroll = new ScrollView(requireContext());
            LinearLayout list = new LinearLayout(requireContext());
            list.setOrientation(LinearLayout.VERTICAL);
            // 16dp converted to pixels and truncated to an int.
            int padding = (int) UiUtil.convertDPtoPX(requireContext(), 16);
            list.setPadding(padding, padding, padding, padding);
            scroll.addView(list);
            if (change == null) {
                return scroll;
            }
            addLine(list, change.getChangeReasonText());
            // The date line is skipped when the change has no instant; otherwise it is formatted
            // in the medium month-date-year style.
            if (change.getChangeInstant() != null) {
                addLine(list, DateUtil.getDateString(change.getChangeInstant(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
            }
            for (TaskGroup added : change.getActionsOfType(TaskGroup.class)) {
                // A task group with a null task list adds no lines, so it behaves like an empty
                // group.
                if (added.getTasks() == null) {
                    continue;
                }
                for (TodoItem task : added.getTasks()) {
                    addLine(list, task.getTitle());
                }
            }
            // One line is added however many provider contact actions there are.
            if (!change.getActionsOfType(ProviderContactChange.class).isEmpty()) {
                addLine(list, getString(R.string.wp_homepage_todo_changes_clinic_contacted));
            }
            return scroll;
        }

        private void addLine(LinearLayout list, String text) {
            // Null, empty or whitespace-only text is dropped, so missing fields leave no blank
            // rows; for example, an empty reason makes the date the first line.
            if (StringUtils.isNullOrWhiteSpace(text)) {
                return;
            }
            TextView view = new TextView(requireContext());
            view.setText(text);
            // 8dp of bottom padding separates each line from the next.
            view.setPadding(0, 0, 0, (int) UiUtil.convertDPtoPX(requireContext(), 8));
            list.addView(view);
        }
    }
}
