package epic.mychart.android.library.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.google.android.material.snackbar.Snackbar;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.appointments.WebSchedulingActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.AuthenticateResponse.Available2017Features;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This fragment displays inbox messages.
 */
public class InboxMessageFragment extends MessageFragment {

    /**
     * Only set in onViewCreated when a message is present; stays false otherwise, so
     * bindMessageBody then treats the message as previously unread.
     */
    protected View linksView;
    protected LinearLayout tasksContainer;
    protected TextView linkText;
    private MessageActionListener listener;
    private boolean wasRead;

    // Reply in progress lock to prevent re-entry
    private final AtomicBoolean replyInProgress = new AtomicBoolean();

    /**
     * This function creates a new instance of this class using just the message ID.
     *
     * @param messageId - The ID of the message this fragment is displaying.
     * @param isEncrypted - Whether the message ID is encrypted.
     * @return - A new instance of this class.
     */
    public static InboxMessageFragment newInstanceFromId(String messageId, boolean isEncrypted, String orgId) {
        // Only the ID travels in the arguments; the message itself is loaded later using these
        // keys.
        InboxMessageFragment fragment = new InboxMessageFragment();

        // Supply message data as an argument.
        Bundle args = new Bundle();
        args.putString(".messages.MessageService#KEY_MESSAGE_ID", messageId);
        args.putBoolean(".messages.MessageService#KEY_MESSAGE_ID_ENCRYPTED", isEncrypted);
        if (!StringUtils.isNullOrWhiteSpace(orgId)) {
            // Blank or whitespace org IDs are left out entirely, so onCreate leaves fallbackOrgId
            // unset instead of storing an empty value.
            args.putString(".messages.MessageService#KEY_ORG_ID_", orgId);
        }
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * This function creates a new instance of this class.
     * @param message - The message to display.
     * @return- A new instance of this class.
     */
    public static InboxMessageFragment newInstanceFromMessage(Message message) {
        InboxMessageFragment fragment = new InboxMessageFragment();

        // Supply message data as an argument.
        Bundle args = new Bundle();
        args.putParcelable(".messages.MessageService#KEY_MESSAGE", message);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns the request code for the given message task's type, or 0 if the type is unsupported.
     *
     * @param task The task to request a code for.
     * @return The request code.
     */
    private int getTaskRequestCode(MessageTask task) {
        // Scheduling (type 1) maps to request code 1 and both questionnaire types (2 and 3) share
        // code 2; openTask treats 0 as an error and starts nothing.
        switch (task.getType()) {
            case 1:
                return 1;
            case 2:
            case 3:
                return 2;
            default:
                // No valid request code exists for the task. This would happen if the result
                // were to return a new task type that has not been implemented.
                return 0;
        }
    }

    /**
     * Checks if the provided task can be completed by the user in a supported way.
     *
     * @param task The task to check.
     * @return Whether the task is completable.
     */
    private boolean isTaskAvailable(MessageTask task) {
        switch (task.getType()) {
            case 1:
                // Scheduling from a message needs MSGAPPT and is turned off when MOBSCHED is
                // present.
                return Session.hasCurrentPatientAttribute("MSGAPPT")
                        && !Session.hasCurrentPatientAttribute("MOBSCHED");
            case 2:
                return Session.hasCurrentPatientAttribute("GENERALQUESTIONNAIRE");
            case 3:
                return Session.hasCurrentPatientAttribute("HISTORYQUESTIONNAIRE");
            default:
                // Unknown types, including -1, are never available, so they land in the
                // unavailable group.
                return false;
        }
    }

    // MessageFragment Methods

    @Override
    protected void deleteMessage(final Message message) {
        MessageService.confirmDeleteMessage(getContext(), message, MessageService.MessageFolder.INBOX, new MessageService.DeleteMessageListener() {
            @Override
            public void onError(ServiceResponse error) {

            }

            @Override
            public void onDeleted(String messageId) {
                // With no back stack, close the activity instead of popping back.
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    // The listener is only told in the back-stack case; when the activity
                    // finishes, no move is reported.
                    listener.onMessageMoved(InboxMessageFragment.this.message, MessageService.MessageFolder.INBOX);
                    getFragmentManager().popBackStack(); // Pop back to a valid fragment.
                }
            }
        });
    }

    @Override
    protected void onBodyBound() {
        final Message message = this.message;
        // External messages with H2G enabled also need session H2G actions before a reply is
        // offered, even when the message itself allows replies.
        if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED) && message.getOrgInfo().isExternal()) {
            if (Session.hasH2GActions() && message.getCanBeReplied()) {
                showReplyButton(message);
            } else {
                showCannotReply(message);
            }
        } else if (message.getCanBeReplied()) {
            showReplyButton(message);
        }
        // If we can't reply, we will show an error that will explain why.
        else {
            showCannotReply(message);
        }
    }

    protected void showCannotReply(final Message message) {
        // Without a reply button nothing is hidden and no reason snackbar is shown either.
        if (replyButton == null) {
            return;
        }

        replyButton.setVisibility(View.GONE);

        // Show the reason after a short delay.
        final View view = getView();
        if (view != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            // The snackbar is indefinite and captures the view fetched here; it appears 500 ms
            // later even if the fragment has since changed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Snackbar.make(view, buildCannotReplyReason(message), Snackbar.LENGTH_INDEFINITE).show();
                }
            }, 500);
        }
    }

    @Override
    protected void bindMessageBody() {
        super.bindMessageBody();
        // The mobile-optimized web path lists each task; the other path only shows a single
        // generic notice when any task is incomplete.
        if (WebSessionUtil.isMobileOptimizedWebEnabled()) {
            // Show tasks view if available.
            // Otherwise hide it
            if (!message.getTasks().isEmpty()) {
                populateTasks(message);
            } else {
                hideLinks();
            }
        } else {
            if (message.getHasIncompleteTask()) {
                linksView.setVisibility(View.VISIBLE);
                linkText.setVisibility(View.VISIBLE);
                linkText.setText(R.string.wp_messagebody_hastask);
            } else {
                hideLinks();
            }
        }

        // Refresh alerts and notify the listener when a previously unread message is opened.
        if (!wasRead) {
            PatientAlertCache.getInstance().refreshPatient(getContext(), Session.getCurrentPatient());
            // Listener callback names do not match their use here: onMessageDeleted fires for a
            // newly read message and onMessageLoaded for a resolved one.
            listener.onMessageDeleted(message);
        }

        // A message with no tasks counts as resolved, so onMessageLoaded runs for it too.
        boolean shouldBeResolved = true;
        for (MessageTask task: message.getTasks()) {
            if (!task.isCompleted()) {
                shouldBeResolved = false;
                break;
            }
        }
        if (shouldBeResolved) {
            listener.onMessageLoaded(message);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MessageActionListener) {
            listener = (MessageActionListener) context;
        } else {
            // The host must implement MessageActionListener; attaching anywhere else fails at once
            // rather than later on a null listener.
            throw new IllegalArgumentException(context.toString() + " must implement " +
                                                       MessageActionListener.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        messageFolder = MessageService.MessageFolder.INBOX;

        // Make sure we have a valid bundle.
        Bundle args = getArguments();
        if (args != null) {
            // Does the bundle provide a message ID?
            messageId = args.getString(".messages.MessageService#KEY_MESSAGE_ID");
            // The encrypted-ID flag is stored in refreshRequested.
            refreshRequested = args.getBoolean(".messages.MessageService#KEY_MESSAGE_ID_ENCRYPTED");

            if (args.containsKey(".messages.MessageService#KEY_ORG_ID_")) {
                fallbackOrgId = args.getString(".messages.MessageService#KEY_ORG_ID_");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment does not hold the activity; callbacks that arrive after
        // detach would dereference null.
        listener = null;
    }

    @Override
    protected void onPostLoginActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Codes 1 and 2 come from openTask; on success the message is reloaded so task states
            // refresh.
            case 2:
            case 1:
                // We only want to reload if a task was successfully completed
                if (resultCode == Activity.RESULT_OK) {
                    // Hide reply views while reloading
                    if (null != replyButton) {
                        // INVISIBLE rather than GONE keeps the layout from shifting during the
                        // reload.
                        replyButton.setVisibility(View.INVISIBLE); // Invisible so that layout does not change.
                    }

                    bodyScrollView.setVisibility(View.INVISIBLE);

                    loadMessage();
                }
                break;
            // Code 3 comes from openReplyCompose; the compose screen can report on cancel that
            // replying is no longer allowed.
            case 3:
                if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    if (data.getBooleanExtra("epic.mychart.android.library.messages.MessageFragment#ExtraShouldDisableReply", false)) {
                        message.setCanBeReplied(false);
                        showCannotReply(message);
                    }
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // What "received" action buttons are visible?
        linksView = rootView.findViewById(R.id.MessageBody_Links);
        linkText = rootView.findViewById(R.id.MessageBody_LinkText);
        tasksContainer = rootView.findViewById(R.id.wp_Messagebody_Tasks_Container);

        // Cache value for determining if message was read or not.
        if (message != null) {
            // Read here, before the body is bound, so the original read state is kept.
            wasRead = message.getRead();
        }


    }

    // Protected Methods

    /**
     * Prepares for and creates the reply button's onCLickListener.
     * @param message The message that contains the thread ID that will be used for some server checks.
     */
    private void showReplyButton(final Message message) {
        // Nothing to do without a reply button.
        if (replyButton == null) {
            return;
        }

        replyButton.setVisibility(View.VISIBLE);
        // The listener holds both the fragment and this message, so a later reload needs a new
        // listener to reply to the new message.
        replyButton.setOnClickListener(new ReplyClickListener(this, message));
    }

    private void openReplyCompose(Message message) {
        ArrayList<MessageRecipient> replyTarget = new ArrayList<>(1);
        replyTarget.add(message.getFrom());
        // Copied into an ArrayList because putParcelableArrayListExtra only accepts that concrete list type.
        ArrayList<MessageViewer> viewers = new ArrayList<>(message.getViewers());

        // Open the reply compose activity
        Intent intent = new Intent(getContext(), ComposeActivity.class);
        intent.putExtra("extras_messagetype", Message.MessageType.kMessageTypeReply.toString());
        intent.putExtra("fromActivity", 1);
        intent.putExtra("extras_body", message.getBody());
        intent.putParcelableArrayListExtra("extras_providers", replyTarget);
        intent.putExtra("extras_to_name", MessageUtil.getDisplayName(message.getTo()));
        intent.putExtra("extras_subject", message.getSubject());
        String dateSent = DateUtil.getFormattedDate(getContext(), message.getDate(), DateUtil.DateFormatType.DATETIME);
        intent.putExtra("extras_datesent", dateSent);
        intent.putExtra("extras_original", message.getObjectId());
        intent.putExtra("extras_allow_attachments", message.getAllowAttachmentsForReply());
        intent.putParcelableArrayListExtra("extras_viewers", viewers);
        intent.putExtra("extras_msgOrganization", message.getOrgInfo());
        // The original type is optional; it is only sent when the message has one.
        if (message.getMessageType() != null) {
            intent.putExtra("extras_original_message_type", message.getMessageType().getValue());
        }

        // User working prefs
        intent.putExtra("extras_viewers_userwpr", message.getUserWpr());
        intent.putExtra("extras_viewers_patientwpr", message.getPatientWpr());

        // Request code 3 is handled in onPostLoginActivityResult to disable replying.
        startActivityForResult(intent, 3);
    }

    // Private Methods

    /**
     * Populates the view with all the existing tasks for this message.
     *
     * @param message The message that holds the tasks.
     */
    private void populateTasks(Message message) {
        // Show the tasks header.
        linksView.setVisibility(View.VISIBLE);
        linksView.findViewById(R.id.wp_Messagebody_Tasks_Header).setVisibility(View.VISIBLE);
        tasksContainer.setVisibility(View.VISIBLE);

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Cleared first so that rebinding after a reload does not duplicate rows.
        tasksContainer.removeAllViews();

        // We will order the tasks, putting active scheduling tasks first, followed by
        // active questionnaire tasks, followed by completed tasks, followed by tasks
        // that are unavailable.
        List<MessageTask> orderedTasks = new ArrayList<>();
        List<MessageTask> completed = new ArrayList<>();
        List<MessageTask> unavailable = new ArrayList<>();
        List<MessageTask> activeScheduling = new ArrayList<>();
        List<MessageTask> activeQuestionnaires = new ArrayList<>();

        for (MessageTask task : message.getTasks()) {
            // Completed tasks cannot take any action.
            if (task.isCompleted()) {
                completed.add(task);
                continue;
            }

            // Get the task's availability.
            boolean isAvailable = isTaskAvailable(task);
            // A type of -1 is treated as unavailable even if isTaskAvailable were to return true
            // for it.
            int type = task.getType();
            // Available tasks go on top.
            if (isAvailable && type != -1) {
                // Everything available that is not type 1 is grouped with questionnaires.
                if (type == 1) {
                    activeScheduling.add(task);
                } else {
                    activeQuestionnaires.add(task);
                }
            }
            // unavailable tasks go at the end.
            else {
                unavailable.add(task);
            }
        }

        // Add all the tasks together.
        orderedTasks.addAll(activeScheduling);
        orderedTasks.addAll(activeQuestionnaires);
        orderedTasks.addAll(completed);
        orderedTasks.addAll(unavailable);

        for (final MessageTask task : orderedTasks) {
            // Availability is recomputed per task; session attributes must stay unchanged between
            // the two loops for the ordering to match.
            boolean isAvailable = isTaskAvailable(task);
            final boolean isCompleted = task.isCompleted();
            final int taskIconResId;
            final int taskButtonStringId;
            int taskButtonVisible = View.VISIBLE;
            boolean iconColorify = false;
            final int type = task.getType();

            // Inflate the task
            View container = layoutInflater.inflate(R.layout.wp_msg_task_row, tasksContainer, false);

            // Set the task's name.
            TextView name = container.findViewById(R.id.wp_MessageTask_Name);
            // The visible name is the task's name, which openTask also passes on.
            String nameString = task.getName();

            // Set the task's text and color based on its type/availability.
            if ((!isAvailable && !isCompleted)) {
                // Unavailable tasks show a generic type-based label instead of their name.
                name.setText(type == 1 ?
                                     R.string.wp_messagebody_tasks_unavailable_scheduling :
                                     R.string.wp_messagebody_tasks_unavailable_questionnaire);
                name.setTextColor(UiUtil2.getResourceColor(getResources(), R.color.wp_message_task_unavailable));
            } else {
                name.setText(nameString);
            }

            // Set the task's icon based on its type/availability.
            if (isCompleted) {
                // Completed tasks are checked first, so they never show a button even when still
                // available.
                taskButtonStringId = 0; // No button is shown.
                taskButtonVisible = View.GONE;
                taskIconResId = R.drawable.wp_messagetask_complete;
            } else if (isAvailable && type != -1) {
                iconColorify = true;
                if (type == 1) {
                    taskIconResId = R.drawable.wp_messagetask_appointment;
                    taskButtonStringId = R.string.wp_message_tasks_schedule;
                } else {
                    taskIconResId = R.drawable.wp_messagetask_questionnaire;
                    taskButtonStringId = R.string.wp_message_tasks_answer;
                }
            } else { // Not completed but unavailable
                taskIconResId = R.drawable.wp_messagetask_unavailable;
                taskButtonStringId = 0; // No button is shown.
                taskButtonVisible = View.GONE;
            }

            // External tasks without H2G actions get plain icons, matching the disabled button
            // color below.
            if (Session.hasFeature2017(Available2017Features.H2G_ENABLED) && message.getOrgInfo().isExternal() && !Session.hasH2GActions()) {
                iconColorify = false;
            }

            ImageView taskIcon = container.findViewById(R.id.wp_message_task_icon);

            if (iconColorify) {
                // The drawable is tinted in place, so it should not be a shared instance.
                Drawable drawable = getContext().getDrawable(taskIconResId);
                UiUtil.colorifyDrawable(getContext(), drawable);

                taskIcon.setImageDrawable(drawable);
            }
            else {
                taskIcon.setImageResource(taskIconResId);
            }

            // Set the task's button text based on its type/availability.
            if (taskButtonStringId != 0) {
                TextView tv = container.findViewById(R.id.wp_message_task_button_text);
                tv.setText(taskButtonStringId);

                // Change the color to disabled color if user does not have access to complete the task
                if (Session.hasFeature2017(Available2017Features.H2G_ENABLED) && message.getOrgInfo().isExternal() && !Session.hasH2GActions()) {
                    tv.setTextColor(UiUtil2.getResourceColor(getResources(), R.color.wp_DisabledButtonColor));
                } else {
                    IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
                    if (theme != null) {
                        tv.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
                    }
                }

                tv.setVisibility(taskButtonVisible);
            }

            // Add it to the list
            tasksContainer.addView(container);

            // The click handler repeats the row's checks in the same priority: external access
            // first, then completed, then unavailable.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Show alert dialog if trying to access an external task without access to complete it
                    if (Session.hasFeature2017(Available2017Features.H2G_ENABLED) && message.getOrgInfo().isExternal() && !Session.hasH2GActions()) {
                        String body = getString(R.string.wp_messagebody_external_task_body, message.getOrgInfo().getOrganizationName());
                        DialogUtils.showMessageDialog(getContext(), body);
                    } else if (isCompleted) {
                        Snackbar.make(view, R.string.wp_messagebody_tasks_completed, Snackbar.LENGTH_SHORT).show();
                    } else if (!isAvailable || type == -1) {
                        DialogUtils.showMessageDialog(getContext(), R.string.wp_messagebody_unavailable_alert_title, R.string.wp_messagebody_tasks_unavailable);
                    } else {
                        openTask(task, message.getOrgInfo());
                    }
                }
            });
        }
    }

    /**
     * Opens the given task based on its type.
     *
     * @param task The task to open.
     */
    private void openTask(MessageTask task, OrganizationInfo orgInfo) {
        Intent intent = null;
        int requestCode = getTaskRequestCode(task);

        // Check if the task is for scheduling or for questionnaires.
        if (task.getType() == 1) {
            // Use the ticket-based scheduling intent when the task has a ticket ID and ticket scheduling is enabled.
            boolean openWebViewForTicket = task.getTicketId() != null &&
                                Session.hasFeature2017(Available2017Features.TICKET_SCHEDULING);
            // The ticket-based intent needs both a ticket ID and the ticket-scheduling feature;
            // otherwise the plain scheduling intent is used.
            intent = openWebViewForTicket ?
                WebSchedulingActivity.createIntent(getContext(), task.getTicketId(), message.getObjectId(), task.getName(), orgInfo) :
                WebSchedulingActivity.createIntent(getContext(), message.getObjectId(), task.getName(), orgInfo);
        } else {
            String taskType = getTaskQuestionnaireType(task);
            intent = WebMessageTasksActivity.createIntent(getContext(), taskType, message.getObjectId(), task.getName(), orgInfo);
        }

        // An unknown task type yields request code 0 and is reported as a server error instead of
        // being started.
        if (intent == null || requestCode == 0) {
            View view = getView();
            if (view != null) {
                Snackbar.make(view, getString(R.string.wp_generic_servererror), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns a string describing why a reply isn't possible for this message.
     *
     * @return A string explaining why the message can't be replied to.
     */
    private String buildCannotReplyReason(Message message) {
        // Get the base reason.
        String reason = null;
        @StringRes int resourceId = 0;
        // Cross-deployment and closed-encounter share the generic text; unlisted reasons prefer
        // the server note and fall back to the generic text when the note is blank.
        switch (message.getNoReplyReason()) {
            case kNoReplyReasonWebMessage:
                resourceId = R.string.wp_messagebody_cannotReplyReasonWebMessage;
                break;
            case kNoReplyReasonAutomatedMessage:
                resourceId = R.string.wp_messagebody_cannotReplyAutomatedMessage;
                break;
            case kNoReplyReasonMarkedNoReply:
                resourceId = R.string.wp_messagebody_cannotReplyMarkedNoReply;
                break;
            case kNoReplyReasonExpired:
                resourceId = R.string.wp_messagebody_cannotReplyReasonExpired;
                break;
            case kNoReplyReasonMaintenance:
                resourceId = R.string.wp_messagebody_cannotReplyMaintenance;
                break;
            case kNoReplyReasonCrossDeployment:
            case kNoReplyReasonClosedEncounter:
                resourceId = R.string.wp_messagebody_cannotReplyGenericMessage;
                break;
            default:
                reason = message.getNote();
                resourceId = StringUtils.isNullOrWhiteSpace(reason) ? R.string.wp_messagebody_cannotReplyGenericMessage : 0;
        }

        // Were we able to turn that reason into a string?
        if (resourceId != 0 && getContext() != null) {
            reason = getString(resourceId);
        }

        return reason;
    }

    private void hideLinks() {
        linksView.setVisibility(View.GONE);
    }

    private String getTaskQuestionnaireType(MessageTask task) {
        switch (task.getType()) {
            case 2:
                return "Questionnaire";
            case 3:
                return "HistoryQuestionnaire";
            default:
                return null;
        }
    }

    // Accessors for the reply listener classes.

    static AtomicBoolean getReplyInProgress(InboxMessageFragment fragment) {
        // Static accessors give the package-level listener classes access to private members
        // without widening their visibility.
        return fragment.replyInProgress;
    }

    static String getCannotReplyReason(InboxMessageFragment fragment, Message message) {
        return fragment.buildCannotReplyReason(message);
    }

    static void startReplyCompose(InboxMessageFragment fragment, Message message) {
        fragment.openReplyCompose(message);
    }
}
