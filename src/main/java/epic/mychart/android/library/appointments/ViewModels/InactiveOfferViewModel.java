package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.WaitListEntry;

/**
 * A list row for a wait-list offer that can no longer be taken: it says what became of it.
 */
public class InactiveOfferViewModel implements AppointmentItemViewModel {
    private final WaitListEntry entry;

    public InactiveOfferViewModel(WaitListEntry entry) {
        this.entry = entry;
    }

    public String getPromptText(Context context) {
        return AppointmentDisplayHelper.getOfferStatusText(context, entry);
    }
}
