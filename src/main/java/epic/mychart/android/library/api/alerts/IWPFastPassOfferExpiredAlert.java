package epic.mychart.android.library.api.alerts;

/**
 * An earlier appointment offer that expired.
 */
public interface IWPFastPassOfferExpiredAlert extends IWPAlert {
}
