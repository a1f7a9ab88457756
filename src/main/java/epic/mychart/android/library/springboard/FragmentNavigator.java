package epic.mychart.android.library.springboard;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A named destination of the springboard, with its alert count, read from the server's XML, that
 * builds the intent opening it.
 */
public abstract class FragmentNavigator {

    private String name;
    private int alert;

    protected FragmentNavigator(String name, int alert) {
        this.name = name;
        this.alert = alert;
    }

    protected FragmentNavigator(Parcel source) {
        name = source.readString();
        alert = source.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(alert);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The number of alerts shown on the destination's badge.
     */
    public int getBadgeCount() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    /**
     * The intent that opens the destination, or null when it can't be opened directly.
     */
    public abstract Intent createIntent(Context context);

    public abstract void parseFromXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException;

    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        parseFromXml(parser, scopeTag);
    }
}
