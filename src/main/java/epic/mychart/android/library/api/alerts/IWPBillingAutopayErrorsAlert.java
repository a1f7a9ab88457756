package epic.mychart.android.library.api.alerts;

/**
 * Automatic payments that failed.
 */
public interface IWPBillingAutopayErrorsAlert extends IWPAlert {

    String getAccountId();

    Integer getGuarantorCount();
}
