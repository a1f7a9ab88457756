/*
 * Sets up the compose screen from the launching intent in prepareViews, loads what the patient may
 * choose in loadContent, and checks and posts the message in send. Intent extras decide the
 * message type, a handed-in recipient, a prefilled subject and, for replies, the original message.
 * The lists of recipients, subjects, topics and viewers are filled from server responses and read
 * back by index when the user picks from a dialog or sends. settingsLoaded makes loading happen
 * once per instance, and buildSendRequest turns the current choices and text into the request
 * body.
 */
package epic.mychart.android.library.messages;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The native compose screen: a new medical advice or customer service message, or a reply to an
 * inbox message. Medical advice loads the recipients and subjects the patient may choose from
 * (messages/composeSettings), customer service loads its topics (messages/customerServiceTopics).
 * A reply can go to the viewers of the original conversation, chosen in the viewers dialog
 * (messages/getViewers). Send posts the message (messages/send); once sent, the sent list is told through a local
 * broadcast and the screen closes with RESULT_OK. A reply the server no longer accepts closes with
 * RESULT_CANCELED and the extra that makes the inbox message stop offering a reply.
 */
public class ComposeActivity extends TitledMyChartActivity implements ViewersDialogFragment.ViewersSelectionListener {

    /**
     * Sent through LocalBroadcastManager only after the server reports success; receivers must
     * register for this exact string.
     */
    public static final String ACTION_MESSAGE_SENT = "epic.mychart.android.library.messages.ComposeActivity#MESSAGE_SENT";
    /**
     * Set to true on the RESULT_CANCELED intent when a reply is refused; no other result carries
     * it.
     */
    static final String EXTRA_SHOULD_DISABLE_REPLY = "epic.mychart.android.library.messages.MessageFragment#ExtraShouldDisableReply";

    /**
     * Holds the enum constant as text; prepareViews turns it back with valueOf, so the text must
     * be a constant's name.
     */
    private static final String EXTRA_MESSAGE_TYPE = "extras_messagetype";
    private static final String EXTRA_FROM_ACTIVITY = "fromActivity";
    private static final String EXTRA_PROVIDERS = "extras_providers";
    private static final String EXTRA_SUBJECT = "extras_subject";
    /**
     * Used for replies only: with it the regarding line shows subject and date, and without it
     * just the subject.
     */
    private static final String EXTRA_DATE_SENT = "extras_datesent";
    /**
     * ID of the message replied to; it is the key for loading viewers and adds the original
     * message fields to the send request.
     */
    private static final String EXTRA_ORIGINAL = "extras_original";
    private static final String EXTRA_ORIGINAL_TYPE = "extras_original_message_type";
    private static final String EXTRA_ORGANIZATION = "extras_msgOrganization";

    /**
     * Enforced while typing by ToastLengthFilter, which also gets the warning text built with the
     * same number.
     */
    private static final int MAX_SUBJECT_LENGTH = 100;
    private static final int MAX_MESSAGE_LENGTH = 4000;

    private Message.MessageType messageType;
    private OrganizationInfo organization;
    /**
     * Filled only when no recipient came in the intent; positions here match the chooser's
     * selected index.
     */
    private final List<MessageRecipient> recipients = new ArrayList<>();
    private final List<Category> subjects = new ArrayList<>();
    private final List<CustomerServiceTopic> topics = new ArrayList<>();
    /**
     * Set from EXTRA_PROVIDERS; when present it wins over any chooser choice in send and
     * buildSendRequest.
     */
    private MessageRecipient selectedRecipient;
    private Category selectedSubject;
    private CustomerServiceTopic selectedTopic;
    /**
     * Set once settings or viewers come back, on success or error, so loadContent does not fetch
     * again and append duplicates to the lists.
     */
    private boolean settingsLoaded;
    private final ArrayList<MessageViewer> viewers = new ArrayList<>();
    /**
     * Starts empty, so a send with no viewers writes no Viewers element; replaced by whatever list
     * the viewers dialog hands back.
     */
    private ArrayList<MessageViewer> selectedViewers = new ArrayList<>();
    /**
     * Kept only to pass to the viewers dialog.
     */
    private GetMessageViewersResponse.ConfidentialitySetting viewerChoice;

