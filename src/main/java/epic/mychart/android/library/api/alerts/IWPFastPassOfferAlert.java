package epic.mychart.android.library.api.alerts;

/**
 * An offer of an earlier appointment.
 */
public interface IWPFastPassOfferAlert extends IWPAlert {
}
