/*
 * Exposes a wait-list entry's active best offer as two item view models, one for the offered
 * appointment and one for the entry's current appointment, and passes accept and decline taps to a
 * Listener. The entry and listener come either from the two-argument constructor or from bind
 * followed by setListener. updateEntry stores the entry only when its best offer is Active. An
 * entry without an active offer therefore leaves the entry, both items and the expiry texts unset.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.AutoWaitListAppointment;
import epic.mychart.android.library.appointments.Models.Offer;
import epic.mychart.android.library.appointments.Models.WaitListEntry;

import java.util.Date;

/**
 * Items that are either a currently active offer or the appointment that was offered by wait list.
 */
public class WaitListOfferViewModel implements SectionViewModel, AppointmentItemViewModel {
    private Listener listener;

    /**
     * Null until an entry with an active best offer arrives; accept, decline and the expiry
     * getters all depend on it.
     */
    private WaitListEntry entry;

    public final PEChangeObservable<WaitListOfferItemViewModel> offerItem = new PEChangeObservable<>(null);
    public final PEChangeObservable<WaitListOfferItemViewModel> autoItem = new PEChangeObservable<>(null);

    public WaitListOfferViewModel() {}

    @Override
    public void bind(AppointmentDetailArgs vmInput) {
        // Reads the entry from the appointment; an entry without an active offer changes nothing.
        updateEntry(vmInput.appointment.getWaitListEntry());
    }

    public WaitListOfferViewModel(WaitListEntry entry, Listener listener) {
        this.listener = listener;
        updateEntry(entry);
    }

    public interface Listener {
        void onAccept(WaitListEntry entry);
        void onDecline(WaitListEntry entry);
    }

    /** Accepts the entry's best offer */
    public void accept() {
        if (listener != null && entry != null) {
            listener.onAccept(entry);
        }
    }

    /** Declines the entry's best offer */
    public void decline() {
        if (listener != null && entry != null) {
            listener.onDecline(entry);
        }
    }

    private static boolean isOfferActive(WaitListEntry entry) {
        if (entry == null) {
            return false;
        }
        Offer offer = entry.getBestOffer();
        if (offer == null) {
            return false;
        }
        // Active only when the entry exists, has a best offer, and that offer's status is Active.
        return offer.getStatus() == Offer.OfferStatus.Active;
    }

    @Override
    public void setListener(Object listener) {
        if (listener instanceof Listener) {
            this.listener = (Listener) listener;
        }
    }

    public static boolean isWaitListOfferActive(AppointmentViewModelInput vmInput) {
        return isOfferActive(vmInput.appointment.getWaitListEntry());
    }

    private void updateEntry(WaitListEntry entry) {
        if (!isOfferActive(entry)) {
            return;
        }

        this.entry = entry;

        Offer offer = entry.getBestOffer();
        if (offer != null) {
            AutoWaitListAppointment offeredAppointment = offer.getAppointment();
            if (offeredAppointment != null) {
                // The flag is false for the offered appointment and true for the entry's current
                // appointment below.
                offerItem.setValue(new WaitListOfferItemViewModel(offeredAppointment, false));
            } else {
                offerItem.setValue(null);
            }
        } else {
            offerItem.setValue(null);
        }

        AutoWaitListAppointment currentAppointment = entry.getCurrentAppointment();
        if (currentAppointment != null) {
            autoItem.setValue(new WaitListOfferItemViewModel(currentAppointment, true));
        } else {
            autoItem.setValue(null);
        }
    }

    /**
     * Returns null when no entry was stored or the entry has no best offer. A missing expiration
     * date is replaced with the current time, so the message is then built from the present
     * moment.
     */
    public String getOfferDate(Context context) {
        Offer offer = null;
        if (entry != null) {
            offer = entry.getBestOffer();
        }
        if (offer == null) {
            return null;
        }
        Date startDate = offer.getExpirationDate();
        if (startDate == null) {
            startDate = new Date();
        }
        return AppointmentDisplayHelper.getOfferExpireMessage(context, startDate);
    }

    /**
     * Uses the same fallbacks as getOfferDate, but returns the helper's CharSequence form with its
     * flag argument set to true.
     */
    public CharSequence getOfferDateTime(Context context) {
        Offer offer = null;
        if (entry != null) {
            offer = entry.getBestOffer();
        }
        if (offer == null) {
            return null;
        }
        Date startDate = offer.getExpirationDate();
        if (startDate == null) {
            startDate = new Date();
        }

        return AppointmentDisplayHelper.getOfferExpireText(context, startDate, true);
    }
}
