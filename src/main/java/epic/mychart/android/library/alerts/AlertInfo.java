package epic.mychart.android.library.alerts;

import android.os.Parcel;
import android.os.Parcelable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The options of a loaded alert: the Key and Value pairs of its Options element.
 */
public class AlertInfo implements Parcelable {

    /**
     * The keys of the options that the alerts read.
     */
    public enum AlertInfoKey {
        ACCOUNT("Account"),
        AMOUNT_DUE("AmountDue"),
        DATE("Date"),
        EMAIL("Email"),
        GUARANTOR_COUNT("GuarantorCount"),
        IS_OVERDUE("IsOverdue"),
        IS_USER_INITIATED_ARRIVAL_ALLOWED("IsUserInitiatedArrivalAllowed"),
        IS_VIDEO_VISIT("IsVideoVisit"),
        KEY("Key"),
        NAME("Name"),
        NUMBER_OF_DAY("NumberOfDay"),
        NotificationPreferencesCauses("NotificationPreferencesCauses"),
        PHONE("Phone"),
        PROVIDER("Provider"),
        VISIT_TYPE("VisitType");

        private final String key;

        AlertInfoKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private final Map<String, String> values = new HashMap<>();

    public AlertInfo() {
    }

    /**
     * Reads the pairs up to the end of parentTag.
     */
    public void parseFromXml(XmlPullParser parser, String parentTag) throws XmlPullParserException, IOException {
        XmlParserUtil.parseKeyValueList(parentTag, "Key", "Value", parser, values);
    }

    /**
     * @return the option's value, or null when the alert has none
     */
    public String getValue(AlertInfoKey key) {
        return values.get(key.getKey());
    }

    /**
     * @return whether a yes/no option is set: any non-empty value other than "false"
     */
    public boolean isSet(AlertInfoKey key) {
        String value = getValue(key);
        return !TextHelper.isNullOrEmpty(value) && !"false".equalsIgnoreCase(value);
    }

    public String getProviderName() {
        return getValue(AlertInfoKey.PROVIDER);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(values.size());
        for (Map.Entry<String, String> entry : values.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }

    protected AlertInfo(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            values.put(in.readString(), in.readString());
        }
    }

    public static final Creator<AlertInfo> CREATOR = new Creator<AlertInfo>() {
        @Override
        public AlertInfo createFromParcel(Parcel in) {
            return new AlertInfo(in);
        }

        @Override
        public AlertInfo[] newArray(int size) {
            return new AlertInfo[size];
        }
    };
}
