/*
 * Adapts a folder's MessageListData to a RecyclerView. Null entries in the message list act as
 * footer rows. getItemViewType picks a code for each position, onCreateViewHolder inflates the
 * matching row, and onBindViewHolder fills only real message rows. A real message row shows the
 * message as received or as sent, depending on the folder given at construction. The adapter reads
 * the data object on every call, so it reflects changes made to that object after construction.
 */
package epic.mychart.android.library.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customviews.GrowableRecyclerView;
import epic.mychart.android.library.utilities.StatusBarUtil;

/**
 * Cell adapter used to display the messages of a folder in a list.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final MessageListData data;
    private MessageService.MessageActionListener listener;
    private MessageService.MessageFolder folder;

    MessageListAdapter(Context context, MessageListData data, MessageService.MessageFolder folder, MessageService.MessageActionListener listener) {
        super();
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.folder = folder;
    }

    @Override
    public int getItemCount() {
        // The count includes any null placeholder entries, so footer rows take up positions just
        // like messages.
        return data.getMessages().size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type codes: 0 is a real message, 1 is a loading footer, shown for a null entry
        // while more data exists, and 2 is an end-of-list footer. For example, [m1, m2, null] with
        // isMore() true gives types 0, 0 and 1.
        Message msg = data.getMessages().get(position);
        if (msg != null) {
            return 0;
        } else if (data.isMore()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding, since their look is fixed when they are created.
        if (holder instanceof MessageViewHolder) {
            if (folder == MessageService.MessageFolder.INBOX) {
                ((MessageViewHolder) holder).bindReceivedMessage(data.getMessages().get(position));
            } else if (folder == MessageService.MessageFolder.SENT) {
                ((MessageViewHolder) holder).bindSentMessage(data.getMessages().get(position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the context given to the constructor, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0){
            // attachToRoot is false because RecyclerView attaches item views itself.
            View viewItem = inflater.inflate(R.layout.wp_msg_cell, parent, false);
            return new MessageViewHolder(context, viewItem, listener, folder);
        } else if (viewType == 1){
            View viewItem = inflater.inflate(R.layout.wp_msg_dummy_message, parent, false);
            // The loading footer reuses the dummy message layout with its progress bar showing.
            viewItem.findViewById(R.id.wp_ProgressBar).setVisibility(View.VISIBLE);
            return new GrowableRecyclerView.LoadingViewHolder(viewItem);
        } else {
            View viewItem = inflater.inflate(R.layout.wp_msg_dummy_message, parent, false);
            // The end footer is at least as tall as the status bar. It takes the organization's
            // background color when a theme exists, and its progress bar is hidden.
            viewItem.setMinimumHeight(StatusBarUtil.getStatusBarHeight(context));
            IPETheme currentTheme = ContextProvider.getThemeForCurrentOrganization();
            if (currentTheme != null) {
                viewItem.setBackgroundColor(currentTheme.getBrandedColor(parent.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            }
            viewItem.findViewById(R.id.wp_ProgressBar).setVisibility(View.GONE);
            return new GrowableRecyclerView.ReachedEndViewHolder(viewItem);
        }
    }
}
