package epic.mychart.android.library.api.alerts;

/**
 * Changes to the patient's to-do tasks.
 */
public interface IWPToDoChangeTaskAlert extends IWPAlert {

    int getTaskChangeCount();
}
