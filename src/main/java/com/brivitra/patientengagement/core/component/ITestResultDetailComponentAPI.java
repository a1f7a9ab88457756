package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The TestResultDetails component API contract.
 */
public interface ITestResultDetailComponentAPI extends IComponentAPI {

    /**
     * Returns an indicator of whether the user has access to the test result details
     *
     * @return true of false indicating if the user has access to test result details
     */
    ComponentAccessResult hasAccessToTestResultDetails(@NonNull PatientContext patientContext, @Nullable IOrganizationInfo org);

    /**
     * Returns an Intent to go to the test result details
     *
     * @param patientContext
     * @param encounterContext
     * @param appContext
     * @param orderSerId
     * @param encounterCSN
     * @param organization
     * @param mediaId
     * @param mediaIdType
     * @param launchViaDeepLink
     * @return
     */
    Intent getTestResultDetailIntent(PatientContext patientContext, EncounterContext encounterContext, Context appContext, @Nullable String orderSerId, @Nullable String encounterCSN, @Nullable IOrganizationInfo organization, @Nullable String mediaId, @Nullable String mediaIdType, boolean launchViaDeepLink);
}
