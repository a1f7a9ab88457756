/*
 * Renders a provider message preview as a tinted speech bubble with a sender avatar. bindModel
 * derives a border color and a paler fill color from the model's tab color and tints the bubble
 * background layers and tail images with them. It then fills in the name, preview and optional
 * sent date. Finally it chooses an avatar: a person photo when the sender id matches someone in
 * the patient context's person list, otherwise a provider image. Child views are looked up on the
 * first bindModel call, tracked by personName being null.
 */
package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.ui.PersonImageView;
import com.brivitra.patientengagement.core.ui.ProviderImageView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.auxiliary.ThemeUtils;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.ProviderTextBubbleViewModel;

import java.util.List;

/**
 * View for displaying a message from a provider.
 */
public class ProviderTextBubbleControl extends LinearLayout {
    /**
     * Resolved by initViews; protected so subclasses can reach them.
     */
    protected ProviderImageView providerPhoto;
    protected PersonImageView personPhoto;
    protected TextView personName;
    protected TextView messagePreview;
    protected ImageView messageTail;
    protected ImageView messageTailBorder;
    protected View messageBackground;
    private TextView dateSent;

    public ProviderTextBubbleControl(Context context) {
        super(context);
    }

    public ProviderTextBubbleControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProviderTextBubbleControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Protected so a subclass can look up further children. bindModel calls it only while
     * personName is null.
     */
    protected void initViews() {
        providerPhoto = findViewById(R.id.wp_provider_photo);
        personPhoto = findViewById(R.id.wp_person_photo);
        personName = findViewById(R.id.wp_person_name);
        messagePreview = findViewById(R.id.wp_message_preview);
        messageTail = findViewById(R.id.wp_message_tail);
        messageTailBorder = findViewById(R.id.wp_message_tail_border);
        messageBackground = findViewById(R.id.wp_message_background);
        dateSent = findViewById(R.id.wp_date_sent);
    }

    /**
     * Prepare the view to display the given message.
     */
    public void bindModel(ProviderTextBubbleViewModel model) {
        if (personName == null) {
            initViews();
        }

        // Both colors start from the same person color and are then lightened by different amounts
        // below.
        int bubbleBorderColor = ThemeUtils.getPersonColor(model.getTabColor(), getContext());
        int bubbleMainColor = ThemeUtils.getPersonColor(model.getTabColor(), getContext());

        // blendARGB moves each channel toward white by the ratio. For red 0xFFFF0000, 0.5 gives a
        // border of 0xFFFF7F7F and 0.85 gives a fill of 0xFFFFD8D8, so the fill always sits nearer
        // white than the border.
        bubbleBorderColor = ColorUtils.blendARGB(bubbleBorderColor, Color.WHITE, 0.5f);
        bubbleMainColor = ColorUtils.blendARGB(bubbleMainColor, Color.WHITE, 0.85f);

        personName.setText(model.getPersonName());
        messagePreview.setText(model.getMessagePreview());
        // Italic marks the case where the model has no preview text.
        messagePreview.setTypeface(null, model.hasNoPreview() ? Typeface.ITALIC : Typeface.NORMAL);
        // A blank sent date hides the view entirely rather than leaving an empty line.
        if (!StringUtils.isNullOrWhiteSpace(model.getDateSentDisplayText())) {
            dateSent.setText(model.getDateSentDisplayText());
            dateSent.setVisibility(View.VISIBLE);
        } else {
            dateSent.setVisibility(View.GONE);
        }

        // mutate() gives this bubble its own drawable state, so tinting does not change other
        // views that load the same resource. Layer 0 takes the fill color and layer 1 the border
        // color.
        LayerDrawable bubbleBackgroundDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.wp_message_bubble_oval).mutate();
        bubbleBackgroundDrawable.getDrawable(0).setTint(bubbleMainColor);
        bubbleBackgroundDrawable.getDrawable(1).setTint(bubbleBorderColor);

        Drawable tailDrawable = ContextCompat.getDrawable(getContext(), R.drawable.wp_hmp_new_tail);
        Drawable tailBorderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.wp_hmp_new_tail_border);
        UiUtil.colorifyDrawable(tailDrawable, bubbleMainColor);
        UiUtil.colorifyDrawable(tailBorderDrawable, bubbleBorderColor);
        messageTail.setImageDrawable(tailDrawable);
        messageTailBorder.setImageDrawable(tailBorderDrawable);
        messageBackground.setBackground(bubbleBackgroundDrawable);
        // A person photo is tried only when the model flags the sender this way and provides a
        // sender id; otherwise control falls through to the provider image.
        if (model.isSenderMyChartUser() && model.getSenderWprId() != null) {
            IPEPerson thisPerson = null;
            List<IPEPerson> managedPeople = model.getPatientContext().getPersonList();
            if (managedPeople != null) {
                for (IPEPerson thisPerson2 : managedPeople) {
                    // Ids compare case-insensitively, null entries are skipped and the first match
                    // wins.
                    if (thisPerson2 != null && model.getSenderWprId().equalsIgnoreCase(thisPerson2.getIdentifier())) {
                        thisPerson = thisPerson2;
                        break;
                    }
                }
            }

            // Returning here skips the provider-image setup below. The other photo is set to
            // INVISIBLE rather than GONE, so the avatar slot keeps its size either way.
            if (thisPerson != null) {
                personPhoto.setPerson(thisPerson, 48, bubbleBorderColor);
                providerPhoto.setVisibility(View.INVISIBLE);
                personPhoto.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached when no matching person was found or the sender check failed. The last argument
        // is 1dp converted to pixels for the current screen density.
        providerPhoto.setProviderImage(model.getPersonImage(), model.getPersonName(), model.getPatientContext(), bubbleMainColor, bubbleBorderColor, (int) UiUtil.convertDPtoPX(getContext(), 1));
        personPhoto.setVisibility(View.INVISIBLE);
        providerPhoto.setVisibility(View.VISIBLE);
    }
}
