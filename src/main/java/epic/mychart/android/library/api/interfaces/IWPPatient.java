/*
 * Combines the person, patient-engagement patient and patient-index contracts into one patient
 * type, whose text color is black in any context.
 */
package epic.mychart.android.library.api.interfaces;

import android.content.Context;
import android.graphics.Color;

import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;

/**
 * Interface that defines a Patient object for WP
 */
public interface IWPPatient extends IWPPerson, IPEPatient, IPEPatientIndex {


    @Override
    default int getTextColor(Context context){
        return Color.BLACK;
    }

}
