package epic.mychart.android.library.medications;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;

/**
 * The manager of the web medications list ("medslist"); it keeps the default web view behaviour.
 */
public class MedicationsWebViewFragmentManager extends MyChartWebViewFragmentManager {
}
