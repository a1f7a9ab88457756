/*
 * MessageViewer holds the name, object ID and optional read date of one viewer of a message. It is
 * filled from XML by parseXml and passed between Android components as a Parcel. The Parcel
 * constructor and writeToParcel must agree on field order, and equals and hashCode compare viewers
 * by objectId alone.
 */
package epic.mychart.android.library.messages;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MessageViewer implements IParcelable {

    private String name;
    private String objectId;
    private Date readDate;

    /**
     * Android rebuilds parcelled viewers through this CREATOR, which delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MessageViewer> CREATOR = new Parcelable.Creator<MessageViewer>(){
        @Override
        public MessageViewer createFromParcel(Parcel source) {
            return new MessageViewer(source);
        }

        @Override
        public MessageViewer[] newArray(int size) {
            return new MessageViewer[size];
        }
    };

    public MessageViewer(){

    }

    /**
     * readDate stays null here, so writing this viewer to a Parcel stores -1 for the date.
     */
    public MessageViewer(String name, String objectId) {
        this.name = name;
        this.objectId = objectId;
    }

    /**
     * Fields are read in the order writeToParcel writes them (name, objectId, then the date as a
     * long); changing one side alone would shift every later field.
     */
    public MessageViewer(Parcel source) {
        name = source.readString();
        objectId = source.readString();

        // -1 is the marker writeToParcel uses for a null readDate, so such a viewer comes back
        // with readDate still null.
        long readDateMs = source.readLong();
        if (readDateMs != -1) {
            readDate = new Date(readDateMs);
        }
    }

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) { this.name = name; }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(objectId);
        dest.writeLong(readDate == null ? -1 : readDate.getTime());
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Starts at the event after the opening tag and keeps reading until endTag closes. Child
        // tag names match case-insensitively, and any other tags are passed over.
        int eventType = parser.next();

        while (XmlParserUtil.isInTag(parser, eventType, endTag)) {
            if (eventType == XmlPullParser.START_TAG) {

                String tagName = XmlParserUtil.getTagName(parser);

                if (tagName.equalsIgnoreCase("Name")) {
                    setName(parser.nextText());
                } else if (tagName.equalsIgnoreCase("ObjectID")) {
                    setObjectId(parser.nextText());
                } else if (tagName.equalsIgnoreCase("ReadDate")) {
                    setReadDate(DateUtil.parseDate(parser.nextText()));
                }
            }

            eventType = parser.next();
        }

    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MessageViewer)) {
            return false;
        }

        MessageViewer item = (MessageViewer) o;
        // Two viewers without an objectId are equal; hashCode is overridden to match.
        return this.objectId == null ? item.getObjectId() == null : this.objectId.equals(item.getObjectId());
    }

    @Override
    public int hashCode() {
        // The hash depends only on objectId, so changing objectId while the viewer sits in a
        // hashed collection makes it unfindable there.
        return objectId == null ? 0 : objectId.hashCode();
    }

    public void setReadDate(Date readDate) {
        this.readDate = readDate;
    }

}
