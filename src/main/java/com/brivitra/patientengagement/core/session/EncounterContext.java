/*
 * Adds an encounter identifier to a patient context and resolves the encounter on demand from the
 * ContextProvider singleton's cache, so the context holds only identifiers and can be parceled.
 * Concrete subclasses supply CREATOR and call the Parcel constructor, which must read fields in
 * the same order writeToParcel writes them.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.Objects;

/**
 * Class representation of an Encounter context
 */
public abstract class EncounterContext extends PatientContext {

	String _encounterIdentifier;

	EncounterContext() { }

	//////////////////////////
	// Instance Methods
	//////////////////////////

	@Nullable
	public IPEEncounter getEncounter() {
		// Returns null if the organization, user or patient no longer resolve, for example after
		// clearContext empties the cache; otherwise the encounter is found by matching its
		// identifier in the patient's cached list.
		IPEOrganization org = getOrganization();
		IPEPerson user = getUser();
		IPEPerson patient = getPatient();
		if (org != null && user != null && patient != null) {
			return ContextProvider.get().getEncounter(org.getIdentifier(), user.getIdentifier(), patient.getIdentifier(), _encounterIdentifier);
		}
		return null;
	}

	//////////////////////////
	// Overriden Methods
	//////////////////////////

	@Override
	public int hashCode() {
		// The hash uses only the stored encounter identifier, so a context's hash stays the same
		// when the cache changes.
		String encounterHash = _encounterIdentifier;
		return Objects.hash(_userIdentifier, _orgIdentifier, _patientIdentifier, encounterHash);
	}

	//Instance methods
	public boolean isSameEncounter(EncounterContext other) {
		if (other == null) return false;
		// isSamePatient checks the first three identifiers; the encounter identifier is compared
		// only after it passes.
		return this.isSamePatient(other) && StringUtils.isEqual(other._encounterIdentifier, this._encounterIdentifier);
	}

	///////////////////////////////////////////////////////////////
	// PARCELABLE
	///////////////////////////////////////////////////////////////

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after the superclass fields, matching the read that comes last in the Parcel
		// constructor.
		dest.writeString(_encounterIdentifier);
	}

	EncounterContext(String organizationIdentifier, String userIdentifier, String patientIdentifier, String encounterIdentifier) {
		super(organizationIdentifier, userIdentifier, patientIdentifier);
		_encounterIdentifier = encounterIdentifier;
	}

	EncounterContext(Parcel in) {
		super(in);
		_encounterIdentifier = in.readString();
	}
}
