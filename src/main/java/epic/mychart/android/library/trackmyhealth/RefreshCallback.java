package epic.mychart.android.library.trackmyhealth;

/**
 * The answer to the prompt that offers to sync newly allowed rows (FlowsheetUtil.promptSyncNewRows).
 */
interface RefreshCallback {
    void onAccept();

    void onDecline();
}
