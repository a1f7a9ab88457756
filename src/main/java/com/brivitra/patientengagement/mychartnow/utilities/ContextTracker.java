package com.brivitra.patientengagement.mychartnow.utilities;

import android.content.Context;

import com.brivitra.patientengagement.core.session.BedsideContext;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Remembers which user, patient and encounter the Now screen shows last; the bedside variant is
 * the encounter reached from a patient's hospital stay.
 */
public final class ContextTracker {
    private static UserContext currentUser;
    private static PatientContext currentPatient;
    private static EncounterContext currentEncounter;

    private ContextTracker() {
    }

    public static synchronized void updateContext(Context context, UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {
        currentUser = userContext;
        currentPatient = patientContext;
        currentEncounter = encounterContext;
    }

    public static void updateBedsideContext(Context context, UserContext userContext, PatientContext patientContext, BedsideContext bedsideContext) {
        updateContext(context, userContext, patientContext, bedsideContext);
    }
}
