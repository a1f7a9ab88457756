/*
 * Hosts the message list and message detail fragments in a single container. prepareViews chooses
 * what to show at launch. A message id from deep-link query parameters, or from extras set by
 * createMessageIntent, opens that message directly. Otherwise a new MessagesTabFragment replaces
 * any fragment already in the container, and it may be told to open the ask-a-question flow.
 * showFolderMessage lays a detail fragment over the hidden list and puts that step on the back
 * stack. Callbacks from detail fragments and from swipe-to-delete are forwarded to the list
 * fragment when one exists. The title changes between inbox and sent only when message folders are
 * available.
 */
package epic.mychart.android.library.messages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Slide;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Main messages class that shows the list of either inbox or sent messages
 * and the message selected from that list.
 * The given type is displayed as the title of the class.
*/
public class MessagesActivity extends TitledMyChartActivity implements MessageFragment.MessageActionListener, MessagesTabFragment.FolderSelectListener, MessageService.MessageSelectionListener
{
    /**
     * Private extra keys, written by createMessageIntent and read back in prepareViews.
     */
    private static final String KEY_MESSAGE_ID = ".messages.MessageService#KEY_MESSAGE_ID";
    private static final String KEY_MESSAGE_ID_ENCRYPTED = ".messages.MessageService#KEY_MESSAGE_ID_ENCRYPTED";
    /**
     * Query parameter names matched without regard to case in prepareViews; a parameter named emid
     * marks the id as encrypted.
     */
    public static String ENCRYPTED_MESSAGE_ID_PARAM = "emid";
    public static String ASK_QUESTION_EXTRA = "ASK_QUESTION";
    public static String MESSAGE_ID_PARAM = "mid";

    /**
     * This is the container whose bottom margin onOffsetChanged adjusts as the app bar scrolls.
     */
    private FrameLayout messageFragmentContainer;
    /**
     * Set only in the list branch of prepareViews, so it stays null when the activity opens a
     * message by id; the callbacks check for null before using it.
     */
    private MessagesTabFragment messageListFragment;
    /**
     * Holds the most recently shown detail fragment, which receives the URI chosen for saving an
     * attachment.
     */
    private MessageFragment messageFragment;

    /**
     * Content comes from the fragments set up in prepareViews, so this hook does nothing here.
     */
    @Override
    protected void loadContent()
    {
       // Do nothing
    }

    @Override
    protected void showEmptyState()
    {
        // Do nothing
    }

    @Override
    protected boolean needsRefresh()
    {
        return true;
    }

    @Override
    protected boolean hasContent()
    {
        return true;
    }

    @Override
    protected Object getRetainedState()
    {
        return null;
    }

