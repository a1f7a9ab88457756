package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Interface to define what methods the appointment module's component API exposes so that
 * other modules can easily call and use the appointment module.
 *
 */
public interface IAppointmentComponentAPI extends IComponentAPI {

    /**
     * A provider interface that specific appointment code may give to the appointment module
     * so the module will get details of the future appointment.
     */
    interface IAppointmentProvider {

        /**
         * Indicates if the future appointment can be direct scheduled (as opposed to the patient
         * requesting appointment).
         *
         * @return true if the future appointment can be direct scheduled
         */
        boolean canDirectSchedule();

        /**
         * Identifies the appointment together with the organization it belongs to.
         */
        String getId();
        PEOrganizationInfo getPEOrganization();

    }

    /**
     * Gets the eCheckin {@link Intent}
     *
     * @param context android {@link android.content.Context}
     * @return {@link Intent}
     */
    Intent getEcheckinActivityIntent(PatientContext patientContext, Context context, String logTitle);

    /**
     * @return the {@link ComponentAccessResult} for the eCheckin activity.
     * This function should only be called when dealing with UI
     * elements such as card visibility, card messages, button text etc.
     */
    ComponentAccessResult hasAccessForEcheckinActivity(PatientContext patientContext);

    /**
     * Gets the future appointment {@link Intent}
     *
     * @param context android {@link android.content.Context}
     * @param appointmentId String The appointment id
     * @return {@link Intent}
     */
    Intent getFutureAppointmentActivityIntent(PatientContext patientContext, Context context, String appointmentId, String logTitle);

    /**
     * @return the {@link ComponentAccessResult} for the future appointment activity.
     * This function should only be called when dealing with UI elements such as card visibility,
     * card messages, button text etc.
     */
    ComponentAccessResult hasAccessForFutureAppointmentActivity(PatientContext patientContext);

    /**
     * @return the {@link ComponentAccessResult} for web scheduling
     */
    ComponentAccessResult hasAccessForWebScheduling();

    /**
     * Gets the video visit scheduling {@link Intent}.
     *
     * @param patientContext {@link PatientContext}
     * @param context android {@link android.content.Context}
     * @return {@link Intent}
     */
    Intent getVideoVisitSchedulingIntent(PatientContext patientContext, Context context, String logTitle);


    /**
     * Checks whether the patient may use video visit scheduling; pair it with
     * getVideoVisitSchedulingIntent.
     */
    ComponentAccessResult hasAccessForVideoVisitScheduling(PatientContext patientContext);

    /**
     * Gets the care team scheduling {@link Intent}.
     *
     * @param currentAppointmentProvider {@link com.brivitra.patientengagement.core.component.IAppointmentComponentAPI.IAppointmentProvider}
     * @param context android {@link android.content.Context}
     * @return {@link Intent}
     */
    Intent getCareTeamSchedulingIntent(Context context, IAppointmentProvider currentAppointmentProvider);

}
