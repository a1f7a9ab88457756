package epic.mychart.android.library.pushnotifications;

/**
 * Lazily created singleton with no synchronization, so it is meant for use from a single thread.
 */
public final class PushNotificationState {

    private String pushNotificationId = "";
    /**
     * The organization of a push notification opened before sign-in; the login screen reads it to
     * sign in to that organization, then clears it.
     */
    private String orgIdCachePreLogin = "";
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

    public String getOrgIdCachePreLogin() {
        return orgIdCachePreLogin;
    }

    public void setOrgIdCachePreLogin(String orgId) {
        this.orgIdCachePreLogin = orgId;
    }

    public void clearOrgIdCachePreLogin() {
        this.orgIdCachePreLogin = "";
    }

}
