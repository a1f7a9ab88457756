package epic.mychart.android.library.api.alerts;

/**
 * Prescription refills that are ready.
 */
public interface IWPRxRefillsReadyAlert extends IWPAlert {
}
