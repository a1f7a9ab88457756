/*
 * Hosts the task screen fragment from the tasks package inside the component frame. The static
 * factories put the patient context and launch options into the argument bundle under fixed keys.
 * onActivityCreated reads them back and reuses the inner fragment found by its tag, or builds one
 * for the chosen mode. It adds that fragment to R.id.wp_component_frame if it is not yet added,
 * then applies the organization's theme colors. Without factory arguments every option falls back
 * to its default and the patient context is null.
 */
package com.brivitra.patientengagement.todo.component;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment.ToDoTab;
import com.brivitra.patientengagement.todo.utilities.ThemeColors;

/**
 * Dummy Fragment for holding our ToDoComponent
 */

public class ToDoComponentHostFragment extends Fragment {

    /**
     * This is the default entry: deepLinkOverdue is true and the task id and instant are empty, so
     * onActivityCreated takes the newInstance(patientContext) branch.
     */
    public static Fragment create(PatientContext context) {
        return createWithArguments(context, false, "", "", true);
    }

    public static Fragment createForDeepLink(PatientContext context, String taskID, String timeInstant) {
        return createWithArguments(context, false, taskID, timeInstant, false);
    }

    /**
     * When showToDoChangeActivity is true the changes tab wins over every other option; when false
     * this behaves like the deep link case with an empty id and instant.
     */
    public static Fragment createShowingChanges(PatientContext context, boolean showToDoChangeActivity) {
        return createWithArguments(context, showToDoChangeActivity, "", "", false);
    }

    /**
     * Every key written here is read back in onActivityCreated or getPatientContext; a key renamed
     * on only one side would silently fall back to the defaults there.
     */
    private static Fragment createWithArguments(PatientContext context, boolean showToDoChangeActivity, String tasID, String timeInstant, boolean deepLinkOverdue) {
        Fragment fragment = new ToDoComponentHostFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", context);
        args.putBoolean("ToDo.tasks.ToDoComponentHostFragment.showToDoChange", showToDoChangeActivity);
        args.putString("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskID", tasID);
        args.putString("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskInstant", timeInstant);
        args.putBoolean("ToDo.tasks.ToDoComponentHostFragment.deepLinkOverdue", deepLinkOverdue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // These defaults are used when the fragment has no arguments or a key is absent.
        boolean showToDoChangeActivity = false;
        String tasID = "";
        String taskInstant = "";
        boolean overdue = false;
        if (getArguments() != null) {
            if (getArguments().containsKey("ToDo.tasks.ToDoComponentHostFragment.showToDoChange")) {
                showToDoChangeActivity = getArguments().getBoolean("ToDo.tasks.ToDoComponentHostFragment.showToDoChange");
            }
            if (getArguments().containsKey("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskID")) {
                tasID = getArguments().getString("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskID");
            }
            if (getArguments().containsKey("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskInstant")) {
                taskInstant = getArguments().getString("ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskInstant");
            }
            if (getArguments().containsKey("ToDo.tasks.ToDoComponentHostFragment.deepLinkOverdue")) {
                overdue = getArguments().getBoolean("ToDo.tasks.ToDoComponentHostFragment.deepLinkOverdue");
            }
        }
        // When the manager is null no child fragment is added, but the theme below is still
        // applied.
        FragmentManager fragmentManager = getFragmentManager();
        if(fragmentManager != null) {
            // The lookup by tag lets a fragment the manager already holds be reused instead of
            // stacking a second copy.
            com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment toDoFragment =
                    (com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment) getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
            if (toDoFragment == null) {

                // Order matters here: the changes flag is checked before overdue, so a bundle with
                // both set to true opens the changes tab.
                if (showToDoChangeActivity) {
                    toDoFragment = (com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment) com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment.newInstance(getPatientContext(), ToDoTab.TODO_CHANGES_ACTIVITY);
                } else if (overdue) {
                    toDoFragment = (com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment) com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment.newInstance(getPatientContext());
                } else {
                    toDoFragment = (com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment) com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment.newInstance(getPatientContext(), ToDoTab.TODO_ACTIVITY, tasID, taskInstant, Boolean.FALSE);
                }
            }
            // Guards against adding a found fragment twice; the add uses the same tag as the
            // lookup above, so the next call finds this fragment.
            if (!toDoFragment.isAdded()) {
                getFragmentManager().beginTransaction()
                        .add(R.id.wp_component_frame, toDoFragment, "ToDo.tasks.ToDoHostFragment")
                        .commit();
            }
        }
        // The theme is applied only when both the patient context and its organization are
        // present.
        if (getPatientContext() != null && getPatientContext().getOrganization() != null) {
            ThemeColors.applyTheme(getContext(), getPatientContext().getOrganization().getTheme());
        }
    }

    /**
     * Returns null when there are no arguments or the context key was never written, so callers
     * must handle null.
     */
    private PatientContext getPatientContext() {
        if (getArguments() == null || !getArguments().containsKey("ToDo_PatientContext")) {
            return null;
        }
        return getArguments().getParcelable("ToDo_PatientContext");
    }
}
