/*
 * Gives the host app a letters alert's account and guarantor count.
 */
package epic.mychart.android.library.api.alerts;

/**
 * New billing letters.
 */
public interface IWPNewBillingLettersAlert extends IWPAlert {

    String getAccountId();

    Integer getGuarantorCount();
}
