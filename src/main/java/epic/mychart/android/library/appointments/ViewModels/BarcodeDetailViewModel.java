package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;

/**
 * The ViewModel for the barcode section of the Future Appointment Detail screen.
 */
public class BarcodeDetailViewModel
        implements SectionViewModel {

    /** The title text. */
    public final PEChangeObservable<DisplayText> titleObservable = new PEChangeObservable<>(null);
    /** The detail text. */
    public final PEChangeObservable<DisplayText> detailObservable = new PEChangeObservable<>(null);
    /** The barcode image. */
    public final PEChangeObservable<Bitmap> barcodeObservable = new PEChangeObservable<>(null);
    /** A value indicating whether or not the barcode should be displayed. */
    public final PEChangeObservable<Boolean> barcodeVisible = new PEChangeObservable<>(true);

    //region Business Logic
    /**
     * Checks to see whether or not the barcode for the appointment in [args] should be displayed.
     * @param args The arguments holding the appointment to check.
     * @return A value indicating whether or not the barcode should be displayed.
     */
    public static boolean canShowBarcode(AppointmentDetailArgs args) {
        // The section shows when the appointment, directly or through component appointments as
        // the helper decides, has any phone number.
        return AppointmentDisplayHelper.hasAnyPhoneNumber(args.appointment);
    }
    //endregion

    //region Setup & Binding
    /**
     * Sets the listener for the [BarcodeDetailViewModel]. Currently has no functionality.
     * @param listener the listener to set for the [BarcodeDetailViewModel]
     */
    @Override
    public void setListener(Object listener) {
    }

    /**
     * Fully populates the view model.
     * @param args The arguments object used for displaying the details of an appointment.
     */
    @Override
    public void bind(AppointmentDetailArgs args) {
        if (!canShowBarcode(args)) return;

        final Appointment appointment = args.appointment;
        titleObservable.setValue(new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
            @Override
            public String getString(Context context) {
                // The base help text is always present. An uncompleted, group-eligible eCheck-In
                // adds a line after it. A completed one puts a line before it.
                String result = context.getString(R.string.wp_appointment_barcode_section_title_help_text);

                String eCheckinTitle = AppointmentDisplayHelper.getECheckinTitle(context, appointment);
                if (appointment.getECheckInStatus() != Appointment.ECheckInStatus.Completed && AppointmentDisplayHelper.isECheckinEligibleForGroup(appointment)) {
                    result += "\n" + context.getString(R.string.wp_appointment_barcode_section_title_echeckin_uncompleted, eCheckinTitle);
                } else if (appointment.getECheckInStatus() == Appointment.ECheckInStatus.Completed) {
                    result = context.getString(R.string.wp_appointment_barcode_section_title_echeckin_completed, eCheckinTitle) + "\n" + result;
                }

                return result;
            }
        }));

        // For a grouped appointment, the key and barcode come from the first component that has a
        // phone number. If no component has one, both are cleared instead of keeping stale values.
        if (appointment.hasComponentAppointments()) {
            // Use the first component appointment that qualifies, or clear the values if none does
            boolean setData = false;
            for (Appointment componentAppointment : appointment.getComponentAppointments()) {
                if (!AppointmentDisplayHelper.hasPhoneNumber(componentAppointment)) continue;

                detailObservable.setValue(new DisplayText.LiteralText(componentAppointment.getBarcodeKey()));
                barcodeObservable.setValue(componentAppointment.getBarcodeBitmap());
                setData = true;
                break;
            }

            if (!setData) {
                detailObservable.setValue(null);
                barcodeObservable.setValue(null);
            }
        } else {
            detailObservable.setValue(new DisplayText.LiteralText(appointment.getBarcodeKey()));
            barcodeObservable.setValue(appointment.getBarcodeBitmap());
        }

        // The barcode is hidden while arrival monitoring is active for this appointment. The
        // second argument is passed as 0.
        MonitoredForArrivalAppointment hppAppointment = new MonitoredForArrivalAppointment(appointment, 0);
        barcodeVisible.setValue(!hppAppointment.isMonitoringActive());
    }
    //endregion
}
