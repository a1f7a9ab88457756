package com.brivitra.patientengagement.core.inlineeducation;

import com.brivitra.patientengagement.core.session.IPEPatient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InlineEducationContextProvider {

    public static final String LICENSE_ALLERGY_CONTENT = "ALLERGYCONTENT";
    public static final String LICENSE_CPT_DETAILS = "LABCPTDETAILS";
    public static final String LICENSE_ICD_DETAILS = "ICDDETAILS";
    public static final String LICENSE_IMMUNIZATION_CONTENT = "IMMUNIZATIONCONTENT";
    public static final String LICENSE_KEYWORD_SEARCH = "KEYWORDSEARCH";

    private static InlineEducationContextProvider sInlineEducationContextProviderInstance = null;
    private Map<String, InlineEducationType> _availableContexts;

    /**
     * This is used to determine if a given patient has the ability to view {@link com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider.InlineEducationType}s.
     * @param inlineEducationType An individual inline education type, for example LAB_RESULTS.
     * @param patient patient object used for determining security point availability
     * @return boolean representing whether or not the patient can view a given InlineEducationContext.
     */
    public static boolean hasSecurityPointForContext (InlineEducationType inlineEducationType, IPEPatient patient) {
        // A missing patient never gets any inline education.
        if (patient == null) {
            return false;
        }
        switch (inlineEducationType){
            case ALLERGIES:
                return patient.hasSecurityPoint(LICENSE_ALLERGY_CONTENT);
            case DIAGNOSES:
                return patient.hasSecurityPoint(LICENSE_ICD_DETAILS);
            case IMMUNIZATIONS:
                return patient.hasSecurityPoint(LICENSE_IMMUNIZATION_CONTENT);
            case LAB_RESULTS:
                return patient.hasSecurityPoint(LICENSE_CPT_DETAILS);
            case KEYWORD_DIAGNOSES:
                return patient.hasSecurityPoint(LICENSE_KEYWORD_SEARCH);
            case KEYWORD_LAB_RESULTS:
                // Keyword lab searches need both the keyword license and the lab CPT license.
                return patient.hasSecurityPoint(LICENSE_KEYWORD_SEARCH) && patient.hasSecurityPoint(LICENSE_CPT_DETAILS);
            case MEDICATIONS:
            case PROCEDURES:
            // Medications, procedures and any type not listed need no security point.
            default: return true;
        }
    }

    /**
     * Clears the singleton so the next call starts with no available contexts.
     */
    public static void resetContextState() {
        if (sInlineEducationContextProviderInstance != null) {
            sInlineEducationContextProviderInstance = null;
        }
    }

    /**
     * Returns the singleton instance of this provider.
     * @return The provider instance.
     */
    public static InlineEducationContextProvider getInlineEducationContextProviderInstance() {
        if (sInlineEducationContextProviderInstance == null) {
            sInlineEducationContextProviderInstance = new InlineEducationContextProvider();
        }

        return sInlineEducationContextProviderInstance;
    }

    private InlineEducationContextProvider(){
        _availableContexts = new HashMap<>();
    }

    /**
     * Determines if an inline education context item is available for a given context.
     * @param context the possible context of interest, represented by an {@link InlineEducationType}
     * @return whether or not the given context is available
     */
    public boolean isContextAvailable(InlineEducationType context){
        // Keys are the numeric string form of each type, so matching goes through getStringValue.
        return this._availableContexts.size()>0 && this._availableContexts.containsKey(context.getStringValue());
    }


    /**
     * Replaces every stored context; a null list leaves none available.
     */
    public void setAvailableContexts(List<String> contextsAvailable) {
        this._availableContexts.clear();
        if(null==contextsAvailable) {return;}
        for(String availContext:contextsAvailable) {
            // Each entry must be an integer string, or Integer.valueOf throws
            // NumberFormatException; unknown numbers are skipped.
            InlineEducationType type = InlineEducationType.getEnum(Integer.valueOf(availContext));
            if(null!=type){
                this._availableContexts.put(availContext, type);
            }
        }

    }

    @SuppressWarnings("unused")
    public enum InlineEducationType {
        /**
         * The numbers are unique and used for lookup, while the INI strings repeat across types.
         */
        DIAGNOSES("LPL", 1),
        MEDICATIONS("ORD", 2),
        PROCEDURES("ORP", 3),
        LAB_RESULTS("ORD", 4),
        ALLERGIES("LPL", 5),
        IMMUNIZATIONS("LIM",6),
        KEYWORD_DIAGNOSES("LPL", 7),
        KEYWORD_LAB_RESULTS("ORD", 8);


        private final String _ini;
        private int _value;
        InlineEducationType(String linkTargetINI, int value) {
            this._ini = linkTargetINI;
            this._value = value;
        }

        /**
         * Gets the INI used for obtaining the inline education link.
         * @return the INI.
         */
        public String getINI(){
            return this._ini;
        }

        /**
         * Gets the string representation of the value.
         * @return This context's string representation.
         */
        public String getStringValue(){
            return String.valueOf(_value);
        }

        public int getValue() {
            return _value;
        }

        /**
         * Returns null for a number no type carries.
         */
        public static InlineEducationType getEnum(int value) {
            for (InlineEducationType e : InlineEducationType.values()) {
                if (e.getValue() == (value))
                    return e;
            }
            return null;
        }
    }
}
