package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The IToDoComponent API contract.
 *
 */
public interface IToDoComponentAPI extends IComponentAPI {

    /**
     * @return true if the user has access to the To Do features, otherwise false.
     */
    ComponentAccessResult hasAccessForToDo(@NonNull PatientContext patientContext);

    /**
     *
     * @param patientContext
     * @param appContext
     * @param activityId
     * @param taskId
     * @return
     */
    Fragment getToDoFragment(@NonNull PatientContext patientContext, @NonNull Context appContext, @NonNull String activityId, @NonNull String taskId);

    /**
     * Returns a fragment displaying To Do information for a patient.
     * patientContext This context will be used to determine which patient the information will be displayed for.
     * appContext
     * @return Fragment containing To Do information.
     */
    Fragment getToDoFragment(@NonNull PatientContext patientContext, @NonNull Context appContext, boolean showToDoFragmentTitle);

    /**
     *
     * @param patientContext
     * @param appContext
     * @return
     */
    Fragment getToDoOverdueFragment(@NonNull PatientContext patientContext, @NonNull Context appContext);

    /**
     * Updates the status of an embedded task
     * @param patientContext
     * @param context
     * @param orderSerId
     * @param orderContactId
     * @param taskId
     * @param orderStatus
     */
    void updateTaskStatus(@NonNull PatientContext patientContext, @NonNull Context context, @NonNull String orderSerId, @NonNull String orderContactId,
                          int taskId, int orderStatus);

    /**
     * Creates Android Bundle data from parameters
     * @param patientContext
     * @param appContext
     * @param changeOrderId
     * @param changeContactId
     * @param changeOrderContactId
     * @return Bundle containing necessary data that will create a new to do change details fragment
     */
    Bundle getFragmentArgumentsForChangeDetails(@NonNull PatientContext patientContext, @NonNull Context appContext,
                                                @NonNull String changeOrderId, @NonNull String changeContactId, boolean changeOrderContactId);

    /**
     * Marks the given change as viewed.
     * @param patientContext
     * @param appContext
     * @param changeOrderContactId
     * @param changeId
     * @param changeOrderId
     */
    void markChangeAsViewed(@NonNull PatientContext patientContext, @NonNull Context appContext, String changeOrderContactId,
                            String changeId, boolean changeOrderId);

    /**
     * @param patientContext
     * @param appContext
     * @param toDoOrderId
     * @param toDoContactId
     * @return a fragment corresponding to the to do change details feature.
     */
    MyChartWebViewFragment getToDoChangeDetailsWebViewFragment(@NonNull PatientContext patientContext, @NonNull Context appContext,
                                                 @NonNull String toDoOrderId, @NonNull String toDoContactId);

    /**
     * @param patientContext
     * @return true of false indicating if the user has access to the to do change details
     */
    ComponentAccessResult hasAccessForToDoChangesDetail(@NonNull PatientContext patientContext);

    /**
     * @param appContext
     * @param pageTitle
     * @param chaseMarkId
     * @return a fragment corresponding to the to do link task feature.
     */
    MyChartWebViewFragment getLinkTaskDetailWebViewFragment(@NonNull PatientContext patientContext, Context appContext, @NonNull String pageTitle, @NonNull String chaseMarkId, int linkTaskPage);

    /**
     * @return true if the user has access to the To Do link task features, otherwise false.
     */
    ComponentAccessResult hasAccessForToDoLinkTask(@NonNull PatientContext patientContext);
}
