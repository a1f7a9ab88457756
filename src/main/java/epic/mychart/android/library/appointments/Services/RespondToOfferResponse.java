/*
 * Parses the reply to an offer response into a nested Appointment, a redirect flag, an
 * Offer.OfferStatus and an OfferResponseStatus, and carries them through a Parcel. Numeric codes
 * map to enums through int lookups, and non-numeric text maps to Error or Unknown instead of
 * failing.
 */
package epic.mychart.android.library.appointments.Services;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.Offer;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RespondToOfferResponse implements IParcelable{

    /**
     * Final. The default constructor creates an empty Appointment that parseXml fills in place,
     * while the Parcel constructor takes the one read from the Parcel.
     */
    private final Appointment appointment;
    /**
     * A Boolean that stays null until parsed; after a Parcel round trip it is never null.
     */
    private Boolean canRedirect;
    private Offer.OfferStatus offerStatus;
    private OfferResponseStatus status;

    public static enum OfferResponseStatus{
        Unknown(-1),
        Failure(0),
        Success(1),
        Pending(2);

        private final int value;

        OfferResponseStatus(int value){
            this.value=value;
        }

        public int getValue(){
            return value;
        }

        /**
         * An int overload beside the enum's built-in valueOf(String). Codes without a constant
         * give Unknown, so 2 gives Pending and 5 gives Unknown.
         */
        static OfferResponseStatus valueOf(int status){
            for (OfferResponseStatus s: OfferResponseStatus.values()) {
                if(s.getValue() == status){
                    return s;
                }
            }
            return Unknown;
        }
    }

    @Override
    public void parseXml(XmlPullParser xpp, String endTag) throws XmlPullParserException, IOException {
        // Starts at the current event instead of calling next(), so the tag the parser sits on is
        // examined as well.
        int event = xpp.getEventType();

        while (XmlParserUtil.shouldContinueParsing(xpp, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getTagName(xpp).toLowerCase(Locale.US);

                if (name.equals("appointment")) {
                    // The nested parse consumes up to the Appointment end tag before the outer
                    // loop continues.
                    appointment.parseXml(xpp, "Appointment");
                } else if (name.equals("canredirect")) {
                    canRedirect = Boolean.valueOf(xpp.nextText());
                } else if (name.equals("offerstatus")) {
                    // Only NumberFormatException is caught: non-numeric text becomes Error, while
                    // numbers go to Offer.OfferStatus.valueOf.
                    try {
                        offerStatus = Offer.OfferStatus.valueOf(Integer.parseInt(xpp.nextText()));
                    } catch (NumberFormatException ex) {
                        offerStatus = Offer.OfferStatus.Error;
                    }
                } else if (name.equals("status")) {
                    try {
                        // Non-numeric text becomes Unknown, as do unmatched numbers through
                        // valueOf.
                        status = OfferResponseStatus.valueOf(Integer.parseInt(xpp.nextText()));
                    } catch (NumberFormatException ex) {
                        status = OfferResponseStatus.Unknown;
                    }
                }
            }
            event = xpp.next();
        }
    }

    public Offer.OfferStatus getOfferStatus() {
        return offerStatus;
    }

    public OfferResponseStatus getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(appointment, flags);
        // A missing canRedirect is written as false.
        dest.writeBooleanArray(new boolean[]{Boolean.TRUE.equals(canRedirect)});
        // A null offer status is written as -1. A null status is written as Unknown's code, so it
        // reads back as Unknown.
        dest.writeInt(offerStatus == null ? -1 : offerStatus.getValue());
        dest.writeInt(status == null ? OfferResponseStatus.Unknown.getValue() : status.getValue());
    }

    public RespondToOfferResponse(){
        appointment = new Appointment();
    }

    public static final Parcelable.Creator<RespondToOfferResponse> CREATOR = new Parcelable.Creator<RespondToOfferResponse>() {
        @Override
        public RespondToOfferResponse createFromParcel(Parcel source) {
            return new RespondToOfferResponse(source);
        }

        @Override
        public RespondToOfferResponse[] newArray(int size) {
            return new RespondToOfferResponse[size];
        }
    };

    public RespondToOfferResponse(Parcel parcel){
        appointment = parcel.readParcelable(Appointment.class.getClassLoader());

        // The read order mirrors writeToParcel: appointment, the one-element flag array, offer
        // status code, then status code.
        boolean[] boolArray = new boolean[1];
        parcel.readBooleanArray(boolArray);
        canRedirect = boolArray[0];

        offerStatus = Offer.OfferStatus.valueOf(parcel.readInt());
        status = OfferResponseStatus.valueOf(parcel.readInt());
    }

    public Appointment getAppointment() {
        return appointment;
    }
}
