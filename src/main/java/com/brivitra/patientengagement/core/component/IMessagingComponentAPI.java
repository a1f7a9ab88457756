package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.Date;

/**
 * The Messaging component API contract.
 * These methods can be called from other components in order to open/use messages in various workflows.
 */
public interface IMessagingComponentAPI extends IComponentAPI {

    /**
     * @return a web view fragment showing the details of the given conversation
     */

    MyChartWebViewFragment getMessageDetailFragment(PatientContext patientContext, Context context, @Nullable String patientConversationIdentifier,
                                                    @Nullable String patientConversationIdentifierSource, boolean displayInEncounter);
    /**
     * @return a web view fragment showing the message list
     */

    MyChartWebViewFragment getMessageListFragment(PatientContext patientContext, Context context);

    /**
     * @return a web view fragment to compose a medical advice message
     */
    MyChartWebViewFragment getComposeMedicalAdviceFragment(PatientContext patientContext, Context context);

    /**
     * @return a web view fragment to compose a medical advice message with the given subject
     */

    MyChartWebViewFragment getComposeMedicalAdviceFragmentWithSubject(PatientContext patientContext, Context context,
                                                                      @Nullable String topic);

    /**
     * @return a standard message fragment to send a message
     */

    MyChartWebViewFragment getComposeFragment(PatientContext patientContext, Context context);

    /**
     * @param patientContext - PatientContext
     * @param context - Context
     * @param provider to whom message is being sent
     * @return a message to provider fragment
     */

    MyChartWebViewFragment getProviderMessageFragment(PatientContext patientContext, Context context, IMessageProvider provider);

    /**
     * This is the purely arguments version of {@link #getProviderMessageFragment(PatientContext, Context, IMessageProvider)}.
     *
     * @param patientContext - PatientContext
     * @param provider to whom message is being sent
     * @return the arguments for a message to provider fragment
     */
    Bundle getFragmentArgumentsForProviderMessage(PatientContext patientContext, IMessageProvider provider);

    /**
     * @return a web view fragment that sends a message to customer service about the given bill.
     */
    MyChartWebViewFragment getComposeBillingCustomerServiceFragment(PatientContext patientContext, Context context,
                                                                    @NonNull String billingSystem, @NonNull String billId);

    /**
     * @param epTaskId scheduler series task ID
     * @return a message fragment for composing questions related to patient education scheduler task.
     */
    MyChartWebViewFragment getComposeEducationQuestionFragmentWithTask(PatientContext patientContext, Context context,
                                                                       @NonNull String epTaskId);

    /**
     * This is the purely arguments version of {@link #getComposeEducationQuestionFragmentWithTask(PatientContext, Context, String)}.
     *
     * @param epTaskId scheduler series task ID
     * @return a {@link Bundle} for composing questions related to patient education scheduler task.
     */
    Bundle getFragmentArgumentsForEducationQuestionMessage(PatientContext patientContext,
                                                           @NonNull String epTaskId);

    /**
     * @return a web view fragment to compose a customer service message
     */

    MyChartWebViewFragment getComposeCustomerServiceFragment(PatientContext patientContext, Context context);

    /**
     * @return bundle with arguments required to init a message details fragment
     */

    Bundle getFragmentArgumentsForMessageDetails(PatientContext patientContext,
                                                             @Nullable String patientConversationIdentifier,
                                                             @Nullable String patientConversationIdentifierSource,
                                                             boolean displayInEncounter, String extendedAttributes);

    /**
     * @param patientContext
     * @param topic
     * @param orgId
     * @return bundle with arguments required to compose a medical advice message with a subject or organization
     */
    Bundle getFragmentArgumentsForMARMessageWithSubjectOrOrg(PatientContext patientContext, String topic, @Nullable String orgId);
    /**
     * @return the bundle required to init a billing customer service message fragment
     */

    Bundle getFragmentArgumentsForBillingCustSvcMessage(PatientContext patientContext,
                                                        @NonNull String billingSystem,
                                                        @NonNull String billId);

    /**
     * A recipient of a provider message.
     */
    interface IMessageProvider {
        /** returns the ID of the provider*/
        String getId();
        /** returns the value of the provider name as it is to be displayed*/
        String getName();
        /** returns true if id is encrytped, false otherwise*/
        boolean isIdEncrypted();
        /** returns true if this provider is the PCP, false otherwise*/
        boolean isPcp();
        /** returns the datetime of when the provider status expires*/
        Date getOutOfContactEndDate();
        /** returns a String for the providers PCP type*/
        String getPcpType();
        /** returns a String for the providers photo URL */
        String getPhotoUrl();
        /** returns the organization for the provider*/
        PEOrganizationInfo getPEOrganizationForMessage();
    }


    /**
     * Validates if the inpatient messages is available to display
     *
     * @param encounterContext
     * @return
     */
    ComponentAccessResult hasAccessForInpatientMessages(@NonNull EncounterContext encounterContext);

    /**
     * Validate if the MO messages is available to display
     *
     * @param patientContext
     * @return
     */
    ComponentAccessResult hasAccessForMOMessages(@NonNull PatientContext patientContext);

    /**
     * Validate if the sending of medical advice messages is available to display
     */
    ComponentAccessResult hasAccessForSendingMedicalAdviceMessage(@NonNull PatientContext patientContext);

    /** Returns the fragment for the messages list for the inpatient encounter context */
    MyChartWebViewFragment getInpatientMessageListFragment(@NonNull EncounterContext encounterContext, @NonNull
                                                                                                                Context context, @Nullable String placeholderId);
}
