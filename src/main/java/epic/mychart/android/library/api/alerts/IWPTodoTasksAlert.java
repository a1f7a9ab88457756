package epic.mychart.android.library.api.alerts;

/**
 * To-do tasks that are due.
 */
public interface IWPTodoTasksAlert extends IWPAlert {
}
