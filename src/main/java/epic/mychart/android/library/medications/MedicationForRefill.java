/*
 * Wraps a Medication with display strings and a selection flag for use in refill lists, and moves
 * it between components as a Parcelable. The constructor takes the product name from
 * MedicationDisplayHelper, stores the helper's refill note in commonName, and starts refillNote
 * empty. The pharmacy, medication code and display name are delegated to the wrapped medication.
 * writeToParcel and the Parcel constructor must keep the same order: productName, commonName,
 * medication, refillNote.
 */
package epic.mychart.android.library.medications;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class MedicationForRefill implements Parcelable {
    private Medication medication;
    private String productName;
    private String commonName;
    private String refillNote;
    private boolean selected;

    public MedicationForRefill(Medication med, Context context) {
        medication = med;
        setProductName(MedicationDisplayHelper.getProductName(med, context));
        setCommonName(MedicationDisplayHelper.getRefillNote(med, context));
        setRefillNote("");
    }

    public String getProductName() {
        return productName;
    }

    public void setRefillNote(String refillNote) {
        this.refillNote = refillNote;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getRefillNote() {
        return refillNote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCommonName() {
        return commonName;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(commonName);
        // The nested medication is written with the same flags as this object.
        dest.writeParcelable(medication, flags);
        dest.writeString(refillNote);
    }

    /**
     * Creator used to rebuild instances from a Parcel.
     */
    public static final Creator<MedicationForRefill> CREATOR = new Creator<MedicationForRefill>() {
        public MedicationForRefill createFromParcel(Parcel in) {
            return new MedicationForRefill(in);
        }

        public MedicationForRefill[] newArray(int size) {
            return new MedicationForRefill[size];
        }
    };

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Pharmacy getPharmacy() {
        return medication.getPharmacy();
    }

    public String getMedicationCode() {
        return medication.getMedicationCode();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDisplayName(Context context) {
        return MedicationDisplayHelper.getDisplayName(this.medication, context);
    }

    /**
     * Parcelable constructor
     *
     * @param in the parcel to read from
     */
    public MedicationForRefill(Parcel in) {
        // The selected flag is not part of the parcel, so rebuilt instances start unselected.
        productName = in.readString();
        commonName = in.readString();
        // This class's loader is used to resolve the nested Medication.
        medication = in.readParcelable(getClass().getClassLoader());
        refillNote = in.readString();
    }
}
