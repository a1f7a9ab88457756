package epic.mychart.android.library.api.alerts;

/**
 * New insurance invoices.
 */
public interface IWPNewInsuranceInvoicesAlert extends IWPAlert {
}
