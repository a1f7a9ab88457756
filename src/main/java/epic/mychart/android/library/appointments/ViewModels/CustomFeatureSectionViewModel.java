/*
 * Serves as both a get-ready item and a while-you-wait item for a visit's custom features.
 * isArrived decides which, so a visit shows them in only one of the two places. bind creates a
 * CustomFeatureViewModel per feature that points back to this section. A tapped child calls
 * onFeatureOpened, which hands the feature to whichever listener type was set.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.springboard.CustomFeature;

import java.util.ArrayList;

/**
 * The custom features of a visit: before arrival they are get-ready items, after arrival
 * while-you-wait items. Opening one goes to whichever section listens.
 */
public class CustomFeatureSectionViewModel implements GetReadyItemViewModel, WhileYouWaitItemViewModel {
    public final PEChangeObservable<ArrayList<CustomFeatureViewModel>> childViewModels = new PEChangeObservable<>(null);
    /**
     * Kept untyped; its type is checked only when a feature is opened.
     */
    private Object listener;

    public static boolean isItemDisplayed(AppointmentViewModelInput input) {
        return input.appointment != null && !input.appointment.isArrived() && hasFeatures(input.appointment);
    }

    public static boolean isItemDisplayed(WhileYouWaitItemContext context) {
        return context.appointment != null && context.appointment.isArrived() && hasFeatures(context.appointment);
    }

    /**
     * A null list and an empty list both count as having no features.
     */
    private static boolean hasFeatures(Appointment appointment) {
        return appointment.getCustomFeatures() != null && !appointment.getCustomFeatures().isEmpty();
    }

    @Override
    public void setListener(Object listener) {
        // Stores any object, null included, replacing the previous listener without a type check.
        this.listener = listener;
    }

    @Override
    public void bind(AppointmentViewModelInput input) {
        bindFeatures(input.appointment);
    }

    @Override
    public void bind(WhileYouWaitItemContext context) {
        bindFeatures(context.appointment);
    }

    /**
     * getCustomFeatures is iterated without a null check; isItemDisplayed returns false for a null
     * list. A new list is published on every bind.
     */
    private void bindFeatures(Appointment appointment) {
        ArrayList<CustomFeatureViewModel> children = new ArrayList<>();
        for (CustomFeature feature : appointment.getCustomFeatures()) {
            children.add(new CustomFeatureViewModel(feature, this));
        }
        childViewModels.setValue(children);
    }

    /**
     * The arrival listener is checked first, so an object implementing both interfaces gets only
     * that callback, and a listener of neither type makes the tap do nothing. The child features
     * are always a new empty list.
     */
    void onFeatureOpened(CustomFeature feature) {
        if (listener instanceof ArrivalDetailViewModel.ArrivalDetailListener) {
            ((ArrivalDetailViewModel.ArrivalDetailListener) listener).onFeatureSelected(feature, new ArrayList<>());
        } else if (listener instanceof WhileYouWaitSectionViewModel.Listener) {
            ((WhileYouWaitSectionViewModel.Listener) listener).onFeatureSelected(feature, new ArrayList<>());
        }
    }
}
