/*
 * Shows a sent message using MessageFragment's shared display, hiding the reply button once the
 * body is bound and reporting deletions to the host activity. The host must implement
 * MessageActionListener: onAttach enforces this and stores it, and onDetach clears it.
 */
package epic.mychart.android.library.messages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import epic.mychart.android.library.customobjects.ServiceResponse;

/**
 * This fragment displays sent messages.
 */

public class SentMessageFragment extends MessageFragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private MessageActionListener listener;

    /**
     * This function creates a new instance of this class.
     * @param message - The message to display.
     * @return- A new instance of this class.
     */
    public static SentMessageFragment newInstanceFromMessage(Message message) {
        SentMessageFragment fragment = new SentMessageFragment();

        // Supply message data as an argument.
        Bundle args = new Bundle();
        // Same argument key InboxMessageFragment uses for a full message; this class never stores
        // a message ID argument.
        args.putParcelable(".messages.MessageService#KEY_MESSAGE", message);
        fragment.setArguments(args);

        return fragment;
    }

    // MessageFragment Methods

    @Override
    protected void deleteMessage(final Message message) {
        MessageService.confirmDeleteMessage(getContext(), message, MessageService.MessageFolder.SENT, new MessageService.DeleteMessageListener() {
            @Override
            public void onError(ServiceResponse error) {

            }

            @Override
            public void onDeleted(String messageId) {
                // Reports the fragment's own message rather than the messageId passed in, tagged
                // with the SENT folder.
                listener.onMessageMoved(SentMessageFragment.this.message, MessageService.MessageFolder.SENT);

                // Pop back to a valid fragment.
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    protected void bindMessageBody() {
        super.bindMessageBody();

        // Runs after the base binding so the button stays hidden whatever the base set; sent
        // messages cannot be replied to.
        replyButton.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MessageActionListener) {
            listener = (MessageActionListener) context;
        } else {
            throw new IllegalArgumentException(context.toString() + " must implement " +
                                                       MessageActionListener.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same folder value that deleteMessage passes to the delete confirmation.
        messageFolder = MessageService.MessageFolder.SENT;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
