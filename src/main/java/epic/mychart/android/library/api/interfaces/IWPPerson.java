package epic.mychart.android.library.api.interfaces;

import com.brivitra.patientengagement.core.session.IPEPerson;

/**
 * A person of the signed-in account: the user or a patient whose record the user can open.
 */
public interface IWPPerson extends IPEPerson {

    String getAccountId();

    String getName();
}
