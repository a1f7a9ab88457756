package epic.mychart.android.library.healthadvisories;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;

/**
 * A view holder class representing a header item in a {@link RecyclerView}.
 * Only handles the display of the header.
 */
public class HealthAdvisoryHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView headerView;

    public HealthAdvisoryHeaderViewHolder(View itemView) {
        super(itemView);

        // The header view comes from the item layout and must have id wp_HealthAdvisories_Header.
        headerView = itemView.findViewById(R.id.wp_HealthAdvisories_Header);
    }

    /**
     * Bind the provided string to the header
     * @param headerId The string resource id for the header
     */
    public void bindHeader(int headerId) {
        headerView.setText(headerId);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            // Without an organization theme the layout's text color is kept.
            headerView.setTextColor(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
    }

    public void bindHeaderWithPadding(int headerId, int padding) {
        bindHeader(headerId);
        // Sets only the top padding and zeroes the other three sides.
        headerView.setPadding(0, padding, 0, 0);
    }
}