    @Override
    protected void prepareViews()
    {
        messageFragmentContainer = (FrameLayout) findViewById(R.id.wp_message_fragment_container);

        // Without folders there is no inbox and sent split, so the feature's general name is used
        // as the title.
        if (MessageService.areMessageFoldersAvailable())
        {
            setTitle(R.string.wp_messages_tabbar_inbox_title);
        }
        else
        {
            setTitle(BaseFeatureType.MESSAGES_LIST.getName(this));
        }

        // Did we get deep linked, or relinked from H2G?
        Intent intent = getIntent();
        String messageId = null;
        String org_id = null;
        boolean encrypted = false;
        // The last matching id parameter in the list supplies the id; an emid parameter also sets
        // encrypted to true.
        if (intent.hasExtra("queryparameters")) {
            ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");
            Iterator<Parameter> iter = params.iterator();
            while (iter.hasNext()) {
                // Let's parse out the parameters.
                Parameter p = iter.next();
                if (p.getName().equalsIgnoreCase(MESSAGE_ID_PARAM)) {
                    messageId = p.getValue();
                }
                if (p.getName().equalsIgnoreCase(ENCRYPTED_MESSAGE_ID_PARAM)) {
                    messageId = p.getValue();
                    encrypted = true;
                }
                // Also get the org-id if present.
                if (p.getName().equalsIgnoreCase("h2g_org_id")) {
                    // The organization id is used only when a message is opened by id.
                    org_id = p.getValue();
                }
            }
        }

        // Did we receive a message id as an extra?  That can also happen in deep link.
        if (messageId == null) {
            // Extras are consulted only when the query parameters gave no id; encrypted defaults
            // to false when its extra is absent.
            messageId = intent.getStringExtra(KEY_MESSAGE_ID);
            encrypted = intent.getBooleanExtra(KEY_MESSAGE_ID_ENCRYPTED, false);
        }

        if (messageId != null) {
            // In this path no list fragment is created, so messageListFragment stays null.
            showMessageById(messageId, encrypted, org_id);
        } else {
            // Display the list.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Check if the container already holds previous content.
            boolean askedQuestionFound = false;
            // After recreation the container may still hold a fragment. It is removed in the same
            // transaction, so two lists are never stacked, and its ask-question state is carried
            // over.
            Fragment sourceFragment = getSupportFragmentManager().findFragmentById(R.id.wp_message_fragment_container);
            if (sourceFragment != null)
            {
                transaction.remove(sourceFragment);
                if (sourceFragment instanceof MessagesTabFragment)
                {
                    askedQuestionFound = ((MessagesTabFragment) sourceFragment).isAskedQuestionShown();
                }
            }
            // Always display the tab list.
            messageListFragment = new MessagesTabFragment();
            // Detect whether we need to "Ask a question" on load.
            if (intent.hasExtra(ASK_QUESTION_EXTRA) && intent.getBooleanExtra(ASK_QUESTION_EXTRA, false) && !askedQuestionFound)
            {
                Bundle args = new Bundle();
                args.putBoolean(ASK_QUESTION_EXTRA, true);
                messageListFragment.setArguments(args);
            }

            // The instance was just constructed, so this test passes and the new fragment is added
            // in the same transaction that removed the old one.
            if (!messageListFragment.isAdded())
            {
                transaction.add(R.id.wp_message_fragment_container, messageListFragment);
            }
            transaction.show(messageListFragment);
            transaction.commit();
        }
    }

    @Override
    protected void saveState(Bundle state)
    {
        // Do nothing
    }

    @Override
    protected void applyState(Bundle state)
    {
        // Do nothing
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.wp_msg_main_activity;
    }

    @Override
    public boolean launchesH2GContextLocally()
    {
        return true;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bottom margin equals the app bar height plus verticalOffset, which is zero when the
        // bar is expanded and negative as it collapses. For example, a height of 200 and an offset
        // of -150 give a margin of 50, and a fully collapsed bar gives 0.
        super.onOffsetChanged(appBarLayout, verticalOffset);
        // Adjust the margin of the message fragment to put things in the right place.
        if (messageFragmentContainer != null && appBarLayout != null) {
            FrameLayout.MarginLayoutParams mlp = (FrameLayout.MarginLayoutParams) messageFragmentContainer.getLayoutParams();
            mlp.setMargins(0, 0, 0, appBarLayout.getMeasuredHeight()+verticalOffset);
            messageFragmentContainer.requestLayout();
        }
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return true;
    }

    @Override
    protected boolean matchesRetainedState(Object o) {
        return false;
    }

    /**
     * Writes the extras that prepareViews reads, and returns the same intent so calls can be
     * chained.
     */
    public static Intent createMessageIntent(Intent intent, String messageId, boolean encrypted) {
        intent.putExtra(KEY_MESSAGE_ID, messageId);
        intent.putExtra(KEY_MESSAGE_ID_ENCRYPTED, encrypted);
        return intent;
    }

    /**
     * prepareViews checks this flag only when no message id is present.
     */
    public static Intent createAskQuestionIntent(Intent intent) {
        intent.putExtra(ASK_QUESTION_EXTRA, true);
        return intent;
    }

