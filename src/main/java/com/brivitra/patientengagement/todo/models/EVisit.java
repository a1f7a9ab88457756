package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The eVisit class represents the eVisit entity attached to an appointment.
 */
@Keep
public class EVisit implements Parcelable {

    /**
     * The eVisitStatus enum comprises the possible eVisit statuses.
     */
    @Keep
    public enum EVisitStatus {

        /**
         * No response, responsible provider or submission.
         */
        NOT_YET_SUBMITTED,
        /**
         * Submitted, with no response or responsible provider yet.
         */
        SUBMITTED,
        /**
         * A responsible provider is set, with no response yet.
         */
        UNDER_REVIEW,
        /**
         * There is an unread response.
         */
        NEW_MESSAGE,
        /**
         * There is a response and it has been read.
         */
        READ_MESSAGE,
        /**
         * A response was deleted.
         */
        DELETED_RESPONSE
    }

    /**
     * Instantiates the eVisit class.
     */
    public EVisit() {}

    /**
     * Gets the reason for visit of the eVisit as a string.
     *
     * @return The string reason for visit.
     */
    public String getReasonForVisit() {
        return _reasonForVisit;
    }

    /**
     * Gets the reason for visit ID of the eVisit as a string.
     *
     * @return The string reason for visit ID.
     */
    public String getReasonForVisitId() {
        return _reasonForVisitId;
    }

    /**
     * Gets the boolean to check if a provider has initiated the eVisit.
     *
     * @return boolean of if the eVisit is provider initiated (true) or not (false)
     */
    public Boolean isProviderInitiated() { return  _isProviderInitiated;}

    /**
     * Gets if there is an unread message related to the eVisit.
     *
     * @return boolean of if there is an unread message (true) or not (false).
     */
    public Boolean hasUnreadResponse() {
        return _hasUnreadResponse;
    }

    /**
     * Gets if there is a responsible provider for the eVisit.
     *
     * @return boolean of the responsible provider (true) or not (false).
     */
    public Boolean hasResponsibleProvider() {
        return _hasResponsibleProvider;
    }

    /**
     * Get if there any response for the eVisit.
     *
     * @return boolean indicating any response (true) or not (false).
     */
    public Boolean hasAnyResponse() {
        return _hasAnyResponse;
    }

    /**
     * Gets if any response has been deleted for the eVisit.
     *
     * @return boolean if a response for the eVisit was deleted (true) or not (false).
     */
    public Boolean hasDeletedResponse() {
        return _hasDeletedResponse;
    }

    /**
     * Sets the reason for visit of the eVisit.
     */
    public void setReasonForVisit(String reasonforvisit) {
        _reasonForVisit = reasonforvisit;
    }

    /**
     * Sets the reason for visit ID of the eVisit.
     */
    public void setReasonForVisitId(String reasonforvisitid) {
        _reasonForVisitId = reasonforvisitid;
    }

    /**
     * Sets a flag to indicate if the eVisit is provider initiated.
     */
    public void setIsProviderInitiated(Boolean isProviderInitiated) { _isProviderInitiated = isProviderInitiated; }

    /**
     * Sets a flag to indicate if the eVisit has any unread message.
     */
    public void setHasUnreadResponse(Boolean hasUnreadResponse) {
        _hasUnreadResponse = hasUnreadResponse;
    }

    /**
     * Sets a flag to indicate if the eVisit has any responsible provider.
     */
    public void setHasResponsibleProvider(Boolean hasResponsibleProvider) {
        _hasResponsibleProvider = hasResponsibleProvider;
    }

    /**
     * Sets a flag to indicate if the eVisit has any response.
     */
    public void setHasAnyResponse(Boolean hasAnyResponse) {
        _hasAnyResponse = hasAnyResponse;
    }

    /**
     * Sets a flag to indicate if the eVisit has any deleted response.
     */
    public void setHasDeletedResponse(Boolean hasDeletedResponse) {
        _hasDeletedResponse = hasDeletedResponse;
    }

    /**
     * Gets enum for the status of the eVisit, such as not yet submitted, new message, under review,
     * and more.
     *
     * @param isAppointmentPotentialEVisit When no response or responsible provider is set, whether
     *                                     SUBMITTED (true) or NOT_YET_SUBMITTED (false) is returned.
     *
     * @return EVisitStatus enum of the eVisit status.
     */
    public EVisitStatus getEVisitStatus(boolean isAppointmentPotentialEVisit) {
        // Checks run in priority order: an unread response wins over a read one, and any response
        // wins over a deleted one or a responsible provider, so reordering these branches changes
        // the reported status.
        if (_hasUnreadResponse) {
            return EVisitStatus.NEW_MESSAGE;
        } else if (_hasAnyResponse) {
            return EVisitStatus.READ_MESSAGE;
        } else if (_hasDeletedResponse) {
            return EVisitStatus.DELETED_RESPONSE;
        } else if (_hasResponsibleProvider) {
            return EVisitStatus.UNDER_REVIEW;
        } else if (isAppointmentPotentialEVisit) {
            return EVisitStatus.SUBMITTED;
        } else {
            return EVisitStatus.NOT_YET_SUBMITTED;
        }
    }

    /**
     * Describes the object.
     *
     * @return Always 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A constructor to instantiate the eVisit class from a Parcel.
     *
     * @param in The Parcel to read the eVisit from.
     */
    public EVisit(Parcel in) {
        // Fields must be read in the same order writeToParcel writes them: the ID before the text.
        _reasonForVisitId = in.readString();
        _reasonForVisit = in.readString();
        // The array length must equal the five flags written by writeToParcel; readBooleanArray
        // requires the lengths to match.
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        // Index order is unread, responsible provider, any response, deleted, provider initiated,
        // matching the write order.
        _hasUnreadResponse = flags[0];
        _hasResponsibleProvider = flags[1];
        _hasAnyResponse = flags[2];
        _hasDeletedResponse = flags[3];
        _isProviderInitiated = flags[4];
    }

    /**
     * Writes the eVisits fields into the destination Parcel.
     *
     * @param dest The destination Parcel.
     * @param flags Bitwise flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_reasonForVisitId);
        dest.writeString(_reasonForVisit);
        // The order of this array defines the indexes the Parcel constructor reads; add new flags
        // at the end of both places together.
        dest.writeBooleanArray(new boolean[]{_hasUnreadResponse, _hasResponsibleProvider, _hasAnyResponse,
                _hasDeletedResponse, _isProviderInitiated});
    }

    /**
     * The creator for the eVisit.
     */
    public static final Parcelable.Creator<EVisit> CREATOR = new Parcelable.Creator<EVisit>() {
        public EVisit createFromParcel(Parcel in) {
            return new EVisit(in);
        }

        public EVisit[] newArray(int size) {
            return new EVisit[size];
        }
    };

    @SerializedName("ReasonForVisit")
    private String _reasonForVisit;

    @SerializedName("ReasonForVisitId")
    private String _reasonForVisitId;

    /**
     * Primitive booleans default to false when the JSON omits the field, while the getters box
     * them into Boolean, so they never return null.
     */
    @SerializedName("HasUnreadResponse")
    private boolean _hasUnreadResponse;

    @SerializedName("HasResponsibleProvider")
    private boolean _hasResponsibleProvider;

    @SerializedName("HasAnyResponse")
    private boolean _hasAnyResponse;

    @SerializedName("HasDeletedResponse")
    private boolean _hasDeletedResponse;

    @SerializedName("IsProviderInitiated")
    private boolean _isProviderInitiated;

}
