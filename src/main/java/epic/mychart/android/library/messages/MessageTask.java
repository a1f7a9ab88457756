package epic.mychart.android.library.messages;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A task that contains a name for a task and a status about whether or not that task has been completed.
 */
public class MessageTask implements XmlParseable, Parcelable {
    private String objectId;
    private String name;
    private int type;
    private boolean completed;
    private String ticketId;

    public static final Parcelable.Creator<MessageTask> CREATOR = new Parcelable.Creator<MessageTask>(){
        @Override
        public MessageTask createFromParcel(Parcel source) {
            return new MessageTask(source);
        }

        @Override
        public MessageTask[] newArray(int size) {
            return new MessageTask[size];
        }
    };
    /**
     * The constructor for the {@link MessageTask} class.
     */
    public MessageTask() {
        super();
    }

    /**
     * The constructor for the {@link MessageTask} class.
     *
     * @param source The parcel from which the MessageTask was parcelled.
     */
    public MessageTask(Parcel source) {
        super();
        // Parcel reads must match writeToParcel field by field: name, objectId, type, the
        // one-element completed array, then ticketId.
        boolean[] completedArray = new boolean[1];

        name = source.readString();
        objectId = source.readString();
        type = source.readInt();
        source.readBooleanArray(completedArray);
        completed = completedArray[0];
        ticketId = source.readString();
    }

    /**
     * Gets the name of this task.
     *
     * @return The name of this task.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the object ID of this task.
     *
     * @return The object ID of this task.
     */
    public String getObjectId() {
        return objectId;
    }

    public String getTicketId() { return ticketId; }

    public int getType() { return type; }

    /**
     * Sets the name of this task.
     *
     * @param name The name of the task.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the object ID of this task.
     *
     * @param objectId The object id of the task.
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Sets whether or not this task is complete.
     *
     * @param completed True if the task is complete, false otherwise.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    private void setTicketId(String ticketId) { this.ticketId = ticketId; }

    public void setType(int type) { this.type = type; }

    /**
     * Returns whether or not this task has been completed.
     *
     * @return True if the task is complete, false otherwise.
     */
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(objectId);
        dest.writeInt(type);
        dest.writeBooleanArray(new boolean[]{completed});
        dest.writeString(ticketId);
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Reads each child element until the end tag; unknown tags are skipped without error.
        int eventType = parser.next();

        while (XmlParserUtil.isInTag(parser, eventType, endTag)) {
            if (eventType == XmlPullParser.START_TAG) {

                String tagName = XmlParserUtil.getTagName(parser);

                if (tagName.equalsIgnoreCase("Name")) {
                    setName(parser.nextText());
                } else if (tagName.equalsIgnoreCase("ObjectID")) {
                    setObjectId(parser.nextText());
                } else if (tagName.equalsIgnoreCase("IsCompleted")) {
                    // Boolean.valueOf yields false for anything other than "true" in any case.
                    setCompleted(Boolean.valueOf(parser.nextText()));
                } else if (tagName.equalsIgnoreCase("Type")) {
                    // A Type that is not an integer is ignored, so type keeps its earlier value, 0
                    // by default.
                    try {
                        setType(Integer.parseInt(parser.nextText()));
                    } catch (NumberFormatException ex) {

                    }
                } else if (tagName.equalsIgnoreCase("TicketId")) {
                    setTicketId(parser.nextText());
                }
            }

            eventType = parser.next();
        }
    }
}
