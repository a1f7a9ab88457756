/*
 * Wraps one SurgicalProcedure for a procedure row. Each getter reads the procedure afresh when
 * called and caches nothing.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.SurgicalProcedure;
import epic.mychart.android.library.images.ProviderImageDescriptor;
import epic.mychart.android.library.sharedmodel.Provider;

/**
 * One procedure row of a surgical case, with its primary surgeon's photo.
 */
public class CaseProcedureViewModel {
    private final SurgicalProcedure procedure;

    public CaseProcedureViewModel(SurgicalProcedure procedure) {
        this.procedure = procedure;
    }

    /**
     * The context is not used; the name is returned as stored.
     */
    public String getProcedureName(Context context) {
        return procedure.getName();
    }

    /** The detail line, or the primary surgeon when there is no detail. */
    public String getProcedureDetail(Context context) {
        // A null detail and an empty detail both fall through to the surgeon line.
        if (procedure.getDetail() != null && !procedure.getDetail().isEmpty()) {
            return procedure.getDetail();
        }
        Provider surgeon = procedure.getSurgeon();
        // With neither a detail nor a surgeon, the row's detail is null.
        return surgeon == null ? null : context.getString(R.string.wp_appointment_primary_surgeon_for_procedure, surgeon.getName());
    }

    /**
     * The surgeon Provider itself serves as the image descriptor; the result is null when there is
     * no surgeon.
     */
    public ProviderImageDescriptor getSurgeonImage() {
        return procedure.getSurgeon();
    }

    /**
     * The accessibility description is the surgeon's plain name, or null with no surgeon.
     */
    public String getSurgeonImageDescription(Context context) {
        Provider surgeon = procedure.getSurgeon();
        return surgeon == null ? null : surgeon.getName();
    }
}
