package epic.mychart.android.library.appointments.ViewModels;

/**
 * Content item that will notify its listener when it is clicked
 */

public class SelectableItem implements AppointmentItemViewModel {

    /**
     * Receives an event when the item is selected
     */
    public interface Listener {
        void onClicked(SelectableItem item);
    }

    private Listener listener;

    public SelectableItem(Listener listener) {
        this.listener = listener;
    }

    public void notifyClicked() {
        // Throws if the item was built with a null listener.
        listener.onClicked(this);
    }
}
