package com.brivitra.patientengagement.core.component;

/**
 * The Personalization component API contract.
 */
public interface IPersonalizationComponentAPI extends IComponentAPI {

    /**
     * Broadcast action id for when personalization preference updates have been completed.
     */
    String ACTION_PERSONAL_PREFERENCES_UPDATED = "personalPreferencesUpdated";
    /**
     * Maximum length of nicknames.
     */
    int MAXIMUM_NICKNAME_LENGTH = 20;
}
