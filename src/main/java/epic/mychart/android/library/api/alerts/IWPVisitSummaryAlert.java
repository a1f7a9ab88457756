package epic.mychart.android.library.api.alerts;

/**
 * A visit summary that is ready.
 */
public interface IWPVisitSummaryAlert extends IWPAlert {

    String getVisitDAT();

    IWPFormattedDate getVisitDate();

    String getVisitType();

    String getProviderName();
}
