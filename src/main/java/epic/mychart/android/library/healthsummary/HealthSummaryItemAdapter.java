/*
 * Feeds the immunizations tab's list. Screenings use their own card layout and holder, and every
 * other item goes through the shared HealthSummaryAdapter row, with this class supplying its
 * title, detail text and icon. The view type and the bind step use the same instanceof Screening
 * test, which keeps each item paired with a holder of the right kind.
 */
package epic.mychart.android.library.healthsummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * The immunizations tab's adapter: immunization rows, screening cards, and a row saying that no
 * immunizations are on file when only screenings are.
 */
public class HealthSummaryItemAdapter extends HealthSummaryAdapter<HealthSummaryItem> {

    private static final int TYPE_ROW = 0;
    private static final int TYPE_SCREENING = 1;

    public HealthSummaryItemAdapter(Context context, List<HealthSummaryItem> items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-Screening item, the ScreeningsItem row included, shares TYPE_ROW and the base
        // class's holder.
        return items.get(position) instanceof Screening ? TYPE_SCREENING : TYPE_ROW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SCREENING) {
            View view = LayoutInflater.from(context).inflate(R.layout.wp_hsu_screening_cell, parent, false);
            return new ScreeningViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HealthSummaryItem item = items.get(position);
        if (item instanceof Screening) {
            ((ScreeningViewHolder) holder).bind((Screening) item, context);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected String getTitle(HealthSummaryItem item) {
        // The ScreeningsItem row shows the no-immunizations message; any other kind gets an empty
        // title.
        if (item instanceof Immunization) {
            return ((Immunization) item).getName();
        } else if (item instanceof ScreeningsItem) {
            return context.getString(R.string.wp_immunizations_empty);
        }
        return "";
    }

    @Override
    protected String getDetailText(HealthSummaryItem item) {
        // Non-immunizations and immunizations without a date list get empty detail text.
        if (!(item instanceof Immunization) || ((Immunization) item).getDates() == null) {
            return "";
        }
        // Dates are formatted and joined with a comma and space, so two dates give the first, then
        // ", ", then the second; an empty list gives an empty string.
        StringBuilder dates = new StringBuilder();
        for (Date date : ((Immunization) item).getDates()) {
            if (dates.length() > 0) {
                dates.append(", ");
            }
            dates.append(DateUtil.formatDate(context, date));
        }
        return dates.toString();
    }

    @Override
    protected int getIconResource(HealthSummaryItem item) {
        // Only immunizations get an icon; 0 is returned for every other item.
        return item instanceof Immunization ? R.drawable.wp_immunizations_icon : 0;
    }
}
