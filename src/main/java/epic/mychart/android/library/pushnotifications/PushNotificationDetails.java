package epic.mychart.android.library.pushnotifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so the details can be passed in intents or bundles; the fields map to server JSON
 * names.
 */
public class PushNotificationDetails implements Serializable {

    @SerializedName("PushNotificationID")
    public String pushNotificationId;

    @SerializedName("FocusWPR")
    public String focusWpr;

    @SerializedName("DeepLinkURL")
    public String deepLinkUrl;

    public String getDeepLinkUrl()
    {
        return deepLinkUrl;
    }

}
