/*
 * Runs the main task screen from three adapters built in onAttach. The today adapter fills this
 * fragment's recycler, and the future and overdue adapters are handed to screens pushed onto the
 * parent's fragment manager. applyModel does nothing until onViewCreated sets viewReady. After
 * that it feeds each model to all three adapters, updates or closes any open pushed screen, and
 * calls showContent to show either the empty view or the list. A load failure shows the error view
 * and a reload button. Visible tasks go to the host's markTasksViewed when scrolling settles and
 * on the first layout after the list container is tagged LOG_TASK.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.GifView;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.shared.GrowableRecyclerView;
import com.brivitra.patientengagement.todo.utilities.ThemeColors;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The fragment for ToDo. This is the main fragment which shows the list of tasks that the user needs to do.
 */
public class ToDoFragment extends Fragment implements ToDoTasksAdapter.TaskListener, ToDoTasksAdapter.CountsListener {
    private ConstraintLayout emptyView;
    private View loadingView;
    private View errorView;
    private GrowableRecyclerView recycler;
    private GifView headerAnimation;
    private GifView headerFeatureAnimation;
    private GifView footerFeatureAnimation;
    private ImageView footerImage;
    private Button reloadButton;

    private ToDoTasksAdapter todayAdapter;
    private ToDoTasksAdapter futureAdapter;
    private ToDoTasksAdapter overdueAdapter;
    private FutureTasksFragment futureFragment;
    private OverdueTaskFragment overdueFragment;

    private View recyclerContainer;
    private View futureContainer;
    private View overdueContainer;
    /**
     * Set only by applyModel and cleared by resetToLoading and onViewCreated; refreshIfReady shows
     * content only while it is true.
     */
    private boolean dataLoaded = false;
    /**
     * True from the end of onViewCreated until onDestroyView; applyModel and
     * setFooterAnimationsVisible do nothing while it is false.
     */
    private boolean viewReady = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private ToDoComponentHostFragment host;
    /**
     * The host activity is held weakly, so handleLoadFailure checks that it is still reachable
     * before calling it.
     */
    private WeakReference<IComponentHost> hostRef;


    /**
     * Marks whether the list container's next layout pass should report the visible tasks
     * (LOG_TASK) or has already done so (EMPTY).
     */
    public enum ViewTag {
        EMPTY(0),
        LOG_TASK(1);

        private final int value;

        ViewTag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static ToDoFragment newInstance(PatientContext patientContext) {
        ToDoFragment newInstance = new ToDoFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ToDoFragment_PatientContext", patientContext);
        newInstance.setArguments(bundle);
        return newInstance;
    }

    private PatientContext getPatientContext() {
        if (getArguments() != null && getArguments().containsKey("ToDoFragment_PatientContext")) {
            return getArguments().getParcelable("ToDoFragment_PatientContext");
        }
        return null;
    }

    private void submitAllTasks() {
        submitTasks(recycler);
    }

    /**
     * The section title is set only when the host is the last fragment in its manager. For
     * example, with fragments [host, overdue screen], indexOf gives 0 and size − 1 gives 1, so the
     * pushed screen keeps its own title.
     */
    private void showContent() {
        if (host.getFragmentManager() != null) {
            List<Fragment> frags = host.getFragmentManager().getFragments();
            if (frags.indexOf(host) == frags.size() - 1) {
                getActivity().setTitle(TodoUtils.getToDoSectionTitle(getContext()));
            }
        }
        // All content views are hidden and the reload button is disabled before one view is shown
        // again, so an earlier error or empty state does not linger.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        reloadButton.setEnabled(false);
        recyclerContainer.setVisibility(View.GONE);
        overdueContainer.setVisibility(View.GONE);
        futureContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        View contentView;
        // Only the today adapter decides emptiness, and the other two adapters are notified only
        // when it has data.
        if (todayAdapter.isDataEmpty()) {
            contentView = emptyView;
        } else {
            todayAdapter.notifyDataSetChanged();
            futureAdapter.notifyDataSetChanged();
            overdueAdapter.notifyDataSetChanged();
            contentView = recyclerContainer;
        }
        contentView.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // Re-arms reporting for the newly shown tasks, then tells the host that tasks are on
        // screen.
        onTasksChanged();
        host.onTasksShown();
    }

