/*
 * Gives the host app a statements alert's account, guarantor count and statement date.
 */
package epic.mychart.android.library.api.alerts;

/**
 * New billing statements.
 */
public interface IWPNewBillingStatementsAlert extends IWPAlert {

    String getAccountId();

    Integer getGuarantorCount();

    IWPFormattedDate getStatementDate();
}
