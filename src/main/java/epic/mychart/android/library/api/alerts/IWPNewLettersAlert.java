package epic.mychart.android.library.api.alerts;

/**
 * New letters.
 */
public interface IWPNewLettersAlert extends IWPAlert {
}