    private void showReloadButton() {
        reloadButton.setVisibility(View.VISIBLE);
        reloadButton.setEnabled(true);
        reloadButton.setBackgroundColor(ThemeColors.getAccentColor(getContext(), ThemeColors.getCurrentTheme()));
        reloadButton.setTextColor(ThemeColors.getBackgroundColor(getContext(), ThemeColors.getCurrentTheme()));
    }

    @Override
    public void moveTodayToOverdue() {
        // Hides the footer animations while the pushed screen covers this one; that screen turns
        // them back on when it stops.
        host.setFooterAnimationsVisible(false);

        this.overdueFragment = OverdueTaskFragment.newInstance(getPatientContext());

        // The future adapter is the one passed to the overdue screen here.
        this.overdueFragment.setAdapter(this.futureAdapter);

        // The screen is added to the parent's manager with a back-stack entry, so Back or the
        // popBackStack calls in applyModel close it.
        getParentFragment().getFragmentManager().beginTransaction()
                .add(R.id.wp_component_frame, this.overdueFragment, "ToDo.tasks.ToDoFutureTaskFragment")
                .addToBackStack(null)
                .commit();
    }
    @Override
    public int getOverdueTotal() {
        return this.overdueAdapter.getTodayCount();
    }

    @Override
    public void moveTodayToFuture() {
        host.setFooterAnimationsVisible(false);
        this.futureFragment = FutureTasksFragment.newInstance(getPatientContext());

        // The overdue adapter is the one passed to the future screen here.
        this.futureFragment.setAdapter(this.overdueAdapter);

        getParentFragment().getFragmentManager().beginTransaction()
                .add(R.id.wp_component_frame, this.futureFragment, "ToDo.tasks.ToDoFutureTaskFragment")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public int getFutureTotal() {
        return this.futureAdapter.getFutureCount();
    }

    /**
     * Shows the loading view and puts any open pushed screens into their loading state. Content
     * returns only after applyModel sets dataLoaded again.
     */
    public void resetToLoading() {
        dataLoaded = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        if (recyclerContainer != null) {
            recyclerContainer.setVisibility(View.GONE);
        }

        if (futureFragment != null) {
            futureFragment.showLoading();
        }
        if (overdueFragment != null) {
            overdueFragment.showLoading();
        }

        refreshIfReady();
    }

    /**
     * Returns 0 before onAttach and after onDetach, when the adapter is null; otherwise it reads
     * the today adapter's getOverdueCount.
     */
    public int getTodayCount() {
        if(this.todayAdapter != null) {
            return this.todayAdapter.getOverdueCount();
        }
        return 0;
    }
    private void refreshIfReady() {
        if (dataLoaded) {
            showContent();
        }
    }

    /**
     * Uses the same emptiness test as showContent, so it hides the view that showContent made
     * visible.
     */
    public void hideContent() {
        loadingView.setVisibility(View.VISIBLE);
        View contentView;
        if (todayAdapter.isDataEmpty()) {
            contentView = emptyView;
        } else {
            contentView = recyclerContainer;
        }
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement IComponentHost, and it is kept only through a weak
        // reference.
        if (!(context instanceof IComponentHost)) {
            throw new RuntimeException(context.toString() + " must implement IComponentHost");
        }
        hostRef = new WeakReference<>((IComponentHost) context);

        // The three adapters are created before the parent check, each with this fragment as
        // change and counts listener. They differ only in their boolean flags.
        todayAdapter = new ToDoTasksAdapter(hostRef.get(), this, getPatientContext(), false, false, false, false, true);
        todayAdapter.setChangeListener(this);
        todayAdapter.setCountsListener(this);
        futureAdapter = new ToDoTasksAdapter(hostRef.get(), this, getPatientContext(), true, true, false, true, false);
        futureAdapter.setChangeListener(this);
        futureAdapter.setCountsListener(this);
        overdueAdapter = new ToDoTasksAdapter(hostRef.get(), this, getPatientContext(), true, false, true, true, false);
        overdueAdapter.setChangeListener(this);
        overdueAdapter.setCountsListener(this);

        Fragment parentFrag = this.getParentFragment();
        if (parentFrag != null && parentFrag instanceof ToDoComponentHostFragment) {
            host = (ToDoComponentHostFragment) parentFrag;
        } else {
            throw new IllegalArgumentException(parentFrag.toString() + " must implement " + ToDoComponentHostFragment.class.getName());
        }
        // This only asks the VM to run pending finalizers and a collection; the VM may ignore the
        // request.
        System.runFinalization();
        System.gc();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-arms reporting so that the tasks visible after the configuration change are reported
        // on the next layout.
        recyclerContainer.setTag(ViewTag.LOG_TASK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View wrapper = inflater.inflate(R.layout.wp_todo_task_fragment, container, false);

        errorView = wrapper.findViewById(R.id.wp_error_view);
        reloadButton = wrapper.findViewById(R.id.wp_todo_reload_button);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReloadClicked(view);
            }
        });
        wrapper.setBackgroundColor(ThemeColors.getBackgroundColor(getContext(), ThemeColors.getCurrentTheme()));
        return wrapper;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this makes later applyModel and setFooterAnimationsVisible calls skip the old
        // views.
        viewReady = false;
        TodoUtils.removeWindowLayoutListener(this, layoutListener);
        layoutListener = null;
        // Each GIF view releases its resources; the null checks cover a view that never reached
        // onViewCreated.
        if (headerAnimation != null) {
            headerAnimation.release();
        }
        if (headerFeatureAnimation != null) {
            headerFeatureAnimation.release();
        }
        if (footerFeatureAnimation != null) {
            footerFeatureAnimation.release();
        }
        System.runFinalization();
        System.gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After this, getTodayCount returns 0 and hasNoTasks returns false.
        todayAdapter = null;
        futureAdapter = null;
        overdueAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        getActivity().setTitle(TodoUtils.getToDoSectionTitle(getContext()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        headerAnimation = (GifView) view.findViewById(R.id.headerBaseAnimation);
        // Only the base header animation starts playing here. The two feature animations are just
        // preloaded and start in setFooterAnimationsVisible(true).
        headerAnimation.preloadGifResources(new int[]{ThemeColors.getHeaderBaseAnimation(ThemeColors.getCurrentTheme())});
        headerAnimation.playGifResource(ThemeColors.getHeaderBaseAnimation(ThemeColors.getCurrentTheme()), -1);
        headerFeatureAnimation = (GifView) view.findViewById(R.id.headerFeatureAnimation);
        headerFeatureAnimation.preloadGifResources(new int[]{ThemeColors.getHeaderFeatureAnimation(ThemeColors.getCurrentTheme())});
        footerFeatureAnimation = (GifView) view.findViewById(R.id.footerFeatureAnimation);
        footerFeatureAnimation.preloadGifResources(new int[]{ThemeColors.getFooterFeatureAnimation(ThemeColors.getCurrentTheme())});
        footerFeatureAnimation.alignBottom = true;
        footerImage = (ImageView) view.findViewById(R.id.footerImage);
        // A resource id of 0 is not a valid Android resource, so the footer image is set only when
        // the theme supplies one.
        if (context != null && ThemeColors.getFooterImage(ThemeColors.getCurrentTheme()) != 0) {
            footerImage.setImageDrawable(context.getDrawable(ThemeColors.getFooterImage(ThemeColors.getCurrentTheme())));
        }

        emptyView = (ConstraintLayout) view.findViewById(R.id.wp_todo_empty_view);
        TextView allSetTextView = (TextView) view.findViewById(R.id.wp_todo_empty_all_set_text_view);
        TextView createTaskTextView = (TextView) view.findViewById(R.id.wp_todo_empty_create_task_text_view);
        TextView noTasksTextView = (TextView) view.findViewById(R.id.wp_todo_empty_no_tasks_text_view);
        ImageView starwandView = (ImageView) view.findViewById(R.id.wp_todo_empty_wand_icon);
        int textColor = ThemeColors.getAccentColor(getContext(), ThemeColors.getCurrentTheme());
        allSetTextView.setTextColor(textColor);
        noTasksTextView.setTextColor(textColor);

        // The create-task hint and a tinted wand icon are shown only when the patient may create
        // tasks; otherwise both are hidden.
        if (TodoUtils.canCreatePatientCreatedTaskAsPatient(getPatientContext())) {
            createTaskTextView.setTextColor(textColor);
            if (context != null) {
                Drawable d = context.getDrawable(R.drawable.wp_icon_starwand);
                if (d != null) {
                    starwandView.setImageDrawable(TodoUtils.TintUtils.tintDrawable(d, textColor));
                }
            }
        } else {
            createTaskTextView.setVisibility(View.GONE);
            starwandView.setVisibility(View.GONE);
        }

        loadingView = view.findViewById(R.id.wp_todo_loadingView);
        this.recyclerContainer = view.findViewById(R.id.wp_todo_recycler_container);
        this.futureContainer = view.findViewById(R.id.wp_future_container);
        this.overdueContainer = view.findViewById(R.id.wp_overdue_container);
        recyclerContainer.bringToFront();
        recycler = (GrowableRecyclerView) view.findViewById(R.id.wp_todo_recycler_view);

        recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // todayAdapter already exists here because onAttach runs before onViewCreated.
        recycler.setAdapter(this.todayAdapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ToDoFragment.this.submitAllTasks();
                }
            }
        });

