package epic.mychart.android.library.pushnotifications;

/**
 * Lazily created singleton with no synchronization, so it is meant for use from a single thread.
 */
public final class PushNotificationState {

    private String pushNotificationId = "";
    private boolean isPending = false;
    private boolean isActive = false;

    private static PushNotificationState instance;

    private PushNotificationState() {
    }

    public static PushNotificationState getInstance() {
        if (instance == null) {
            instance = new PushNotificationState();
        }
        return instance;
    }

    public void setPushNotificationId(String pnid) {
        this.pushNotificationId = pnid;
    }

    public String getPushNotificationId() {
        return pushNotificationId;
    }

    /**
     * Resets to "" rather than null, so getPushNotificationId never returns null unless null was
     * set.
     */
    public void clearPushNotificationId() {
        this.pushNotificationId = "";
    }

}
