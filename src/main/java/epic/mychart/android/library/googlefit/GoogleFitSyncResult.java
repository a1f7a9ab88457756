package epic.mychart.android.library.googlefit;

/**
 * How a sync of fitness readings to the server ended: sent, the link was replaced on another
 * device, the server took too long, or the server refused.
 */
enum GoogleFitSyncResult {
    SUCCESS,
    DISCONNECTED,
    TIMEOUT,
    SERVER_ERROR
}
