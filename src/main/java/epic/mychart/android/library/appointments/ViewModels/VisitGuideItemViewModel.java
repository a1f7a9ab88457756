package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DisplayText;

/**
 * A ViewModel for a clickable Visit Guide label in the appointments list
 */
public class VisitGuideItemViewModel
        implements AppointmentItemViewModel {
    /**
     * Click callback for the single Visit Guide cell. A null listener makes clicks do nothing.
     */
    public interface VisitGuideItemListener {
        void onClicked();
    }

    private VisitGuideItemListener listener;
    private DisplayText content;

    /**
     * Constructs the ViewModel for a single section cell.
     * @param listener handles clicks on the items presented by this ViewModel
     */
    public VisitGuideItemViewModel(VisitGuideItemListener listener) {
        this.listener = listener;
        setContent(new DisplayText.LocalizedString(R.string.wp_appointments_list_view_visit_guide_label));
    }

    /**
     * Callback for when the cell is clicked on
     */
    public void onClicked() {
        if (listener == null) return;

        listener.onClicked();
    }

    /**
     * @param content the text to display in the cell
     */
    public void setContent(DisplayText content) {
        this.content = content;
    }

    /**
     * Gets the text to display in the cell
     * @param context the Android context
     * @return the content's text
     */
    public String getText(Context context) {
        // Returns null while no content is set.
        return (content == null) ? null : content.getText(context);
    }
}
