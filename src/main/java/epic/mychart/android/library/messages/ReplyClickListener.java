package epic.mychart.android.library.messages;

import android.view.View;

import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.Session;

/**
 * Holds the message from the time it was bound; later reloads do not update it.
 */
class ReplyClickListener implements View.OnClickListener {
    final InboxMessageFragment fragment;
    final Message message;

    ReplyClickListener(InboxMessageFragment fragment, Message message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Check with the server whether the message can still be replied to.
        if (Session.hasFeature2015(AuthenticateResponse.Available2015Features.CheckMessageReply)) {
            // A reply check is already in progress, don't continue.
            if (InboxMessageFragment.getReplyInProgress(fragment).getAndSet(true)) {
                return;
            }

            // Show a spinner while checking.
            fragment.loadingView.setVisibility(View.VISIBLE);
            // Without the server-check feature the compose screen opens with no check and no lock.
            MessageService.checkMessageReply(message.getObjectId(), message.getOrgInfo(), new ReplyCallback(this));
        }
        // Otherwise, open the reply directly.
        else {
            InboxMessageFragment.startReplyCompose(fragment, message);
        }
    }
}
