/*
 * Holds a questionnaire's id, name and completion flag. They are read from server XML by parseXml,
 * or written to and rebuilt from a Parcel in the same field order. Only the completion flag has a
 * getter.
 */
package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A questionnaire the patient is asked to fill in before an appointment or surgery, and whether
 * the patient has completed it.
 */
public class Questionnaire implements IParcelable {

    /**
     * id and name stay null until parseXml or the Parcel constructor sets them.
     */
    private String id;
    private String name;
    private boolean completed;

    public Questionnaire() {
    }

    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        int event = parser.next();
        // The loop runs while XmlParserUtil.isInsideElement reports that the parser is still
        // within endTag.
        while (XmlParserUtil.isInsideElement(parser, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getElementName(parser);
                // Tags are compared ignoring case, so "id", "ID" and "Id" all fill the id.
                if (tag.equalsIgnoreCase("ID")) {
                    id = parser.nextText();
                } else if (tag.equalsIgnoreCase("Name")) {
                    name = parser.nextText();
                } else if (tag.equalsIgnoreCase("IsCompleted")) {
                    // The text is not trimmed. parseBoolean is true only for exactly "true" in any
                    // case, so "True" counts but " true " does not.
                    completed = Boolean.parseBoolean(parser.nextText());
                }
            }
            event = parser.next();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (completed ? 1 : 0));
    }

    protected Questionnaire(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Fields are read in the order writeToParcel writes them. Only a byte of 1, which is what
        // writeToParcel writes for true, counts as completed.
        completed = in.readByte() == 1;
    }

    public static final Parcelable.Creator<Questionnaire> CREATOR = new Parcelable.Creator<Questionnaire>() {
        @Override
        public Questionnaire createFromParcel(Parcel in) {
            return new Questionnaire(in);
        }

        @Override
        public Questionnaire[] newArray(int size) {
            return new Questionnaire[size];
        }
    };
}
