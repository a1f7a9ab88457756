package com.brivitra.patientengagement.core.session;

/**
 * Told whether an organization-to-organization jump was started.
 */
public interface IOrgToOrgCallback {
    void orgToOrgResult(boolean success);
}
