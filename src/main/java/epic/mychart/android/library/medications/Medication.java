/*
 * Holds one medication from the server's list. It is filled from XML by parseXml and carried
 * between screens as a Parcelable. Parsing matches child element names without regard to case, and
 * a field keeps its default when its element is absent. Nested pharmacy and organization elements
 * are parsed by their own classes. The prescriber ID and photo fields also make this an image
 * descriptor, from which getCacheKey builds the key for the provider's photo. writeToParcel and
 * the Parcel constructor must handle fields in the same order, and equality and hashing rest only
 * on the medication ID.
 */
package epic.mychart.android.library.medications;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.images.ImageCache;
import epic.mychart.android.library.images.ProviderImageDescriptor;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A medication on the patient's list: its names and instructions, who prescribed it, the
 * pharmacy that fills it, and its refill state. Two medications are equal when their IDs are.
 */
public class Medication implements IParcelable, ProviderImageDescriptor {

    /**
     * Who put the medication on the list.
     */
    public enum ReportedType {
        /**
         * Parcels store the ordinal of these constants, so reordering them changes what an already
         * written parcel reads back as.
         */
        kWPMedReportedUnknown, kWPMedReportedProvider, kWPMedReportedPatient;

        /**
         * Accepts both word and number forms. "Patient" or "2" gives kWPMedReportedPatient, and
         * "provider" or "1" gives kWPMedReportedProvider. Anything else, null included, gives
         * kWPMedReportedUnknown.
         */
        static ReportedType fromText(String text) {
            if ("patient".equalsIgnoreCase(text) || "2".equals(text)) {
                return kWPMedReportedPatient;
            } else if ("provider".equalsIgnoreCase(text) || "1".equals(text)) {
                return kWPMedReportedProvider;
            }
            return kWPMedReportedUnknown;
        }
    }

    /**
     * The only field used by equals and hashCode, and the key that MedicationLookup searches by.
     */
    private String medicationId;
    private String orderId;
    private String medicationCode;
    private String name;
    private String genericName;
    private String productName;
    private String instructions;
    private String prescriberName;
    private String prescriberId;
    private String providerPhotoUrl;
    private boolean hasProviderPhotoOnBlob;
    private String prescriptionNumber;
    private Date approvedDate;
    private Date startDate;
    /**
     * Stays null until a reportedtype element is parsed. After that, fromText maps unrecognized
     * text to kWPMedReportedUnknown rather than null.
     */
    private ReportedType reportedType;
    private Pharmacy pharmacy;
    private OrganizationInfo organization;
    private boolean pendingUpdate;
    private boolean priorAuthorizationNeeded;
    private boolean hideStartDateWarning;
    private boolean possibleDuplicate;
    private boolean refillable;
    private boolean refillPending;
    private boolean refillActionable;
    private String refillAction;
    private String refillStatus;
    private String refillDetails;
    /**
     * -1 means the count is unknown. It stays -1 when no refillsremaining element arrives or its
     * text is not an integer, and MedicationDisplayHelper then shows the refill status instead of
     * a count.
     */
    private int refillsRemaining = -1;
    private String lastUpdateInstant;
    private boolean selected;

    public Medication() {
    }

