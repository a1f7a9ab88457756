package epic.mychart.android.library.messages;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.images.ProviderPhotoFeature;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.UiUtil2;

import java.util.Date;

/**
 * Row holder for the message list; binds received or sent messages and tracks the swipe-to-delete
 * state of the cell.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
{
    private View cellRoot;

    private View unreadView;
    private ProviderImageView providerImage;
    private ImageView taskIcon;
    private ImageView attachmentIcon;
    private TextView fromView;
    private TextView subjectView;
    private TextView bodyView;
    private TextView dateView;
    private ImageView externalDataIcon;
    private View providerUnreadView;
    private ImageView providerUnreadImage;
    private TextView deleteLeftView;
    private TextView deleteRightView;

    private Context context;
    private MessageService.MessageActionListener listener;

    public View getCellRoot() {
        return cellRoot;
    }

    private boolean swipeOpen;

    /**
     * Snaps a swiped cell back to its resting position; needed when a recycled holder is rebound.
     */
    public void resetCellPosition() {
        cellRoot.setX(0);
        cellRoot.invalidate();
    }

    private Message message;

    MessageViewHolder(
            Context context,
            final View itemView,
            MessageService.MessageActionListener listener,
            MessageService.MessageFolder currentFolder)
    {
        super(itemView);

        this.context = context;
        this.listener = listener;

        cellRoot = itemView.findViewById(R.id.wp_message_cell_root);
        unreadView = itemView.findViewById(R.id.wp_unread_view);
        providerImage = (ProviderImageView)itemView.findViewById(R.id.wp_provider_image);
        taskIcon = (ImageView)itemView.findViewById(R.id.wp_task_icon_view);
        attachmentIcon = (ImageView)itemView.findViewById(R.id.wp_attachment_icon_view);
        fromView = (TextView)itemView.findViewById(R.id.wp_from_view);
        subjectView = (TextView)itemView.findViewById(R.id.wp_subject_view);
        bodyView = (TextView)itemView.findViewById(R.id.wp_body_view);
        dateView = (TextView)itemView.findViewById(R.id.wp_date_view);
        externalDataIcon = (ImageView) itemView.findViewById(R.id.wp_external_data_icon);
        providerUnreadView = itemView.findViewById(R.id.wp_provider_unread_view);
        providerUnreadImage = (ImageView) itemView.findViewById(R.id.wp_provider_unread_imageview);
        deleteLeftView = (TextView)itemView.findViewById(R.id.wp_message_delete_cell_left);
        deleteRightView = (TextView)itemView.findViewById(R.id.wp_message_delete_cell_right);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // The unread indicator color only changes when a theme exists; otherwise the layout's own
        // color stays.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            unreadView.setBackgroundColor(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.UNREAD_INDICATOR_COLOR));
        }
    }

    void bindReceivedMessage(Message message)
    {
        // The sent-style unread bar is never shown for received items; unread state uses the
        // provider badge instead.
        unreadView.setVisibility(View.GONE);

        // The "from" line shows the sender, as the opened message does.
        fromView.setText(message.getFrom().buildDisplayText(context));
        if(ProviderPhotoFeature.isEnabled()) {
            providerImage.loadImage(message, message.getFrom().getName());
            providerImage.setVisibility(View.VISIBLE);
        }
        else {
            providerImage.setVisibility(View.GONE);
        }

        // Every branch sets both style and visibility so recycled rows don't keep the look of a
        // previous message.
        if(!message.getRead())
        {
            UiUtil2.applyTextAppearance(context, fromView, R.style.WP_Text_Headline);
            providerUnreadView.setVisibility(View.VISIBLE);
            providerUnreadImage.setColorFilter(ContextCompat.getColor(context, R.color.wp_White));
        }
        else
        {
            UiUtil2.applyTextAppearance(context, fromView, R.style.WP_Text_Body);
            providerUnreadView.setVisibility(View.GONE);
        }

        // Task icons are only shown for sent items, so it is always hidden here.
        taskIcon.setVisibility(View.GONE);

        populateMessage(message);
    }

    @Override
    public void onClick(View v)
    {
        // Clicks before any bind, or with no listener, are ignored.
        if (message != null && listener != null)
        {
            listener.onViewClicked(message, cellRoot);
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        if (message != null && listener != null)
        {
            listener.onMessageAction(message, this);
            // Returning true consumes the long press so no click follows it; false lets the
            // default handling run.
            return true;
        }

        return false;
    }

    void bindSentMessage(Message message)
    {
        providerUnreadView.setVisibility(View.GONE);
        fromView.setText(message.getTo().buildDisplayText(context));

        // The theme is read again on each bind because the current organization can differ from
        // when the holder was built.
        OrganizationContext context = ContextProvider.get().getContext();
        if (context != null && context.getOrganization() != null)
        {
            IPETheme theme = context.getOrganization().getTheme();
            unreadView.setBackgroundColor(theme.getBrandedColor(this.context, IPETheme.BrandedColor.UNREAD_INDICATOR_COLOR));
        }

        if(ProviderPhotoFeature.isEnabled()) {
            providerImage.loadImage(message, message.getTo().buildDisplayText(this.context));
            providerImage.setVisibility(View.VISIBLE);
        }
        else {
            providerImage.setVisibility(View.GONE);
        }

        if (!message.getRead())
        {
            UiUtil2.applyTextAppearance(this.context, fromView, R.style.WP_Text_Headline);
            unreadView.setVisibility(View.VISIBLE);
        }
        else
        {
            UiUtil2.applyTextAppearance(this.context, fromView, R.style.WP_Text_Body);
            // INVISIBLE rather than GONE keeps the space reserved so text columns line up between
            // read and unread rows.
            unreadView.setVisibility(View.INVISIBLE);
        }

        if (message.getHasIncompleteTask()) {
            taskIcon.setImageResource(R.drawable.wp_task_icon);
            UiUtil.colorifyDrawable(itemView.getContext(), taskIcon.getDrawable());
            taskIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            taskIcon.setVisibility(View.GONE);
        }

        populateMessage(message);
    }

    /**
     * Both branches return early when the state already matches, so repeated swipe callbacks don't
     * toggle the delete labels again.
     */
    public void setSwipeOpen(boolean swipeOpen)
    {
        if (swipeOpen)
        {
            if (this.swipeOpen)
            {
                return;
            }

            this.swipeOpen = true;
            deleteLeftView.setVisibility(View.INVISIBLE);
            deleteRightView.setVisibility(View.VISIBLE);
        }
        else
        {
            if (!this.swipeOpen)
            {
                return;
            }

            this.swipeOpen = false;
            deleteLeftView.setVisibility(View.VISIBLE);
            deleteRightView.setVisibility(View.INVISIBLE);
        }
    }

    private void populateMessage(Message message)
    {
        // Stored for the click handlers; must be set before any early exit so clicks refer to the
        // bound message.
        this.message = message;

        String subject = message.getSubject();
        String body = MessageService.formatMessageBody(context, message.getBody(), null).toString();
        String date = formatDate(message.getDate());

        if (!TextHelper.isNullOrEmpty(subject))
        {
            subjectView.setText(subject);
        }
        else
        {
            subjectView.setText(R.string.wp_messages_no_subject);
        }

        if (!StringUtils.isNullOrWhiteSpace(body))
        {
            bodyView.setText(body);
            bodyView.setVisibility(View.VISIBLE);
        }
        else
        {
            bodyView.setText("");
            // With provider photos on, an empty body keeps its space so the row height matches
            // rows with a photo beside them.
            if (!Session.hasFeature2016(AuthenticateResponse.Available2016Features.PROVIDER_PHOTOS))
            {
                bodyView.setVisibility(View.GONE);
            }
        }

        if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED) && message.getOrgInfo().isExternal())
        {
            externalDataIcon.setVisibility(View.VISIBLE);
            externalDataIcon.setContentDescription(context.getString(R.string.wp_h2g_received_from, message.getOrgInfo().getOrganizationName()));
        }
        else
        {
            externalDataIcon.setVisibility(View.GONE);
        }

        if (message.getHasAttachments())
        {
            attachmentIcon.setImageResource(R.drawable.wp_attachments_paperclip);
            UiUtil.colorifyDrawable(itemView.getContext(), attachmentIcon.getDrawable());
            attachmentIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            attachmentIcon.setVisibility(View.GONE);
        }

        dateView.setText(date);

        // The object id becomes the shared-element transition name, so each bound cell needs a
        // unique, non-null id.
        cellRoot.setTransitionName(message.getObjectId());

        // Binding always leaves the cell in the swipe-open label state with its position reset,
        // whatever state the recycled holder was in.
        deleteLeftView.setVisibility(View.INVISIBLE);
        deleteRightView.setVisibility(View.VISIBLE);
        swipeOpen = true;

        resetCellPosition();
    }

    private String formatDate(Date date)
    {
        // Relative date, capitalized because it can begin a label (for example a lowercase
        // relative word).
        return TextHelper.capitalize(DateUtil.getFormattedDate(context, date, DateUtil.DateFormatType.RELATIVE));
    }

}
