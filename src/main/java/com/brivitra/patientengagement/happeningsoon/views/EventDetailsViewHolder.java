/*
 * Holds one row of a RecyclerView, wrapping a newly built EventDetailsHeaderView inside the row's
 * header container. On bind it paints the whole row with the current organization's background
 * color, then binds the header with the same theme.
 */
package com.brivitra.patientengagement.happeningsoon.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonItem;

public class EventDetailsViewHolder extends RecyclerView.ViewHolder {
    private EventDetailsHeaderView headerView;
    private View container;

    public EventDetailsViewHolder(View v) {
        super(v);
        container = v;
        LinearLayout headerContainer = v.findViewById(R.id.event_details_header_view_holder);
        headerView = new EventDetailsHeaderView(v.getContext());
        // The header is created once per holder, so rebinding reuses it instead of adding another
        // view.
        headerContainer.addView(headerView);
    }

    public void bind(HappeningSoonItem item) {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // With no theme, the row background is left unchanged and the header binds without theme
        // colors.
        if (theme != null) {
            container.setBackgroundColor(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
        headerView.bindWithTheme(item, theme);
    }
}
