package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Signals a web session event and the associated user, patient and encounter contexts
 */

class WebSessionEvent {
    /**
     * The kind of session change being signalled; each kind has its own factory method.
     */
    enum SessionEventType {
        INIT_SESSION,
        SWITCH_CONTEXT,
        CLEANUP_SESSION,
        KEEP_ALIVE,
        SET_UP_LOGOUT
    }

    private final SessionEventType _eventType;
    private final UserContext _userContext;
    private final PatientContext _patientContext;
    private final EncounterContext _encounterContext;

    /**
     * Convenience form with no encounter context; the encounter getter then returns null.
     */
    private WebSessionEvent(SessionEventType eventType, UserContext userContext, PatientContext patientContext){
        this(eventType, userContext, patientContext, null);
    }

    /**
     * All fields are final, so an event never changes after construction; any context may be null.
     */
    private WebSessionEvent(SessionEventType eventType, UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {
        _eventType = eventType;
        _userContext = userContext;
        _patientContext = patientContext;
        _encounterContext = encounterContext;
    }

    /** Indicates that this event is from a web session being initialized */
    static WebSessionEvent getInitEvent(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {
        return new WebSessionEvent(SessionEventType.INIT_SESSION, userContext, patientContext, encounterContext);
    }

    /** Indicates that this event is from a web session changing the patient the session is representing */
    static WebSessionEvent getSwitchContextEvent(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {
        return new WebSessionEvent(SessionEventType.SWITCH_CONTEXT, userContext, patientContext, encounterContext);
    }

    /** Indicates that the web session is being cleaned up */
    static WebSessionEvent getCleanUpEvent(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {
        return new WebSessionEvent(SessionEventType.CLEANUP_SESSION, userContext, patientContext, encounterContext);
    }

    /** Indicates that the web session has renewed */
    static WebSessionEvent getKeepAliveEvent(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {
        return new WebSessionEvent(SessionEventType.KEEP_ALIVE, userContext, patientContext, encounterContext);
    }

    /** Indicates that the web session logout is being set up */
    static WebSessionEvent getSetUpLogoutEvent(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {
        return new WebSessionEvent(SessionEventType.SET_UP_LOGOUT, userContext, patientContext, encounterContext);
    }

    SessionEventType getEventType(){
        return _eventType;
    }
    UserContext getUserContext(){
        return _userContext;
    }
    PatientContext getPatientContext(){
        return _patientContext;
    }
    /**
     * May return null when the event was built without an encounter.
     */
    EncounterContext getEncountercontext() { return  _encounterContext; }

}
