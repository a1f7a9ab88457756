/*
 * Holds one option of a custom list: an abbreviation, a value and a patient-friendly name, filled
 * from XML or from a Parcel. parseXml reads child elements until XmlParserUtil signals the end
 * element. writeToParcel and the Parcel constructor must keep the same three-string order. The
 * display name, also returned by getName, prefers the patient-friendly name and falls back to
 * value.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.custominterfaces.NamedItem;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A custom list option
 */
public class CustomListOption implements IParcelable, NamedItem {

    public static final Map<String, String> optionCache = new HashMap<>();
    /**
     * Fields start as empty strings, so an option whose XML lacks an element keeps "" for that
     * field.
     */
    private String abbreviation = "";
    private String value = "";
    private String patientFriendlyName = "";

    public CustomListOption() {
    }

    @Override
    public void parseXml(XmlPullParser xmlPullParser, String endElementName) throws XmlPullParserException, IOException {
        boolean shouldContinue = true;
        while (shouldContinue) {
            int event = xmlPullParser.next();

            if (event == XmlPullParser.START_TAG) {
                // Element names are lower-cased before matching, so Value and VALUE both reach the
                // value case; other names match no case and the loop moves on.
                String elementName = TextHelper.toLowerCase(XmlParserUtil.getElementName(xmlPullParser));

                switch (elementName) {
                    case "abbreviation":
                        setAbbreviation(XmlParserUtil.cleanText(xmlPullParser.nextText(), true));
                        break;
                    case "value":
                        setValue(XmlParserUtil.cleanText(xmlPullParser.nextText(), true));
                        break;
                    case "patientfriendlyname":
                        setPatientFriendlyName(XmlParserUtil.cleanText(xmlPullParser.nextText(), true));
                        break;

                }
            }

            // The XmlParserUtil helper decides from the current event and endElementName whether
            // to keep reading.
            shouldContinue = XmlParserUtil.shouldContinue(xmlPullParser, event, endElementName);
        }
    }

    public String getValue() {
        return value;
    }

    void setPatientFriendlyName(String patientFriendlyName) {
        this.patientFriendlyName = patientFriendlyName;
    }

    private void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order abbreviation, value, patientFriendlyName must match the reads in the
        // Parcel constructor, or the fields are swapped on restore.
        parcel.writeString(abbreviation);
        parcel.writeString(value);
        parcel.writeString(patientFriendlyName);
    }

    public static final Parcelable.Creator<CustomListOption> CREATOR = new Parcelable.Creator<CustomListOption>() {
        @Override
        public CustomListOption createFromParcel(Parcel source) {
            return new CustomListOption(source);
        }

        @Override
        public CustomListOption[] newArray(int size) {
            return new CustomListOption[size];
        }
    };

    public void setValue(String value) {
        this.value = value;

    }

    public CustomListOption(Parcel in) {
        abbreviation = in.readString();
        value = in.readString();
        patientFriendlyName = in.readString();
    }


    public String getDisplayName() {
        // A whitespace-only name counts as missing; for example, a name of "  " with value "BP"
        // displays "BP".
        return !StringUtils.isNullOrWhiteSpace(patientFriendlyName) ? patientFriendlyName : value;
    }

    @Override
    public String getName() {
        return getDisplayName();
    }
}
