/*
 * A concrete encounter-level context that ContextProvider builds only when the organization, user,
 * patient and encounter identifiers all resolve in its cache. It stores identifiers only, takes
 * its fields and parceling from EncounterContext, and adds a CREATOR and equality.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * Class representation of an Encounter context
 */
public class BedsideContext extends EncounterContext {

	/**
	 * CREATOR rebuilds through BedsideContext(Parcel), which reads fields in the order the
	 * superclass writeToParcel wrote them, so the two must change together.
	 */
	public static final Parcelable.Creator<BedsideContext> CREATOR = new Parcelable.Creator<BedsideContext>() {
		@Override
		public BedsideContext createFromParcel(Parcel in) {
			return new BedsideContext(in);
		}

		@Override
		public BedsideContext[] newArray(int size) {
			return new BedsideContext[size];
		}
	};

	BedsideContext() { }

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		boolean isSame = false;
		// An exact class match means any other context type with the same identifiers is never
		// equal; the four compared fields are the ones EncounterContext.hashCode hashes, so equal
		// objects share a hash.
		if (obj.getClass().equals(BedsideContext.class)) {
			BedsideContext otherContext = (BedsideContext)obj;
			boolean areContextsSame = StringUtils.isEqual(otherContext._userIdentifier, this._userIdentifier) &&
					StringUtils.isEqual(otherContext._orgIdentifier, this._orgIdentifier) &&
					StringUtils.isEqual(otherContext._patientIdentifier, this._patientIdentifier) &&
					StringUtils.isEqual(otherContext._encounterIdentifier, this._encounterIdentifier);
			if (areContextsSame) {
				isSame = true;
			}
		}
		return isSame;
	}

	///////////////////////////////////////////////////////////////
	// PARCELABLE
	///////////////////////////////////////////////////////////////

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nothing extra is written here; a new field needs a write here and a matching read in
		// BedsideContext(Parcel).
		super.writeToParcel(dest, flags);
	}

	BedsideContext(String organizationIdentifier, String userIdentifier, String patientIdentifier, String encounterIdentifier) {
		super(organizationIdentifier, userIdentifier, patientIdentifier, encounterIdentifier);
	}

	BedsideContext(Parcel in) {
		super(in);
	}
}
