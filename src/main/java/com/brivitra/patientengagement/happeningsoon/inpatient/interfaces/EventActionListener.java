/*
 * Callback for an action on a medication in event details; it receives the encounter, theme,
 * provider selection listener, flags and the full InpatientEventDetails.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.interfaces;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientEventDetails;

public interface EventActionListener {

    void onEventAction(InpatientEventDetails.Medication2 medication, EncounterContext encounterContext, Boolean wp_happeningSoonPastActions, IPETheme theme, ProviderSelectionListener providerSelectionListener, Boolean organizationSupportsFHIR, InpatientEventDetails eventDetails);
}
