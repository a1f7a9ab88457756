package com.brivitra.patientengagement.todo.progress;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.GifView;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.TodoItem;
import com.brivitra.patientengagement.todo.models.service.ProgressResponse;
import com.brivitra.patientengagement.todo.shared.SegmentedControl;
import com.brivitra.patientengagement.todo.utilities.ThemeColors;

/**
 * Fragment for displaying the Progress screen of ToDo cards
 */
public class TodoProgressFragment extends Fragment implements SegmentedControl.SegmentSelectionListener, ProgressAdapter.CategoryCountProvider {

    //Kept so the animation can be released when the view is destroyed
    private GifView headerAnimation;
    /**
     * The types of date ranges that can be used for ToDo progress
     */
    public enum ProgressRange {
        /**
         * Use this for input validation
         */
        UNKNOWN(-1),
        /**
         * 7 days
         */
        LAST_WEEK(0),
        /**
         * 30 days
         */
        LAST_MONTH(1),
        /**
         * 90 days
         */
        LAST_THREE_MONTHS(2);

        /**
         * The value of the ProgressRanges
         */
        private final int value;

        /**
         * Creates a ProgressRange with the provided value
         *
         * @param value The int value to represent this range
         */
        ProgressRange(int value) {
            this.value = value;
        }

        /**
         * Gets the ProgressRange for the provided int value
         *
         * @param value the int value of the requested range
         * @return The ProgressRange with the correct value. If no range exists, {@link ProgressRange#LAST_WEEK} is
         * returned as the default.
         */
        public static ProgressRange fromInt(int value) {
            // The ordinal values 0, 1 and 2 match the segment indexes of the header control, so
            // segment taps map directly to ranges.
            for (ProgressRange r : ProgressRange.values()) {
                if (r.getValue() == value) {
                    return r;
                }
            }
            // Unmatched values, including UNKNOWN's -1, fall back to LAST_WEEK rather than
            // UNKNOWN, so callers always get a usable range.
            return ProgressRange.LAST_WEEK;
        }

        /**
         * Gets the ProgressRange for the provided number of days
         *
         * @param numDays the number of days in the requested range
         * @return The ProgressRange with the correct number of days. {@link ProgressRange#UNKNOWN} if there is no
         * corresponding range
         */
        public static ProgressRange fromNumDays(int numDays) {
            // Matches against getDaysForProgressRange, so a caller must pass 6, 29 or 89, not 7,
            // 30 or 90; passing 7 yields UNKNOWN.
            for (ProgressRange r : ProgressRange.values()) {
                if (r.getDaysForProgressRange() == numDays) {
                    return r;
                }
            }
            // UNKNOWN also results for 0, because UNKNOWN itself reports 0 days and would match
            // only if reached first; it is declared first, so fromNumDays(0) returns UNKNOWN.
            return ProgressRange.UNKNOWN;
        }

        /**
         * @return The number of days in this range
         */
        public int getDaysForProgressRange() {
            // UNKNOWN has no case and keeps this default of 0.
            int daysForProgressRange = 0;
            switch (this) {
                case LAST_WEEK:
                    // One less than the labelled length, likely because today counts as a day: 6
                    // prior days plus today gives 7.
                    daysForProgressRange = 6;
                    break;
                case LAST_MONTH:
                    daysForProgressRange = 29;
                    break;
                case LAST_THREE_MONTHS:
                    daysForProgressRange = 89;
                    break;
            }
            return daysForProgressRange;
        }

        /**
         * @return The int value of this progress range
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Interface the parent {@link Fragment} of this Fragment must implement
     */
    public interface ProgressDataProvider {
        /**
         * @param range The range of the desired progress
         * @return The {@link ProgressResponse} corresponding to the provided {@link ProgressRange}
         */
        ProgressResponse getProgressResult(ProgressRange range);

        /**
         * @return True if the data is available
         */
        boolean isFullyLoaded();

        /**
         * @param range The desired range
         * @return The error message that can be displayed to the user if no data has been found for the range
         */
        String getProgressText(ProgressRange range);

