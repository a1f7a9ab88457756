package epic.mychart.android.library.api.alerts;

/**
 * A video visit that can be joined.
 */
public interface IWPTelemedicineAlert extends IWPAlert {
}
