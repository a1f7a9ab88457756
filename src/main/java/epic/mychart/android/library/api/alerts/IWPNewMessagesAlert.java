package epic.mychart.android.library.api.alerts;

/**
 * New messages.
 */
public interface IWPNewMessagesAlert extends IWPAlert {
}
