package epic.mychart.android.library.api.alerts;

/**
 * Prescription refills that were delivered.
 */
public interface IWPRxRefillsDeliveredAlert extends IWPAlert {
}
