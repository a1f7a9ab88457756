/*
 * Wraps a wait-list entry for display. It builds a nested offer row from the best offer's
 * appointment and formats that offer's expiration for the view. Accept and decline pass the entry
 * itself to the WaitListListener.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.AutoWaitListAppointment;
import epic.mychart.android.library.appointments.Models.Offer;
import epic.mychart.android.library.appointments.Models.WaitListEntry;

import java.util.Date;

public class WaitListEntryViewModel implements AppointmentItemViewModel {
    private WaitListOfferItemViewModel appointmentViewModel;
    private final WaitListEntry waitListEntry;
    private WaitListListener listener;

    /**
     * appointmentViewModel stays null unless the entry has a best offer that carries an
     * appointment, so getAppointmentViewModel can return null.
     */
    public WaitListEntryViewModel(
            final WaitListEntry waitListEntry,
            WaitListListener listener) {
        this.waitListEntry = waitListEntry;
        this.listener = listener;
        Offer bestOffer = waitListEntry.getBestOffer();
        if(bestOffer != null) {
            AutoWaitListAppointment offeredAppt = bestOffer.getAppointment();
            if (offeredAppt != null) {
                setAppointmentViewModel(new WaitListOfferItemViewModel(offeredAppt, false));
            }
        }
    }

    /**
     * Returns null when there is no offer; an offer without an expiration date is formatted using
     * the current time instead.
     */
    public String formatOfferDate(Context context) {
        Offer offer = waitListEntry.getBestOffer();
        if(offer == null) {
            return null;
        }
        Date startDate = offer.getExpirationDate();
        if(startDate == null) {
            startDate = new Date();
        }
        return AppointmentDisplayHelper.getOfferExpireMessage(context, startDate);
    }

    /**
     * Without a listener the action is dropped.
     */
    public void accept() {
        if(listener == null) {
            return;
        }
        listener.onAccept(waitListEntry);
    }

    public void decline() {
        if(listener == null) {
            return;
        }
        listener.onDecline(waitListEntry);
    }

    /**
     * Uses the same offer and date fallback as formatOfferDate but formats through
     * getOfferExpireText, passing false.
     */
    public CharSequence formatOfferDateTime(Context context) {
        Offer offer = waitListEntry.getBestOffer();
        if(offer == null) {
            return null;
        }
        Date startTime = offer.getExpirationDate();
        if(startTime == null) {
            startTime = new Date();
        }
        return AppointmentDisplayHelper.getOfferExpireText(context, startTime, false);
    }

    public interface WaitListListener {
        void onAccept(WaitListEntry offer);
        void onDecline(WaitListEntry offer);
    }

    public WaitListOfferItemViewModel getAppointmentViewModel() {
        return appointmentViewModel;
    }

    public void setAppointmentViewModel(WaitListOfferItemViewModel appointmentViewModel) {
        this.appointmentViewModel = appointmentViewModel;
    }
}
