package epic.mychart.android.library.api.alerts;

/**
 * An offer to go paperless for billing.
 */
public interface IWPPaperlessSignupAlert extends IWPAlert {
}
