package com.brivitra.patientengagement.core.deeplink;

/**
 * A screen that says whether it can show content of a linked (remote) organization.
 */
public interface IRemoteOrganizationSupport {
    /**
     * @return true when the screen can be launched in the context of a linked organization; a screen that says
     * nothing can't
     */
    default boolean supportsH2GLaunchContext() {
        return false;
    }

    /**
     * @return true when the screen shows the linked organization's content itself rather than asking the host to.
     */
    default boolean launchesH2GContextLocally() {
        return false;
    }
}
