/*
 * Shows providers in single-choice rows with the provider's name and, when the provider photo
 * feature is enabled, a photo. The base adapter inflates the row layout given to the constructor
 * and gets a holder of the row's views from createTag. It then passes that holder to
 * bindViewWithTag along with the provider at that position.
 */
package epic.mychart.android.library.scheduling;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customadapters.InflatingArrayAdapter;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.images.ProviderPhotoFeature;
import epic.mychart.android.library.sharedmodel.Provider;

import java.util.List;

public class ProviderListAdapter extends InflatingArrayAdapter<Provider> {

    public ProviderListAdapter(Context context, List<Provider> providers) {
        super(context, R.layout.wp_single_choice_list_provider_item, providers);
    }

    @Override
    protected Object createTag(View view) {
        ViewHolder holder = (ViewHolder)view.getTag();

        // A row whose tag already holds a holder reuses it. Otherwise the image and text views are
        // looked up once and kept in a new holder.
        if (holder == null) {
            holder = new ViewHolder();
            holder.providerImage = view.findViewById(R.id.wp_provider_image);
            holder.nameText = view.findViewById(R.id.wp_checked_textview);
        }

        return holder;
    }

    @Override
    protected void bindViewWithTag(int position, Provider provider, Object tag, Context ctx) {
        ViewHolder holder = (ViewHolder)tag;

        String providerName = provider.getName();
        // A primary care provider's text is built from a string template filled with the name and
        // the configured PCP indicator. Other providers show only their name.
        if (provider.isPcp()) {
            String pcpIndicator = CustomStrings.getString(getContext(),
                    CustomStrings.StringType.PCP_INDICATOR);
            providerName = ctx.getString(R.string.wp_compose_templatepcp, providerName, pcpIndicator);
        }
        holder.nameText.setText(providerName);

        // Both branches set visibility because rows are recycled and would otherwise keep the
        // previous state. GONE also frees the image's space.
        if (ProviderPhotoFeature.isEnabled()) {
            holder.providerImage.setVisibility(View.VISIBLE);
            holder.providerImage.loadImage(provider, provider.getName());
        } else {
            holder.providerImage.setVisibility(View.GONE);
        }
    }

    private class ViewHolder {
        public ProviderImageView providerImage;
        public CheckedTextView nameText;
    }
}
