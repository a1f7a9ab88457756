package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import epic.mychart.android.library.customobjects.DisplayText;

/**
 * A list row that only shows a message, such as why a list is empty.
 */
public class GenericMessageViewModel implements AppointmentItemViewModel {
    private final DisplayText message;

    public GenericMessageViewModel(DisplayText message) {
        this.message = message;
    }

    public String getMessageText(Context context) {
        return message == null ? null : message.getText(context);
    }
}
