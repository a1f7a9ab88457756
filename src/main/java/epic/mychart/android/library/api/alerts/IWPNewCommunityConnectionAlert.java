package epic.mychart.android.library.api.alerts;

/**
 * A new connection to another organization.
 */
public interface IWPNewCommunityConnectionAlert extends IWPAlert {
}
