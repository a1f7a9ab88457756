package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The Track My Health component API contract.
 */
public interface ITrackMyHealthComponentAPI extends IComponentAPI {

    /**
     * Returns an Intent for the Track My Health activity
     * @param patientContext The patient context for the activity
     * @param context The context that will launch the activity
     * @return The Intent for the activity
     */
     Intent getTrackMyHealthActivityIntent(@NonNull PatientContext patientContext, @NonNull final Context context);

    /**
     * Returns an indicator of whether or not the user has the ability to the Track My Health page
     *
     * @param patientContext
     * @return true of false indicating if the user has access to the Track My Health page
     */
     ComponentAccessResult hasAccessForTrackMyHealthActivity(@NonNull final PatientContext patientContext);
}
