/*
 * Builds a horizontal row in code from three children: an organization logo, a text view and an
 * external-data badge, with both images hidden until asked for. The logo is loaded from the
 * organization's logo url with Picasso. The text and its style are set together, and one dimension
 * sizes both images.
 */
package epic.mychart.android.library.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import epic.mychart.android.library.R;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * A line of text about data from another organization: the organization's logo, the text, and the
 * external-data badge when asked for.
 */
public class ExternalDataCompoundLabel extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;
    private final ImageView externalIconView;

    public ExternalDataCompoundLabel(Context context) {
        this(context, null);
    }

    public ExternalDataCompoundLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        textView = new TextView(context);
        externalIconView = new ImageView(context);
        externalIconView.setImageResource(R.drawable.wp_external_data_badge);
        externalIconView.setVisibility(GONE);
        addView(iconView);
        // Width 0 with weight 1 gives the text all the room the two images leave, which keeps the
        // logo at the start and the badge at the end.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(externalIconView);
    }

    /**
     * Sizes the logo and the badge to the given dimension.
     */
    public void setImageSizeResource(int dimenResId) {
        int size = getResources().getDimensionPixelSize(dimenResId);
        // Both images get the same square size; for example, a 24dp dimension on a 2x screen gives
        // 48 by 48 pixels.
        iconView.setLayoutParams(new LayoutParams(size, size));
        externalIconView.setLayoutParams(new LayoutParams(size, size));
    }

    public void setTextWithStyle(String text, int styleResId) {
        textView.setTextAppearance(styleResId);
        textView.setText(text);
    }

    public void setShowExternalIcon(boolean show) {
        externalIconView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the organization's logo, when it has one.
     */
    public void setIcon(OrganizationInfo organization) {
        // A null organization or an empty logo url hides the logo and never reaches Picasso.
        if (organization == null || TextHelper.isNullOrEmpty(organization.getLogoUrl())) {
            iconView.setVisibility(GONE);
            return;
        }
        iconView.setVisibility(View.VISIBLE);
        // Picasso loads the image in the background and sets it on the view when it arrives.
        Picasso.get().load(organization.getLogoUrl()).into(iconView);
    }
}
