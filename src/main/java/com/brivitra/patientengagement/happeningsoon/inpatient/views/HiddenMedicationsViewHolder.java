/*
 * Binds a list row telling the user that medications are hidden, with wording that depends on how
 * many proxy names are given. The row is hidden when there are no hidden medications. With more
 * than two names it shows the first name and a count and reveals a tinted info button. In that
 * case the row also becomes clickable, opening a dialog that lists every name one per line. Each
 * bind first resets the row to a non-clickable state so a reused holder carries nothing over.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.happeningsoon.R;

import java.util.List;

public class HiddenMedicationsViewHolder extends RecyclerView.ViewHolder {
    private final TextView label;
    private final ImageView infoButton;

    public HiddenMedicationsViewHolder(View itemView) {
        super(itemView);
        this.label = itemView.findViewById(R.id.event_details_hidden_medications_label);
        this.infoButton = itemView.findViewById(R.id.event_details_hidden_medications_info_button);
    }

    /**
     * Returns early with the row GONE when hasHiddenMeds is false, leaving the label and listeners
     * as they were.
     */
    public void bind(boolean hasHiddenMeds, List<String> proxyNames, IPETheme theme) {
        if (!hasHiddenMeds) {
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);

        // Without a theme the row keeps whatever background it already has.
        if (theme != null) {
            itemView.setBackgroundColor(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        Context context = itemView.getContext();
        // The info button, click listener and accessibility delegate are reset here because a
        // recycled holder may still carry the clickable setup from an earlier bind with more than
        // two names.
        infoButton.setVisibility(View.GONE);
        itemView.setOnClickListener(null);
        // This delegate removes the click action so accessibility services do not announce the row
        // as clickable.
        itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                info.setClickable(false);
            }
        });

        // A null or empty name list gets the generic all-hidden message.
        if (proxyNames == null || proxyNames.size() <= 0) {
            label.setText(R.string.wp_happening_soon_medications_hidden_all);
            itemView.setOnClickListener(null);
        } else {
            switch (proxyNames.size()) {
                case 1:
                    label.setText(context.getString(R.string.wp_happening_soon_medication_hidden_from_one_proxy, proxyNames.get(0)));
                    break;
                case 2:
                    label.setText(context.getString(R.string.wp_happening_soon_medication_hidden_from_two_proxies, proxyNames.get(0), proxyNames.get(1)));
                    break;
                default:
                    // With more than two names only the first is named and the rest are counted:
                    // four names show the first name and 3.
                    label.setText(context.getString(R.string.wp_happening_soon_medication_hidden_from_more_than_two_proxies,
                            proxyNames.get(0), String.valueOf(proxyNames.size() -1)));
                    infoButton.setVisibility(View.VISIBLE);
                    itemView.setOnClickListener(new ProxyNamesClickListener(proxyNames));
                    // This delegate replaces the reset one, adding the click action back so the
                    // row reads as clickable.
                    itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                            info.setClickable(true);
                        }
                    });
                    break;
            }
        }

        // The info button is visible only in the more-than-two case, so only then is it tinted.
        // The tint is gray unless a theme supplies a link color.
        if (infoButton.getVisibility() == View.VISIBLE) {
            int linkColor = Color.GRAY;
            if (theme != null) {
                linkColor = theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.LINK_COLOR);
            }

            infoButton.setColorFilter(linkColor);
        }
    }

    /**
     * Holds the name list given at bind time and shows it in an alert dialog with an OK button
     * that dismisses it.
     */
    private static class ProxyNamesClickListener implements View.OnClickListener {
        private final List<String> proxyNames;

        ProxyNamesClickListener(List<String> proxyNames) {
            this.proxyNames = proxyNames;
        }

        @Override
        public void onClick(View v) {
            // Does nothing when the view, its context or the list is missing.
            if (v == null || v.getContext() == null || proxyNames == null) {
                return;
            }

            Drawable icon = v.getContext().getDrawable(R.drawable.wp_schedule_hide_medications_icon);
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setTitle(R.string.wp_happening_soon_medications_hidden_header);
            builder.setMessage(TextUtils.join("\n", proxyNames));
            builder.setIcon(icon);
            builder.setPositiveButton(R.string.wp_generic_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
