/*
 * Gson wrapper for the details response, mapping the "PushNotification" JSON key to a
 * PushNotificationDetails object.
 */
package epic.mychart.android.library.pushnotifications;

import com.google.gson.annotations.SerializedName;

public class PushNotificationResponse {

    @SerializedName("PushNotification")
    private PushNotificationDetails pushNotification;

    public PushNotificationResponse(PushNotificationDetails pushNotification) {
        this.pushNotification = pushNotification;
    }

    public PushNotificationDetails getPushNotification() {
        return pushNotification;
    }

    /**
     * Leaves the details null, so getPushNotification returns null until they are set.
     */
    public PushNotificationResponse() {
    }

}
