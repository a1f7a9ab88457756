package epic.mychart.android.library.api.alerts;

/**
 * New inpatient test results.
 */
public interface IWPInpatientLabsAlert extends IWPAlert {
}
