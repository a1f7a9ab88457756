/*
 * A message model is filled from a streaming XML element by parseXml, read through getters within
 * the messages package, and passed between Android components by writeToParcel and the Parcel
 * constructor, which must handle fields in exactly the same order. For provider images, the
 * descriptor methods use the sender when the folder is INBOX and the recipient for any other
 * folder, so folder, from and to should be set before those methods are called. setOrgInfo also
 * passes the organization to the sender if there is one. Equality and hashing depend only on
 * objectId.
 */
package epic.mychart.android.library.messages;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.images.ProviderImageDescriptor;
import epic.mychart.android.library.messages.GetMessageViewersResponse.ConfidentialitySetting;
import epic.mychart.android.library.messages.GetMessageViewersResponse.MessageViewerSetting;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Message implements IParcelable, ProviderImageDescriptor {
    private OrganizationInfo orgInfo;
    private String objectId;
    private String subjectLine;
    private MessageRecipient to;
    private MessageRecipient from;
    private String subject;
    private String fromName;
    private String body;
    private String htmlBody;
    private Date date;
    private boolean read;
    private boolean canBeReplied;
    private boolean allowAttachmentsForReply;
    private boolean hasIncompleteTask;
    private boolean hasAttachments;
    private String note;
    /**
     * Starts as Unspecified, and parseXml turns a null left by an unknown note_id back into
     * Unspecified; the Parcel constructor does not, so a parcelled message can hold null here.
     */
    private NoReplyReason noReplyReason = NoReplyReason.kNoReplyReasonUnspecified;
    /**
     * The three lists are final and never replaced: parsing, setAttachments and parcel reading all
     * add to or refill these same instances.
     */
    private final List<MessageViewer> viewers = new ArrayList<>();
    private String userWpr = "";
    private String patientWpr = "";
    private final List<MessageTask> tasks = new ArrayList<>();
    private final List<Attachment> attachments = new ArrayList<>();
    private MessageType messageType;
    private String name;
    private int attachmentCount;
    /**
     * Decides whether the image and cache-key methods describe the sender (INBOX) or the recipient
     * (any other value, including null).
     */
    private MessageService.MessageFolder folder;
    /**
     * This flag is only written to and restored from the sixth slot of the parcelled boolean
     * array; nothing else in this class sets it.
     */
    private boolean extraFlag = false;
    /**
     * The constructor sets both settings to UNSPECIFIED, and writeToParcel calls getType on them,
     * so they must not be null when a message is parcelled.
     */
    private MessageViewerSetting viewerSetting;
    private ConfidentialitySetting confidentialitySetting;

    /**
     * Maps the numeric ids read from note_id and from parcels to reasons; ids 87 to 93 are
     * contiguous, and -1 is the default.
     */
    public enum NoReplyReason {
        kNoReplyReasonUnspecified(-1),
        kNoReplyReasonWebMessage(87),
        kNoReplyReasonAutomatedMessage(88),
        kNoReplyReasonMarkedNoReply(89),
        kNoReplyReasonExpired(90),
        kNoReplyReasonCrossDeployment(91),
        kNoReplyReasonClosedEncounter(92),
        kNoReplyReasonMaintenance(93);

        private final int id;

        NoReplyReason(int id) {this.id = id;}
        public int getValue() { return id; }

        /**
         * Linear scan over all constants; an id with no match, e.g. 0 or 5, returns null instead
         * of throwing, so callers must allow for null.
         */
        public static NoReplyReason getEnum(int value) {
            for (NoReplyReason noReplyReason : NoReplyReason.values()) {
                if (noReplyReason.getValue() == value) {
                    return noReplyReason;
                }
            }
            return null;
        }
    }

    /**
     * Type codes run from 11 to 25 with gaps, and -1 marks a reply; codes such as 21 or 23 have no
     * constant.
     */
    public enum MessageType {
        kMessageTypeReply(-1),
        kMessageTypeMedicalAdvice(11),
        kMessageTypeAppointmentRequest(12),
        kMessageTypeAppointmentCancel(13),
        kMessageTypeCustomerService(14),
        kMessageTypeHMSchedule(15),
        kMessageTypeMedsRenewal(16),
        kMessageTypeDemographicsUpdate(17),
        kMessageTypeReferralRequest(18),
        kMessageTypeCreditCardPayment(19),
        kMessageTypePreferencesUpdate(20),
        kMessageTypeHistoryQuestionnaire(22),
        kMessageTypeEvisit(25);

        private final int _value;
        MessageType(final int value) { _value = value; }
        public int getValue() { return _value; }

        /**
         * Returns null for any code without a constant, e.g. 21 or the 0 that writeToParcel writes
         * for a null type.
         */
        public static MessageType getEnum(int value) {
            for (MessageType messageType : MessageType.values()) {
                if (messageType.getValue() == value) {
                    return messageType;
                }
            }

            return null;
        }
    }

    /**
     * Returns the backing list itself, so a caller's change alters this message's state; getTasks
     * and getAttachments do the same.
     */
    List<MessageViewer> getViewers() {
        return this.viewers;
    }

    public List<MessageTask> getTasks() {
        return tasks;
    }

    List<Attachment> getAttachments() {
        return attachments;
    }


    boolean getAllowAttachmentsForReply() {
        return allowAttachmentsForReply;
    }

    boolean getHasAttachments() {
        return hasAttachments;
    }

    int getAttachmentCount() {
        return attachmentCount;
    }

    NoReplyReason getNoReplyReason() {
        return noReplyReason;
    }

    boolean getCanBeReplied() {
        return canBeReplied;
    }

    boolean getHasIncompleteTask() {
        return hasIncompleteTask;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getPatientWpr() {
        return patientWpr;
    }

    public String getUserWpr() {
        return userWpr;
    }

    public String getSubject() {
        return subject;
    }

    public MessageViewerSetting getViewerSetting() {
        return viewerSetting;
    }

    public MessageRecipient getFrom() {
        return from;
    }

    public MessageRecipient getTo() {
        return to;
    }

    public String getBody() {
        return body;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    /**
     * Only a sender that is already set gets the organization; a sender set afterwards with
     * setFrom is not updated. In parseXml this means an orgInfo element that comes before from
     * does not reach the sender.
     */
    public void setOrgInfo(OrganizationInfo orgInfo) {
        this.orgInfo = orgInfo;
        if (getFrom() != null) {
            getFrom().setOrganizationInfo(getOrganization());
        }
    }

    private void setAllowAttachmentsForReply(boolean allowAttachmentsForReply) {
        this.allowAttachmentsForReply = allowAttachmentsForReply;
    }

    private void setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
    }

    /**
     * Copies into the existing final list instead of keeping the caller's list, so later changes
     * to the argument do not affect this message; a null argument makes addAll throw.
     */
    void setAttachments(List<Attachment> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);
    }

    public void setFrom(MessageRecipient from) {
        this.from = from;
    }

    public void setTo(MessageRecipient to) {
        this.to = to;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    /**
     * The string is converted by DateUtil, so what counts as a valid date and what an unparseable
     * one yields depend on that helper.
     */
    public void setDate(String dateStr) {
        this.date = DateUtil.parseDate(dateStr);
    }

    public Date getDate() {
        return date;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean getRead() {
        return read;
    }

    void setHasIncompleteTask(boolean hasIncompleteTask) {
        this.hasIncompleteTask = hasIncompleteTask;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private void setNoReplyReason(NoReplyReason noReplyReason) {
        this.noReplyReason = noReplyReason;
    }

    void setCanBeReplied(boolean canBeReplied) {
        this.canBeReplied = canBeReplied;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * Delegates to the sender for INBOX and to the recipient otherwise; the chosen recipient must
     * be non-null, or this throws a NullPointerException. isBlobPhoto, getImageId and
     * getProviderId follow the same rule.
     */
    @Override
    public String getCacheKey() {
        if (folder == MessageService.MessageFolder.INBOX) {
            return getFrom().getCacheKey();
        }
        else {
            return getTo().getCacheKey();
        }
    }

    @Override
    public OrganizationInfo getOrganization() {
        return orgInfo;
    }

    public OrganizationInfo getOrgInfo() {
        return orgInfo;
    }

    @Override
    public boolean isBlobPhoto() {
        if (folder == MessageService.MessageFolder.INBOX) {
            return getFrom().isBlobPhoto();
        }
        else {
            return getTo().isBlobPhoto();
        }
    }

    @Override
    public String getImageId() {
        if (folder == MessageService.MessageFolder.INBOX) {
            return getFrom().getImageId();
        }
        else {
            return getTo().getImageId();
        }
    }

    @Override
    public String getProviderId() {
        if (folder == MessageService.MessageFolder.INBOX) {
            return getFrom().getProviderId();
        }
        else {
            return getTo().getProviderId();
        }
    }

    void setFolder(MessageService.MessageFolder folder) {
        this.folder = folder;
    }


    /**
     * Every message starts with a non-null organization and UNSPECIFIED viewer and confidentiality
     * settings, so parcelling works even if XML never supplies them.
     */
    public Message() {
        this.orgInfo = new OrganizationInfo();
        this.viewerSetting = MessageViewerSetting.UNSPECIFIED;
        this.confidentialitySetting = ConfidentialitySetting.UNSPECIFIED;
    }

    /**
     * Reads events until XmlParserUtil reports the closing tag of the element named name. Each
     * start tag is matched by name, and simple fields take the element text via nextText. Nested
     * objects parse their own subtree with their capitalized element name. Unknown tags fall
     * through the switch without being skipped, so their child elements are still checked by the
     * same switch.
     */
    @Override
    public void parseXml(final XmlPullParser parser, final String name) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideElement(parser, event, name)) {
            if (event == XmlPullParser.START_TAG) {
                // Tag names are compared in lower case
                String tag = XmlParserUtil.getElementName(parser).toLowerCase(Locale.US);
                switch(tag) {
                    case "objectid":  setObjectId(parser.nextText());
                        break;
                    case "date":      setDate(parser.nextText());
                        break;
                    // Boolean.valueOf is true only for "true" in any letter case; any other text,
                    // e.g. "1" or "yes", gives false. The other boolean tags behave the same way.
                    case "read":      setRead(Boolean.valueOf(parser.nextText()));
                        break;
                    case "subject":   setSubject(parser.nextText());
                        break;
                    // Carriage returns are removed with TextHelper before the plain body is
                    // stored, while the HTML body is stored as received.
                    case "body":      setBody(TextHelper.removeCarriageReturns(parser.nextText()));
                        break;
                    case "htmlbody":  setHtmlBody(parser.nextText());
                        break;
                    case "confidentialmessagingsetting":
                        // The boolean text is turned into a code before conversion: "true" becomes
                        // 1 and anything else becomes 0. The viewer setting below uses the same
                        // scheme.
                        ConfidentialitySetting setting = ConfidentialitySetting.toConfidentialitySetting(Boolean.parseBoolean(parser.nextText()) ? 1 : 0);
                        confidentialitySetting = setting;
                        break;
                    case "allowattachmentsforreply":
                        setAllowAttachmentsForReply(Boolean.valueOf(parser.nextText()));
                        break;
                    case "hasattachments":
                        setHasAttachments(Boolean.valueOf(parser.nextText()));
                        break;
                    // Repeated attachment, messagetask and messageviewer elements are appended one
                    // by one, and the lists are not cleared first, so parsing into the same
                    // instance twice duplicates entries.
                    case "attachment":
                        Attachment att = new Attachment();
                        att.parseXml(parser, "Attachment");
                        attachments.add(att);
                        break;
                    case "from":
                        MessageRecipient from = new MessageRecipient();
                        from.parseXml(parser, "From");
                        setFrom(from);
                        break;
                    case "to":
                        MessageRecipient to = new MessageRecipient();
                        to.parseXml(parser, "To");
                        setTo(to);
                        break;
                    case "note":
                        setNote(parser.nextText());
                        break;
                    case "hasincompletetask":
                        setHasIncompleteTask(Boolean.valueOf(parser.nextText()));
                        break;
                    case "canbereplied":
                        setCanBeReplied(Boolean.valueOf(parser.nextText()));
                        break;
                    // A numeric id is looked up in NoReplyReason: "89" gives MarkedNoReply,
                    // non-numeric text gives Unspecified, and an unknown number such as "5" gives
                    // null, which is corrected after the loop.
                    case "note_id":
                        try {
                            int attributeId = Integer.valueOf(parser.nextText());
                            setNoReplyReason(NoReplyReason.getEnum(attributeId));
                        } catch (NumberFormatException exception) {
                            setNoReplyReason(NoReplyReason.kNoReplyReasonUnspecified);
                        }

                        break;
                    case "messagetask":
                        MessageTask task = new MessageTask();
                        task.parseXml(parser, "MessageTask");
                        tasks.add(task);
                        break;
                    case "messageviewer":
                        MessageViewer viewer = new MessageViewer();
                        viewer.parseXml(parser, "MessageViewer");
                        viewers.add(viewer);
                        break;
                    case "name":
                        setName(parser.nextText());
                        break;
                    // Non-numeric text and numbers without a constant, e.g. "21", both leave
                    // messageType null.
                    case "messagetype":
                        try {
                            int rawMessageType = Integer.valueOf(parser.nextText());
                            this.messageType = MessageType.getEnum(rawMessageType);
                        } catch (NumberFormatException exception) {
                            messageType = null;
                        }
                        break;
                    // Goes through setOrgInfo, so a sender already parsed also receives this
                    // organization.
                    case "orginfo":
                        OrganizationInfo orgInfo = new OrganizationInfo();
                        orgInfo.parseXml(parser, "orgInfo");
                        setOrgInfo(orgInfo);
                        break;
                    case "showviewerssetting":
                        MessageViewerSetting setting1 = MessageViewerSetting.toMessageViewerSetting(Boolean.parseBoolean(parser.nextText()) ? 1 : 0);
                        this.viewerSetting = setting1;
                        break;
                    case "userwpr":
                        userWpr = parser.nextText();
                        break;
                    case "patientwpr":
                        patientWpr = parser.nextText();
                        break;
                    // Non-numeric text gives 0. This count is stored separately from the
                    // attachments list and is not checked against its size.
                    case "attachmentcount":
                        try {
                            attachmentCount = Integer.valueOf(parser.nextText());
                        } catch (NumberFormatException exception) {
                            attachmentCount = 0;
                        }
                        break;
                }
            }
            event = parser.next();
        }
        // Replaces a null reason from an unmatched note_id with Unspecified, so a parsed message
        // never returns null from getNoReplyReason.
        if(getNoReplyReason() == null) {
            setNoReplyReason(NoReplyReason.kNoReplyReasonUnspecified);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Identity depends only on objectId, so two messages with different content but the same id
     * are equal, and two messages whose ids are both null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Message)) {
            return false;
        }
        Message message = (Message)o;
        return objectId == null ? message.objectId == null : objectId.equals(message.objectId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it uses objectId alone; a null id always hashes to 31.
        return 31 + (objectId == null ? 0 : objectId.hashCode());
    }

    /**
     * The order of writes here is the format, and the Parcel constructor must read the same types
     * in the same order; adding or moving a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel out, final int flags) {
        out.writeString(objectId);
        out.writeString(subjectLine);
        out.writeParcelable(to, flags);
        out.writeParcelable(from, flags);
        out.writeString(subject);
        out.writeString(fromName);
        out.writeString(body);
        out.writeString(htmlBody);
        // Dates are written as epoch milliseconds, with 0 for null, so a Date at exactly epoch 0
        // is read back as null.
        out.writeLong(date == null ? 0 : date.getTime());
        // Six flags at fixed positions 0 to 5, which the constructor unpacks by index into an
        // array of the same length.
        out.writeBooleanArray(new boolean[]{read, canBeReplied, allowAttachmentsForReply, hasIncompleteTask, hasAttachments, extraFlag});
        out.writeString(note);
        // A null reason is written as 0, and getEnum maps 0 back to null, so null survives the
        // round trip; messageType uses the same convention below.
        out.writeInt(noReplyReason == null ? 0 : noReplyReason.getValue());
        out.writeList(viewers);
        out.writeList(tasks);
        out.writeList(attachments);
        out.writeInt(messageType != null ? messageType.getValue() : 0);
        out.writeString(name);
        out.writeParcelable(orgInfo, flags);
        out.writeInt(attachmentCount);
        // Both settings are written as their integer type codes, and the constructor converts them
        // back.
        out.writeInt(viewerSetting.getType());
        out.writeInt(confidentialitySetting.getType());
        out.writeString(userWpr);
        out.writeString(patientWpr);
    }
    /**
     * Rebuilds a message by reading fields in the same order writeToParcel wrote them; any
     * mismatch would shift every later read.
     */
    public Message(Parcel in) {
        objectId = in.readString();
        subjectLine = in.readString();
        to = in.readParcelable(MessageRecipient.class.getClassLoader());
        from = in.readParcelable(MessageRecipient.class.getClassLoader());
        subject = in.readString();
        fromName = in.readString();
        body = in.readString();
        htmlBody = in.readString();
        long dateTime = in.readLong();
        if (dateTime != 0) {
            date = new Date(dateTime);
        }
        else {
            date = null;
        }
        // The array length must equal the six flags written, because readBooleanArray needs the
        // lengths to match.
        boolean[] bools = new boolean[6];
        in.readBooleanArray(bools);
        read = bools[0];
        canBeReplied = bools[1];
        allowAttachmentsForReply = bools[2];
        hasIncompleteTask = bools[3];
        hasAttachments = bools[4];
        extraFlag = bools[5];
        note = in.readString();
        // Unlike parseXml, no Unspecified fallback is applied here, so a reason written as 0 comes
        // back as null.
        noReplyReason = NoReplyReason.getEnum(in.readInt());
        // Entries are added to the field initializer's empty lists, using each element type's
        // class loader for unparcelling.
        in.readList(viewers, MessageViewer.class.getClassLoader());
        in.readList(tasks, MessageTask.class.getClassLoader());
        in.readList(attachments, Attachment.class.getClassLoader());
        messageType = MessageType.getEnum(in.readInt());
        name = in.readString();
        orgInfo = in.readParcelable(OrganizationInfo.class.getClassLoader());
        // A missing organization is replaced by a fresh one marked not external, so
        // getOrganization never returns null after unparcelling.
        if(orgInfo == null) {
            orgInfo = new OrganizationInfo();
            orgInfo.setIsExternal(false);
        }
        attachmentCount = in.readInt();
        viewerSetting = MessageViewerSetting.toMessageViewerSetting(in.readInt());
        confidentialitySetting = ConfidentialitySetting.toConfidentialitySetting(in.readInt());
        userWpr = in.readString();
        patientWpr = in.readString();
    }

    /**
     * Android uses this creator to rebuild messages and message arrays from parcels through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Message> CREATOR
            = new Parcelable.Creator<Message>() {
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
