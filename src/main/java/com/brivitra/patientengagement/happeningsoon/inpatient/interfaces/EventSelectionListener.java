/*
 * Callback invoked when an EventTask is chosen, with the encounter context it belongs to.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.interfaces;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventTask;

public interface EventSelectionListener {

    void onEventSelected(EventTask event, EncounterContext encounterContext);
}