    /**
     * Appends a new MessageFragment to the view.
     * @param folder The folder that the message came from
     * @param message The selected message from the list
     * @param v The animating view
     */
    public void showFolderMessage(MessageService.MessageFolder folder,
                                  Message message,
                                  View v)
    {
        // Only SENT uses the sent fragment; every other folder opens an inbox fragment.
        if (folder == MessageService.MessageFolder.SENT)
        {
            if (MessageService.areMessageFoldersAvailable())
            {
                setTitle(R.string.wp_messages_tabbar_sent_title);
            }
            messageFragment = SentMessageFragment.newInstanceFromMessage(message);
        }
        else
        {
            if (MessageService.areMessageFoldersAvailable())
            {
                setTitle(R.string.wp_messages_tabbar_inbox_title);
            }
            messageFragment = InboxMessageFragment.newInstanceFromMessage(message);
        }

        // The detail fragment slides in, the shared element animates back on return, and the list
        // fades back in over 250 ms.
        messageFragment.setEnterTransition(new Slide());
        messageFragment.setSharedElementReturnTransition(new MessageDetailsTransition());
        messageListFragment.setReenterTransition(new Fade().setDuration(250L));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The list is hidden rather than removed, so it keeps its state. The back stack entry lets
        // Back pop the detail fragment and show the list again. The detail view must use the same
        // transition name, messageanimation.
        transaction.add(R.id.wp_message_fragment_container, messageFragment)
                .addSharedElement(v, "messageanimation")
                .hide(messageListFragment)
                .show(messageFragment)
                .addToBackStack("");
        transaction.commit();
    }

    /**
     * Appends a new MessageFragment to the given view.
     * @param messageId The message id we are loading.
     * @param encrypted Whether the message id is encrypted or not.
     * @param org_id The organization id, if any.
     */
    public void showMessageById(String messageId, boolean encrypted, String org_id) {
        // Opening by id always uses an inbox fragment, adds no back stack entry and hides no list.
        InboxMessageFragment iMessageFragment = InboxMessageFragment.newInstanceFromId(messageId, encrypted, org_id);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adds the message fragment.
        transaction.add(R.id.wp_message_fragment_container, iMessageFragment)
                .show(iMessageFragment)
                .commit();
    }

    /**
     * This forwards to the list only when the list fragment exists; it is null in the open-by-id
     * path.
     */
    @Override
    public void onMessageDeleted(Message message) {
        if (messageListFragment != null) {
            messageListFragment.markMessageUnread(message);
        }
    }

    @Override
    public void onMessageMoved(Message message, MessageService.MessageFolder newFolder) {
        if (messageListFragment != null) {
            messageListFragment.removeMessage(message, newFolder);
        }
    }

    @Override
    public void onMessageLoaded(Message message) {
        if (messageListFragment != null) {
            messageListFragment.markRead(message);
        }
    }

    @Override
    public void onFolderSelected(MessageService.MessageFolder selectedFolder)
    {
        // When folders are unavailable the title stays as prepareViews set it.
        if(!MessageService.areMessageFoldersAvailable())
        {
            return;
        }
        if (selectedFolder == MessageService.MessageFolder.SENT)
        {
            setTitle(R.string.wp_messages_tabbar_sent_title);
        }
        else
        {
            setTitle(R.string.wp_messages_tabbar_inbox_title);
        }
    }

    @Override
    public void onMessageSelected(final Message message, final MessageService.MessageFolder
                messageFolder, final MessageViewHolder viewHolder) {
        // After the user confirms, a successful delete removes the message from the list through
        // onMessageMoved; on error, the swiped row's holder is handed back to the list fragment.
        MessageService.confirmDeleteMessage(this, message, messageFolder, new MessageService.DeleteMessageListener() {
            @Override
            public void onDeleted(String result) {
                onMessageMoved(message, messageFolder);
            }

            @Override
            public void onError(ServiceResponse response) {
                // The field is read when the callback runs, not when the dialog opens.
                MessagesTabFragment listFragment = messageListFragment;
                if (listFragment != null) {
                    listFragment.removeSwipedMessage(message, messageFolder, viewHolder);
                }
            }
        });
    }

    @Override
    protected void onResultReceived(int requestCode, int resultCode, Intent data)
    {
        super.onResultReceived(requestCode, resultCode, data);
        // Only a successful save-attachment request is handled; the chosen URI goes to the current
        // detail fragment, if there is one.
        if ((requestCode == AttachmentOpener.REQUEST_SAVE_ATTACHMENT) &&
                resultCode == Activity.RESULT_OK)
        {
            // Get the location.
            Uri uri = data != null ? data.getData() : null;
            if (uri != null && messageFragment != null) {
                messageFragment.saveAttachment(uri);
            }
        }
    }
}
