/*
 * Holds the server's reply to a refill request: a status string, an on-shadow flag, the refilled
 * medications, the RAR medications and an optional payment response. parseXml fills the fields
 * from an XML pull parser that walks the children of the given parent tag. writeToParcel and the
 * Parcel constructor move the object between components and must agree on field order. After
 * parseXml, and after rebuilding from a Parcel, both medication lists are non-null even when no
 * elements were present.
 */
package epic.mychart.android.library.medications;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.billing.PaymentResponse;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MedicationRefillResponse implements IParcelable {

    private String status;
    private boolean onShadow;
    private ArrayList<Medication> rarMedications;
    private ArrayList<Medication> refilledMedications;
    private PaymentResponse paymentResponse;

    public MedicationRefillResponse() {}

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Medication> getRarMedications() {
        return rarMedications;
    }

    public ArrayList<Medication> getRefilledMedications() {
        return refilledMedications;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //Strings
        dest.writeString(status);

        //Booleans
        dest.writeBooleanArray(new boolean[]{onShadow});

        //Objects
        dest.writeParcelable(getPaymentResponse(), flags);

        //Lists
        dest.writeList(rarMedications);
        // The write order is the status, a one-element boolean array, the payment response, the
        // RAR list and then the refilled list. The Parcel constructor reads them back in exactly
        // this order.
        dest.writeList(refilledMedications);
    }

    /**
     * Creator used to rebuild instances from a Parcel.
     */
    public static final Creator<MedicationRefillResponse> CREATOR = new Creator<MedicationRefillResponse>() {
        public MedicationRefillResponse createFromParcel(Parcel in) {
            return new MedicationRefillResponse(in);
        }

        public MedicationRefillResponse[] newArray(int size) {
            return new MedicationRefillResponse[size];
        }
    };

    /**
     * Parcelable constructor
     *
     * @param in the parcel to read from
     */
    public MedicationRefillResponse(Parcel in) {
        //Strings
        status = in.readString();

        //Booleans
        boolean[] arr = new boolean[1];
        // Reads into a one-element array, which must match the length written by writeToParcel.
        in.readBooleanArray(arr);
        setOnShadow(arr[0]);

        //Objects
        this.paymentResponse = in.readParcelable(PaymentResponse.class.getClassLoader());

        //Lists
        rarMedications = new ArrayList<Medication>();
        // Fresh lists are created before reading, so both fields are non-null after unparceling.
        // The Medication class loader resolves the list elements.
        in.readList(rarMedications, Medication.class.getClassLoader());
        refilledMedications = new ArrayList<Medication>();
        in.readList(refilledMedications, Medication.class.getClassLoader());
    }

    public void setOnShadow(boolean onShadow) {
        this.onShadow = onShadow;
    }

    @Override
    public void parseXml(XmlPullParser xpp, String parentTag) throws XmlPullParserException,
            IOException {
        // Advances past the parent start tag first. The loop then runs for as long as
        // XmlParserUtil reports the parser is still inside parentTag.
        int eventType = xpp.next();

        while (XmlParserUtil.isInsideElement(xpp, eventType, parentTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                // Tag names are lowercased with Locale.US, so matching ignores case. For example,
                // "OnShadow" matches "onshadow".
                String tag = XmlParserUtil.getElementName(xpp).toLowerCase(Locale.US);
                if (tag.equals("status")) {
                    setStatus(xpp.nextText());
                } else if (tag.equals("onshadow")) {
                    // Boolean.parseBoolean returns true only for "true" in any case; any other
                    // text, including an empty string, gives false.
                    setOnShadow(Boolean.parseBoolean(xpp.nextText()));
                } else if (tag.equals("refilledmedications")) {
                    // Items are read as "RefillMedication" elements up to the closing list tag and
                    // copied into a new ArrayList.
                    refilledMedications = new ArrayList<>(XmlParserUtil.readList(xpp, "RefillMedication", "RefilledMedications", Medication.class).getItems());
                }  else if (tag.equals("rarmedications")) {
                    rarMedications = new ArrayList<>(XmlParserUtil.readList(xpp, "RefillMedication", "RARMedications", Medication.class).getItems());
                } else if (tag.equals("paymentresponse")) {
                    PaymentResponse response = new PaymentResponse();
                    response.parseXml(xpp, "PaymentResponse");
                    // A payment response without a result status gets Undefined, so callers never
                    // see a null status here.
                    if (response.getResultStatus() == null)
                    {
                        response.setResultStatus(PaymentResponse.ResultStatus.Undefined);
                    }
                    setPaymentResponse(response);
                }
            }

            // Advances one event per pass. Unrecognised tags are stepped through event by event,
            // not skipped as a whole.
            eventType = xpp.next();
        }

        // Make sure the medication lists are set
        if(refilledMedications == null) {
            // Lists missing from the XML default to empty rather than null.
            refilledMedications = new ArrayList<>();
        }
        if(rarMedications == null) {
            rarMedications = new ArrayList<>();
        }
    }

    //region Getters/Setters

    public PaymentResponse getPaymentResponse() {
        return this.paymentResponse;
    }

    public void setPaymentResponse(PaymentResponse response) {
        this.paymentResponse = response;
    }

    //endregion
}
