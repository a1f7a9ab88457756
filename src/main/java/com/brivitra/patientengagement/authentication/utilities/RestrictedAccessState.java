/*
 * Holds one process-wide restricted-access session: the organization, patient, user and patient
 * context built from an authentication response and a phonebook entry, plus a theme that is set
 * separately. All five values live in static fields, so every caller of getInstance reads and
 * replaces the same data. establish fills four of them from one response, setTheme fills the
 * fifth, and clear nulls all five. After clear, every getter returns null until establish or
 * setTheme runs again.
 */
package com.brivitra.patientengagement.authentication.utilities;

import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessOrganization;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessPatient;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessPatientContext;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessUser;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;

public class RestrictedAccessState {

    /**
     * The patient context returned by establish and getPatientContext. It is named instance,
     * although the singleton object itself is held in state.
     */
    private static RestrictedAccessPatientContext instance;
    private static RestrictedAccessUser user;
    private static RestrictedAccessPatient patient;
    private static RestrictedAccessOrganization organization;
    private static IPETheme theme;

    /**
     * Created eagerly at class load. The private constructor stops other code from making more
     * objects, though the fields are static either way.
     */
    private static final RestrictedAccessState state = new RestrictedAccessState();

    public static RestrictedAccessState getInstance() {
        return state;
    }

    /**
     * Replaces the organization, patient, user and context together from the same response and
     * entry, then returns the new context. The theme is not touched, so a theme set before
     * survives a new establish call. The context receives the entry's org ID, then the response's
     * account ID in both of its last two positions.
     */
    public RestrictedAccessPatientContext establish(AuthenticateResponse response, IAuthenticationComponentAPI.IPhonebookEntry patEntry) {
        setOrganization(new RestrictedAccessOrganization(response, patEntry));
        setPatient(new RestrictedAccessPatient(response, patEntry));
        setUser(new RestrictedAccessUser(response, patEntry));
        setPatientContext(new RestrictedAccessPatientContext(patEntry.getOrgId(), response.getAccountID(), response.getAccountID()));

        return instance;
    }

    public IPEOrganization getOrganization(){
        return organization;
    }

    public RestrictedAccessPatient getPatient(){
        return patient;
    }

    public RestrictedAccessPatientContext getPatientContext(){
        return instance;
    }

    public IPETheme getTheme(){
        return theme;
    }

    public RestrictedAccessUser getUser(){
        return user;
    }

    /**
     * Resets all five fields, including the theme that establish leaves alone.
     */
    public void clear() {
        instance = null;
        patient = null;
        user = null;
        organization = null;
        theme = null;
    }

    private void setOrganization(RestrictedAccessOrganization organization) {
        RestrictedAccessState.organization = organization;
    }

    private void setPatient(RestrictedAccessPatient patient) {
        RestrictedAccessState.patient = patient;
    }

    private void setPatientContext(RestrictedAccessPatientContext instance) {
        RestrictedAccessState.instance = instance;
    }

    private void setUser(RestrictedAccessUser user) {
        RestrictedAccessState.user = user;
    }

    /**
     * The only public setter. The other four values change only through establish.
     */
    public void setTheme(IPETheme theme) {
        RestrictedAccessState.theme = theme;
    }

    private RestrictedAccessState() {

    }
}
