/*
 * A change recording that a provider was contacted, holding the provider and whether the message
 * had a single recipient, and carried between components as a Parcel.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderContactChange extends ChangeAction implements Parcelable{

	private boolean singleRecipient;
	ProviderInfo providerContacted;
	
	public ProviderContactChange(){}
    public ProviderContactChange(ChangeType type, boolean singleRecipient, ProviderInfo providerContacted){
    	super(type);
    	this.singleRecipient = singleRecipient;
    	this.providerContacted = providerContacted;
    }
    
    /**
     * Reads the type code, the flag as a one-element array, then the provider, in the order
     * writeToParcel writes them; a code that matches no ChangeType becomes Unknown.
     */
    public ProviderContactChange(Parcel in){
    	changeType = ChangeType.fromInt(in.readInt());
    	boolean[] singleRecipientRead = new boolean[1];
    	in.readBooleanArray(singleRecipientRead);
    	singleRecipient = singleRecipientRead[0];
    	providerContacted = in.readParcelable(ProviderInfo.class.getClassLoader());
    }

	public boolean isSingleRecipient() {
		return singleRecipient;
	}

	public ProviderInfo getProviderContacted() {
		return providerContacted;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The type travels as its integer value rather than as the enum.
		out.writeInt(changeType.getValue());
		out.writeBooleanArray(new boolean[]{singleRecipient});
		out.writeParcelable(providerContacted, flags);
	}

	public static final Parcelable.Creator<ProviderContactChange> CREATOR = new Parcelable.Creator<ProviderContactChange>() {
	    public ProviderContactChange createFromParcel(Parcel in) {
	        return new ProviderContactChange(in); 
	    }
	
	    public ProviderContactChange[] newArray(int size) {
	        return new ProviderContactChange[size];
	    }
	};
}