    public String getMedicationId() {
        return medicationId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMedicationCode() {
        return medicationCode;
    }

    public String getName() {
        return name;
    }

    public String getGenericName() {
        return genericName;
    }

    public String getProductName() {
        return productName;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getPrescriberName() {
        return prescriberName;
    }

    public String getPrescriptionNumber() {
        return prescriptionNumber;
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public ReportedType getReportedType() {
        return reportedType;
    }

    public Pharmacy getPharmacy() {
        return pharmacy;
    }

    public boolean isPendingUpdate() {
        return pendingUpdate;
    }

    public boolean needsPriorAuthorization() {
        return priorAuthorizationNeeded;
    }

    public boolean shouldHideStartDateWarning() {
        return hideStartDateWarning;
    }

    public boolean isPossibleDuplicate() {
        return possibleDuplicate;
    }

    public boolean isDuplicate() {
        return possibleDuplicate;
    }

    public boolean isRefillable() {
        return refillable;
    }

    public boolean isRefillPending() {
        return refillPending;
    }

    /**
     * Lets the pending state change after parsing. MedicationDisplayHelper.isRefillPending reads
     * it to show the pending status in place of the refill count.
     */
    public void setRefillPending(boolean refillPending) {
        this.refillPending = refillPending;
    }

    public boolean isRefillActionable() {
        return refillActionable;
    }

    public String getRefillAction() {
        return refillAction;
    }

    public String getRefillStatus() {
        return refillStatus;
    }

    public void setRefillStatus(String refillStatus) {
        this.refillStatus = refillStatus;
    }

    public String getRefillDetails() {
        return refillDetails;
    }

    public void setRefillDetails(String refillDetails) {
        this.refillDetails = refillDetails;
    }

    public int getRefillsRemaining() {
        return refillsRemaining;
    }

    public String getLastUpdateInstant() {
        return lastUpdateInstant;
    }

    public void setLastUpdateInstant(String lastUpdateInstant) {
        this.lastUpdateInstant = lastUpdateInstant;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setOrganization(OrganizationInfo organization) {
        this.organization = organization;
    }

    @Override
    public OrganizationInfo getOrganization() {
        return organization;
    }

    @Override
    public boolean isBlobPhoto() {
        return hasProviderPhotoOnBlob;
    }

    @Override
    public String getProviderId() {
        return TextHelper.trimToEmpty(prescriberId);
    }

    @Override
    public String getImageId() {
        return providerPhotoUrl;
    }

    @Override
    public String getCacheKey() {
        // Prefers a key scoped to the prescriber and organization. Only when the provider ID is
        // blank does it fall back to a key built from the photo URL. With both blank it returns
        // null.
        if (!StringUtils.isNullOrWhiteSpace(getProviderId())) {
            return ImageCache.getProviderKey(getProviderId(), getOrganization());
        }
        if (!StringUtils.isNullOrWhiteSpace(getImageId())) {
            return ImageCache.getOrgScopedKey(getImageId());
        }
        return null;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Starts one event past the opening tag. Each nextText call leaves the parser on that
        // element's end tag, so the next parser.next() reaches the following sibling.
        int event = parser.next();
        while (XmlParserUtil.isInsideElement(parser, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getElementName(parser);
                // Lower-casing the tag makes "IsRefillable" and "isrefillable" reach the same
                // case. A tag with no case here changes no field.
                switch (tag.toLowerCase()) {
                    case "id":
                        medicationId = parser.nextText();
                        break;
                    case "orderid":
                        orderId = parser.nextText();
                        break;
                    case "medicationcode":
                        medicationCode = parser.nextText();
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "genericname":
                        genericName = parser.nextText();
                        break;
                    case "productname":
                        productName = parser.nextText();
                        break;
                    case "instructions":
                        instructions = parser.nextText();
                        break;
                    case "prescribername":
                        prescriberName = parser.nextText();
                        break;
                    case "prescriberid":
                        prescriberId = parser.nextText();
                        break;
                    case "providerphotourl":
                        providerPhotoUrl = parser.nextText();
                        break;
                    case "hasproviderphotoonblob":
                        // Boolean.parseBoolean gives true only for "true" in any letter case. "1",
                        // "yes" or empty text all give false, and the same holds for every flag
                        // below.
                        hasProviderPhotoOnBlob = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "prescriptionnumber":
                        prescriptionNumber = parser.nextText();
                        break;
                    case "approveddate":
                        approvedDate = DateUtil.parseDate(parser.nextText(), DateUtil.DateFormatType.SERVER_DATE);
                        break;
                    case "startdate":
                        startDate = DateUtil.parseDate(parser.nextText(), DateUtil.DateFormatType.SERVER_DATE);
                        break;
                    case "reportedtype":
                        reportedType = ReportedType.fromText(parser.nextText());
                        break;
                    case "pharmacy":
                        // Hands the parser to a new Pharmacy with this tag as its scope. When it
                        // returns, this loop continues from wherever that parse left the parser.
                        // The organization case below works the same way.
                        pharmacy = new Pharmacy();
                        pharmacy.parseXml(parser, tag);
                        break;
                    case "orginfo":
                        organization = new OrganizationInfo();
                        organization.parseXml(parser, tag);
                        break;
                    case "ispendingupdate":
                        pendingUpdate = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "needspriorauthorization":
                        priorAuthorizationNeeded = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "hidestartdatewarning":
                        hideStartDateWarning = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "ispossibleduplicate":
                        possibleDuplicate = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "isrefillable":
                        refillable = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "isrefillpending":
                        refillPending = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "isrefillactionable":
                        refillActionable = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "refillaction":
                        refillAction = parser.nextText();
                        break;
                    case "refillstatus":
                        refillStatus = parser.nextText();
                        break;
                    case "refilldetails":
                        refillDetails = parser.nextText();
                        break;
                    case "refillsremaining":
                        try {
                            // Trims before parsing, so " 3 " counts as 3. Text such as "unlimited"
                            // throws, and the catch keeps the earlier value, which is -1 unless an
                            // earlier element set one.
                            refillsRemaining = Integer.parseInt(parser.nextText().trim());
                        } catch (NumberFormatException e) {
                            // keep the default value
                        }
                        break;
                    case "lastupdateinstant":
                        lastUpdateInstant = parser.nextText();
                        break;
                }
            }
            event = parser.next();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the IDs, so two copies parsed from different replies are equal even when
        // their refill fields differ. A medication whose ID is null equals nothing.
        return o instanceof Medication && medicationId != null && medicationId.equals(((Medication) o).medicationId);
    }

    @Override
    public int hashCode() {
        return medicationId != null ? medicationId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return name != null ? name : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(medicationId);
        dest.writeString(orderId);
        dest.writeString(medicationCode);
        dest.writeString(name);
        dest.writeString(genericName);
        dest.writeString(productName);
        dest.writeString(instructions);
        dest.writeString(prescriberName);
        dest.writeString(prescriberId);
        dest.writeString(providerPhotoUrl);
        dest.writeString(prescriptionNumber);
        // A null date is written as -1, which the Parcel constructor turns back into null. A null
        // reportedType is written as ordinal -1 in the same way.
        dest.writeLong(approvedDate != null ? approvedDate.getTime() : -1);
        dest.writeLong(startDate != null ? startDate.getTime() : -1);
        dest.writeInt(reportedType != null ? reportedType.ordinal() : -1);
        dest.writeParcelable(pharmacy, flags);
        dest.writeParcelable(organization, flags);
        // The nine flags travel as one array. Its order must match the indices the Parcel
        // constructor reads, from hasProviderPhotoOnBlob at 0 to selected at 8.
        dest.writeBooleanArray(new boolean[]{hasProviderPhotoOnBlob, pendingUpdate, priorAuthorizationNeeded,
                hideStartDateWarning, possibleDuplicate, refillable, refillPending, refillActionable, selected});
        dest.writeString(refillAction);
        dest.writeString(refillStatus);
        dest.writeString(refillDetails);
        dest.writeInt(refillsRemaining);
        dest.writeString(lastUpdateInstant);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both, or every later value is read into the wrong field.
     */
    protected Medication(Parcel in) {
        medicationId = in.readString();
        orderId = in.readString();
        medicationCode = in.readString();
        name = in.readString();
        genericName = in.readString();
        productName = in.readString();
        instructions = in.readString();
        prescriberName = in.readString();
        prescriberId = in.readString();
        providerPhotoUrl = in.readString();
        prescriptionNumber = in.readString();
        long approved = in.readLong();
        approvedDate = approved != -1 ? new Date(approved) : null;
        long start = in.readLong();
        startDate = start != -1 ? new Date(start) : null;
        int reported = in.readInt();
        // Maps the stored ordinal back through values(), so a stored 2 gives kWPMedReportedPatient
        // with the constant order above.
        reportedType = reported != -1 ? ReportedType.values()[reported] : null;
        // Each nested parcelable is read with its own class's loader so the framework can rebuild
        // it. One written as null reads back as null.
        pharmacy = in.readParcelable(Pharmacy.class.getClassLoader());
        organization = in.readParcelable(OrganizationInfo.class.getClassLoader());
        // Sized to the nine flags that were written, because readBooleanArray expects the array
        // length to match what was written.
        boolean[] flags = new boolean[9];
        in.readBooleanArray(flags);
        hasProviderPhotoOnBlob = flags[0];
        pendingUpdate = flags[1];
        priorAuthorizationNeeded = flags[2];
        hideStartDateWarning = flags[3];
        possibleDuplicate = flags[4];
        refillable = flags[5];
        refillPending = flags[6];
        refillActionable = flags[7];
        selected = flags[8];
        refillAction = in.readString();
        refillStatus = in.readString();
        refillDetails = in.readString();
        refillsRemaining = in.readInt();
        lastUpdateInstant = in.readString();
    }

    /**
     * Used by the framework to rebuild a medication from a parcel, such as the one
     * MedicationsFragment puts in the intent extras.
     */
    public static final Parcelable.Creator<Medication> CREATOR = new Parcelable.Creator<Medication>() {
        @Override
        public Medication createFromParcel(Parcel in) {
            return new Medication(in);
        }

        @Override
        public Medication[] newArray(int size) {
            return new Medication[size];
        }
    };
}
