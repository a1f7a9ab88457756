package epic.mychart.android.library.messages;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import epic.mychart.android.library.customobjects.ServiceResponse;

/**
 * Each callback clears the reply lock and hides the spinner; leaving either out would block
 * further replies or keep the spinner showing.
 */
class ReplyCallback implements MessageService.CheckReplyListener {
    final ReplyClickListener clickListener;

    ReplyCallback(ReplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onReplyFailed(String errorMsg) {
        // Mark the message as unable to reply.
        clickListener.message.setCanBeReplied(false);

        // Hide the spinner.
        clickListener.fragment.loadingView.setVisibility(View.GONE);
        // The lock is released before the UI updates so that a later tap can retry.
        InboxMessageFragment.getReplyInProgress(clickListener.fragment).set(false);

        // Show the user that the message can't be replied to.
        clickListener.fragment.showCannotReply(clickListener.message);

        // Show an error message describing the issue to the user.
        View view = clickListener.fragment.getView();
        if (view != null) {
            // This long snackbar comes in addition to the indefinite one that showCannotReply
            // posts after 500 ms.
            Snackbar.make(view, InboxMessageFragment.getCannotReplyReason(clickListener.fragment, clickListener.message), Snackbar.LENGTH_LONG)
                .show();
        }
    }

    @Override
    public void onReplySent(String errorMsg) {
        // Hide the spinner.
        clickListener.fragment.loadingView.setVisibility(View.GONE);
        InboxMessageFragment.getReplyInProgress(clickListener.fragment).set(false);

        // Open a compose message activity prepopulated with the message attributes.
        InboxMessageFragment.startReplyCompose(clickListener.fragment, clickListener.message);
    }

    @Override
    public void onError(ServiceResponse error) {
        clickListener.fragment.loadingView.setVisibility(View.GONE);
        // On a service error the lock is released but the reply state is left unchanged, so the
        // user can tap again.
        InboxMessageFragment.getReplyInProgress(clickListener.fragment).set(false);
    }
}
