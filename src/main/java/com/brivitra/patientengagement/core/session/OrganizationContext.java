/*
 * Holds only an organization identifier and looks up the organization and its users through
 * ContextProvider whenever they are asked for. This keeps the object small enough to pass between
 * Android components as a Parcelable. UserContext and PatientContext extend it and write their own
 * identifiers into the parcel after this one. They read them back in that same order.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.List;

public class OrganizationContext implements Parcelable {
    /**
     * Package-private, so subclasses in this package can compare it directly; hashCode maps a null
     * value to 0.
     */
    String _orgIdentifier;

    OrganizationContext() {}

    protected OrganizationContext(String orgIdentifier) {
        _orgIdentifier = orgIdentifier;
    }

    public IPEOrganization getOrganization(){
        return ContextProvider.get().getOrganization(_orgIdentifier);
    }

    public List<IPEUser> getUsers() {
        return ContextProvider.get().getUsers( getOrganization());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay the first value written, because subclasses call this before appending their
        // own fields and the Parcel constructors read in the same order.
        dest.writeString(_orgIdentifier);
    }

    OrganizationContext(Parcel inBoundIn) {
        _orgIdentifier = inBoundIn.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        // Exact class match, so a UserContext or PatientContext never equals a plain
        // OrganizationContext, even with the same organization identifier.
        if(obj.getClass().equals(OrganizationContext.class)) {
            OrganizationContext compareObj = (OrganizationContext)obj;
            return StringUtils.isEqual(compareObj._orgIdentifier, _orgIdentifier);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return _orgIdentifier == null ? 0 : _orgIdentifier.hashCode();
    }

    public static final Parcelable.Creator<OrganizationContext> CREATOR = new Parcelable.Creator<OrganizationContext>() {
        public OrganizationContext createFromParcel(Parcel in) {
            return new OrganizationContext(in);
        }

        public OrganizationContext[] newArray(int size) {
            return new OrganizationContext[size];
        }
    };
}
