package epic.mychart.android.library.messages;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.sharedmodel.CareTeamResponse;
import epic.mychart.android.library.sharedmodel.IncrementalLoadingTracker;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A helper class that contain util methods for Messages
 */
public final class MessageService {

    /**
     * Metadata key under which the H2G list response stores its load-more flag as a string; it is
     * prefixed with the class path so it does not collide with other metadata keys.
     */
    private static final String KEY_LOAD_MORE_FOR_ALL_ORGS = ".messages.MessageService#KEY_LOAD_MORE_FOR_ALL_ORGS";
    /**
     * This enum represents the different folders for messages
     */
    public enum MessageFolder {
        /**
         * Folder values are sent to the server as integers in the MessageFolder request element,
         * so changing a number changes the request; UNKNOWN is also the fallback for any
         * unrecognised value.
         */
        UNKNOWN(-1),
        INBOX(1),
        SENT(2),
        NO_LIST(-2);

        private int _value;

        MessageFolder(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }

        /**
         * Linear lookup over all constants; any integer with no matching constant maps to UNKNOWN
         * rather than throwing.
         */
        public static MessageFolder getEnum(int value) {
            for (MessageFolder type : MessageFolder.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }

            return UNKNOWN;
        }
    }

    /**
     * Returns whether or not message folders should be conditionally displayed based on the user's attributes
     *
     * @return whether of not message folders should be conditionally displayed
     */
    static boolean areMessageFoldersAvailable() {
        // All three conditions must hold: the patient needs both the INBOX and OUTBOX attributes
        // and the session needs the sent-messages feature.
        return Session.hasCurrentPatientAttribute("INBOX") &&
                Session.hasCurrentPatientAttribute("OUTBOX") &&
                Session.hasFeature2018(AuthenticateResponse.Available2018Features.SENT_MESSAGES);
    }

