package epic.mychart.android.library.api.alerts;

/**
 * Prescription refills that are ready for pickup.
 */
public interface IWPRxRefillsReadyForPickupAlert extends IWPAlert {
}
