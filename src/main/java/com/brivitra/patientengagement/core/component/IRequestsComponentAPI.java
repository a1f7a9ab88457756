package com.brivitra.patientengagement.core.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.EncounterContext;

/**
 * The Requests component API contract.
 */
public interface IRequestsComponentAPI extends IComponentAPI {

    /**
     * Returns the Fragment displayed for the requests feature
     *
     * @return An instance of the requests fragment.
     */
    Fragment getRequestsFragment(@NonNull EncounterContext encounterContext, Context appContext, @Nullable String placeholderId);

    /**
     * Validate if the requests is available to display
     */
    ComponentAccessResult hasAccessForRequests(@NonNull EncounterContext encounterContext);
}
