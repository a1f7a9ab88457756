/*
 * Serializable, Gson-mapped details for one push notification: its id, focus WPR and deep link
 * URL.
 */
package epic.mychart.android.library.pushnotifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushNotificationDetails implements Serializable {

    /**
     * Java field names differ from the JSON keys; each SerializedName binds one key.
     */
    @SerializedName("PushNotificationID")
    public String _pushNotificationId;

    @SerializedName("FocusWPR")
    public String _focusWpr;

    @SerializedName("DeepLinkURL")
    public String _deepLinkUrl;

    public String getDeepLinkUrl()
    {
        return _deepLinkUrl;
    }

}
