/*
 * Holds one device's fields, filled either by parseXml from a device element or by the
 * three-argument constructor for this device, and keeps static push settings for this device in
 * PreferenceStore. parseXml walks the element's events and copies each known child into a field,
 * so an element that appears twice keeps its last value. getAppId falls back to this app's package
 * when no AppID was set. equals and hashCode both use only the ID, so devices from different lists
 * can be compared.
 */
package epic.mychart.android.library.accountsettings;

import android.os.Build;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

/**
 * A device registered to the account (an element of auth/device/list), or this device: its ID,
 * name and model, the app it runs, and its push notification token and status.
 */
public class Device implements XmlParseable {
    /**
     * Preference keys for this device's push settings; changing one loses the value saved under
     * the old key.
     */
    private static final String PREF_PN_STATUS = "WPDevicePnStatus";
    private static final String PREF_PUSH_REGISTERED = "WPDevicePushRegistered";
    private static final String PREF_SETTINGS_SAVED = "WPDeviceSettingsSaved";

    /**
     * Push notification status of a device, sent as its number.
     */
    public enum PnStatus {
        UNKNOWN(0),
        ON(1),
        OFF(2);

        private final int pnStatus;

        PnStatus(int pnStatus) {
            this.pnStatus = pnStatus;
        }

        public int getPnStatus() {
            return pnStatus;
        }

        /**
         * Looks up a status by its number, so 1 gives ON and any number outside 0, 1 and 2 gives
         * UNKNOWN.
         */
        public static PnStatus fromInt(int value) {
            for (PnStatus status : values()) {
                if (status.pnStatus == value) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    private String id;
    private String name;
    private String model;
    private String appId;
    private String pnToken;
    private String osVersion;
    private String senderId;
    private String p256dh;
    private String auth;
    /**
     * Starts as UNKNOWN and stays so unless a PNStatus element or setPnStatus changes it.
     */
    private PnStatus pnStatus = PnStatus.UNKNOWN;

    public Device() {
    }

    /**
     * This device: its app is this app, and its OS version the one it runs.
     */
    public Device(String id, String name, String model) {
        this.id = id;
        this.name = name;
        this.model = model;
        this.osVersion = Build.VERSION.RELEASE;
    }

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int eventType = parser.next();
        while (XmlParserUtil.isBeforeEndTag(parser, eventType, scopeTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(parser);
                if (tag.equalsIgnoreCase("ID")) {
                    id = parser.nextText();
                } else if (tag.equalsIgnoreCase("Name") || tag.equalsIgnoreCase("DeviceName")) {
                    name = parser.nextText();
                } else if (tag.equalsIgnoreCase("Model")) {
                    model = parser.nextText();
                } else if (tag.equalsIgnoreCase("AppID")) {
                    appId = parser.nextText();
                } else if (tag.equalsIgnoreCase("PNToken")) {
                    pnToken = parser.nextText();
                } else if (tag.equalsIgnoreCase("PNStatus")) {
                    String status = parser.nextText();
                    // Blank text gives UNKNOWN. Otherwise the trimmed text is parsed as an int, so
                    // "2" gives OFF, and a non-numeric value makes Integer.parseInt throw
                    // NumberFormatException out of parseXml.
                    pnStatus = status.trim().isEmpty() ? PnStatus.UNKNOWN : PnStatus.fromInt(Integer.parseInt(status.trim()));
                } else if (tag.equalsIgnoreCase("OSVersion")) {
                    osVersion = parser.nextText();
                } else if (tag.equalsIgnoreCase("SenderID")) {
                    senderId = parser.nextText();
                }
            }
            eventType = parser.next();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    /**
     * @return the app the device runs; for this device, this app's package
     */
    public String getAppId() {
        // A device parsed without an AppID element also reports this app's package here. Null is
        // returned only when there is neither an AppID nor an application context.
        if (appId == null && MyChartManager.applicationContext != null) {
            return MyChartManager.applicationContext.getPackageName();
        }
        return appId;
    }

    public String getPnToken() {
        return pnToken;
    }

    public void setPushToken(String pnToken) {
        this.pnToken = pnToken;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getP256dh() {
        return p256dh;
    }

    public String getAuth() {
        return auth;
    }

    public PnStatus getPnStatus() {
        return pnStatus;
    }

    public void setPnStatus(PnStatus pnStatus) {
        this.pnStatus = pnStatus;
    }

    /**
     * Two devices are the same when they have the same ID.
     */
    @Override
    public boolean equals(Object o) {
        // A device with a null ID equals no device, not even itself, while hashCode gives it 0.
        return o instanceof Device && id != null && id.equals(((Device) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public static void savePnStatus(PnStatus status) {
        PreferenceStore.putInt(PREF_PN_STATUS, status.getPnStatus());
    }

    public static PnStatus getSavedPnStatus() {
        // With nothing saved, the default 0 reads back as UNKNOWN, as does any stored number that
        // is not 0, 1 or 2.
        return PnStatus.fromInt(PreferenceStore.getInt(PREF_PN_STATUS, PnStatus.UNKNOWN.getPnStatus()));
    }

    public static boolean isPushRegistered() {
        return PreferenceStore.getFlag(PREF_PUSH_REGISTERED);
    }

    public static void setPushRegistered(boolean registered) {
        PreferenceStore.putBoolean(PREF_PUSH_REGISTERED, registered);
    }

    public static void setSettingsSaved(boolean saved) {
        PreferenceStore.putBoolean(PREF_SETTINGS_SAVED, saved);
    }
}
