/*
 * Narrows a UserContext to one patient by adding a patient identifier. The patient and its
 * encounters are looked up through ContextProvider on each call, going organization, then user,
 * then patient. A null anywhere along that chain makes the result null. Equality and hashing cover
 * all three identifiers, and the parcel carries them in organization, user, patient order.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.List;
import java.util.Objects;

public class PatientContext extends UserContext {
    String _patientIdentifier;

    PatientContext() { }

    protected PatientContext(String orgId, String userId, String patId) {
        super(orgId, userId);
        _patientIdentifier = patId;
    }

    public List<IPEEncounter> getEncounters() {
        IPEOrganization org = getOrganization();
        IPEUser user = getUser();
        IPEPatient pat = getPatient();
        // All three must resolve; a missing one gives null rather than an empty list, so callers
        // must check for null.
        if(org != null && user != null && pat != null) {
            return ContextProvider.get().getEncounters(org, user, pat);
        } else {
            return null;
        }
    }

    public IPEPatient getPatient(){
        IPEOrganization org = getOrganization();
        IPEUser user = getUser();
        if(org != null && user != null) {
            // Organization and user identifiers come from the resolved objects, while the patient
            // identifier is passed exactly as stored.
            return ContextProvider.get().getPatient(org.getIdentifier(), user.getIdentifier(), _patientIdentifier);
        } else {
            return null;
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(_patientIdentifier);
    }


    PatientContext(Parcel inBoundIn) {
        // The superclass chain reads the organization and user identifiers first, matching the
        // order writeToParcel writes them.
        super(inBoundIn);
        _patientIdentifier = inBoundIn.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        if(obj.getClass().equals(PatientContext.class)) {
            PatientContext compareObj = (PatientContext) obj;
            return isSamePatient(compareObj);
        } else {
            return false;
        }
    }

    /**
     * All three identifiers must match; for example, the same user and organization with different
     * patient identifiers gives false.
     */
    public boolean isSamePatient(PatientContext other) {
        if(other == null) {
            return false;
        }
        boolean looksSame =
            StringUtils.isEqual(other._userIdentifier, _userIdentifier) &&
            StringUtils.isEqual(other._orgIdentifier, _orgIdentifier) &&
            StringUtils.isEqual(other._patientIdentifier, _patientIdentifier);
        return looksSame;

    }

    /**
     * True when there is no user, or the user has no patient of its own, or the user's patient is
     * not the same object as the one this context resolves; only the user's own patient, returned
     * as that same instance, gives false.
     */
    public boolean isPatientProxy() {
        if (getUser() == null) {
            return true;
        }
        if (getUser().getPatient() == null) {
            return true;
        }
        return getUser().getPatient() != getPatient();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal contexts share a hash.
        return Objects.hash(_userIdentifier, _orgIdentifier, _patientIdentifier);
    }

    public static final Parcelable.Creator<PatientContext> CREATOR = new Parcelable.Creator<PatientContext>() {
        public PatientContext createFromParcel(Parcel in) {
            return new PatientContext(in);
        }

        public PatientContext[] newArray(int size) {
            return new PatientContext[size];
        }
    };
}
