package com.brivitra.patientengagement.todo.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.Category;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple model for a provider.
 */
public class ProviderInfo implements Parcelable {
    @SerializedName("IsPCP")
    private boolean isPcp;

    @SerializedName("HasPhotoOnBlob")
    private boolean hasPhoto;

    @SerializedName("PcpType")
    private String pcpType;

    @SerializedName("CanDirectSchedule")
    private boolean canDirectSchedule;

    @SerializedName("CanRequestAppointment")
    private boolean canRequestAppointment;

    @SerializedName("CanMessage")
    private boolean canMessage;

    /**
     * Stored, and parcelled, but isActive() ignores it and reads the first org info instead.
     */
    private boolean isActive;

    @SerializedName("PhotoURL")
    private String photoUrl;

    @SerializedName("Name")
    private String name;

    @SerializedName("OOCEndDate")
    private String endDate;

    @SerializedName("ObjectID")
    private String objectId;

    private String subtitle;

    @SerializedName("orgInfo")
    private final List<OrganizationInfo2> orgInfos = new ArrayList<>();

    /**
     * @return True if this provider is active. False otherwise.
     */
    public boolean isActive() {
        // The status is taken from the first org info only; a provider with no org info is treated
        // as inactive.
        if (getOrgInfo() != null) {
            return getOrgInfo().isActive();
        }
        else {
            return false;
        }
    }

    /**
     * @return True if this provider is identified as the primary care physician (PCP). False otherwise.
     */
    public boolean isPcp() {
        return isPcp;
    }

    /**
     * @return True if the provider has a registered photo, False otherwise.
     */
    public boolean hasPhoto() {
        return hasPhoto;
    }

    /**
     * @return True if messages can be sent to this provider. False otherwise.
     */
    public boolean canMessage() {
        return canMessage;
    }

    /**
     * @return The objectId of this provider
     */
    public String getObjectId() {
        return objectId;
    }

    /**
     * @return The subtitle of this provider
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @return The PCP type
     */
    public String getPcpType() {
        return pcpType;
    }

    /**
     * @return The provider's photo URL
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * @return The name of this provider
     */
    public String getName() {
        return name;
    }

    /**
     * @return The end date for this provider
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @return the organization info
     */
    public List<OrganizationInfo2> getOrgInfos() {
        return orgInfos;
    }

    public OrganizationInfo2 getOrgInfo() {
        // Returns null when the list is empty, so callers must check before use.
        return getOrgInfos().size() > 0 ? getOrgInfos().get(0) : null;
    }

    /**
     * @return the specialty name
     */
    public CharSequence getSpecialtyName() {
        // Looks in three places in order, roles first, then specialties, then departments, and
        // returns the first name that is not blank. If none is found it returns an empty string,
        // not null.
        List<ProviderRole> roles = getRoles();

        if (roles != null && roles.size() > 0) {
            for (ProviderRole role : roles) {
                // A null role in the list would throw here.
                Specialty spec = role.getSpecialty();
                if (spec != null && !StringUtils.isNullOrWhiteSpace(spec.getName())) {
                    return spec.getName();
                }
            }
        }

        List<Specialty> specialties = getSpecialties();
        if (specialties != null && specialties.size() > 0) {
            for (Specialty spec : specialties) {
                if (spec != null && !StringUtils.isNullOrWhiteSpace(spec.getName())) {
                    return spec.getName();
                }
            }
        }

        List<SpecialtyInfo> deps = getDepartments();
        if (deps != null && deps.size() > 0) {
            for (SpecialtyInfo dep : deps) {
                Specialty spec = dep.getSpecialty();
                if (spec != null && !StringUtils.isNullOrWhiteSpace(spec.getName())) {
                    return spec.getName();
                }
            }
        }

        return "";
    }

