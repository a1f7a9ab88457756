/*
 * Shows the list of future tasks inside a host fragment, found by tag when the fragment attaches,
 * and reports the tasks the user has seen back to that host. An adapter handed to setAdapter is
 * picked up only at the next attach. The views found in onViewCreated are shared by the helpers
 * that switch what is shown. Visible rows are collected and passed to the host's markTasksViewed
 * whenever scrolling comes to rest, and once on the first global layout after the container's tag
 * is set to LOG_TASK. Showing content hides the loading, error, list and empty views, then reveals
 * the list or the empty view depending on the adapter's data.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.shared.GrowableRecyclerView;
import com.brivitra.patientengagement.todo.utilities.ThemeColors;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.List;

/**
 * Displays a list of future tasks or events.
 */
public class FutureTasksFragment extends Fragment {

    private GrowableRecyclerView recyclerView;
    private View loadingView;
    private ConstraintLayout emptyView;
    private View errorView;
    private View futureContainer;
    private View pendingContainer;

    /**
     * Set to true by requestUpdate and reset to false by showLoading and onViewCreated;
     * refreshIfPending redraws content only while it is true.
     */
    private boolean refreshPending = false;
    /**
     * Kept so onDestroyView can remove it from the view tree. It reloads the visible rows once
     * each time the container's tag is set to LOG_TASK.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The adapter the recycler view is bound to. It is copied from pendingAdapter at attach and
     * dropped at detach, so showContent treats a detached fragment as empty.
     */
    private ToDoTasksAdapter listAdapter;
    /**
     * Holds the adapter given to setAdapter until the next onAttach moves it into listAdapter.
     */
    private ToDoTasksAdapter pendingAdapter;
    private ToDoComponentHostFragment host;

    public FutureTasksFragment() {
    }

    /**
     * Stores the patient context in the arguments bundle under a fixed key, so it travels with the
     * fragment when the fragment is re-created.
     */
    public static FutureTasksFragment newInstance(PatientContext ctx) {
        FutureTasksFragment tasks = new FutureTasksFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ToDoFutureTaskFragment_PatientContext", ctx);
        tasks.setArguments(bundle);

        return tasks;
    }

