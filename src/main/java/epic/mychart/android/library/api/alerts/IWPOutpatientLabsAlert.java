package epic.mychart.android.library.api.alerts;

/**
 * New outpatient test results.
 */
public interface IWPOutpatientLabsAlert extends IWPAlert {
}
