package epic.mychart.android.library.api.interfaces.listeners;

import android.content.Context;

import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;

/**
 * Told when the user arrives for an appointment whose arrival is monitored.
 */
public interface IWPMonitoredAppointmentArrivalListener {

    void didArriveForMonitoredAppointment(Context context, MonitoredForArrivalAppointment appointment);
}
