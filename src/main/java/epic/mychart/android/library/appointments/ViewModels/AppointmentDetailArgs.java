package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Models.Appointment;

/**
 * What the sections of the future appointment details screen are bound to: the visit with its own
 * organizations, and whether the device is ready for arrival monitoring and for beacons.
 */
public class AppointmentDetailArgs extends AppointmentViewModelInput {
    public AppointmentDetailArgs(Appointment appointment, boolean isArrivalReady, boolean isBluetoothAndAlarmReady) {
        super(appointment, appointment == null ? null : appointment.getOrganizationInfoList(),
                appointment == null ? null : appointment.getPrimaryOrganizationInfo(), isArrivalReady, isBluetoothAndAlarmReady);
    }
}
