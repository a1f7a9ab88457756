package com.brivitra.patientengagement.testresults.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.images.IProviderImageDataSource;
import com.brivitra.patientengagement.core.model.AdjustedLocalDate;
import com.brivitra.patientengagement.core.ui.UnreadIndicatorView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Read and write order must match exactly; the organization is written last and read last.
 */
public class TestResult implements Parcelable, IProviderImageDataSource {
    @SerializedName(value="ObjectID")
    private final String objectId;
    @SerializedName(value= "Name")
    private final String name;
    @SerializedName(value="DAT")
    private final String dat;
    @SerializedName(value="OrderedBy")
    private final String orderedBy;
    @SerializedName(value="Status")
    private final String status;
    @SerializedName(value="IsAbnormal")
    private final boolean abnormal;
    @SerializedName(value="Organization")
    private final TestResultOrganization organization;
    @SerializedName(value="PreviewBody")
    private final String previewBody;
    @SerializedName(value="PreviewName")
    private final String previewName;
    @SerializedName(value="ResultDate")
    private AdjustedLocalDate resultDate;
    @SerializedName(value="ResultType")
    private ResultType resultType = ResultType.UNKNOWN;
    @SerializedName(value="IsResultTimeNull")
    private final boolean resultTimeNull;
    @SerializedName(value="Read")
    private boolean read;
    @SerializedName(value="HasPreviewProviderPhotoOnBlob")
    private final Boolean imageOnBlob;
    @SerializedName(value="PreviewProviderPhotoURL")
    private final String previewProviderPhotoUrl;
    @SerializedName(value="PreviewProviderID")
    private final String previewProviderId;
    @SerializedName(value="HideDetails")
    private final boolean hideDetails;

    //region Constructor
    private TestResult(Parcel in){
        objectId = in.readString();
        name = in.readString();
        dat = in.readString();
        orderedBy = in.readString();
        status = in.readString();
        abnormal = "TRUE".equals(in.readString());
        // The enum is written with writeSerializable, so a value missing on the reading side fails
        // to deserialize.
        resultType = (ResultType) in.readSerializable();
        resultTimeNull = "TRUE".equals(in.readString());
        read = "TRUE".equals(in.readString());
        // A null imageOnBlob can't survive this trip: it comes back false, never null.
        imageOnBlob = "TRUE".equals(in.readString());
        hideDetails = "TRUE".equals(in.readString());
        String resultDateString = in.readString();
        if(!StringUtils.isNullOrWhiteSpace(resultDateString)){
            resultDate = new AdjustedLocalDate(Long.parseLong(resultDateString));
        }
        previewBody = in.readString();
        previewName = in.readString();
        previewProviderPhotoUrl = in.readString();
        previewProviderId = in.readString();
        organization = in.readParcelable(TestResultOrganization.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeString(name);
        dest.writeString(dat);
        dest.writeString(orderedBy);
        dest.writeString(status);
        dest.writeString(abnormal ? "TRUE" : "FALSE");
        dest.writeSerializable(resultType);
        dest.writeString(resultTimeNull ? "TRUE" : "FALSE");
        dest.writeString(read ? "TRUE" : "FALSE");
        // Unboxing imageOnBlob throws NullPointerException if JSON left it null.
        dest.writeString(imageOnBlob ? "TRUE" : "FALSE");
        dest.writeString(hideDetails ? "TRUE" : "FALSE");
        // The date is parcelled as a decimal string of epoch milliseconds, with an empty string
        // for null, e.g. 1000 becomes "1000".
        dest.writeString(resultDate != null ? resultDate.getTime() + "" : "");
        dest.writeString(previewBody);
        dest.writeString(previewName);
        dest.writeString(previewProviderPhotoUrl);
        dest.writeString(previewProviderId);
        dest.writeParcelable(organization, flags);
    }

    public static final Parcelable.Creator<TestResult> CREATOR = new Parcelable.Creator<TestResult>() {
        public TestResult createFromParcel(Parcel in) {
            return new TestResult(in);
        }

        public TestResult[] newArray(int size) {
            return new TestResult[size];
        }
    };

    /**
     * This is the only field changed after construction; the adapter marks a result read when its
     * row is tapped.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
//endregion Constructor


//region Getters
    public Boolean isAbnormal() {
        return abnormal;
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOrderedBy() {
        return orderedBy;
    }

    public TestResultOrganization getOrganization() {
        return organization;
    }

    public String getPreviewBody() {
        return previewBody;
    }

    @Override
    public String getImageURL() {
        return previewProviderPhotoUrl;
    }

    @Override
    public String getProviderID() {
        return previewProviderId;
    }

    public String getPreviewName(){return previewName;}

    @Override
    public boolean isProviderIdEncrypted() {
        return false;
    }

    @Override
    public boolean hasImageOnBlob() {
        // Throws NullPointerException when the JSON left HasPreviewProviderPhotoOnBlob absent.
        return imageOnBlob;
    }

    public Date getResultDate() {
        return resultDate;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public Boolean getRead() {
        return read;
    }

    public boolean isHideDetails(){return hideDetails;}
//endregion Getters

//region ResultType
    public enum ResultType {
        @SerializedName(value = "0")
        UNKNOWN,
        @SerializedName(value = "1")
        LAB,
        @SerializedName(value = "2")
        IMAGING,
        @SerializedName(value = "3")
        PROCEDURE,
        @SerializedName(value = "4")
        OTHER;

        /**
         * LAB, UNKNOWN and any other value share the lab style.
         */
        public UnreadIndicatorView.UnreadIndicatorStyle getUnreadIndicatorStyle(){
            switch(this){
                case IMAGING:
                    return UnreadIndicatorView.UnreadIndicatorStyle.IMAGING_RESULT;
                case PROCEDURE:
                    return UnreadIndicatorView.UnreadIndicatorStyle.PROCEDURE_RESULT;
                case OTHER:
                    return UnreadIndicatorView.UnreadIndicatorStyle.OTHER_RESULT;
                case LAB:
                case UNKNOWN:
                default:
                    return UnreadIndicatorView.UnreadIndicatorStyle.LAB_RESULT;
            }
        }
    }
//endregion

}
