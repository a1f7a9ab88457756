/*
 * Builds one CaseViewModel per surgical case of the bound visit and publishes the list. The
 * section is shown only when the visit has at least one case.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.appointments.Models.SurgicalCase;

import java.util.ArrayList;
import java.util.List;

/**
 * The section listing the surgical cases of a hospital visit.
 */
public class CaseSectionViewModel implements SectionViewModel {
    public final PEChangeObservable<List<CaseViewModel>> casesObservable = new PEChangeObservable<>(null);

    public static boolean isSectionDisplayed(AppointmentDetailArgs args) {
        // getSurgicalCases is used without a null check, and an empty list hides the section.
        return args.appointment != null && !args.appointment.getSurgicalCases().isEmpty();
    }

    /**
     * The section has no callbacks, so any listener is ignored.
     */
    @Override
    public void setListener(Object listener) {
    }

    @Override
    public void bind(AppointmentDetailArgs args) {
        // A fresh list is built on each bind; a null visit publishes an empty list rather than
        // null.
        List<CaseViewModel> cases = new ArrayList<>();
        if (args.appointment != null) {
            for (SurgicalCase surgicalCase : args.appointment.getSurgicalCases()) {
                cases.add(new CaseViewModel(surgicalCase));
            }
        }
        casesObservable.setValue(cases);
    }
}