    /**
     * @param resources - the context used to look up strings
     * @return the role label
     */
    public CharSequence getRoleLabel(Context resources) {
        List<ProviderRole> roles = getRoles();
        if (roles != null && roles.size() > 0) {
            for (ProviderRole role : roles) {
                // A custom role name, when present, takes precedence over the role type for the
                // same role.
                if (role.getCustomRole() != null && !StringUtils.isNullOrWhiteSpace(role.getCustomRole().getName())) {
                    return role.getCustomRole().getName();
                }
                else if (role.getRoleType() != null) {
                    // A role type with id "1" is shown with the app's PCP string instead of the
                    // type's own name.
                    if ("1".equals(role.getRoleType().getId())) {
                        return resources.getString(R.string.wp_todo_change_provider_pcp);
                    }
                    else if (!StringUtils.isNullOrWhiteSpace(role.getRoleType().getName())) {
                        return role.getRoleType().getName();
                    }
                }
            }
        }
        // Returns an empty string when no role yields a label.
        return "";
    }

    /**
     * @return the roles
     */
    private List<ProviderRole> getRoles() {
        return roles;
    }

    /**
     * These lists are initialised here so that the Parcel constructor can read into them.
     */
    @SerializedName("ProviderRoles")
    private List<ProviderRole> roles = new ArrayList<>();

    /**
     * @return the specialties
     */
    private ArrayList<Specialty> getSpecialties() {
        return specialties;
    }

    @SerializedName("Specialties")
    private ArrayList<Specialty> specialties = new ArrayList<>(1);

    /**
     * @return the departments
     */
    private List<SpecialtyInfo> getDepartments() {
        return departments;
    }

    @SerializedName("Departments")
    private List<SpecialtyInfo> departments = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Constructs a new instance of this class from the values of the given parcel.
     *
     * @param source the source Parcel to use for member value assignment.
     */
    public ProviderInfo(Parcel source) {
        // The flags must be read in the same order as the array written in writeToParcel.
        boolean[] flags = new boolean[6];
        source.readBooleanArray(flags);
        canDirectSchedule = flags[0];
        canRequestAppointment = flags[1];
        canMessage = flags[2];
        isActive = flags[3];
        isPcp = flags[4];
        hasPhoto = flags[5];

        name = source.readString();
        objectId = source.readString();
        photoUrl = source.readString();
        pcpType = source.readString();
        endDate = source.readString();
        subtitle = source.readString();
        source.readList(roles, ProviderRole.class.getClassLoader());
        source.readList(orgInfos, OrganizationInfo2.class.getClassLoader());
        // The specialties are read with the Category class loader rather than the Specialty one.
        source.readList(specialties, Category.class.getClassLoader());
        source.readList(departments, SpecialtyInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{canDirectSchedule, canRequestAppointment, canMessage, isActive, isPcp, hasPhoto});
        dest.writeString(name);
        dest.writeString(objectId);
        dest.writeString(photoUrl);
        dest.writeString(pcpType);
        dest.writeString(endDate);
        dest.writeString(subtitle);
        dest.writeList(roles);
        dest.writeList(orgInfos);
        dest.writeList(specialties);
        dest.writeList(departments);
    }

    public static final Parcelable.Creator<ProviderInfo> CREATOR = new Parcelable.Creator<ProviderInfo>() {
        @Override
        public ProviderInfo createFromParcel(Parcel source) {
            return new ProviderInfo(source);
        }

        @Override
        public ProviderInfo[] newArray(int size) {
            return new ProviderInfo[size];
        }
    };

    public ProviderInfo(String providerId, PEOrganizationInfo location, boolean isActive) {
        objectId = providerId;
        // The given location becomes the only org info, active as the argument says, so
        // getOrgInfo() returns it and isActive() reads the argument from it.
        orgInfos.add(new OrganizationInfo2(location, isActive));
        // The string fields start as empty strings rather than null.
        pcpType = "";
        name = "";
        photoUrl = "";
        endDate = "";
        this.isActive = isActive;
    }
}
