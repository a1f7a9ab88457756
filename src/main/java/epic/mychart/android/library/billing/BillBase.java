package epic.mychart.android.library.billing;

import java.math.BigDecimal;

/**
 * What a billing summary and a bill's details share: the balances and the payment plan.
 */
public abstract class BillBase {
    protected BigDecimal amountDue;
    protected BigDecimal outstandingBalance;
    protected PaymentPlan paymentPlan;

    public void setAmountDue(BigDecimal amountDue) {
        this.amountDue = amountDue;
    }

    public void setOutstandingBalance(BigDecimal outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    public void setPaymentPlan(PaymentPlan paymentPlan) {
        this.paymentPlan = paymentPlan;
    }
}
