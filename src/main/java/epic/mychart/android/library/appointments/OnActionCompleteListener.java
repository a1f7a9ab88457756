/*
 * Declares a no-argument callback that dialogs invoke after the user confirms an action.
 */
package epic.mychart.android.library.appointments;

public interface OnActionCompleteListener {
    void onActionComplete();
}
