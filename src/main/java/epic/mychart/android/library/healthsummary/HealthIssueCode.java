/*
 * Holds one code of a health issue, read from XML, and decides whether it can serve as the issue's
 * primary code. parseXml fills the id, code system and primary flag, and isValid combines them.
 * HealthIssue.selectPrimaryCode then takes the first code that passes. The parcel constructor
 * reads the id, the code system and a one-element boolean array in the same order writeToParcel
 * writes them.
 */
package epic.mychart.android.library.healthsummary;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HealthIssueCode implements IParcelable {
    private String id;

    public int getCodeSystem() {
        return codeSystem;
    }

    /**
     * Holds -1 after an unparseable codesystem value. It stays 0 when no codesystem tag appears,
     * and isValid accepts 0.
     */
    private int codeSystem;
    private boolean primary;

    public HealthIssueCode(Parcel in) {
        id = in.readString();
        codeSystem = in.readInt();
        boolean[] t = new boolean[1];
        // readBooleanArray expects an array the same length as the one written, so both sides must
        // use exactly one element.
        in.readBooleanArray(t);
        primary = t[0];
    }

    public static final Parcelable.Creator<HealthIssueCode> CREATOR = new Parcelable.Creator<HealthIssueCode>() {
        @Override
        public HealthIssueCode createFromParcel(Parcel in) {
            return new HealthIssueCode(in);
        }

        @Override
        public HealthIssueCode[] newArray(int size) {
            return new HealthIssueCode[size];
        }
    };

    public HealthIssueCode() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCodeSystem(String codeSystem) {
        try {
            // "12" gives 12. A null, blank or non-numeric value such as "abc" throws
            // NumberFormatException and becomes -1, the same value a literal "-1" produces.
            this.codeSystem = Integer.valueOf(codeSystem);
        } catch (NumberFormatException ex) {
            this.codeSystem = -1;
        }
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isValid() {
        // All three must hold: the primary flag is set, the id has non-whitespace text, and the
        // code system parsed to something other than -1.
        return (primary && !StringUtils.isNullOrWhiteSpace(id) && codeSystem != -1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(codeSystem);
        dest.writeBooleanArray(new boolean[]{primary});
    }

    @Override
    public void parseXml(XmlPullParser parser, String startTag) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, event, startTag)) {
            if (event == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getTagName(parser);
                // Names are lowercased, so the tags match regardless of case.
                switch (StringUtils.usLowerCase(name.toLowerCase(Locale.US))) {
                    case "id":
                        setId(parser.nextText());
                        break;
                    case "codesystem":
                        setCodeSystem(parser.nextText());
                        break;
                    case "isprimary":
                        setPrimary(getPrimaryCodeBoolean(parser));
                        break;
                }
            }
            event = parser.next();
        }
    }

    private boolean getPrimaryCodeBoolean(XmlPullParser parser) throws XmlPullParserException, IOException {
        boolean res = false;
        try {
            // Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1" read
            // as false. An exception from nextText, such as one raised by a child element inside
            // isPrimary, is caught and also gives false.
            res = Boolean.valueOf(parser.nextText());
        } catch (Exception ex) {
            res = false;
        }
        return res;
    }

    public String getId() {
        return id;
    }
}
