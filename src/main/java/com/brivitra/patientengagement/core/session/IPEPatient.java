/*
 * Patient view of a person adding record identifiers, care-status flags, security checks and
 * alerts; getToken defaults to null unless an implementation overrides it.
 */
package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;

import java.util.List;

public interface IPEPatient extends IPEPerson {

	String getWPRID();
	String getNowContextId();
	void setNowContextId(String nowContextId);

	boolean isInED();
	boolean isAdmitted();
	boolean hasSecurityPoint(String securityPoint);
	List<? extends IPEAlert> getAlerts();

	default String getToken(TokenType type) {
		return null;
	}

}
