/*
 * Adds a user identifier to an OrganizationContext and looks up the user, its patients and a
 * combined person list through ContextProvider on each call. getPersonList puts the user first
 * when it has no patient record and is not restricted to proxy access. The returned patients
 * follow it. hasProxySubjects builds on that list, and the parcel writes the user identifier after
 * the organization identifier.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserContext extends OrganizationContext {
    String _userIdentifier;

    UserContext() {}

    protected UserContext(String orgIdentifier, String userIdentifier) {
        super(orgIdentifier);
        _userIdentifier = userIdentifier;
    }

    public List<IPEPatient> getPatients() {
        return ContextProvider.get().getPatients(getOrganization(), getUser());
    }

    public List<IPEPerson> getPersonList(){
        List<IPEPerson> personList = new ArrayList<>();
        IPEUser user = getUser();
        // Outside those cases only the returned patients are listed.
        if (user != null && user.getPatient() == null && !user.isRestrictedToProxySubjectAccess()){
            personList.add(user);
        }
        List<IPEPatient> proxySubjectList = getPatients();
        // A null or empty provider result leaves the list holding just the user, or nothing.
        if (proxySubjectList != null && proxySubjectList.size() > 0){
            personList.addAll(proxySubjectList);
        }
        return personList;
    }

    public IPEUser getUser(){
        IPEOrganization org = getOrganization();
        // Without an organization no user lookup is made, so PatientContext lookups that need a
        // user also come back null.
        if(org == null) {
            return null;
        }
        return ContextProvider.get().getUser(org.getIdentifier(), _userIdentifier);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(_userIdentifier);
    }


    UserContext(Parcel inBoundIn) {
        super(inBoundIn);
        _userIdentifier = inBoundIn.readString();
    }

    public boolean hasProxySubjects(){
        // Needs more than one person: a user plus one patient gives size 2 and true, while a user
        // alone, or a single patient with no eligible user, gives 1 and false.
        return getPersonList().size() > 1;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        // Exact class match, so a PatientContext with the same organization and user never equals
        // a UserContext; the inherited organization-only hashCode stays consistent because equal
        // contexts share that identifier.
        if(obj.getClass().equals(UserContext.class)) {
            UserContext compareObj = (UserContext) obj;
            return isSameUser(compareObj);
        } else {
            return false;
        }
    }

    public boolean isSameUser(UserContext other) {
        if(other == null) {
            return false;
        }
        boolean looksSame = StringUtils.isEqual(other._userIdentifier, _userIdentifier)   && StringUtils.isEqual(other._orgIdentifier, _orgIdentifier);
        return looksSame;

    }

    public static final Parcelable.Creator<UserContext> CREATOR = new Parcelable.Creator<UserContext>() {
        public UserContext createFromParcel(Parcel in) {
            return new UserContext(in);
        }

        public UserContext[] newArray(int size) {
            return new UserContext[size];
        }
    };
}
