/*
 * Holds one set of changes parsed from JSON and moves it between Android components as a Parcel.
 * Gson fills changeActions with raw entries, and buildActions turns each into a typed ChangeAction
 * in changeActionObjects. getActions, getActionsOfType and writeToParcel all read that list, so
 * buildActions must run first after parsing. Parceling writes only the built objects, grouped by
 * type, so a restored instance has changeActionObjects but no changeActions.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Details of a set of changes.
 */
public class ChangeDetails implements Parcelable {

	@SerializedName("ChangeActions")
	private List<ChangeActionInfo> changeActions;

	@SerializedName("ChangeID")
	private String changeId;

	@SerializedName("ChangeDAT")
	private String changeDate;

	@SerializedName("ViewedByUser")
	private boolean viewedByUser;

	@SerializedName("ChangeInstant")
	private Date changeInstant;

	@SerializedName("ChangeReason")
	private List<String> changeReasons;

	/**
	 * Typed actions, filled by buildActions or by the Parcel constructor; stays null until one of
	 * them runs.
	 */
	private List<ChangeAction> changeActionObjects;

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Actions come back as all
	 * TaskGroups followed by all ProviderContactChanges, so an order such as contact, task becomes
	 * task, contact.
	 */
	public ChangeDetails(Parcel in) {
		this.changeId = in.readString();
		this.changeDate = in.readString();

		boolean[] viewed = new boolean[1];
		in.readBooleanArray(viewed);
		this.viewedByUser = viewed[0];

		this.changeInstant = new Date(in.readLong());

		this.changeReasons = new ArrayList<>();
		in.readStringList(this.changeReasons);

		List<TaskGroup> taskGroups = new ArrayList<>();
		List<ProviderContactChange> providerContacts = new ArrayList<>();

		in.readTypedList(taskGroups, TaskGroup.CREATOR);
		in.readTypedList(providerContacts, ProviderContactChange.CREATOR);
		this.changeActionObjects = new ArrayList<>();
		this.changeActionObjects.addAll(taskGroups);
		this.changeActionObjects.addAll(providerContacts);
	}

	public ChangeDetails() {}

	public List<ChangeAction> getActions() {
		return changeActionObjects;
	}
	
	/**
	 * Keeps the list order and skips null entries, since isInstance is false for null.
	 */
	@SuppressWarnings("unchecked")
	public <T extends ChangeAction> List<T> getActionsOfType(Class<T> type) {
		List<T> result = new ArrayList<>();
		for(int i = 0; i < changeActionObjects.size(); i++) {
			if(type.isInstance(changeActionObjects.get(i))) {
				result.add((T)changeActionObjects.get(i));
			}
		}
		
		return result;
	}

	public void setViewedByUser(boolean viewedByUser) {
		this.viewedByUser = viewedByUser;
	}

	public String getChangeDate() {
		return changeDate;
	}

	public String getChangeId() {
		return changeId;
	}

	public Date getChangeInstant() {
		return changeInstant;
	}

	/**
	 * Joins reasons with newlines, e.g. ["Dose changed", "New order"] gives "Dose changed\nNew
	 * order"; an empty list gives "".
	 */
	public String getChangeReasonText() {
		StringBuilder text = new StringBuilder();
		for (String reason : changeReasons) {
			if (text.length() > 0) {
				text.append("\n");
			}
			text.append(reason);
		}
		return text.toString();
	}


	public boolean isViewedByUser() {
		return viewedByUser;
	}

	// Similar to other model types, this object is instantiated by Gson on feed parse. The object has fields that Gson
	// knows how to parse, and from these fields other objects are built. This model still needs to actually
	// implement those subsequent objects
	public void buildActions() {
		// Index i of changeActionObjects matches index i of changeActions; an entry of unknown
		// kind adds null.
		changeActionObjects = new ArrayList<>();
		for(int i = 0; i < changeActions.size(); i++) {
			changeActionObjects.add(changeActions.get(i).createChangeAction());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.changeId);
		dest.writeString(this.changeDate);
		dest.writeBooleanArray(new boolean[]{this.viewedByUser});
		// The instant travels as epoch milliseconds.
		dest.writeLong(this.changeInstant.getTime());
		dest.writeStringList(this.changeReasons);

		// Only TaskGroup and ProviderContactChange entries are written, and the two lists are read
		// back in this same order.
		List<TaskGroup> taskGroupList = getActionsOfType(TaskGroup.class);
		List<ProviderContactChange> contactChangeList = getActionsOfType(ProviderContactChange.class);
		dest.writeTypedList(taskGroupList);
		dest.writeTypedList(contactChangeList);
	}

	public static final Creator<ChangeDetails> CREATOR = new Creator<ChangeDetails>() {
		@Override
		public ChangeDetails createFromParcel(Parcel in) {
			return new ChangeDetails(in);
		}

		@Override
		public ChangeDetails[] newArray(int size) {
			return new ChangeDetails[size];
		}
	};
}
