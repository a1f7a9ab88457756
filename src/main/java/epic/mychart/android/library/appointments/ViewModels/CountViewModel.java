/*
 * Holds one integer in an observable, starting at zero and then set to the constructor's value.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

public class CountViewModel implements AppointmentItemViewModel{
    public PEChangeObservable<Integer> count;

    public CountViewModel(int count) {
        this.count = new PEChangeObservable<>(0);
        this.count.setValue(count);
    }
}
