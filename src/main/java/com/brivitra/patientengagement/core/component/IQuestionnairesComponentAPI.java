package com.brivitra.patientengagement.core.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.ArrayList;

/**
 * The Questionnaires component exposes the history and general questionnaires to the rest of the app.
 * Questionnaires supports a component API for other components to access UI.
 */
public interface IQuestionnairesComponentAPI extends IComponentAPI {

    /**
     * The value carries the interface name as a prefix, which lets senders and receivers match the
     * same action text without clashing with other components' actions.
     */
    String ACTION_QUESTIONNAIRES_COMPLETE = "IQuestionnairesComponentAPI.ACTION_QUESTIONNAIRES_COMPLETE";

    /**
     * Delivers a Patient Questionnaire fragment that the user can navigate.
     *
     * @param patientContext The patient context associated with the current patient.
     * @param appContext The context associated with the current applicaiton.
     * @return A reference to the Patient Questionnaire fragment that has been initialized with the patient
     */
    Fragment getPatientQuestionnairesFragment(PatientContext patientContext, Context appContext);

    /**
     * This is a quick link function that can be used by other components to obtain and start a single questionnaire.
     * @param patientContext The patient context associated with the current patient.
     * @param appContext The context associated with the current application.
     * @param questionnaireId The id of the questionnaire to start.
     * @return The fragment responsible for starting the questionnaire.
     */
    Fragment getStartQuestionnaireFragment(PatientContext patientContext, Context appContext, String questionnaireId);

    /**
     * Delivers the questionnaires fragment for the given encounter.
     * @param encounterContext The encounter context associated with the current encounter.
     * @param appContext The context associated with the current applicaiton.
     * @param placeholderId
     * @return A reference to the inpatient questionnaires fragment
     */
    Fragment getInpatientQuestionnairesFragment(EncounterContext encounterContext, Context appContext, String placeholderId);

    /**
     * Returns an indicator of whether or not the user has the ability to access the general questionnaire list.
     *
     * @return true of false indicating if the user has access to the general questionnaire list.
     */
    ComponentAccessResult hasAccessForGeneralQuestionnaire(final PatientContext patientContext);

    /**
     * Returns an indicator of whether or not the user has the ability to access the history questionnaire list.
     *
     * @return true of false indicating if the user has access to the history questionnaire list.
     */
    ComponentAccessResult hasAccessForHistoryQuestionnaire(final PatientContext patientContext);

    /**
     * Returns an indicator of whether or not the user has the ability to access the inpatient questionnaire feature.
     *
     * @return true of false indicating if the user has access to inpatient questionnaires.
     */
    ComponentAccessResult hasAccessForInpatientQuestionnaires(final EncounterContext encounterContext);

    /**
     * Returns an indicator of whether or not the user has the ability to access the patient questionnaire feature.
     *
     * @return true of false indicating if the user has access to the Patient Questionnaires landing page.
     */
    ComponentAccessResult hasAccessForPatientQuestionnaires(final PatientContext patientContext);

    /**
     * Get a WebArgs for the general questionnaires module
     *
     * @param patientContext The patient context associated with the current patient
     * @param parameters An ArrayList of Parameters objects to send to the server
     * @return MyChartWebArgs object with the web access for general questionnaire list
     */
    MyChartWebArgs getWebArgsForGeneralQuestionnaire(final PatientContext patientContext, final ArrayList<Parameter> parameters);

    /**
     * Get a WebArgs for the history questionnaires module
     *
     * @param patientContext The patient context associated with the current patient
     * @param parameters An ArrayList of Parameters objects to send to the server
     * @return MyChartWebArgs object with the web access for history questionnaire list
     */
    MyChartWebArgs getWebArgsForHistoryQuestionnaire(final PatientContext patientContext, final ArrayList<Parameter> parameters);
}
