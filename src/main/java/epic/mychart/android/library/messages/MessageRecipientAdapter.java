/*
 * Shows each message recipient as a checkable row with its name and an optional provider photo.
 * InflatingArrayAdapter inflates the single-choice provider row layout, calls createTag to get a
 * ViewHolder for the row view, and then passes that holder to bindViewWithTag to fill it for the
 * item at that position.
 */
package epic.mychart.android.library.messages;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customadapters.InflatingArrayAdapter;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.images.ProviderPhotoFeature;

import java.util.List;

public class MessageRecipientAdapter extends InflatingArrayAdapter<MessageRecipient>
{

    private class ViewHolder
    {
        public ProviderImageView providerImage;
        public CheckedTextView checkedText;
    }

    public MessageRecipientAdapter(Context context, List<MessageRecipient> items)
    {
        super(context, R.layout.wp_single_choice_list_provider_item, items);
    }

    @Override
    protected Object createTag(View view)
    {
        // If the view already carries a holder as its tag, that holder is returned as is, so the
        // two findViewById lookups are only needed for a view with no tag yet.
        ViewHolder holder = (ViewHolder)view.getTag();
        if (holder == null)
        {
            holder = new ViewHolder();
            holder.providerImage = (ProviderImageView)view.findViewById(R.id.wp_provider_image);
            holder.checkedText = (CheckedTextView)view.findViewById(R.id.wp_checked_textview);
        }

        return holder;
    }

    @Override
    protected void bindViewWithTag(int position, MessageRecipient item, Object tag, Context context)
    {
        ViewHolder holder = (ViewHolder)tag;

        holder.checkedText.setText(item.getDisplayName());
        // Whether the photo shows depends on the ProviderPhotoFeature switch at bind time. GONE,
        // unlike INVISIBLE, also frees the image's space in the row.
        if(ProviderPhotoFeature.isEnabled()) {
            holder.providerImage.setVisibility(View.VISIBLE);
            holder.providerImage.loadImage(item, item.getDisplayName());
        }
        else{
            holder.providerImage.setVisibility(View.GONE);
        }
    }
}
