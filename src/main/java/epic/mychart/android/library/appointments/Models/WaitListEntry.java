/*
 * Models one wait-list entry, parsed from XML or rebuilt from a Parcel. It holds an id string, an
 * optional current and linked AutoWaitListAppointment and a list of offers, and each offer gets a
 * link back to this entry. getBestOffer sorts the offers and picks the first completed one. equals
 * and compareTo both work from that best offer, so equality and ordering of entries follow Offer's
 * own ordering and AppointmentDisplayHelper's completion test.
 */
package epic.mychart.android.library.appointments.Models;

import android.os.Parcel;

import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WaitListEntry implements IParcelable, Comparable<WaitListEntry> {

    private String csn;

    private AutoWaitListAppointment currentAppointment;
    private AutoWaitListAppointment linkedAppointment;
    /**
     * Final and filled in place by parseXml and the Parcel constructor. Both append without
     * clearing, so parsing into the same instance twice keeps the earlier offers.
     */
    private final ArrayList<Offer> offers = new ArrayList<>(3);

    public WaitListEntry() {}

    @Override
    public void parseXml(XmlPullParser xpp, String endTag) throws XmlPullParserException, IOException {
        int event = xpp.next();

        while (XmlParserUtil.shouldContinueParsing(xpp, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getTagName(xpp).toLowerCase(Locale.US);

                if (name.equals("linkedappointment")) {
                    // A nil element leaves the field null, which is what hasNoLinkedAppointment
                    // checks.
                    if (!XmlParserUtil.isNilElement(xpp)) {
                        linkedAppointment = new AutoWaitListAppointment();
                        // The nested parse consumes up to the matching end tag, so the outer loop
                        // resumes after it.
                        linkedAppointment.parseXml(xpp, "LinkedAppointment");
                    }
                } else if (name.equals("currentappointment")) {
                    if (!XmlParserUtil.isNilElement(xpp)) {
                        currentAppointment = new AutoWaitListAppointment();
                        currentAppointment.parseXml(xpp, "CurrentAppointment");
                    }
                } else if (name.equals("csn")) {
                    csn = xpp.nextText();
                } else if (name.equals("offers")) {
                    for (Offer offer : XmlParserUtil.parseList(xpp, "Offer", "Offers", Offer.class).getItems()) {
                        // Links each offer back to its owning entry before storing it.
                        offer.setWaitListEntry(this);
                        offers.add(offer);
                    }
                }
            }
            event = xpp.next();
        }
    }

    /**
     * Gets the instance of the current appointment.
     */
    public AutoWaitListAppointment getCurrentAppointment() {
        return currentAppointment;
    }

    /**
     * Gets the instance of the linked appointment.
     */
    public AutoWaitListAppointment getLinkedAppointment() {
        return linkedAppointment;
    }

    /**
     * Gets the best offer for this wait-list entry
     * @return The best offer or null
     */
    public Offer getBestOffer() {
        List<Offer> offers = getOffers();
        // Sorts the live list that getOffers returns, so callers see the offers reordered by
        // Offer's natural order after this call. The first completed offer in that order wins, and
        // null means no offer is completed.
        Collections.sort(offers);
        for (Offer offer: offers) {
            if (AppointmentDisplayHelper.isOfferCompleted(offer)) {
                return offer;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the list of offers for this wait-list entry
     * @return An ArrayList of the available offers
     */
    public ArrayList<Offer> getOffers() {
        return offers;
    }

    /**
     * Two entries are equal when they are the same object, or when both have a best offer and it is
     * the very same Offer object; an entry with no best offer equals only itself. hashCode is not
     * overridden to match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WaitListEntry)) {
            return false;
        }

        Offer otherOffer = ((WaitListEntry) other).getBestOffer();
        Offer thisOffer = this.getBestOffer();
        return otherOffer != null && thisOffer != null && otherOffer == thisOffer;
    }

    /**
     * Tells whether an instance of WaitListEntry has no Linked Appointment.
     */
    public boolean hasNoLinkedAppointment(){
        return this.getLinkedAppointment() == null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(csn);
        parcel.writeParcelable(currentAppointment, flags);
        parcel.writeParcelable(linkedAppointment, flags);
        // The write order must match the Parcel constructor: id, current appointment, linked
        // appointment, then offers.
        parcel.writeTypedList(offers);
    }

    public WaitListEntry(Parcel parcel) {
        csn = parcel.readString();
        currentAppointment = parcel.readParcelable(AutoWaitListAppointment.class.getClassLoader());
        linkedAppointment = parcel.readParcelable(AutoWaitListAppointment.class.getClassLoader());
        parcel.readTypedList(offers, Offer.CREATOR);
        // Re-links each non-null restored offer to this entry, as parseXml does.
        for(Offer offer : offers){
            if(offer != null) {
                offer.setWaitListEntry(this);
            }
        }
    }

    /**
     *  Getter for the CSN value of the entry.
     */
    public String getCsn() {
        return csn;
    }

    public static final Creator<WaitListEntry> CREATOR = new Creator<WaitListEntry>() {
        @Override
        public WaitListEntry createFromParcel(Parcel parcel) {
            return new WaitListEntry(parcel);
        }

        @Override
        public WaitListEntry[] newArray(int size) {
            return new WaitListEntry[size];
        }
    };

    @Override
    public int compareTo(WaitListEntry entry) {
        // Entries with no completed best offer sort before those with one: null against null gives
        // 0, null against an offer gives -1, and an offer against null gives 1; otherwise
        // Offer.compareTo decides. Both calls also sort the two entries' offer lists as a side
        // effect.
        Offer other = entry.getBestOffer();
        Offer thisOffer = this.getBestOffer();
        if (thisOffer == null) {
            return other == null ? 0 : -1;
        }
        if (other == null) {
            return 1;
        }
        return thisOffer.compareTo(other);
    }
}
