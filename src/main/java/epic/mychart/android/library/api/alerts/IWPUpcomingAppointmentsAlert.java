/*
 * Gives the host app an upcoming appointment's id, date, provider and whether the patient may
 * start arrival.
 */
package epic.mychart.android.library.api.alerts;

/**
 * Upcoming appointments.
 */
public interface IWPUpcomingAppointmentsAlert extends IWPAlert {

    String getAppointmentId();

    IWPFormattedDate getAppointmentDate();

    String getProviderName();

    boolean isUserInitiatedArrivalAllowed();
}
