package epic.mychart.android.library.api.alerts;

import epic.mychart.android.library.api.interfaces.IWPPatient;

/**
 * Something new in a patient's record that the host app may show: each kind has its own interface.
 */
public interface IWPAlert {

    IWPPatient getPatient();

    /** How many items the alert stands for. */
    int getCount();
}
