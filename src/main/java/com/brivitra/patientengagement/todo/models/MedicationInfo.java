/*
 * Medication details parsed from JSON and passed between components as a Parcel. Two instances are
 * equal, and hash alike, when their ID strings are equal or both null; names, dosage and the other
 * fields play no part.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MedicationInfo implements Parcelable{
	
	public MedicationInfo() {}

	/**
	 * Reads fields in the order writeToParcel writes them: eight strings, the anticoagulant flag
	 * as a one-element array, then the friendly-name list. The list field's initializer has
	 * already run by now, so readList appends into an empty list.
	 */
	public MedicationInfo(Parcel in){
		productName = in.readString();
        commonBrandName = in.readString();
		shortName = in.readString();
		mdlName = in.readString();
		dosageInfo = in.readString();
		instructions = in.readString();
		id = in.readString();
		name = in.readString();
		boolean[] anticoag = new boolean[1];
		in.readBooleanArray(anticoag);
		isAnticoagOrder = anticoag[0];
		in.readList(patientFriendlyName, MedicationName.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(productName);
        out.writeString(commonBrandName);
		out.writeString(shortName);
		out.writeString(mdlName);
		out.writeString(dosageInfo);
		out.writeString(instructions);
		out.writeString(id);
		out.writeString(name);
		// The boolean goes out as a one-element array and must be read back with readBooleanArray
		// into an array of length one.
		out.writeBooleanArray(new boolean[]{isAnticoagOrder});
		out.writeList(patientFriendlyName);
	}

	public static final Parcelable.Creator<MedicationInfo> CREATOR = new Parcelable.Creator<MedicationInfo>() {
	    public MedicationInfo createFromParcel(Parcel in) {
	        return new MedicationInfo(in); 
	    }
	
	    public MedicationInfo[] newArray(int size) {
	        return new MedicationInfo[size];
	    }
	};

	@SerializedName("ProductName")
    private String productName;

    @SerializedName("CommonBrandName")
    private String commonBrandName;

	@SerializedName("ShortName")
	private String shortName;
	
	@SerializedName("MdlName")
	private String mdlName;

	@SerializedName("DosageInfo")
	private String dosageInfo;
	
	@SerializedName("Instructions")
	private String instructions;
	
	@SerializedName("ID")
	private String id;
	
	@SerializedName("Name")
	private String name;

	/**
	 * Starts as an empty list so readList in the Parcel constructor has a list to fill.
	 */
	@SerializedName("PatientFriendlyName")
	private ArrayList<MedicationName> patientFriendlyName = new ArrayList<>();

	@SerializedName("IsAnticoagOrder")
	private boolean isAnticoagOrder;
	
	public String getIdentifier() {
		return id;
	}
	
	public String getInstructions() {
		return instructions;
	}

	public String getMdlName() {
		return mdlName;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the stored list itself, so callers that modify it change this object.
	 */
	public ArrayList<MedicationName> getPatientFriendlyNames() {
		return patientFriendlyName;
	}

	/**
	 * Compares only id, matching hashCode, so the object behaves consistently as a HashMap or
	 * HashSet key.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MedicationInfo other = (MedicationInfo) obj;
		if (id == null) {
			if (other.getIdentifier() != null)
				return false;
		} else if (!id.equals(other.getIdentifier()))
			return false;
		return true;
	}

	public String getProductName() {
		return productName;
	}

	public String getShortName() {
		return shortName;
	}

	public boolean isAnticoagOrder() {
		return isAnticoagOrder;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Returns the name field as is, which is null when no name was parsed.
	 */
	@Override
	public String toString() {
		return name;
	}
}
