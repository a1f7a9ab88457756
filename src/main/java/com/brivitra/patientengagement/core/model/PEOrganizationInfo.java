/*
 * Holds one organization's details for a user, built in four ways: Gson fills the fields from JSON
 * using the SerializedName keys, a caret-delimited string is split into fields, any
 * IOrganizationInfo is copied, or a Parcel is read back. Every public constructor except the
 * string one passes its values to the seven-argument constructor. The link type is kept as a raw
 * int, and OrganizationLinkType.getEnum turns it into a constant. For a Parcel, writeToParcel and
 * the Parcel constructor must use the same field order, and the refresh date travels as
 * milliseconds with -1 meaning null.
 */
package com.brivitra.patientengagement.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.images.ICacheableImageDataSource;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Organization details that are specific to each PE user.
 */
public class PEOrganizationInfo implements Parcelable, Serializable, IOrganizationInfo, ICacheableImageDataSource {

    // An enum containing the various organization link types.
    public enum OrganizationLinkType {
        Undefined(0),
        MyChart(1),
        Fhir(2),
        Dxr(3);

        private int mValue;

        OrganizationLinkType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Scans every constant in declaration order, and any value that matches none falls back to
         * Undefined, so getEnum(7) returns Undefined.
         */
        public static OrganizationLinkType getEnum(int value) {
            for(OrganizationLinkType orgLinkType : OrganizationLinkType.values()) {
                if(orgLinkType.getValue() == value) {
                    return orgLinkType;
                }
            }

            return Undefined;
        }
    }

    @SerializedName("OrganizationID")
    private String _organizationId;

    @SerializedName("OrganizationName")
    private String _organizationName;

    @SerializedName("LogoUrl")
    private String _logoUrl;

    @SerializedName("LinkStatus")
    private int _linkStatus;

    @SerializedName("OrganizationLinkType")
    private int _organizationLinkType;

    @SerializedName("IsExternal")
    private boolean _isExternal;

    @SerializedName("RefreshDate")
    private Date _refreshDate;
    /**
     * The caret is escaped because String.split treats its argument as a regular expression, where
     * a bare caret would match the start of input.
     */
    private static final String COMMUNITY_LINK_STATUS_FIELD_DELIMITER = "\\^";

    // Method for deserializing PEOrganizationInfo.
    public static final Parcelable.Creator<PEOrganizationInfo> CREATOR = new Parcelable.Creator<PEOrganizationInfo>() {
        @Override
        public PEOrganizationInfo createFromParcel(Parcel in) {
            return new PEOrganizationInfo(in);
        }

        @Override
        public PEOrganizationInfo[] newArray(int size) {
            return new PEOrganizationInfo[size];
        }
    };

    /**
     * Defaults to empty strings, status 0, not external, link type 0 and a null refresh date.
     */
    public PEOrganizationInfo() {
        this("", "", "", 0, false);
    }

    /**
     * Constructor for community connect links.
     * @param uidString Format is <OrganizationId>^<OrganizationName>^<LinkStatus>^<LogoUrl>.
     */
    public PEOrganizationInfo(String uidString) {
        super();

        // A null string leaves every field at its Java default: null strings, 0 and false.
        if (uidString == null) {
            return;
        }

        // The -1 limit keeps trailing empty fields, so "7^Clinic^2^" still gives four parts, with
        // an empty logo URL.
        String[] vals = uidString.split(COMMUNITY_LINK_STATUS_FIELD_DELIMITER, -1); // -1 to get any empty strings.

        // Any other part count leaves all fields at their defaults.
        if (vals.length == 4) {
            _organizationId = vals[0];
            _organizationName = vals[1];
            // Integer.parseInt throws NumberFormatException if the third field is not an integer,
            // so the object is never built.
            _linkStatus = Integer.parseInt(vals[2]);
            _logoUrl = vals[3];
            // Only this string form sets external to true; the link type stays 0 and the refresh
            // date stays null.
            _isExternal = true;
        }
    }

    /**
     * Reads every field through the interface getters, so info must not be null.
     */
    public PEOrganizationInfo(IOrganizationInfo info) {
        this(info.getOrganizationID(), info.getOrganizationName(), info.getLogoUrl(), info.getLinkStatus(), info.isExternal(),
             info.getOrganizationLinkType(), info.getLastRefreshDate());
    }

    public PEOrganizationInfo(String id, String name, String url, int status, boolean external) {
        this(id, name, url, status, external, 0, null);
    }

    public PEOrganizationInfo(String id, String name, String url, int status, boolean external, int organizationLinkType, Date refreshDate) {
        super();

        _organizationId = id;
        _organizationName = name;
        _logoUrl = url;
        _linkStatus = status;
        _isExternal = external;
        _organizationLinkType = organizationLinkType;
        _refreshDate = refreshDate;
    }

    protected PEOrganizationInfo(Parcel in) {
        _organizationId = in.readString();
        _organizationName = in.readString();
        _logoUrl = in.readString();
        _linkStatus = in.readInt();
        // The boolean arrives as an int, and only 1 counts as true.
        _isExternal = in.readInt() == 1;
        _organizationLinkType = in.readInt();
        long refreshDate = in.readLong();

        // The -1 sentinel comes from writeToParcel and stands for a missing date.
        if (refreshDate != -1) {
            _refreshDate = new Date(refreshDate);
        } else {
            _refreshDate = null;
        }
    }

    /**
     * Serves the logo URL as the image to cache, the same value that getLogoUrl returns.
     */
    @Override
    public String getImageURL() {
        return _logoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @see IOrganizationInfo#getLinkStatus()
     */
    @Override
    public int getLinkStatus() {
        return _linkStatus;
    }

    /**
     * @see IOrganizationInfo#getLogoUrl()
     */
    @Override
    public String getLogoUrl() {
        return _logoUrl;
    }

    /**
     * @see IOrganizationInfo#getOrganizationID()
     */
    @Override
    public String getOrganizationID() {
        return _organizationId;
    }

    /**
     * @see IOrganizationInfo#getOrganizationName()
     */
    @Override
    public String getOrganizationName() {
        return _organizationName;
    }

    /**
     * @see IOrganizationInfo#isExternal()
     */
    @Override
    public boolean isExternal() { return _isExternal; }

    /**
     * @see IOrganizationInfo#getOrganizationLinkType()
     */
    @Override
    public int getOrganizationLinkType(){
        // Returns the raw int; use OrganizationLinkType.getEnum to get a constant, which is
        // Undefined for unknown values.
        return _organizationLinkType;
    }

    /**
     * @see IOrganizationInfo#getLastRefreshDate()
     */
    @Override
    public Date getLastRefreshDate() {
        return _refreshDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_organizationId);
        dest.writeString(_organizationName);
        dest.writeString(_logoUrl);
        dest.writeInt(_linkStatus);
        dest.writeInt(_isExternal ? 1 : 0);
        dest.writeInt(_organizationLinkType);
        // A null date is written as -1 and turned back into null on read.
        dest.writeLong(_refreshDate == null ? -1 : _refreshDate.getTime());
    }
}
