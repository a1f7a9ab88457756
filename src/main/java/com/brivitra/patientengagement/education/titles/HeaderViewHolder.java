/*
 * Holds a RecyclerView header row whose single TextView is the item view itself, tinted once with
 * the theme's header text color and later given text by string resource id.
 */
package com.brivitra.patientengagement.education.titles;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPETheme;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView headerLabel;

    HeaderViewHolder(TextView itemView, IPETheme theme) {
        super(itemView);
        this.headerLabel = itemView;
        this.headerLabel.setTextColor(theme.getBrandedColor(this.itemView.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
    }

    void setHeaderText(int stringId) {
        this.headerLabel.setText(stringId);
    }
}
