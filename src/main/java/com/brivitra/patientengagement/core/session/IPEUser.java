/*
 * Signed-in user contract adding app and device identifiers, per-type tokens, timeout and security
 * checks; proxy-only restriction defaults to false.
 */
package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.webservice.annotation.TokenType;

public interface IPEUser extends IPEPerson {
	String getAppID();
	String getDeviceID();
	String getUsername();
	String getToken(TokenType type);
	void setToken(String token, TokenType type);
	IPEPatient getPatient();
	String getLocaleString();

	boolean isTimeout();
	boolean hasSecurityPoint(String point);

	default boolean isRestrictedToProxySubjectAccess() { return false; }
}