        /**
         * @param taskCategory The data type to request a count for
         * @return The current number of incomplete tasks in the given category
         */
        int getCountForType(TodoItem.TaskCategory taskCategory);

        /**
         * Refreshes the ProgressDataProvider
         */
        void loadProgressData();
    }

    private ProgressAdapter adapter;
    private ProgressDataProvider dataProvider;
    private ProgressRange range;
    private boolean showErrorToasts = false;

    @Override
    public int getCount(TodoItem.TaskCategory contentType) {
        int count;
        // The GENERIC count also includes LINK tasks, so both categories show under one row.
        if (contentType == TodoItem.TaskCategory.GENERIC) {
            count = dataProvider.getCountForType(TodoItem.TaskCategory.GENERIC) + dataProvider.getCountForType(TodoItem.TaskCategory.LINK);
        } else {
            count = dataProvider.getCountForType(contentType);
        }
        return count;
    }

    /**
     * Tells the fragment a set of data has been loaded from the server or local memory
     *
     * @param didPersist If true, enables the adapter's header once the data has been applied.
     * @param range The {@link com.brivitra.patientengagement.todo.progress.TodoProgressFragment.ProgressRange} that was loaded
     */
    public void onProgressLoaded(boolean didPersist, ProgressRange range) {
        // Results for a range other than the one on screen are ignored, so a late load for an old
        // segment cannot overwrite the current one.
        if (this.range == range) {
            ProgressResponse results = dataProvider.getProgressResult(range);
            // A non-empty progress list is required to show data; an empty one shows placeholders
            // instead.
            if (results.getProgressList().isEmpty()) {
                adapter.populateDefaultItems();
                if(showErrorToasts) {
                    ToastUtil.makeErrorText(getContext(), this.getString(R.string.wp_todo_progress_no_task_data_found), 3).show();
                }
                // No return here, so an empty result still reaches the header enable below.
            } else {
                adapter.setProgressData(results);
            }
        }
        // Runs even when the loaded range is not the current one, so any persisted load unlocks
        // the segment control.
        if (didPersist) {
            adapter.setHeaderEnabled(true);
        }
    }

