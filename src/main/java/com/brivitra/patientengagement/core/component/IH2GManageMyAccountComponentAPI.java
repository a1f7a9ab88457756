/*
 * Declares a module API for community data: flagging a feature by name as checking status,
 * starting a loading request, two boolean capability checks, and building an Intent for a refresh
 * screen for a patient and one CommunityUpdateContext value.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.PatientContext;

public interface IH2GManageMyAccountComponentAPI extends IComponentAPI {

    void setFeatureIsCurrentlyCheckingStatus(String featureName);
    void launchCommunityLoadingStatusRequest(Context context);

    /**
     * Each constant wraps one DeepLinkFeatureIdentifier, passed to the constructor and returned
     * unchanged by getValue; for example, MEDICATION.getValue() gives
     * DeepLinkFeatureIdentifier.MEDICATIONS.
     */
    enum CommunityUpdateContext{
        ALLERGIES(DeepLinkFeatureIdentifier.ALLERGIES),
        HEALTHISSUES(DeepLinkFeatureIdentifier.HEALTH_ISSUES),
        APPOINTMENTS(DeepLinkFeatureIdentifier.APPOINTMENTS),
        TESTRESULT(DeepLinkFeatureIdentifier.TEST_RESULTS),
        MEDICATION(DeepLinkFeatureIdentifier.MEDICATIONS),
        MANAGEMYACCOUNT(DeepLinkFeatureIdentifier.COMMUNITY_MANAGE_LINKED);
        /**
         * Assigned only in the constructor here, so each constant keeps the identifier it was
         * declared with.
         */
        private DeepLinkFeatureIdentifier communityUpdateContextURL;

        CommunityUpdateContext(DeepLinkFeatureIdentifier cUpdateContext) {
            this.communityUpdateContextURL = cUpdateContext;
        }

        public DeepLinkFeatureIdentifier getValue() {
            return this.communityUpdateContextURL;
        }
    }

    boolean canAsynLoadingExternalData();
    boolean canSupportH2GPPWorkflowUpdate();

    /**
     * Return the intent that launches the native community refresh activity
     * @param context The activity context
     * @param communityUpdateContext The feature that requires community loading
     * @return The intent
     */
    Intent getCommunityRefreshActivityIntent(PatientContext patientContext, Context context, CommunityUpdateContext communityUpdateContext);
}
