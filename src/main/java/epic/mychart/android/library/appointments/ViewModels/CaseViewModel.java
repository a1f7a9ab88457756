package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Models.SurgicalCase;
import epic.mychart.android.library.appointments.Models.SurgicalProcedure;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One surgical case: a header with its name, a row for each procedure and its instructions.
 */
public class CaseViewModel {
    private final SurgicalCase surgicalCase;

    public CaseViewModel(SurgicalCase surgicalCase) {
        this.surgicalCase = surgicalCase;
    }

    /** No header for a case without a name. */
    public SectionHeaderViewModel getHeaderViewModel() {
        String name = surgicalCase.getName();
        return name == null || name.isEmpty() ? null : new SectionHeaderViewModel(new DisplayText.LiteralText(name));
    }

    public List<CaseProcedureViewModel> getProcedureViewModels() {
        List<CaseProcedureViewModel> result = new ArrayList<>();
        for (SurgicalProcedure procedure : surgicalCase.getProcedures()) {
            result.add(new CaseProcedureViewModel(procedure));
        }
        return result;
    }

    /** No instructions block for a case without instructions. */
    public AppointmentInstructionsViewModel getInstructionsViewModel() {
        return AppointmentInstructionsViewModel.hasSurgicalInstructions(surgicalCase) ? new AppointmentInstructionsViewModel(surgicalCase) : null;
    }
}
