/*
 * Builds the to-do bottom sheet's items from a list of requested actions, binds the sheet and its
 * list to a layout, and mirrors the sheet's open state with a named fragment back-stack entry so
 * Back closes it. expand pushes that entry, and a change to a closed state pops it.
 * onBackStackChanged flips sheetOpen, so a back-stack change while the sheet is open collapses it.
 * Each action row pops the entry and then calls the matching BottomSheetActions method. bindView
 * must run before any method that uses sheetBehavior, scrim or recyclerView, because those fields
 * are set only there.
 */
package com.brivitra.patientengagement.todo.bottomsheet;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.QuestionnaireSeries;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ToDoBottomSheetController controls the behavior of bottom sheet drawer. This drawer is used to provide
 * the user with a set of actions they can take on the patient and todo tasks
 */

public class ToDoBottomSheetController implements FragmentManager.OnBackStackChangedListener {

    /**
     * True while the named entry is believed to sit on top of the back stack; kept by
     * onBackStackChanged.
     */
    private boolean sheetOpen = false;

    private Context context;
    private BottomSheetActions callbacks;
    private FragmentManager fragmentManager;

    private View scrim;
    private BottomSheetBehavior<LinearLayout> sheetBehavior;
    private RecyclerView recyclerView;
    private BottomSheetAdapter adapter;

    /**
     * Kept sorted by ItemAction and shared with the adapter, so a list index equals an adapter
     * position.
     */
    private List<BottomSheetItem> items;

    private DismissListener listener;

    /**
     * Can be null; requestAccessibilityFocus checks it before use.
     */
    private AccessibilityManager accessibilityManager;

    public ToDoBottomSheetController(List<BottomSheetItem.ItemAction> itemIds,
                                     Context context,
                                     FragmentManager fragmentManager,
                                     BottomSheetActions callbacks) {

        accessibilityManager = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.context = context;
        this.callbacks = callbacks;
        this.fragmentManager = fragmentManager;

        items = new ArrayList<>();

        // create the bottom sheet items and sort them by itemId value
        for (BottomSheetItem.ItemAction itemId : itemIds) {
            items.add(createItem(itemId));
        }
        // Example: the actions [SHOW_FINISHED_TASKS, CREATE_TASK] become [CREATE_TASK,
        // SHOW_FINISHED_TASKS] after sorting.
        Collections.sort(items);

        adapter = new BottomSheetAdapter(items);
    }

    /**
     * Configures the specified {@link FragmentManager} to listen for changes to the back stack,
     * specifically to attempt to collapse the bottom sheet when it's on the back stack.
     */
    public void registerBackStackListener() {
        if (fragmentManager != null) {
            // Popping here also triggers onBackStackChanged. With sheetOpen true, that calls
            // collapse, which does nothing on a closed sheet, and then clears the flag.
            fragmentManager.addOnBackStackChangedListener(this); // add the back stack listener
            if (sheetOpen && isCollapsed()) {
                // The bottom sheet is on the back stack but is collapsed, so pop it off so the
                // back stack counter is consistent with the actual state of the bottom sheet
                popSheetFromBackStack();
            }
        }
    }

    /**
     * Stops the {@link FragmentManager} from listening for any changes to the back stack
     */
    public void unregisterBackStackListener() {
        if (fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(this);
        }
        // While the listener is removed, pops caused by this collapse do not update sheetOpen;
        // registerBackStackListener reconciles the flag later.
        collapse();
    }

    @Override
    public void onBackStackChanged() {
        // Trace: expand pushes the entry, and this runs with sheetOpen false, so the flag becomes
        // true because the entry is on top. On the next change, such as Back popping the entry,
        // sheetOpen is true, so the sheet collapses and the flag resets.
        if (this.sheetOpen) {
            collapse(); // collapse the bottom sheet and reset the back stack ref
            this.sheetOpen = false;
        } else {
            this.sheetOpen = isSheetOnBackStack(); // check if the bottom sheet is on the back stack
        }
    }

    /**
     * Gets a value indicating whether the bottom sheet is collapsed.
     * @return true if the bottom sheet is hidden or collapsed.
     */
    public boolean isCollapsed() {
        // Hidden counts as closed too, so expand works from either state.
        return sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED || sheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN;
    }