    /**
     * Returns a list of messages from the user within the selected list.
     *
     * @param startMessageId The message ID to start from.
     * @param previousLoadingTrackers The incremental loading trackers used to check if there are more items to load
     * @param listener The listener to be notified of the task's success or failure.
     * @return The task that loads the messages.
     */
    static AsyncTask getMessageList(String startMessageId, List<IncrementalLoadingTracker> previousLoadingTrackers , MessageFolder messageFolderToLoad, final MessageListListener listener) {
        // An empty or null start ID becomes "-1" for the non-H2G request; the H2G path ignores it
        // and pages by the loading trackers instead.
        String startID = startMessageId;
        if (TextHelper.isNullOrEmpty(startID)) {
            startID = "-1";
        }

        // Without H2G the plain inboxList request is used and the listener gets no trackers or
        // organizations, only the message list.
        if (!Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            CustomAsyncTask getInboxMessageTask = new CustomAsyncTask<>(new ThrowingProcessor<ResultList<Message>>() {
                @Override
                public void processValue(ResultList<Message> value) {
                    if (listener != null) {
                        listener.onMessageListLoaded(value, null, null);
                    }
                }

                @Override
                public void processSession(ServiceResponse response) {
                    if(listener != null) {
                        listener.onError(response);
                    }
                }
            });
            getInboxMessageTask.requestList("inboxList", new String[]{startID}, Message.class, "Message");
            return getInboxMessageTask;
        } else {
            CustomAsyncTask<CareTeamResponse> task = new CustomAsyncTask<>(new ThrowingProcessor<CareTeamResponse>() {
                @Override
                public void processValue(CareTeamResponse response) {
                    // The CareTeamResponse wraps raw XML that is parsed here, on the task
                    // callback, before the listener is checked, so parsing happens even with no
                    // listener.
                    MessageListParser messageListParser = XmlParserUtil.parseObject(response.getResponse(), "GetMessageListResponse", MessageListParser.class);

                    if (listener != null) {
                        ResultList<Message> messageList = new ResultList<>();
                        HashMap<String, String> metaData = new HashMap<>();
                        // The load-more flag is stored as text in the metadata, so readers must
                        // parse it back from the string.
                        metaData.put(KEY_LOAD_MORE_FOR_ALL_ORGS, messageListParser.getLoadMore().toString());
                        messageList.setMetadata(metaData);
                        messageList.setResults((ArrayList<Message>)messageListParser.getMessages());
                        listener.onMessageListLoaded(messageList, messageListParser.getIncrementalTrackers(), response.getOrganizations());
                    }
                }
                @Override
                public void processSession(ServiceResponse response) {
                    if (listener != null) {
                        listener.onError(response);
                    }
                }
            });
            // The namespace is set before the request body is built; an IOException while building
            // is reported through onError and the unposted task is still returned.
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);

            try {
                String additionalParams = buildGetMessageListRequest(previousLoadingTrackers, true, messageFolderToLoad);
                task.setResultType(CareTeamResponse.class);
                task.requestPost("messages/getInboxMessageList", additionalParams, Session.getLocalUserIndex());
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError(new ServiceResponse(e));
                }
            }
            return task;
        }
    }

    /**
     * Retrieves the detail of a specified message.
     *
     * @param messageId The id of the message to retrieve
     * @param organizationId The id of the organization the message belongs to.
     * @param isExternal Whether or not the message is from an external organization.
     * @param listener The listener to be notified of the task's success or failure.
     */
    static void getMessageDetail(String messageId, String organizationId, boolean isExternal, boolean isIdEncrypted, MessageFolder messageFolder,  MessageDetailListener listener) {
        // Without H2G only the message ID is sent; organization, external flag, encryption flag
        // and folder are used only in the H2G request.
        if (!Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            CustomAsyncTask<Message> getMessageDetailTask = new CustomAsyncTask<>(new ThrowingProcessor<Message>() {
                @Override
                public void processValue(Message value) {
                    if (listener != null) {
                        listener.onMessageLoaded(value);
                    }
                }

                @Override
                public void processSession(ServiceResponse response) {
                    if(listener != null) {
                        listener.onError(response);
                    }
                }
            });
            getMessageDetailTask.requestObject("messageDetail", new String[]{messageId}, Message.class, "MessageDetail");
        } else {
            CustomAsyncTask<CareTeamResponse> task = new CustomAsyncTask<>(new ThrowingProcessor<CareTeamResponse>() {
                @Override
                public void processValue(CareTeamResponse response) {
                    Message message = XmlParserUtil.parseObject(response.getResponse(), "MessageDetail", Message.class);
                    if (listener != null) {
                        listener.onMessageLoaded(message);
                    }
                }

                @Override
                public void processSession(ServiceResponse response) {
                    if (listener != null) {
                        listener.onError(response);
                    }
                }
            });

            try {
                task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
                task.setResultType(CareTeamResponse.class);
                task.requestPost("messages/messageDetail", buildGetMessageDetailRequest(messageId, organizationId, isExternal, isIdEncrypted, messageFolder), Session.getLocalUserIndex());
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError(new ServiceResponse(e));
                }
            }
        }
    }

    /**
     * Retrieves all the attachments for a specified message
     *
     * @param messageId The id of the message to retrieve attachments for.
     * @param organizationId The id of the organization the message belongs to.
     * @param isExternal Whether or not the message is from an external organization.
     * @param listener The listener to be notified of the task's success or failure.
     */
    static void getMessageAttachments(String messageId, String organizationId, boolean isExternal,  AttachmentsListener listener) {
        // This always posts to the 2017 service, whether or not H2G is enabled.
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String response) {
                if (listener != null) {
                    List<Attachment> attachments = XmlParserUtil.parseResultList(response, "Attachment", Attachment.class).getItems();
                    // An empty attachment list is reported as an error with an empty
                    // ServiceResponse, never as a successful load of zero items.
                    if (attachments.size() > 0) {
                        listener.onAttachmentsLoaded(attachments);
                    } else {
                        listener.onError(new ServiceResponse());
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                if (listener != null) {
                    listener.onError(response);
                }
            }
        });

        try {
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
            task.requestPost("messages/getMessageAttachments", buildGetAttachmentsRequest(messageId, organizationId, isExternal), Session.getLocalUserIndex());
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(new ServiceResponse(e));
            }
        }
    }

    /**
     * Confirms with the user if the message they want to delete is really what they want to delete.
     *
     * @param context The context to show the confirmation dialog in.
     * @param message The message that is going to be deleted.
     * @param folder Info about which message folder the message came from
     * @param listener The listener to be notified of the delete message's success or failure.
     */
    static void confirmDeleteMessage(Context context, final Message message, MessageFolder folder, final DeleteMessageListener listener) {
        // With H2G on, a message from an external organization can be deleted only if the session
        // has H2G actions; otherwise the user is told why and the listener gets onError(null).
        if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED) && message.getOrgInfo().isExternal() && !Session.hasH2GActions()) {
            DialogUtils.showMessageDialog(context,
                    context.getString(R.string.wp_message_deleted_title_not_allowed),
                    context.getString(R.string.wp_messagesmenu_messageisfromexternal, message.getOrgInfo().getOrganizationName()));
            listener.onError(null);
            return;
        }

        // The default confirmation text, replaced in the inbox with a task warning when the
        // message has an incomplete task.
        int description = R.string.wp_message_delete_text_details;
        // Only inbox messages are checked: an unread inbox message cannot be deleted at all,
        // whatever its task state.
        if (folder == MessageFolder.INBOX) {
            if(!message.getRead()) {
                DialogUtils.showMessageDialog(context, R.string.wp_message_deleted_title_not_allowed, R.string.wp_messagesmenu_messagenotread);
                listener.onError(null);
                return;
            }
            else if (message.getHasIncompleteTask()) {
                description = R.string.wp_messagesmenu_messagehastask;
            }
        }
        DialogUtils.showYesNoDialog(context, R.string.wp_message_delete_text,
                description,
                R.string.wp_message_deleted_button, R.string.wp_message_deleted_button_negative, new DialogUtils.YesNoListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog, int which) {
                        // Only a Yes answer sends the delete request; No reports onError(null) so
                        // callers can treat cancel like a refusal.
                        deleteMessage(message, listener);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog, int which) {
                        listener.onError(null);
                    }

                    // Dismissing the dialog without a button calls no listener method, so the
                    // caller gets no callback in that case.
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
    }

    static void deleteMessage(Message message, DeleteMessageListener listener) {
        deleteMessages(message, listener);
    }

    /**
     * Unlike the other requests, no namespace is set on this task and the listener is not
     * null-checked, so a null listener throws.
     */
    private static void deleteMessages(Message message, final DeleteMessageListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String response) {
                listener.onDeleted(response);
            }

            @Override
            public void processSession(ServiceResponse response) {
                listener.onError(response);
            }
        });

        try {
            task.requestPost("deleteMessages", buildDeleteMessagesRequest(message), Session.getLocalUserIndex());
        } catch (IOException e) {
            listener.onError(new ServiceResponse(e));
        }
    }

    /**
     * Checks to see if a message was able to be sent or not.
     *
     * @param messageId The ID of the message we are checking
     * @param orgInfo The id and external status of the organization the message was sent to.
     * @param listener The listener to be notified of the task's success or failure.
     */
    static void checkMessageReply(String messageId, OrganizationInfo orgInfo, final CheckReplyListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String response) {
                // The reply counts as sent only if the lowercased response contains a status
                // element with value 1; any other status, or none, calls onReplyFailed.
                if (TextHelper.toLowerCase(response).contains(">1</status>")) {
                    if (listener != null) {
                        listener.onReplySent(response);
                    }
                }
                else {
                    if (listener != null) {
                        listener.onReplyFailed(response);
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                if (listener != null) {
                    listener.onError(response);
                }
            }
        });

        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2015_Service);
        try {
            task.requestPost("message/checkReply", buildCheckReplyRequest(messageId, orgInfo), Session.getLocalUserIndex());
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(new ServiceResponse(e));
            }
        }
    }

    /**
     * Gets the message viewers for the given message
     *
     * @param messageId The message to get viewers for.
     * @param listener The listener to be notified of the task's success or failure.
     * @param orgInfo Information about the organization the message came from.
     */
    static void getMessageViewers(String messageId, final MessageViewersListener listener, OrganizationInfo orgInfo) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String response) {
                GetMessageViewersResponse parsedResponse = XmlParserUtil.parseObject(response, "GetMessageViewersResponse", GetMessageViewersResponse.class);
                if (listener != null) {
                    listener.onViewersLoaded(parsedResponse);
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                if (listener != null) {
                    listener.onError(response);
                }
            }
        });

        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);

        try {
            task.requestPost("messages/getViewers", buildGetMessageViewersRequest(messageId, orgInfo), Session.getLocalUserIndex());
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(new ServiceResponse(e));
            }
        }
    }

    /**
     * Formats the message text by linkifying any links in the message.
     *
     * @param message The message's text to be linkified
     * @return A spannable containing the same text, but with links highlighted.
     */
    static SpannableString formatMessageBody(Context context, String message, LinkClickListener listener) {
        // Null, empty or whitespace-only text yields an empty spannable without running the link
        // pattern.
        if (StringUtils.isNullOrWhiteSpace(message)) {
            return new SpannableString("");
        }
        // Carriage returns are removed before linkifying so that link offsets are computed against
        // the text that is displayed.
        message = TextHelper.removeCarriageReturns(message);

        return linkifyText(context, message, listener);
    }

    /**
     * Linkifies the text of the message body. Uses the {@link #getLinkPattern() link pattern} to identify the links.
     *
     * @param messageBody The message body to be parsed
     *
     * @return The formatted message body, with all the links identified
     */
    private static SpannableString linkifyText(Context context, String messageBody, final LinkClickListener listener) {
        // replaceLinks both rewrites the body and fills this list, so span offsets refer to the
        // rewritten text, not the original.
        List<MessageLink> links = new ArrayList<>();
        //Cleans up the message body and any spans that we create
        messageBody = replaceLinks(context, links, messageBody);
        SpannableString spannable = new SpannableString(messageBody);
        for (final MessageLink link : links) {
            ClickableSpan span;
            // Links whose kind is flagged as epic go to the caller's listener; all other links
            // open through UrlClickableSpan.
            if (link.isEpic()) {
                span = new ClickableSpan(){
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onLinkClicked(link.getUrl());
                        }
                    }
                };
            }
            else {
                span = new UrlClickableSpan(link.getUrl());
            }
            // Exclusive-exclusive spans do not grow when text is inserted at either edge.
            spannable.setSpan(span, link.getStart(), link.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Returns true if the message contains links in it.
     *
     * @param message The message to identify links in
     * @return True if the message contains links, false otherwise
     */
    static boolean hasLinks(String message) {
        // Uses the same pattern as linkifying, so this is true exactly when formatMessageBody
        // would create at least one span.
        return getLinkPattern().matcher(message).find();
    }

    /**
     * Replaces the link in the text with the link text.
     *
     * @param messageBody The body in which links will be replaced.
     * @param links The list of links. This list will be filled with the links in the messageBody
     *
     * @return The text with the links replaced.
     */
    private static String replaceLinks(Context context, List<MessageLink> links, String messageBody) {
        Pattern linkPattern = getLinkPattern();
        Matcher matcher = linkPattern.matcher(messageBody);

        int start = 0;
        // Each pass replaces only the first match at or after start, then reparses the whole
        // changed body from the new offset.
        while (matcher.find(start)) {
            String replacement;
            // A match starting with "<" is an HTML anchor; anything else is the epichttp form.
            if (matcher.group(0).startsWith("<")) {
                replacement = replaceHtmlLink(context, matcher, links);
            }
            else {
                replacement = replaceEpicLink(matcher, links);
            }

            //begin searching at the end of the replacement string, or else we might be re-parsing something we already parsed
            start = matcher.start() + replacement.length();
            messageBody = matcher.replaceFirst(Matcher.quoteReplacement(replacement));
            //reset the matcher with the new message body, or else errors can happen when the body has changed
            matcher.reset(messageBody);
        }

        return messageBody;
    }

    /**
     * Gets the regular expression pattern used to find links in the message body
     *
     * @return The regular expression to find links
     */
    private static Pattern getLinkPattern() {
        // Group 1 is the anchor href and group 2 its text; group 3 is the epichttp target and
        // group 4 the optional text in square brackets.
        String rx = "(?:<a[^>]+href=(?:'|\")([\\Q$-_.+!*'()&,/:;=?@%[]{}|\\E\\w]+)(?:'|\").*?>(.*?)</a>|epichttp://(\\S+\\[(.+?)\\]|\\S+))";

        // Case-insensitive, so upper-case anchor tags and scheme names also match.
        return Pattern.compile(rx, Pattern.CASE_INSENSITIVE);
    }

    /**
     * Replaces a HTML link found in the match
     *
     * @param matcher The matcher that has already checked for the link
     * @param links The list of message links that was found in the message. THis link will be added to the list
     *
     * @return The text that needs to replace the html link.
     */
    private static String replaceHtmlLink(Context context, Matcher matcher, List<MessageLink> links) {
        String url, linkText;
        url = matcher.group(1);
        linkText = matcher.group(2);
        // Blank anchor text is replaced with the broken-link string so the span still has visible,
        // clickable text.
        if (linkText.isEmpty() || linkText.matches("\\s+")) {
            //For now, this is broken link error
            linkText = context.getString(R.string.wp_messagebody_brokenlink);
        }
        // The link covers the replacement text starting where the whole anchor began, because the
        // anchor markup is replaced by that text.
        links.add(new MessageLink(matcher.start(), matcher.start() + linkText.length(), url, false));

        return linkText;
    }

    /**
     * Replaces an epic link found in the match
     *
     * @param matcher The matcher that has already checked for the link
     * @param links The list of message links that was found in the message. This link will be added to the list
     *
     * @return The text that needs to replace the html link.
     */
    private static String replaceEpicLink(Matcher matcher, List<MessageLink> links) {
        String url, linkText;
        // Group 0 is the full epichttp match, so the URL keeps its scheme; any bracketed text from
        // the first "[" on is cut off.
        url = matcher.group(0);
        int index = url.indexOf('[');
        //For now, just take out the brackets
        if (index != -1) {
            url = url.substring(0, index);
        }

        // Without bracketed text the link shows the whole target in group 3, bracket part included
        // if present; otherwise it shows only the bracketed text.
        if (matcher.group(4) == null || matcher.group(4).isEmpty()) {
            linkText = matcher.group(3);
        }
        else {
            linkText = matcher.group(4);
        }

        links.add(new MessageLink(matcher.start(), matcher.start() + linkText.length(), url, true));

        return linkText;
    }

    /**
     * Only one message is deleted per request, inside the Messages list, even though the element
     * names are plural.
     */
    private static String buildDeleteMessagesRequest(Message message) throws IOException {
        XmlRequestBuilder mailBuilder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2010_Service);
        mailBuilder.begin();
        mailBuilder.openTag("DeleteMessages");
        mailBuilder.openTag("Messages");
        mailBuilder.openTag("MessageToDelete");
        mailBuilder.addValue("MessageID", message.getObjectId());
        mailBuilder.closeTag("MessageToDelete");
        mailBuilder.closeTag("Messages");

        OrganizationInfo orgInfo = message.getOrgInfo();
        mailBuilder.addValue("IsExternal", Boolean.toString(orgInfo.isExternal()));
        mailBuilder.addValue("OrgID", orgInfo.getOrganizationId());

        mailBuilder.closeTag("DeleteMessages");
        mailBuilder.end();
        return mailBuilder.toString();
    }

    private static String buildCheckReplyRequest(String messageId, OrganizationInfo orgInfo) throws IOException {
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2015_Service);
        builder.begin();
        builder.openTag("CheckMessageReplyRequest");
        builder.addValue("MessageID", messageId);
        // The check-reply ID is always sent as not encrypted.
        builder.addValue("IsMessageIDEncrypted", Boolean.toString(false));
        builder.addValue("IsExternal", Boolean.toString(orgInfo.isExternal()));
        builder.addValue("OrgID", orgInfo.getOrganizationId());
        builder.closeTag("CheckMessageReplyRequest");
        builder.end();
        return builder.toString();
    }

    private static String buildGetMessageListRequest(List<IncrementalLoadingTracker> incrementalLoadingTrackers, boolean showExternal, MessageFolder messageFolderToLoad) throws IOException {
        // A null tracker list sends an empty nextMessages element, which starts the list from the
        // beginning.
        if(incrementalLoadingTrackers == null){
            incrementalLoadingTrackers = new ArrayList<>();

        }
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
        builder.begin();
        builder.openTag("GetMessageListRequest");

        builder.openTag("nextMessages");
        for(IncrementalLoadingTracker tracker : incrementalLoadingTrackers) {
            builder.openTag("IncrementalLoadingTracker");
            builder.openTag("Organization");
            builder.addValue("OrganizationID", tracker.getOrganization().getOrganizationId());
            builder.addValue("OrganizationName", tracker.getOrganization().getOrganizationName());
            builder.addValue("IsExternal", Boolean.toString(tracker.getOrganization().isExternal()));
            builder.closeTag("Organization");

            builder.addValue("NextItemID", tracker.getNextItemId());
            builder.closeTag("IncrementalLoadingTracker");
        }
        builder.closeTag("nextMessages");

        // In the list request this comes from getMessageList as always true.
        builder.addValue("showExternal", Boolean.toString(showExternal));

        builder.addValue("MessageFolder", String.valueOf(messageFolderToLoad.getValue()));

        builder.addValue("IsRTFSupported", "true");
        builder.closeTag("GetMessageListRequest");
        builder.end();
        return builder.toString();
    }

    private static String buildGetMessageDetailRequest(String messageId, String orgId, boolean isExternal, boolean isMessageIdEncrypted, MessageFolder messageFolder) throws IOException {
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
        builder.begin();
        builder.openTag("GetMessageDetailRequest");
        builder.addValue("MessageID", messageId);
        builder.addValue("OrganizationID", orgId);
        builder.addValue("IsExternal", String.valueOf(isExternal));
        builder.addValue("MessageFolder", String.valueOf(messageFolder.getValue()));
        builder.addValue("IsMessageIDEncrypted", String.valueOf(isMessageIdEncrypted));
        builder.addValue("IsRTFSupported", "true");
        builder.closeTag("GetMessageDetailRequest");
        builder.end();

        return builder.toString();
    }

    private static String buildGetAttachmentsRequest(String id, String organizationId, boolean isExternal) throws IOException {
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
        builder.begin();
        builder.openTag("GetMessageAttachmentsRequest");
        builder.addValue("MessageID", id);
        builder.addValue("OrganizationID", organizationId);
        builder.addValue("IsExternal", String.valueOf(isExternal));
        builder.closeTag("GetMessageAttachmentsRequest");
        builder.end();

        return builder.toString();
    }

    private static String buildGetMessageViewersRequest(String message, OrganizationInfo organizationInfo) throws IOException {
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
        builder.begin();
        builder.openTag("GetMessageViewersRequest");
        // The message ID is sent in the SecurityString element.
        builder.addValue("SecurityString", message);
        builder.addValue("IsExternal", Boolean.toString(organizationInfo.isExternal()));
        builder.addValue("OrgID", organizationInfo.getOrganizationId());
        builder.closeTag("GetMessageViewersRequest");
        builder.end();

        return builder.toString();
    }

    /**
     * An interface to notify listeners that the message is done loading
     */
    public interface MessageListListener {
        /**
         * Called by the {@link MessageService} when the list of messages has been received.
         *
         * @param messages The list of messages
         */
        void onMessageListLoaded(ResultList<Message> messages, List<IncrementalLoadingTracker> incrementalLoadingTrackers, List<OrganizationInfo> organizationInfoList);

        /**
         * Called by the {@link MessageService} when there was a problem getting the list of messages.
         *
         * @param response The service response as to why the message list failed loading.
         */
        void onError(ServiceResponse response);
    }

    /**
     * An interface to notify listeners that the message is done loading.
     */
    public interface MessageDetailListener {
        /**
         * Called by the {@link MessageService} when the message has been loaded.
         *
         * @param message The message that was loaded
         */
        void onMessageLoaded(Message message);

        /**
         * Called by the {@link MessageService} when there was a problem getting the details of the message.
         *
         * @param response The service response as to why the message detail failed loading.
         */
        void onError(ServiceResponse response);
    }

    /**
     * An interface to notify listeners that the task is done.
     */
    public interface DeleteMessageListener {
        /**
         * Called by the {@link MessageService} when the message has finished deleting.
         *
         * @param response The response from the delete message service.
         */
        void onDeleted(String response);

        /**
         * Called by the {@link MessageService} when there was a problem deleting the message.
         *
         * @param response The service response as to why the deleting message failed.
         */
        void onError(ServiceResponse response);
    }

    /**
     * Called after a check-reply request: success splits into sent or failed by the status in the
     * response, and transport errors go to onError.
     */
    public interface CheckReplyListener {
        /**
         * Called when the check reply task succeeds, with the given response.
         *
         * @param response The response from the check reply service.
         */
        void onReplySent(String response);

        /**
         * Called when the check reply task succeeds, but the response was not what was expected.
         *
         * @param response The response from the check reply service.
         */
        void onReplyFailed(String response);

        /**
         * Called when the check reply task fails for some reason.
         *
         * @param errorMessage The error message from the check reply service.
         */
        void onError(ServiceResponse errorMessage);
    }

    /**
     * An interface for handling link clicks
     */
    public interface LinkClickListener {
        /**
         * Called when a link in the message body is clicked.
         *
         * @param url The url that was clicked.
         */
        void onLinkClicked(String url);
    }

    public interface MessageActionListener {
        void onMessageAction(Message message, MessageViewHolder messageViewHolder);

        void onViewClicked(Message message, View v);
    }

    public interface MessageSelectionListener {
        void onMessageSelected(Message message, MessageFolder inbox, MessageViewHolder inboxViewHolder);
    }

    public interface MessageViewersListener {
        void onViewersLoaded(GetMessageViewersResponse response);
        void onError(ServiceResponse error);
    }

    public interface AttachmentsListener {
        void onAttachmentsLoaded(List<Attachment> attachments);

        void onError(ServiceResponse error);
    }
}
