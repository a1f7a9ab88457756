package com.brivitra.patientengagement.todo.changes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.ChangeDetails;
import com.brivitra.patientengagement.todo.models.service.ToDoChangesResponse;
import com.brivitra.patientengagement.todo.tasks.TodoTasksFragment;
import com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.List;

/**
 * Displays to-do changes in a list
 */
public class ToDoChangesFragment extends Fragment implements
        TodoTasksFragment.TaskDataListener, ToDoChangesAdapter.ChangeClickListener {

    private View loadingView;
    private View errorView;
    private View noChangesView;
    private RecyclerView recyclerView;
    private ToDoChangesAdapter changesAdapter;
    /**
     * Cached by renderChanges so hasTodayChanges can answer without scanning again; it stays false
     * until a non-null result has been rendered.
     */
    private boolean todayChangesFound;

    /**
     * The parent fragment implements this interface: it supplies the loaded changes and is told
     * which change was opened.
     */
    public interface ChangesHost {
        void onChangeOpened(String changeInstant, String changeId);
        ToDoChangesResponse getChangesResult();
    }
    private ChangesHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // Attaching under a parent that lacks ChangesHost fails at once, because later code calls
        // host without null checks.
        if (!(parentFragment instanceof ChangesHost)) {
            throw new IllegalArgumentException(parentFragment.toString() + " must implement " + ChangesHost.class.getName());
        }
        host = (ChangesHost) parentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built once per fragment instance, so it outlives view recreation and is
        // attached again in each onCreateView.
        changesAdapter = new ToDoChangesAdapter(getContext(), getPatientContext());
        changesAdapter.setChangeListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wp_todo_changes_fragment, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.wp_todo_changes_recycler_view);
        loadingView = rootView.findViewById(R.id.Loading_Container);
        errorView = rootView.findViewById(R.id.wp_error_view);
        noChangesView = rootView.findViewById(R.id.wp_no_todo_changes);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(changesAdapter);

        // Patients who cannot view assigned tasks never get a list: the loading view is hidden and
        // the empty-state view is shown instead.
        if(TodoUtils.canViewAssignedTasks(getPatientContext())) {
            // The host may have no result yet; renderChanges then only shows the loading view
            // until onChangesLoaded delivers one.
            renderChanges(host.getChangesResult());
        } else {
            loadingView.setVisibility(View.GONE);
            noChangesView.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the rows from the host's current result each time the fragment resumes; nothing
        // changes while the host has no result.
        if (host.getChangesResult() != null) {
            changesAdapter.setChanges(getContext(), host.getChangesResult());
        }
    }

    /**
     * The empty-state check uses the response's list, not the adapter's rows, because the adapter
     * always holds at least the info header.
     */
    private void renderChanges(ToDoChangesResponse result) {
        if (result == null) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            changesAdapter.setChanges(getContext(), result);

            if(noChangesView!= null) {
                if (result.getToDoChanges()==null || result.getToDoChanges().size() == 0) {
                    noChangesView.setVisibility(View.VISIBLE);
                } else {
                    noChangesView.setVisibility(View.GONE);
                }
            }

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            todayChangesFound = containsTodayChange(result.getToDoChanges());
        }
    }

    public static ToDoChangesFragment newInstance(PatientContext patientContext) {
        ToDoChangesFragment fragment = new ToDoChangesFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("ToDo_PatientContext", patientContext);
        fragment.setArguments(arguments);

        return fragment;
    }

    private PatientContext getPatientContext() {
        PatientContext contextRtn = null;
        if (getArguments() != null && getArguments().containsKey("ToDo_PatientContext")) {
            contextRtn = getArguments().getParcelable("ToDo_PatientContext");
        }
        return contextRtn;
    }
    /**
     * Counts directly from the host's response rather than the adapter, so it works even before a
     * view exists. For example, five changes of which two are viewed give 3, and no response gives
     * 0.
     */
    public int getUnviewedCount() {
        int changeCount = 0;
        ToDoChangesResponse response = host.getChangesResult();
        if (response != null && response.getToDoChanges() != null) {
            for (ChangeDetails cd : response.getToDoChanges()) {
                if(!cd.isViewedByUser()) {
                    ++changeCount;
                }
            }
        }
        return changeCount;
    }

    public boolean hasTodayChanges() {
        return todayChangesFound;
    }

    @Override
    public void onLoadFailed(WebServiceFailedException exception) {
        if (loadingView != null){
            loadingView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        // The server error message is shown only when the context is not an IComponentHost or its
        // handler returns false; a host that handles the failure suppresses it.
        if (!(this.getContext() instanceof IComponentHost
                && ((IComponentHost) this.getContext()).handleWebServiceTaskFailed(exception))) {
            TodoUtils.showServerError(this.getActivity());
        }
    }

    @Override
    public void onChangesLoaded(ToDoChangesResponse result) {
        ToDoComponentHostFragment parentFrag = (ToDoComponentHostFragment)getParentFragment();
        if (parentFrag != null && parentFrag.getContext() != null) {
            TodoUtils.invalidateMyChartAlerts(parentFrag.getContext());
        }
        renderChanges(result);
    }
    @Override
    public void onChangeClick(ChangeDetails change) {
        ToDoComponentHostFragment parentFrag = (ToDoComponentHostFragment)getParentFragment();
        if (parentFrag != null) {
            parentFrag.setContentAccessible(false);

            Fragment targetFragment = null;
            // The native details fragment is used when the organization lacks either the
            // mobile-optimized web feature or the to-do change details feature. With both
            // features, or with no patient context or organization, the web view from the
            // component API is used instead.
            if ((getPatientContext() != null) && (getPatientContext().getOrganization() != null) &&
                    (!getPatientContext().getOrganization().isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB) ||
                    !getPatientContext().getOrganization().isFeatureAvailable(SupportedFeature.MO_TO_DO_CHANGE_DETAILS))) {
                targetFragment = ChangeDetailsFragmentFactory
                        .createChangeDetailsFragment(getPatientContext(), change, change.isViewedByUser());
            } else {
                IToDoComponentAPI componentApi
                        = ComponentAPIProvider.getComponentAPIProvider()
                        .get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
                // If the component API is not registered or the fragment has no context,
                // targetFragment stays null and nothing is opened or reported.
                if (componentApi != null && getContext() != null) {
                    targetFragment
                            = componentApi.getToDoChangeDetailsWebViewFragment(getPatientContext(), getContext(),
                            change.getChangeId(), change.getChangeDate());
                }
            }

            FragmentManager fragmentManager = parentFrag.getFragmentManager();
            if (targetFragment != null && fragmentManager != null) {
                // Replaces the component frame and adds the transaction to the back stack, so Back
                // returns to this list.
                fragmentManager.beginTransaction()
                        .replace(R.id.wp_component_frame, targetFragment)
                        .addToBackStack(null).commit();

                // A change is marked viewed only if it was unviewed and the host fragment
                // registered under that tag is found; the host is notified either way.
                if (!change.isViewedByUser()) {
                    Fragment currentFragment = fragmentManager.findFragmentByTag("ToDo.tasks.ToDoHostFragment");
                    if (currentFragment instanceof ToDoComponentHostFragment) {
                        ((ToDoComponentHostFragment) currentFragment).markChangeViewed(change);
                    }
                }
                host.onChangeOpened(change.getChangeDate(), change.getChangeId());
            }
        }

    }

    /**
     * Stops at the first change whose instant falls on today; null or empty input gives false.
     */
    public boolean containsTodayChange(List<ChangeDetails> items) {
        boolean isTodayChangeFound = false;
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ChangeDetails && (DateUtil.isDateToday(items.get(i).getChangeInstant()))) {
                    isTodayChangeFound = true;
                    break;
                }
            }
        }
        return isTodayChangeFound;
    }
}