    /**
     * Gets a value indicating whether the bottom sheet is expanded.
     * @return true if the bottom sheet is expanded.
     */
    public boolean isExpanded() {
        return sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the switch row through its list index, which is also its adapter position. holder is
     * null when that row has no bound view, and then nothing changes. A real change fires the
     * switch listener, which reaches setShowFinishedTasks.
     */
    public void updateShowFinishedSwitch(boolean hasFinishedTasks) {
        BottomSheetItem item = findItem(BottomSheetItem.ItemAction.SHOW_FINISHED_TASKS);
        if (item != null) {
            int index = items.indexOf(item);
            SwitchItemViewHolder holder = (SwitchItemViewHolder)recyclerView
                    .findViewHolderForAdapterPosition(index);

            if (holder != null) {
                holder.setChecked(hasFinishedTasks);
            }
        }
    }

    /**
     * Collapse the bottom sheet drawer.
     */
    public void collapse() {
        // Acts only from the expanded state; dragging or settling states are left alone.
        if (isExpanded()) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void popSheetFromBackStack() {
        // popBackStack is skipped once state is saved, since FragmentManager refuses it then. It
        // also pops only when this sheet's entry is on top, so other entries are never removed.
        if (fragmentManager != null
                && fragmentManager.isStateSaved() == false
                && isSheetOnBackStack()) {

            fragmentManager.popBackStack();
        }
    }

    private boolean isSheetOnBackStack() {
        boolean isOnBackStack = false;

        if (fragmentManager != null) {
            // Only the top entry is checked. If another entry sits above it, the sheet counts as
            // not on the stack.
            int end = fragmentManager.getBackStackEntryCount();
            if (end > 0) {
                String name = fragmentManager.getBackStackEntryAt(end - 1).getName();
                // This must match the name used in expand exactly.
                if ((name != null) && (name.equals("Todo.more.ToDoBottomSheet"))) {
                    isOnBackStack = true;
                }
            }
        }
        return isOnBackStack;
    }

    /**
     * Set the visibility properties to expand the bottom sheet drawer.
     */
    public void expand() {
        // Acting only from a closed state keeps repeated expand calls from pushing duplicate
        // entries.
        if (isCollapsed()) {
            scrim.setVisibility(View.VISIBLE);
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            if (this.fragmentManager != null) {
                // An empty transaction whose only job is to add the named back-stack entry. commit
                // is asynchronous, so onBackStackChanged sets sheetOpen later.
                this.fragmentManager.beginTransaction().addToBackStack("Todo.more.ToDoBottomSheet").commit();
            }
        }
    }

    /**
     * Set the accessibility focus on the top item in the bottom sheet drawer.
     */
    public void requestAccessibilityFocus() {
        if (accessibilityManager != null && accessibilityManager.isEnabled() == true) {
            // The first child is the topmost laid-out row, so this needs bindView to have run and
            // the list to have been laid out.
            View topItem = recyclerView.getChildAt(0);
            topItem.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
        }
    }

    public void bindView(View view) {
        // initialize the drawer
        LinearLayout bottomSheet = view.findViewById(R.id.wp_todo_bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // This callback fades and hides the scrim, pops the entry and notifies the dismiss
        // listener.
        sheetBehavior.setBottomSheetCallback(new SheetStateCallback());

        this.scrim = view.findViewById(R.id.wp_todo_bottom_sheet_scrim);
        // The scrim starts transparent; onSlide sets its alpha from the drag offset.
        this.scrim.setAlpha(0);
        this.scrim.setOnClickListener((v) -> onScrimClicked(v));

        // initialize the recyclerview
        this.recyclerView = view.findViewById(R.id.wp_todo_bottom_sheet_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
    }

    private void onScrimClicked(View view) {
        collapse();
    }

    /**
     * Linear search; returns the first item with that action, or null.
     */
    private BottomSheetItem findItem(BottomSheetItem.ItemAction itemId) {
        BottomSheetItem retValue = null;
        for (BottomSheetItem item : items) {
            if (item.getType() == itemId) {
                retValue = item;
                break;
            }
        }
        return retValue;
    }

    private boolean hasItem(BottomSheetItem.ItemAction itemId) {
        boolean retValue = false;
        for (BottomSheetItem item : items) {
            if (item.getType() == itemId) {
                retValue = true;
                break;
            }
        }
        return retValue;
    }

    public void addItem(BottomSheetItem.ItemAction itemId) {
        // A duplicate action is ignored. A new item is sorted into place, and the whole list is
        // refreshed because positions may shift.
        if (hasItem(itemId) == false) {
            items.add(createItem(itemId));
            Collections.sort(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each ActionItem gets a click lambda bound to its handler. The switch item's starting checked
     * value is whatever callbacks.isRefreshing() returns when the item is created.
     */
    private BottomSheetItem createItem(BottomSheetItem.ItemAction itemId) {
        switch (itemId) {
            case ANSWER_QUESTIONNAIRE:
                return new ActionItem(itemId, context.getDrawable(R.drawable.wp_icon_questionnaire),
                        context.getResources().getString(R.string.wp_todo_bottom_sheet_answer_questionnaire_header_text),
                        context.getResources().getString(R.string.wp_todo_bottom_sheet_answer_questionnaire_helper_text),
                        view -> this.onAnswerQuestionnaireClicked(view));

            case CREATE_TASK:
                return new ActionItem(itemId, context.getDrawable(R.drawable.wp_icon_plus),
                        context.getResources().getString(R.string.wp_todo_patientcreatedtask_create),
                        context.getResources().getString(R.string.wp_todo_bottomsheet_create_task_helper_text),
                        view -> this.onCreateTaskClicked(view));

            case MANAGE_CREATED_TASKS:
                return new ActionItem(itemId, context.getDrawable(R.drawable.wp_icon_pct),
                        context.getResources().getString(R.string.wp_manage_todo_reminders_label_patientcreatedtasks),
                        context.getResources().getString(R.string.wp_manage_todo_reminders_section_footer_patientcreatedtasks),
                        view -> this.onManageCreatedTasksClicked(view));

            case MANAGE_REMINDERS:
                return new ActionItem(itemId, context.getDrawable(R.drawable.wp_icon_clock),
                        context.getResources().getString(R.string.wp_todo_manage_reminders),
                        context.getResources().getString(R.string.wp_todo_bottomsheet_manage_reminders_helper_text),
                        view -> this.onManageRemindersClicked(view));

            case RECORD_SYMPTOM:
                return new ActionItem(itemId, context.getDrawable(R.drawable.wp_icon_doctorwithpencil),
                        context.getResources().getString(R.string.wp_todo_bottom_sheet_record_symptom_header_text),
                        context.getResources().getString(R.string.wp_todo_bottom_sheet_record_symptom_helper_text),
                        view -> this.onRecordSymptomClicked(view));

            case SHOW_FINISHED_TASKS:
                return new ShowFinishedTasksItem(itemId, context.getDrawable(R.drawable.wp_checkmark),
                        context.getResources().getString(R.string.wp_todo_bottomsheet_show_finished_tasks_header_text),
                        context.getResources().getString(R.string.wp_todo_bottomsheet_show_finished_tasks_helper_text),
                        callbacks.isRefreshing(),
                        onChecked -> this.notifyShowFinishedTasks(onChecked));

            default:
                // Reached only by an action constant with no case above.
                throw new IllegalArgumentException("The itemId provided is not supported: " + String.valueOf(itemId));
        }
    }

    private void onRecordSymptomClicked(View view) {
        // Each action handler pops the sheet's entry before calling back. That pop drives
        // onBackStackChanged, which collapses the sheet.
        popSheetFromBackStack();
        callbacks.onQuestionnaireCategoryClicked(QuestionnaireSeries.TaskCategory.SYMPTOM_CHECK_IN);
    }

    private void onAnswerQuestionnaireClicked(View view) {
        popSheetFromBackStack();
        callbacks.onQuestionnaireCategoryClicked(QuestionnaireSeries.TaskCategory.GENERAL);
    }

    private void onManageRemindersClicked(View view) {
        popSheetFromBackStack();
        callbacks.onManageReminders();
    }

    private void onCreateTaskClicked(View view) {
        popSheetFromBackStack();
        callbacks.onCreateTask();
    }

    private void onManageCreatedTasksClicked(View view) {
        popSheetFromBackStack();
        callbacks.onManageCreatedTasks();
    }

    private void notifyShowFinishedTasks(boolean showFinishedTasks) {
        // There is no pop here, so flipping the switch leaves the sheet open.
        callbacks.setShowFinishedTasks(showFinishedTasks);
    }

    private class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // The scrim's opacity follows the drag: offset 0 at collapsed, 1 at fully expanded.
            ToDoBottomSheetController.getScrim(ToDoBottomSheetController.this).setAlpha(slideOffset);
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // On close, the scrim is hidden, the entry is popped if it is still on top, and any
            // dismiss listener is told.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                ToDoBottomSheetController.getScrim(ToDoBottomSheetController.this).setVisibility(View.GONE);
                ToDoBottomSheetController.dismissFromStack(ToDoBottomSheetController.this);
                DismissListener dismissListener = ToDoBottomSheetController.getListener(ToDoBottomSheetController.this);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        }
    }

    /**
     * Static accessors used by the inner callback to reach the controller's private state.
     */
    static View getScrim(ToDoBottomSheetController controller) {
        return controller.scrim;
    }

    static DismissListener getListener(ToDoBottomSheetController controller) {
        return controller.listener;
    }

    static void dismissFromStack(ToDoBottomSheetController controller) {
        controller.popSheetFromBackStack();
    }


    public interface DismissListener {
        public void onDismiss();
    }

    /**
     * Implemented by the host. isRefreshing is read once per created switch item, and the other
     * methods are called from the item handlers.
     */
    public interface BottomSheetActions {
        void onQuestionnaireCategoryClicked(QuestionnaireSeries.TaskCategory category);
        void onManageCreatedTasks();
        void onCreateTask();
        void onManageReminders();
        boolean isRefreshing();
        void setShowFinishedTasks(boolean showFinishedTasks);
    }
}
