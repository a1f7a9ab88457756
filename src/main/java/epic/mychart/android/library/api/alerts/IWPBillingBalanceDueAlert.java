package epic.mychart.android.library.api.alerts;

/**
 * A balance that is due.
 */
public interface IWPBillingBalanceDueAlert extends IWPAlert {

    String getAccountId();

    String getBalanceDue();

    boolean getIsOverdue();
}
