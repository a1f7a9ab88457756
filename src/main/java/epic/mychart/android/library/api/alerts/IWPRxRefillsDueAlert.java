package epic.mychart.android.library.api.alerts;

/**
 * Prescriptions due for a refill.
 */
public interface IWPRxRefillsDueAlert extends IWPAlert {

    String getKey();

    String getRxName();

    Integer getNumberOfDays();
}