    // region Lifecycle Methods

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);

        // The host is looked up by tag in the same fragment manager, not taken from the parent
        // fragment. If it is absent or of another type, attaching fails with
        // IllegalArgumentException.
        final Fragment parentFragment = getFragmentManager().findFragmentByTag(
                "ToDo.tasks.ToDoHostFragment");
        if (parentFragment != null && parentFragment instanceof ToDoComponentHostFragment) {
            host = (ToDoComponentHostFragment) parentFragment;
        } else {
            throw new IllegalArgumentException(toString() + " is missing "
                    + ToDoComponentHostFragment.class.getName());
        }

        // setAdapter must have run before attach. Otherwise listAdapter stays null, the recycler
        // gets no adapter and the empty view is shown.
        listAdapter = pendingAdapter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-arms the one-shot layout listener, so the rows visible after the configuration change
        // are reported once the new layout is done.
        futureContainer.setTag(ToDoFragment.ViewTag.LOG_TASK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wp_todo_task_fragment, container, false);
        errorView = v.findViewById(R.id.wp_error_view);

        v.setBackgroundColor(ThemeColors.getBackgroundColor(getContext(), ThemeColors.getCurrentTheme()));
        // Needed so that onPrepareOptionsMenu is called. That method clears the menu, so no
        // options show while this list is up.
        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onDestroyView() {
        // The listener was registered on the view tree in onViewCreated; removing it here keeps it
        // from firing on a destroyed view.
        TodoUtils.removeWindowLayoutListener(this, layoutListener);
        layoutListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the adapter taken at attach. A later attach takes whatever pendingAdapter holds at
        // that time.
        listAdapter = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getContext().getString(R.string.wp_todo_future_task_list_header));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the list turns the host's footer animations back on and restores the section
        // title that onResume replaced.
        host.setFooterAnimationsVisible(true);
        getActivity().setTitle(TodoUtils.getToDoSectionTitle(getContext()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = (ConstraintLayout) view.findViewById(R.id.wp_todo_empty_view);
        TextView emptyViewHeader = (TextView) view.findViewById(R.id.wp_todo_empty_all_set_text_view);
        TextView emptyNoTasks = (TextView) view.findViewById(R.id.wp_todo_empty_create_task_text_view);
        TextView emptyNoTasksMessage = (TextView) view.findViewById(R.id.wp_todo_empty_no_tasks_text_view);
        ImageView wandIcon = (ImageView) view.findViewById(R.id.wp_todo_empty_wand_icon);
        int themeColor = ThemeColors.getPrimaryColor(getContext(), ThemeColors.getCurrentTheme());
        emptyViewHeader.setTextColor(themeColor);
        // The create-task prompt and the wand icon are hidden, so only the header and the no-tasks
        // message show, both in the theme's primary color.
        emptyNoTasks.setVisibility(View.GONE);
        emptyNoTasksMessage.setTextColor(themeColor);
        wandIcon.setVisibility(View.GONE);

        loadingView = view.findViewById(R.id.wp_todo_loadingView);
        futureContainer = view.findViewById(R.id.wp_future_container);
        futureContainer.bringToFront();

        recyclerView = (GrowableRecyclerView) view.findViewById(R.id.wp_todo_future_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Binds whatever adapter onAttach took; if that is null, the list has no rows.
        recyclerView.setAdapter(listAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Only a scroll that has come to rest reports the visible rows, so rows passed
                    // during a drag or fling are not marked as viewed.
                    case RecyclerView.SCROLL_STATE_IDLE:

                        reloadRecycler();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });

        // The tag arms the global layout listener below. The first layout pass after it reloads
        // the visible rows if the container is shown, then sets the tag to EMPTY so later passes
        // do nothing.
        futureContainer.setTag(ToDoFragment.ViewTag.LOG_TASK);
        layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (futureContainer.getTag() == ToDoFragment.ViewTag.LOG_TASK) {
                            if (futureContainer.getVisibility() == View.VISIBLE) {
                                reloadRecycler();
                            }
                            futureContainer.setTag(ToDoFragment.ViewTag.EMPTY);
                        }
                    }
                };
        futureContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        refreshPending = false;
        refreshIfPending();
        // Marks a refresh as pending and shows content straight away, so the list or the empty
        // view is chosen as soon as the view exists.
        requestUpdate();
    }

    // endregion

    public void showLoading() {
        refreshPending = false;
        loadingView.setVisibility(View.VISIBLE);
        futureContainer.setVisibility(View.GONE);
        refreshIfPending();
    }

    /**
     * Marks a refresh as pending and shows the current content.
     */
    public void requestUpdate() {
        refreshPending = true;
        showContent();
    }

    /**
     * Reports the currently visible tasks as viewed.
     */
    private void reloadRecycler() {
        submitTasks(recyclerView);
    }

    /**
     * Shows the content if a refresh is pending
     */
    private void refreshIfPending() {
        if (refreshPending) {
            showContent();
        }
    }

    /**
     * Hides the loading and error views and shows either the task list or, when there is
     * nothing to show, the empty view.
     */
    private void showContent() {
        // The activity is null once the fragment is detached. The title is then left alone, but
        // the views are still switched.
        if (getActivity() != null) {
            getActivity().setTitle(getContext().getString(R.string.wp_todo_future_task_list_header));
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        futureContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // A null adapter counts as no data. This happens after detach, or when no adapter was set
        // before attach.
        if (listAdapter == null || listAdapter.isDataEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Rows are rebound before the container becomes visible, so it does not show stale
            // data.
            listAdapter.notifyDataSetChanged();
            pendingContainer = futureContainer;
            futureContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the visible tasks and passes them to the host to signal them as seen
     *
     * @param recyclerView - The recycler which we are tracking
     */
    private void submitTasks(RecyclerView recyclerView) {
        final List<TodoTask2> activities = TodoUtils.getVisibleMedicationEntries(recyclerView);
        if (activities != null && activities.size() > 0) {
            host.markTasksViewed(activities);
        }
    }

    public void setAdapter(ToDoTasksAdapter adapter) {
        pendingAdapter = adapter;
    }
}
