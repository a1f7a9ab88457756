/*
 * Groups the three coded parts of a provider's role (role type, custom role and specialty), each a
 * Specialty deserialized by Gson. When parcelled, all three are written as nested Parcelables and
 * read back in the same order.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One role of a provider: the role type (id "1" is the primary care provider), an optional custom
 * role name and the specialty the role is in.
 */
public class ProviderRole implements Parcelable {
    /**
     * All three parts use the same Specialty type, so each one carries an id and a display name;
     * any of them may be null when the JSON omits it.
     */
    @SerializedName("RoleType")
    private Specialty roleType;
    @SerializedName("CustomRole")
    private Specialty customRole;
    @SerializedName("Specialty")
    private Specialty specialty;

    public ProviderRole() {
    }

    protected ProviderRole(Parcel in) {
        // Specialty's class loader lets the parcel find that class's CREATOR. The reads must stay
        // in writeToParcel's order: role type, custom role, specialty.
        roleType = in.readParcelable(Specialty.class.getClassLoader());
        customRole = in.readParcelable(Specialty.class.getClassLoader());
        specialty = in.readParcelable(Specialty.class.getClassLoader());
    }

    public Specialty getRoleType() {
        return roleType;
    }

    public Specialty getCustomRole() {
        return customRole;
    }

    public Specialty getSpecialty() {
        return specialty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are passed on to each nested Specialty. A null part is written as
        // null and comes back as null.
        dest.writeParcelable(roleType, flags);
        dest.writeParcelable(customRole, flags);
        dest.writeParcelable(specialty, flags);
    }

    public static final Creator<ProviderRole> CREATOR = new Creator<ProviderRole>() {
        @Override
        public ProviderRole createFromParcel(Parcel source) {
            return new ProviderRole(source);
        }

        @Override
        public ProviderRole[] newArray(int size) {
            return new ProviderRole[size];
        }
    };
}
