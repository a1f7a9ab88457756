package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The Questionnaires Bridging component API contract.
 * This component will allow other components to transition the user to the questionnaires UI.
 */
public interface IQuestionnairesBridgingComponentAPI extends IComponentAPI {

    /**
     * Returns an indicator of whether or not the user has the ability to access a patient assigned questionnaire.
     *
     * @return true of false indicating if the user has access to a patient assigned questionnaire
     */
    ComponentAccessResult hasAccessForQuestionnaireActivity(final PatientContext patientContext);

    /**
     * Returns an intent for the patient assigned questionnaire activity.
     *
     * @param patientContext - This is the patient context for the current user
     * @param context - This is the context for the current activity.
     * @param questionnaireId - This is the id of the questionnaire to be launched
     * @param questionnaireExtId - This is the id type of the questionnaireId
     * @param encounterCsnId - This is the encounter id the questionnaire is in context of, can be null or empty
     *
     * @return The intent for the PatientAssignedQuestionnaire activity
     */
    Intent getPatientAssignedQuestionnaireActivityIntent(final PatientContext patientContext, final Context context, final String questionnaireId, final String questionnaireExtId, final String encounterCsnId);

}