    private TextView toText;
    private RecipientChoiceDialog recipientChooser;
    private TextView topicText;
    private TextView subjectChooser;
    private EditText subjectInput;
    private TextView headerText;
    private EditText messageInput;

    /** Whether the current patient may ask for medical advice. */
    public static boolean isMedicalAdviceEnabled() {
        return Session.hasCurrentPatientAttribute("MEDICALADVICE");
    }

    public static Intent newIntentForType(Context context, Message.MessageType type) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra(EXTRA_MESSAGE_TYPE, type.toString());
        return intent;
    }

    public static Intent newIntentForOrganization(Context context, Message.MessageType type, OrganizationInfo organization) {
        Intent intent = newIntentForType(context, type);
        intent.putExtra(EXTRA_ORGANIZATION, organization);
        return intent;
    }

    public static Intent newIntentForProvider(Context context, IMessagingComponentAPI.IMessageProvider provider) {
        Intent intent = new Intent(context, ComposeActivity.class);
        addProviderExtras(intent, provider);
        return intent;
    }

    /** A medical advice message to this provider only, in the provider's organization. */
    public static void addProviderExtras(Intent intent, IMessagingComponentAPI.IMessageProvider provider) {
        intent.putExtra(EXTRA_MESSAGE_TYPE, Message.MessageType.kMessageTypeMedicalAdvice.toString());
        MessageRecipient recipient = new MessageRecipient(provider);
        // Without an organization the recipient gets none and no organization extra is added;
        // prepareViews then falls back to a default OrganizationInfo.
        PEOrganizationInfo org = provider.getPEOrganizationForMessage();
        if (org != null) {
            OrganizationInfo organizationInfo = new OrganizationInfo(org.getOrganizationID(), org.getOrganizationName(), org.isExternal());
            recipient.setOrganizationInfo(organizationInfo);
            intent.putExtra(EXTRA_ORGANIZATION, organizationInfo);
        }
        ArrayList<MessageRecipient> providers = new ArrayList<>(1);
        providers.add(recipient);
        // A one-item list; prepareViews takes its first item as the fixed recipient.
        intent.putParcelableArrayListExtra(EXTRA_PROVIDERS, providers);
    }

    /** A medical advice message with the given subject already filled in. */
    public static void addSubjectExtras(Intent intent, String subject, int fromActivity) {
        intent.putExtra(EXTRA_MESSAGE_TYPE, Message.MessageType.kMessageTypeMedicalAdvice.toString());
        // A prefilled subject also keeps the typed subject field in place of the subject chooser,
        // as onSettingsLoaded offers the chooser only when this field is empty.
        intent.putExtra(EXTRA_SUBJECT, subject);
        intent.putExtra(EXTRA_FROM_ACTIVITY, fromActivity);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_compose;
    }

    @Override
    protected void prepareViews() {
        Intent intent = getIntent();
        String typeName = intent.getStringExtra(EXTRA_MESSAGE_TYPE);
        // No type extra means medical advice.
        messageType = typeName == null ? Message.MessageType.kMessageTypeMedicalAdvice : Message.MessageType.valueOf(typeName);
        organization = intent.getParcelableExtra(EXTRA_ORGANIZATION);
        // Keeps organization non-null, since addOrganization reads it for every request.
        if (organization == null) {
            organization = new OrganizationInfo();
        }
        ArrayList<MessageRecipient> providers = intent.getParcelableArrayListExtra(EXTRA_PROVIDERS);
        if (providers != null && !providers.isEmpty()) {
            // Only the first provider is used.
            selectedRecipient = providers.get(0);
        }

        setTitle(R.string.wp_compose_title);
        toText = findViewById(R.id.Compose_ToText);
        recipientChooser = new RecipientChoiceDialog(toText, R.string.wp_compose_tohintchoose, findViewById(R.id.wp_compose_provider_image));
        topicText = findViewById(R.id.Compose_TopicText);
        subjectChooser = findViewById(R.id.Compose_SubjectButton);
        subjectInput = findViewById(R.id.wp_compose_subject_input);
        headerText = findViewById(R.id.Compose_MessageHeader);
        messageInput = findViewById(R.id.Compose_Message);

        // setFilters replaces any filters from the layout with this single one.
        subjectInput.setFilters(new InputFilter[]{new ToastLengthFilter(this, MAX_SUBJECT_LENGTH,
                getString(R.string.wp_compose_maxsubjectlength, String.valueOf(MAX_SUBJECT_LENGTH)))});
        messageInput.setFilters(new InputFilter[]{new ToastLengthFilter(this, MAX_MESSAGE_LENGTH,
                getString(R.string.wp_compose_maxmessagelength, String.valueOf(MAX_MESSAGE_LENGTH)))});
        String subject = intent.getStringExtra(EXTRA_SUBJECT);
        if (subject != null) {
            subjectInput.setText(subject);
        }

        boolean isReply = messageType == Message.MessageType.kMessageTypeReply;
        boolean isCustomerService = messageType == Message.MessageType.kMessageTypeCustomerService;
        findViewById(R.id.wp_Compose_ToParent).setVisibility(isCustomerService ? View.GONE : View.VISIBLE);
        findViewById(R.id.Compose_TopicParent).setVisibility(isCustomerService ? View.VISIBLE : View.GONE);
        // Replies show a regarding line instead of a subject field; customer service shows a topic
        // row instead of a To row.
        findViewById(R.id.Compose_SubjectParent).setVisibility(isReply ? View.GONE : View.VISIBLE);
        findViewById(R.id.Compose_RegardingParent).setVisibility(isReply ? View.VISIBLE : View.GONE);
        // Hidden until loadViewers finds viewers; a tap opens the dialog with the current viewers,
        // chosen viewers and confidentiality choice.
        findViewById(R.id.Compose_ViewerParent).setVisibility(View.GONE);
        findViewById(R.id.Compose_ViewerParent).setOnClickListener(v -> ViewersDialogFragment
                .newInstance(viewers, selectedViewers, viewerChoice).show(getSupportFragmentManager(), "ViewersDialogFragment"));
        // Stays hidden until onSettingsLoaded finds subjects to choose from.
        subjectChooser.setVisibility(View.GONE);
        if (isReply) {
            TextView regarding = findViewById(R.id.Compose_RegardingText);
            String dateSent = intent.getStringExtra(EXTRA_DATE_SENT);
            // Example: subject "Lab results" and a sent date give the template text; with no date
            // the line is just "Lab results".
            regarding.setText(dateSent == null ? subject : getString(R.string.wp_compose_origmsgtemplate, subject, dateSent));
        }
        if (isCustomerService) {
            headerText.setText(R.string.wp_compose_customerserviceheader);
            headerText.setVisibility(View.VISIBLE);
        }
        showRecipient();

        // With one loaded recipient, onSettingsLoaded selects it already, so the dialog opens only
        // when there is a real choice.
        toText.setOnClickListener(v -> {
            // A recipient handed in (a reply, or a provider's message button) can't be changed.
            if (recipients.size() > 1) {
                recipientChooser.showDialog(this, v);
            }
        });
        // Items are each topic's toString in list order, so the index chosen points straight into
        // topics.
        topicText.setOnClickListener(v -> choose(R.string.wp_compose_topiclabel, namesOf(topics), which -> {
            selectedTopic = topics.get(which);
            topicText.setText(selectedTopic.toString());
        }));
        subjectChooser.setOnClickListener(v -> choose(R.string.wp_compose_subjectspinnerprompt, namesOf(subjects), which -> {
            selectedSubject = subjects.get(which);
            subjectChooser.setText(selectedSubject.getName());
        }));
        findViewById(R.id.Compose_SendButton).setOnClickListener(v -> send());
    }

    @Override
    protected void loadContent() {
        // Later calls return at once, so the lists, which are only appended to, are not filled
        // twice.
        if (settingsLoaded) {
            return;
        }
        // Replies load viewers instead of compose settings.
        if (messageType == Message.MessageType.kMessageTypeReply) {
            loadViewers();
            return;
        }
        boolean isCustomerService = messageType == Message.MessageType.kMessageTypeCustomerService;
        CustomAsyncTask<String> task = new CustomAsyncTask<>(this, new ThrowingProcessor<String>() {
            @Override
            public void processValue(String response) {
                // Set before parsing, so it is already true even if parsing throws.
                settingsLoaded = true;
                // One task serves both types; isCustomerService picks the response element and
                // parser.
                if (isCustomerService) {
                    CustomerServiceTopicParser parser = XmlParserUtil.parseObject(response, "GetCustomerServiceTopicsResponse", CustomerServiceTopicParser.class);
                    topics.addAll(parser.getTopics());
                } else {
                    onSettingsLoaded(XmlParserUtil.parseObject(response, "GetComposeSettingsResponse", MessageSettingsParser.class));
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                handleServiceError(response, true);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2015_Service);
        try {
            XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2015_Service);
            // Both paths get the same GetComposeSettingsRequest body with type and organization;
            // only the path below differs.
            builder.begin();
            builder.openTag("GetComposeSettingsRequest");
            builder.addValue("MessageType", String.valueOf(messageType.getValue()));
            addOrganization(builder);
            builder.closeTag("GetComposeSettingsRequest");
            builder.end();
            task.requestPost(isCustomerService ? "messages/customerServiceTopics" : "messages/composeSettings", builder.toString());
        } catch (IOException e) {
            // A failure building the body is reported like a failed response.
            handleServiceError(new ServiceResponse(e), true);
        }
    }

    /** The viewers of the conversation a reply belongs to; all of them are chosen at first. */
    private void loadViewers() {
        MessageService.getMessageViewers(getIntent().getStringExtra(EXTRA_ORIGINAL), new MessageService.MessageViewersListener() {
            @Override
            public void onViewersLoaded(GetMessageViewersResponse response) {
                settingsLoaded = true;
                // No response, hidden viewers or an empty list leave the viewer row hidden and
                // selectedViewers empty, so the send request names no viewers.
                if (response == null || response.getViewerSetting() == GetMessageViewersResponse.MessageViewerSetting.HIDE
                        || response.getViewers().isEmpty()) {
                    return;
                }
                viewers.addAll(response.getViewers());
                // A separate list that starts with every viewer, so the full list and the chosen
                // ones can differ.
                selectedViewers = new ArrayList<>(viewers);
                viewerChoice = response.getConfidentialitySetting();
                // Reuses the dialog callback to fill the viewer label with all the names.
                onViewersSelected(selectedViewers);
                findViewById(R.id.Compose_ViewerParent).setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ServiceResponse error) {
                // The reply still goes out, to the original recipient alone.
                settingsLoaded = true;
            }
        }, organization);
    }

    @Override
    public void onViewersSelected(ArrayList<MessageViewer> chosen) {
        // Replaces the list buildSendRequest reads; the label shows the names joined by
        // MessageUtil.
        selectedViewers = chosen;
        TextView viewerList = findViewById(R.id.Compose_ViewerListLabel);
        viewerList.setText(MessageUtil.joinViewerNames(this, chosen));
    }

    private void onSettingsLoaded(MessageSettingsParser settings) {
        ComposeSettingsParser compose = settings.getSettings();
        // A handed-in recipient skips the recipient lists, but subjects and the header still load.
        if (selectedRecipient == null) {
            recipients.addAll(compose.getProviderList());
            // Providers come before pools, which fixes the order the chooser and buildSendRequest
            // share.
            recipients.addAll(compose.getPoolList());
            for (MessageRecipient recipient : recipients) {
                recipient.resolveComposedName(this);
            }
            // With nobody to send to, both OK and cancelling the alert close the screen.
            if (recipients.isEmpty()) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.wp_compose_alert_noselectableprovider_title)
                        .setMessage(R.string.wp_compose_alert_noselectableprovider_message)
                        .setPositiveButton(R.string.wp_generic_ok, (dialog, which) -> finish())
                        .setOnCancelListener(dialog -> finish())
                        .show();
                return;
            }
            recipientChooser.setItems(recipients);
            // A single choice is selected at once, so send passes without opening the dialog.
            if (recipients.size() == 1) {
                recipientChooser.selectItem(0);
            }
        }
        showRecipient();
        subjects.addAll(compose.getSubjectList());
        // Example: three subjects and an empty subject field show the chooser; a subject from
        // EXTRA_SUBJECT keeps the text field even when subjects exist.
        boolean chooseSubject = !subjects.isEmpty() && TextHelper.isNullOrEmpty(subjectInput.getText());
        subjectChooser.setVisibility(chooseSubject ? View.VISIBLE : View.GONE);
        subjectInput.setVisibility(chooseSubject ? View.GONE : View.VISIBLE);
        // The server header replaces the default text only when it is non-empty.
        if (!TextHelper.isNullOrEmpty(settings.getMedicalAdviceHeader())) {
            headerText.setText(settings.getMedicalAdviceHeader());
            headerText.setVisibility(View.VISIBLE);
        }
    }

    private void showRecipient() {
        if (selectedRecipient != null) {
            toText.setText(selectedRecipient.buildDisplayText(this));
            recipientChooser.getProviderImageView().loadImage(selectedRecipient, selectedRecipient.getDisplayName());
        }
    }

    /** Checks what the message needs, then posts it. */
    private void send() {
        boolean isReply = messageType == Message.MessageType.kMessageTypeReply;
        String subject = subjectInput.getText().toString().trim();
        String body = messageInput.getText().toString();
        // Holds the message ID of the first problem, zero meaning none; later checks run only
        // while it is zero, so the alert names the earliest problem in the order topic or
        // recipient, subject, body.
        int problem = 0;
        if (messageType == Message.MessageType.kMessageTypeCustomerService) {
            if (selectedTopic == null) {
                problem = R.string.wp_compose_alert_choosetopic;
            }
        } else if (selectedRecipient == null && recipientChooser.getSelectedIndex() < 0) {
            problem = R.string.wp_compose_alert_recipient;
        }
        if (problem == 0 && !isReply) {
            // A visible chooser needs a chosen subject; otherwise the trimmed typed subject must
            // be non-empty. Replies skip both checks.
            if (subjectChooser.getVisibility() == View.VISIBLE) {
                if (selectedSubject == null) {
                    problem = R.string.wp_compose_alert_choosesubject;
                }
            } else if (subject.isEmpty()) {
                problem = R.string.wp_compose_alert_entersubject;
            }
        }
        // Example: "" gives the no-message alert and "   " the whitespace alert; the body itself
        // is sent untrimmed.
        if (problem == 0 && body.isEmpty()) {
            problem = R.string.wp_compose_alert_nomessage;
        } else if (problem == 0 && body.trim().isEmpty()) {
            problem = R.string.wp_compose_alert_messagewhitespace;
        }
        if (problem != 0) {
            new AlertDialog.Builder(this).setMessage(problem).setPositiveButton(R.string.wp_generic_ok, null).show();
            return;
        }

        CustomAsyncTask<String> task = new CustomAsyncTask<>(this, getString(R.string.wp_compose_sending), new ThrowingProcessor<String>() {
            @Override
            public void processValue(String response) {
                // Success is read from the raw text: lowercased, it must contain ">1</status>", a
                // status element holding 1; anything else is a failure.
                if (TextHelper.toLowerCase(response).contains(">1</status>")) {
                    onMessageSent();
                } else if (isReply) {
                    Toast.makeText(ComposeActivity.this, R.string.wp_compose_sendingnoreply, Toast.LENGTH_LONG).show();
                    setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_SHOULD_DISABLE_REPLY, true));
                    finish();
                } else {
                    Toast.makeText(ComposeActivity.this, R.string.wp_compose_sendingerror, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                Toast.makeText(ComposeActivity.this, R.string.wp_compose_sendingerror, Toast.LENGTH_LONG).show();
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2015_Service);
        try {
            // A reply's subject is the reply template around the original subject, not the hidden
            // subject field.
            task.requestPost("messages/send", buildSendRequest(isReply ? getString(R.string.wp_compose_replysubject, getIntent().getStringExtra(EXTRA_SUBJECT)) : subject, body));
        } catch (IOException e) {
            Toast.makeText(this, R.string.wp_compose_sendingerror, Toast.LENGTH_LONG).show();
        }
    }

    private String buildSendRequest(String subject, String body) throws IOException {
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2015_Service);
        builder.begin();
        builder.openTag("SendMessageRequest");
        builder.addValue("MessageType", String.valueOf(messageType.getValue()));
        // Takes the handed-in recipient if there is one, else the chooser's index into recipients;
        // with neither it is null and no RecipientID is written.
        MessageRecipient recipient = selectedRecipient != null || recipientChooser.getSelectedIndex() < 0
                ? selectedRecipient : recipients.get(recipientChooser.getSelectedIndex());
        if (recipient != null) {
            builder.addValue("RecipientID", recipient.getObjectId());
        }
        // A chosen subject counts only while the chooser is shown; its name then replaces the
        // subject passed in.
        if (selectedSubject != null && subjectChooser.getVisibility() == View.VISIBLE) {
            builder.addValue("SubjectID", selectedSubject.getIdText());
            subject = selectedSubject.getName();
        }
        // Only customer service sets a topic.
        if (selectedTopic != null) {
            builder.addValue("TopicValue", selectedTopic.getValue());
        }
        if (!selectedViewers.isEmpty()) {
            builder.openTag("Viewers");
            for (MessageViewer viewer : selectedViewers) {
                builder.addValue("ViewerID", viewer.getObjectId());
            }
            builder.closeTag("Viewers");
        }
        builder.addValue("Subject", subject);
        builder.addValue("Body", body);
        // Only replies carry the original ID; its type falls back to 0 when that extra is missing.
        String original = getIntent().getStringExtra(EXTRA_ORIGINAL);
        if (original != null) {
            builder.addValue("OriginalMessageID", original);
            builder.addValue("OriginalMessageType", String.valueOf(getIntent().getIntExtra(EXTRA_ORIGINAL_TYPE, 0)));
        }
        // The send request ends with the same organization fields as the settings request.
        addOrganization(builder);
        builder.closeTag("SendMessageRequest");
        builder.end();
        return builder.toString();
    }

    private void addOrganization(XmlRequestBuilder builder) throws IOException {
        builder.addValue("OrgID", organization.getOrganizationId());
        builder.addValue("IsExternal", Boolean.toString(organization.isExternal()));
    }

    private void onMessageSent() {
        // Broadcasts first, then shows the toast and finishes with RESULT_OK and no data intent.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_MESSAGE_SENT));
        Toast.makeText(this, R.string.wp_compose_alert_messagesent, Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }

    private static String[] namesOf(List<?> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            // Each name is the item's toString, in list order.
            names[i] = items.get(i).toString();
        }
        return names;
    }

    private void choose(int titleResId, String[] names, ChoiceListener listener) {
        // An empty list shows no dialog, so tapping the topic or subject row before loading does
        // nothing.
        if (names.length == 0) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(titleResId)
                .setItems(names, (DialogInterface dialog, int which) -> listener.onChosen(which))
                .show();
    }

    private interface ChoiceListener {
        void onChosen(int which);
    }

    @Override
    protected void showEmptyState() {
    }

    /**
     * The screen never asks to reload and always counts as having content, so the empty
     * showEmptyState is not relied on.
     */
    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    protected void saveState(Bundle state) {
        // The choices are loaded again after a restart; the typed text is kept by the views.
    }

    @Override
    protected void applyState(Bundle state) {
    }

    @Override
    protected Object getRetainedState() {
        // No retained state is kept and none matches, so a new instance starts with settingsLoaded
        // false and fetches its lists again.
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }
}