        // The LOG_TASK tag makes the next layout pass report the visible tasks once.
        recyclerContainer.setTag(ViewTag.LOG_TASK);
        layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Enum constants are single instances, so == is a valid check. Setting
                        // EMPTY afterwards limits each arming to one report, which is made only if
                        // the list container is visible.
                        if (recyclerContainer.getTag() == ViewTag.LOG_TASK) {
                            if (recyclerContainer.getVisibility() == View.VISIBLE) {
                                ToDoFragment.this.submitAllTasks();
                            }
                            recyclerContainer.setTag(ViewTag.EMPTY);
                        }
                    }
                };
        recyclerContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // dataLoaded is cleared before viewReady is set, so the refreshIfReady call below shows
        // nothing until applyModel delivers a model. Any model passed in after this point is
        // accepted.
        this.dataLoaded = false;
        this.viewReady = true;
        refreshIfReady();
        host.getPendingModel();
    }

    @Override
    public void onTasksChanged() {
        if (todayAdapter != null) {
            // Resets the today adapter's reported tasks and re-arms the tag, so the next layout
            // pass reports whatever is visible.
            todayAdapter.resetReportedTasks();
        }
        recyclerContainer.setTag(ViewTag.LOG_TASK);
    }

    public void setLoading(boolean isAdapterLoading) {
        // The same flag goes to setShowFuture on all three adapters before the content is redrawn.
        this.todayAdapter.setShowFuture(isAdapterLoading);
        this.futureAdapter.setShowFuture(isAdapterLoading);
        this.overdueAdapter.setShowFuture(isAdapterLoading);
        showContent();
    }

    public void setFooterAnimationsVisible(boolean visible) {
        if (!viewReady) {
            return;
        }
        // Showing makes both feature animations visible and plays them from the theme's resources;
        // hiding only sets them GONE.
        if (visible) {
            footerFeatureAnimation.setVisibility(View.VISIBLE);
            footerFeatureAnimation.playGifResource(ThemeColors.getFooterFeatureAnimation(ThemeColors.getCurrentTheme()), -1);
            headerFeatureAnimation.setVisibility(View.VISIBLE);
            headerFeatureAnimation.playGifResource(ThemeColors.getHeaderFeatureAnimation(ThemeColors.getCurrentTheme()), -1);
        } else {
            footerFeatureAnimation.setVisibility(View.GONE);
            headerFeatureAnimation.setVisibility(View.GONE);
        }
    }

    public boolean hasNoTasks() {
        // Returns false while detached, because the adapter is then null.
        return todayAdapter != null && todayAdapter.isDataEmpty();
    }

    public void handleLoadFailure() {
        // Every field is null-checked, so this can run before the view exists. The host activity
        // is told of the failure with a null argument, then the error view and reload button are
        // shown while the loading, empty and list views are hidden.
        if (this.hostRef != null && this.hostRef.get() != null) {
            this.hostRef.get().handleWebServiceTaskFailed(null);
        }
        if (this.errorView != null) {
            this.errorView.setVisibility(View.VISIBLE);
        }
        if (this.reloadButton != null) {
            showReloadButton();
        }
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
        if (this.recyclerContainer != null) {
            this.recyclerContainer.setVisibility(View.GONE);
        }
    }

    public void onReloadClicked(View view) {
        if (view.getId() == R.id.wp_todo_reload_button) {
            // Disabling the button blocks repeat taps. showReloadButton enables it again on the
            // next failure, and showContent leaves it disabled.
            reloadButton.setEnabled(false);
            this.host.resetLoadState();
            this.host.refreshTasks();
            this.host.reloadTaskData();
        }
    }

    private void submitTasks(RecyclerView recyclerView) {
        List<TodoTask2> taskList = TodoUtils.getVisibleMedicationEntries(recyclerView);
        // Reports only when at least one task is visible.
        if (taskList.size() > 0) {
            host.markTasksViewed(taskList);
        }
    }

    public void applyModel(NotificationOptions model) {
        // A null model, or one that arrives before onViewCreated or after onDestroyView, is
        // dropped without changing any state.
        if (model != null && viewReady) {
            dataLoaded = true;
            this.todayAdapter.setDataSource(model);
            this.futureAdapter.setDataSource(model);
            this.overdueAdapter.setDataSource(model);
            // An open pushed screen with no tasks left is closed by popping the top entry of the
            // parent's back stack; otherwise it is refreshed. For example, an overdue count of 0
            // pops the stack instead of refreshing.
            if(this.futureFragment != null && this.futureFragment.isAdded()){
                if (model.getFutureTaskCount() == 0) {
                    getParentFragment().getFragmentManager().popBackStack();
                } else {
                    this.futureFragment.requestUpdate();
                }
            }
            if( this.overdueFragment != null && this.overdueFragment.isAdded()){
                if(model.getOverdueTaskCount() == 0) {
                    getParentFragment().getFragmentManager().popBackStack();
                }else {
                    this.overdueFragment.refresh();
                }
            }
            // A partly loaded model keeps the loading indicator in the today list and marks the
            // host as refreshing.
            if (!model.isFullyLoaded()) {
                todayAdapter.showLoadingIndicator();
                host.setRefreshing(true);
            } else {
                todayAdapter.hideLoadingIndicator();
            }
            showContent();
        }
    }

    public void onShowFutureRequested(Boolean showFuture) {
        // A null argument throws a NullPointerException when unboxed; true opens the overdue
        // screen.
        if (showFuture) {
            moveTodayToOverdue();
        }
    }

    public void setEmptyMessage(String emptyHeader, String emptyMessage) {
        // The two strings are passed unchanged to the today adapter's completeTaskById.
        todayAdapter.completeTaskById(emptyHeader, emptyMessage);

    }

    @Override
    public void setFiltered(boolean filtered) {
        // The filtered flag becomes the host's footer-animation visibility.
        host.setFooterAnimationsVisible(filtered);
    }
}
