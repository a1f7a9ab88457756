/*
 * Builds a success banner for an appointment flagged as just scheduled. isJustScheduledEligible
 * rejects on-demand appointments, missing details and an Unknown mode, and otherwise returns the
 * details' just-scheduled flag. updateAppointment applies the base update and then
 * updateSlotsBanner, which sets the SUCCESS purpose, the title and message from
 * AppointmentDisplayHelper, and, when appointments are available, a button and an extra line of
 * text. Tapping the banner hands the appointment to the delegate.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.JustScheduledDetails;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.MyChartManager;

/**
 * View model for the just scheduled banner
 *
 * @see BannerViewModel
 *
 */
public class JustScheduledBannerViewModel extends BannerViewModel implements AppointmentItemViewModel, SectionViewModel{
    /** Whether the banner offers to schedule the next of the available appointments. */
    private boolean showSlots;

    @Keep
    public JustScheduledBannerViewModel ()
    {
        super();
    }

    @Override
    public void setDelegate(Object args) {
        super.setDelegate(args);
    }

    /**
     * Requires args.appointment to be non-null, because isJustScheduledEligible calls isOnDemand
     * on it directly.
     */
    public static boolean isSectionDisplayed(AppointmentDetailArgs args) {
        Appointment appt = args.appointment;
        return isJustScheduledEligible(appt);
    }

    @Override
    public void updateAppointment(final Appointment appt) {
        // An ineligible appointment leaves the banner untouched, since even the base update is
        // skipped. When eligible, the base update runs first, then the slot content, and
        // applyStatusContent runs last after the title and message are set.
        if(isJustScheduledEligible(appt)){
            super.updateAppointment(appt);
            updateSlotsBanner();
            applyStatusContent();
        }else{
            return;
        }
    }

    public void updateSlotsBanner(){
        // Returns with no change when the details are missing, their getNumAppts is below 1 (for
        // example 0), or no application context or resources exist.
        if(appointment == null || appointment.getJustScheduledDetails() == null ||
                appointment.getJustScheduledDetails().getNumAppts() < 1 || MyChartManager.applicationContext == null ||
                MyChartManager.applicationContext.getResources() == null){
            return;
        }
        purpose = BannerPurpose.SUCCESS;
        if(appointment.getJustScheduledDetails() != null){
            AppointmentDisplayHelper.ScheduleSuccessMessages schedSuccessMsgs =
                    AppointmentDisplayHelper.createScheduleSuccessMessages(appointment.getJustScheduledDetails(), true);
            this.title = schedSuccessMsgs.title;
            this.message = schedSuccessMsgs.message;
        }

        // Passes whether any appointments are available. For example, a count of 0 gives false,
        // which leaves the message as the helper built it with no button.
        updateBannerContent(appointment.getNumberOfAvailableAppointments() > 0);
    }

    public JustScheduledBannerViewModel(Appointment appt) {
        super();
        updateAppointment(appt);
    }

    public static boolean isJustScheduledEligible(Appointment appointment){
        // On-demand appointments are rejected before the details are even read.
        if(appointment.isOnDemand()){
            return false;
        }
        JustScheduledDetails justScheduledDetails = appointment.getJustScheduledDetails();
        if(justScheduledDetails == null || justScheduledDetails.getMode() == JustScheduledDetails.ScheduleWebViewMode.Unknown){
            return false;
        }
        return justScheduledDetails.getJustScheduled();
    }

    /**
     * Updates the content of the banner
     *
     * @param canScheduleNow If true, add the view appointment option, otherwise don't.
     */
    private void updateBannerContent(boolean canScheduleNow){
        // showSlots is recorded before any early return, so it reflects canScheduleNow even when
        // no button is built.
        showSlots = canScheduleNow;
        Context context = MyChartManager.applicationContext;

        if (canScheduleNow && context != null && context.getResources() != null && appointment != null) {
            if(message != null){
                // Without a theme the button colors cannot be resolved, so the method stops with
                // the message unchanged and no button.
                if(theme == null){
                    return;
                }
                buttonText = new DisplayText.LocalizedString(R.string.wp_appointment_next_appointment_button_label);
                buttonColor = theme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR);
                buttonTextColor = theme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR);
                String lead;
                final int numberOfAppointments = appointment.getNumberOfAvailableAppointments();
                // A non-blank name selects the with-name strings. isInfinite picks a fixed string,
                // and otherwise a plural is chosen by count; for example, 3 available with a name
                // uses the plural for quantity 3, formatted with "3" and the name.
                if (!StringUtils.isNullOrWhiteSpace(appointment.getAppointmentName())) {
                    if (appointment.isInfinite()) {
                        lead = context.getResources().getString(R.string.wp_appointment_medication_infinite_appointments_with_name_header,
                                appointment.getAppointmentName());
                    } else {
                        lead = context.getResources().getQuantityString(R.plurals.wp_appointment_available_appointments_with_name_header,
                                numberOfAppointments, Integer.toString(numberOfAppointments), appointment.getAppointmentName());
                    }
                } else {
                    if (appointment.isInfinite()) {
                        lead = context.getResources().getString(R.string.wp_appointment_medication_infinite_appointments_header);
                    } else {
                        lead = context.getResources().getQuantityString(R.plurals.wp_appointment_available_appointments_header,
                                        numberOfAppointments, Integer.toString(numberOfAppointments)
                                );
                    }
                }
                // The resolved message, a newline and the lead are joined into literal text.
                // updateSlotsBanner resets the message from the helper before calling this, so
                // repeated updates do not stack leads.
                message = new DisplayText.LiteralText(message.getText(context) + "\n" + lead);
            }
        }
    }

    @Override
    public void onBannerTapped() {
        // A tap is ignored unless both a delegate and an appointment are present.
        if(delegate != null && appointment != null){
            delegate.onAppointmentSelected(appointment);
        }
    }

}
