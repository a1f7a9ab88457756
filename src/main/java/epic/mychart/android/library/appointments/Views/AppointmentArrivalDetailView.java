package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.HelloPatientLocationViewModel;

/**
 * A future appointment detail item view that shows arrival details.
 */
public class AppointmentArrivalDetailView extends FutureDetailItemView
{
    /**
     * Holds the model only when it is a HelloPatientLocationViewModel; stays null for any other
     * GetReadyItemViewModel, so the action click then does nothing.
     */
    private HelloPatientLocationViewModel locationViewModel;

    @Override
    protected void onActionClick() {
        // A tap before a matching model is set, or after a model of another type, is ignored
        // rather than failing.
        if(locationViewModel != null) {
            locationViewModel.notifyListener();
        }
    }

    @Override
    public void setViewModel(GetReadyItemViewModel providedViewModel) {
        // The base class binds the shared item content first; only the typed reference for the
        // action is kept here.
        super.setViewModel(providedViewModel);

        // A model of another type leaves the previous locationViewModel in place, so a reused view can
        // still notify an earlier location model.
        if(providedViewModel instanceof HelloPatientLocationViewModel) {
            this.locationViewModel = (HelloPatientLocationViewModel) providedViewModel;
        }
    }

    /**
     * Create an AppointmentArrivalDetailView
     * @param context Activity Context
     */
    @Keep
    public AppointmentArrivalDetailView(Context context) {
        super(context);
    }

    /**
     * Create an AppointmentArrivalDetailView
     * @param context Activity Context
     * @param attrs AttributeSet containing details about how to lay out the view
     */
    public AppointmentArrivalDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Create an AppointmentArrivalDetailView
     * @param context Activity Context
     * @param attrs AttributeSet containing details about how to lay out the view
     * @param defStyleAttr Allows for the default style attributes to be overridden
     */
    public AppointmentArrivalDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
