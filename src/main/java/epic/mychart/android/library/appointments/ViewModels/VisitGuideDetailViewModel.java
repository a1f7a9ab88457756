package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.utilities.ListUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.utilities.Session;

/**
 * A FutureDetailItemViewModel implementation that handles the Visit Guide feature on
 * the Future Detail page.
 */
public class VisitGuideDetailViewModel extends FutureDetailItemViewModel
        implements GetReadyItemViewModel {
    public interface VisitGuideListener {
        void onViewVisitGuide();
    }

    private VisitGuideListener listener;

    //region Business Logic

    /**
     * Determines if the Visit Guide section should be displayed on the current screen
     * @param viewModelInput the appointment with everything related to it
     * @return true if the Visit Guide section should be shown for this appointment
     */
    public static boolean canShowVisitGuide(AppointmentViewModelInput viewModelInput)
    {
        // Hidden for admission visits with no surgical procedures, and for appointments with an
        // active organization. Beyond that it needs the PATIENTVISITGUIDE patient attribute, the
        // VISIT_GUIDE feature, and a guide on the appointment itself or any of its component
        // appointments.
        return !((viewModelInput.appointment.isAdmissionVisit() && viewModelInput.appointment.getSurgicalProcedureCount() == 0) ||
                 viewModelInput.appointment.hasActiveOrganization()) &&
                Session.hasCurrentPatientAttribute("PATIENTVISITGUIDE") &&
                Session.hasFeature2017(AuthenticateResponse.Available2017Features.VISIT_GUIDE) &&
                (ListUtil.containsWhere(viewModelInput.appointment.getComponentAppointments(), new ListUtil.IConditionalPredicate<Appointment>() {
                    @Override
                    public boolean apply(Appointment currentField) {
                        return currentField.hasPvg();
                    }
                }) || viewModelInput.appointment.hasPvg());
    }
    //endregion

    //region FutureDetailItemViewModel/GetReadyItemViewModel Implementation
    @Override
    public void setListener(Object listener) {
        if (listener instanceof VisitGuideListener) {
            this.listener = (VisitGuideListener)listener;
        }
    }

    /**
     * Forwards a Visit Guide click event to the listener
     */
    public void onVisitGuideClicked() {
        if (listener != null) { listener.onViewVisitGuide(); }
    }

    @Override
    public void bind(AppointmentViewModelInput viewModelInput) {
        // Returns without clearing content when not showable, so earlier content stays. The reset
        // calls below run only when content is about to be set.
        if (!canShowVisitGuide(viewModelInput)) return;
        resetContent();
        resetButtons();

        setTitle(new DisplayText.LocalizedString(R.string.wp_future_appointment_visit_guide_detail_title));
        setMessage(new DisplayText.LocalizedString(R.string.wp_future_appointment_visit_guide_detail_message));

        IconTextButtonViewModel buttonViewModel = new IconTextButtonViewModel(
                new DisplayText.LocalizedString(R.string.wp_future_appointment_view_visit_guide_button_title),
                R.drawable.wp_icon_appointments_pvg);
        setButton(buttonViewModel);
    }
    //endregion
}
