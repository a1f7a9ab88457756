package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.springboard.CustomFeature.LaunchCallback;

import java.util.List;

/**
 * The arrival items of the get-ready section: directions, changing the visit and the features
 * offered on arrival.
 */
public final class ArrivalDetailViewModel {
    private ArrivalDetailViewModel() {
    }

    public interface ArrivalDetailListener {
        void onDirectionsClicked(Appointment appointment);

        void onDetailsClicked(Appointment appointment);

        void onCancelClicked(Appointment appointment);

        void onRescheduleClicked(Appointment appointment);

        void onFeatureSelected(CustomFeature feature, List<LaunchCallback> childFeatures);
    }
}
