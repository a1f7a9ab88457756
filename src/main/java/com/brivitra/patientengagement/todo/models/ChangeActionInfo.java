/*
 * Raw change action as parsed from JSON, turned into a typed ChangeAction on demand.
 */
package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeActionInfo {
	
	@SerializedName("ChangeActionType")
	private int changeActionType;  //ChangeAction.ChangeType
	
	@SerializedName("TasksAdded")
	private List<TodoItem> tasksAdded;
	
	@SerializedName("SingleRecipientInfoAvailable")
	private boolean singleRecipientInfoAvailable;
	
	@SerializedName("ProviderContacted")
	private ProviderInfo providerContacted;
	
	/**
	 * Decodes the stored code, then uses only the fields that kind needs: code 1 builds a
	 * TaskGroup from tasksAdded, code 2 a ProviderContactChange; Unknown or any other code returns
	 * null.
	 */
	public ChangeAction createChangeAction(){
		ChangeAction.ChangeType type = ChangeAction.ChangeType.fromInt(changeActionType);
		switch(type){
		case TASKS_ADDED_CHANGE:
			return new TaskGroup(type, tasksAdded);
		case MESSAGE_SENT_CHANGE:
			return new ProviderContactChange(type, singleRecipientInfoAvailable, providerContacted);
		default: return null;
		}
	}

}