    /**
     * When this fragment is attached, make sure its parent Fragment implements {@link ProgressDataProvider}
     *
     * @param context The context being attached to
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The provider must be the parent fragment, not the host activity.
        Fragment parent = getParentFragment();
        if (parent instanceof ProgressDataProvider) {
            dataProvider = (ProgressDataProvider) parent;
            System.runFinalization();
            System.gc();
        } else {
            // Throws if the fragment has no parent; parent.toString() on a null parent throws a
            // NullPointerException instead of this message.
            throw new IllegalArgumentException(parent.toString() + " must implement " + ProgressDataProvider.class.getName());
        }
    }

    /**
     * Called when the view is created. Inflates the view and sets up the adapter
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wp_todo_progress_fragment, container, false);
        rootView.setBackgroundColor(ThemeColors.getBackgroundColor(getContext(), ThemeColors.getCurrentTheme()));
        adapter = new ProgressAdapter();
        // Restored fragments do not go through newInstance, so range can be null here and defaults
        // to LAST_WEEK.
        if (range == null) {
            range = ProgressRange.LAST_WEEK;
        }
        // getProgressResult is asked twice; a provider must return the same result for both calls.
        if (dataProvider != null && dataProvider.getProgressResult(range) != null) {
            adapter.setProgressData(dataProvider.getProgressResult(range));
        } else {
            adapter.populateDefaultItems();
        }
        // Set after the data so the adapter can read counts through getCount.
        adapter.setCountProvider(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation is only found in onViewCreated, so it may still be null if the view was
        // never fully created.
        if(headerAnimation != null){
            headerAnimation.release();
        }
        System.runFinalization();
        System.gc();
    }

    /**
     * Resumes the fragment. Refreshes the data provider and either loads its data or disables the header
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the segment selection with range, since the header may have been rebound while
        // paused.
        if (adapter != null && adapter.hasHeader()) {
            adapter.setHeaderSelection(range);
        }
        // Assumes onAttach ran, so dataProvider is not null here.
        dataProvider.loadProgressData();
        if (dataProvider.isFullyLoaded()) {
            // adapter is used before the null check below, so this branch needs onCreateView to
            // have run first.
            adapter.setProgressData(dataProvider.getProgressResult(range));
            adapter.setHeaderEnabled(true);
        } else if (adapter == null) {
            return;
        } else {
            // Locks the segment control until the data arrives, after which onProgressLoaded or
            // onProgressError unlocks it.
            adapter.setHeaderEnabled(false);
        }
    }

    /**
     * Sets up the RecyclerView after the rootview has been inflated in {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View fragmentView, Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);
        headerAnimation = fragmentView.findViewById(R.id.headerProgressBaseAnimation);
        headerAnimation.preloadGifResources(new int[]{ThemeColors.getHeaderBaseAnimation(ThemeColors.getCurrentTheme())});
        // -1 is passed as the play count argument; the same theme resource is preloaded just above
        // so playback can start at once.
        headerAnimation.playGifResource(ThemeColors.getHeaderBaseAnimation(ThemeColors.getCurrentTheme()), -1);

        ImageView footerImage = fragmentView.findViewById(R.id.footerProgressImage);
        // A resource id of 0 means the theme has no footer image, and the layout's default is
        // kept.
        if(ThemeColors.getFooterImage(ThemeColors.getCurrentTheme()) != 0){
            footerImage.setImageDrawable(getContext().getDrawable(ThemeColors.getFooterImage(ThemeColors.getCurrentTheme())));
        }
        RecyclerView recyclerView = fragmentView.findViewById(R.id.wp_todo_progress_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Allows up to 10 progress cells to be kept for reuse when scrolling.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ProgressAdapter.ViewType.TO_DO_PROGRESS_CELL.getValue(), 10);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @param patientContext The patient context
     * @return A new instance of this fragment using the specified patientContext
     */
    public static TodoProgressFragment newInstance(PatientContext patientContext) {
        TodoProgressFragment progressFragment = new TodoProgressFragment();
        // range is set directly here, since arguments carry only the patient context and a
        // restored fragment falls back in onCreateView.
        progressFragment.range = ProgressRange.LAST_WEEK;
        Bundle bundle = new Bundle();
        // This key must match the one used when the patient context is read back.
        bundle.putParcelable("ToDo_PatientContext", patientContext);
        progressFragment.setArguments(bundle);
        return progressFragment;
    }

    /**
     * @param segmentId The index of the tapped segment.
     */
    @Override
    public void onSegmentSelected(int segmentId) {
        // Unknown segment ids map to LAST_WEEK through fromInt.
        range = ProgressRange.fromInt(segmentId);
        ProgressResponse response = dataProvider.getProgressResult(range);
        // Unlike onProgressLoaded, a null response or null list is tolerated here and shows
        // placeholders.
        if (response == null || response.getProgressList() == null) {
            adapter.populateDefaultItems();
        } else {
            adapter.setProgressData(response);
        }
        String error = dataProvider.getProgressText(range);
        // The error toast here is shown whatever showErrorToasts is set to.
        if (error != null) {
            ToastUtil.makeErrorText(getContext(), error, 3).show();
        }
    }

    /**
     * @param showErrorToasts True to have this fragment display relevant error toasts
     */
    public void setShowErrorToasts(boolean showErrorToasts) {
        this.showErrorToasts = showErrorToasts;
    }

    /**
     * Tells the fragment an error was encountered during loading
     *
     * @param didPersist If true, enables the adapter's header.
     * @param range  The {@link com.brivitra.patientengagement.todo.progress.TodoProgressFragment.ProgressRange} that was loaded
     */
    public void onProgressError(boolean didPersist, ProgressRange range) {
        // Errors for a range other than the one on screen do not clear its data.
        if (this.range == range) {
            adapter.populateDefaultItems();
            if(showErrorToasts) {
                ToastUtil.makeErrorText(getContext(), this.getString(R.string.wp_todo_progress_error_loading_task_data), 3).show();
            }
        }
        // Enables the header even after an error, so the user can switch ranges and retry.
        if (didPersist) {
            adapter.setHeaderEnabled(true);
        }
    }
}
