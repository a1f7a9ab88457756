/*
 * Declares two calls on one EncounterContext: an access check returning a ComponentAccessResult
 * and a getter for the matching timeline widget Fragment.
 */
package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.EncounterContext;

public interface IHappeningSoonComponentAPI extends IComponentAPI {
    ComponentAccessResult hasAccessForHappeningSoon(EncounterContext encounterContext);
    Fragment getHappeningSoonTimelineWidgetteFragment(EncounterContext encounterContext);
}
