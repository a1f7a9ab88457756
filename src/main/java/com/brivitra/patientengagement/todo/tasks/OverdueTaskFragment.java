/*
 * Shows one task list whose adapter is handed in before attach, and switches between a loading
 * view, an empty view and the list container. setAdapter only stores a pending adapter. onAttach
 * copies it into the live field, onViewCreated binds it to the recycler, and onDetach drops it.
 * Visible tasks are reported to the host fragment, found by tag in the same fragment manager, when
 * scrolling settles and on the first layout pass after the container is tagged LOG_TASK. Stopping
 * restores the host's footer animations and the section title.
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

public class OverdueTaskFragment extends Fragment {
    /**
     * The live adapter is null until onAttach copies pendingAdapter, and null again after
     * onDetach; updateContent then shows the empty view.
     */
    private ToDoTasksAdapter adapter;
    private ConstraintLayout emptyView;
    private View loadingView;
    private View errorView;
    private GrowableRecyclerView recycler;
    private View container;
    /**
     * Set to the container on the first non-empty update and used as the content view from then
     * on.
     */
    private View fallbackView;
    private ToDoComponentHostFragment host;
    private ToDoTasksAdapter pendingAdapter;
    /**
     * Set by refresh, and cleared in onViewCreated and showLoading before refreshIfPending runs.
     */
    private boolean needsRefresh = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Stores the patient context in the arguments bundle, which the framework keeps when it
     * re-creates the fragment.
     */
    public static OverdueTaskFragment newInstance(PatientContext patientContext){
        OverdueTaskFragment newInstance = new OverdueTaskFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ToDoOverdueTaskFragment_PatientContext", patientContext);
        newInstance.setArguments(bundle);
        return newInstance;
    }

    private void submitAllTasks(){
        submitTasks(recycler);
    }

    /**
     * Every content view is hidden first so that exactly one ends up visible. With no adapter or
     * no data that is the empty view; otherwise it is the list container, after the adapter is
     * told its data changed.
     */
    private void updateContent() {
        if(getActivity() != null) {
            getActivity().setTitle(getContext().getString(R.string.wp_todo_overdue_task_list_header));
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        View contentView;
        if (adapter == null || adapter.isDataEmpty()) {
            contentView = emptyView;
        } else {
            adapter.notifyDataSetChanged();
            if(fallbackView == null){
                fallbackView = container;
            }
            contentView = fallbackView;
        }

        contentView.setVisibility(View.VISIBLE);
    }

    private void refreshIfPending() {
        if (needsRefresh) {
            updateContent();
        }
    }
    public void refresh() {
        needsRefresh = true;
        updateContent();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is looked up by tag in this fragment's own manager. Any other result, including
        // null, throws, so the fragment cannot attach without it.
        Fragment hostFrag = getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
        if(hostFrag != null && hostFrag instanceof ToDoComponentHostFragment) {
            host = (ToDoComponentHostFragment) hostFrag;
        } else {
            throw new IllegalArgumentException(this.toString() + " is missing " + ToDoComponentHostFragment.class.getName());
        }
        // Because onAttach runs before onViewCreated, setAdapter must be called before the
        // fragment is added; a later call changes only pendingAdapter.
        adapter = pendingAdapter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-arming the tag makes the layout listener report the visible tasks again once the new
        // configuration is laid out.
        container.setTag(ToDoFragment.ViewTag.LOG_TASK);
    }
    @Override
    public void onDetach() {
        super.onDetach();

        adapter = null;
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Together with setHasOptionsMenu in onCreateView, this leaves the menu empty while this
        // screen is shown.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getContext().getString(R.string.wp_todo_overdue_task_list_header));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Turns the host's footer animations back on and puts the section title back in place of
        // this screen's title.
        host.setFooterAnimationsVisible(true);
        getActivity().setTitle(TodoUtils.getToDoSectionTitle(getContext()));

    }

    @Override
    public void onDestroyView() {
        // Removes the layout listener added in onViewCreated before the view is torn down.
        TodoUtils.removeWindowLayoutListener(this, layoutListener);
        layoutListener = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View wrapper = inflater.inflate(R.layout.wp_todo_task_fragment, container, false);

        errorView = wrapper.findViewById(R.id.wp_error_view);
        wrapper.setBackgroundColor(ThemeColors.getBackgroundColor(getContext(), ThemeColors.getCurrentTheme()));

        setHasOptionsMenu(true);

        return wrapper;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = (ConstraintLayout) view.findViewById(R.id.wp_todo_empty_view);
        TextView allSetTextView = (TextView) view.findViewById(R.id.wp_todo_empty_all_set_text_view);
        TextView createTaskTextView = (TextView) view.findViewById(R.id.wp_todo_empty_create_task_text_view);
        TextView noTasksTextView = (TextView) view.findViewById(R.id.wp_todo_empty_no_tasks_text_view);
        ImageView starwandView = (ImageView) view.findViewById(R.id.wp_todo_empty_wand_icon);
        int textColor = ThemeColors.getAccentColor(getContext(), ThemeColors.getCurrentTheme());
        allSetTextView.setTextColor(textColor);
        noTasksTextView.setTextColor(textColor);
        createTaskTextView.setVisibility(View.GONE);
        starwandView.setVisibility(View.GONE);

        loadingView = view.findViewById(R.id.wp_todo_loadingView);

        this.container = view.findViewById(R.id.wp_overdue_container);

        container.bringToFront();
        recycler = (GrowableRecyclerView) view.findViewById(R.id.wp_todo_overdue_recycler_view);

        recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // Binds the adapter that onAttach copied; if none was pending, this is null.
        recycler.setAdapter(this.adapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    submitAllTasks();
                }
            }
        });

        // The LOG_TASK tag makes the next layout pass report the visible tasks once.
        container.setTag(ToDoFragment.ViewTag.LOG_TASK);
        layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Enum constants are single instances, so == is a valid tag check.
                        // Resetting the tag to EMPTY afterwards limits each arming to one report,
                        // which is made only when the container is visible.
                        if (container.getTag() == ToDoFragment.ViewTag.LOG_TASK) {
                            if (container.getVisibility() == View.VISIBLE) {
                                submitAllTasks();
                            }
                            container.setTag(ToDoFragment.ViewTag.EMPTY);
                        }
                    }
                };
        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        needsRefresh = false;

        // needsRefresh was just cleared, so this call does not update anything; refresh then sets
        // the flag and shows the content.
        refreshIfPending();
        refresh();
    }
    public void setAdapter(ToDoTasksAdapter adapter) {
        this.pendingAdapter = adapter;
    }
    public void showLoading() {
        // With the flag cleared, refreshIfPending below does not replace the loading view with
        // content.
        needsRefresh = false;
        loadingView.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        refreshIfPending();
    }

    private void submitTasks(RecyclerView recyclerView) {
        // Nothing is reported when the helper returns null or an empty list.
        List<TodoTask2> taskList = TodoUtils.getVisibleMedicationEntries(recyclerView);
        if (taskList != null && taskList.size() > 0){
            host.markTasksViewed(taskList);
        }
    }
}
