/*
 * Shows a flat list of health advisories in a RecyclerView. DummyHealthAdvisory entries act as
 * section headers and all other entries are advisory rows. getItemViewType tags each position,
 * onCreateViewHolder inflates the layout and holder for that tag, and onBindViewHolder casts the
 * holder back using the same instanceof test, so these must stay in step. Before an advisory row
 * is bound, HealthAdvisoryStatusFormatter supplies its status text, color and last-done text, and
 * HealthAdvisoryUtils supplies its action.
 */
package epic.mychart.android.library.healthadvisories;

import android.content.Context;
import android.util.MutableInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.UiUtil2;

import java.util.List;

/**
 * An Adapter for viewing a list of {@link HealthAdvisory} items in a {@link RecyclerView}
 */

public class HealthAdvisoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, and read by position on every call, so the list must not
     * change without the adapter being notified.
     */
    private List<HealthAdvisory> healthAdvisories;
    private Context mContext;

    public HealthAdvisoryAdapter(Context context, List<HealthAdvisory> healthAdvisories) {
        mContext = context;
        this.healthAdvisories = healthAdvisories;
    }

    @Override
    public int getItemViewType(int position) {
        HealthAdvisory item = healthAdvisories.get(position);

        // 1 is a header row, 0 is an advisory row
        if (item instanceof DummyHealthAdvisory) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        // Create a new view, which defines the UI of the list item
        switch (viewType) {
            case 0:
                // View type 0 inflates the advisory row layout, with attachToRoot false because
                // RecyclerView attaches the view itself.
                view = inflater.inflate(R.layout.wp_had_item, parent, false);
                holder = new HealthAdvisoryViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.wp_had_header, parent, false);
                holder = new HealthAdvisoryHeaderViewHolder(view);
                break;
            default:
                // this should never happen
                holder = null;
        }

        return holder;
    }

    private void bindAdvisory(HealthAdvisoryViewHolder holder, String name, HealthAdvisory advisory, HealthAdvisory.Status status, StringBuilder lastDoneStr) {
        // status_out and button_text start empty and resColor starts at the Unknown color.
        // updateStatusDisplay fills them as out-parameters, so resColor keeps the Unknown color if
        // the formatter leaves it.
        StringBuilder status_out = new StringBuilder();
        StringBuilder button_text = new StringBuilder();
        MutableInt resColor = new MutableInt(R.color.wp_HealthAdvisory_Unknown);

        HealthAdvisoryStatusFormatter.updateStatusDisplay(advisory, mContext, status_out, button_text, resColor, lastDoneStr);

        HealthAdvisoryUtils.HealthAdvisoryActions action = HealthAdvisoryUtils.getAction(advisory);

        // lastDoneStr is read only after the formatter call. The color resource id is resolved to
        // an actual color value here, before it reaches the holder.
        holder.bind(name, lastDoneStr.toString(), status_out.toString(), UiUtil2.getResourceColor(mContext.getResources(), resColor.value), advisory.getId(), action);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // check if item or header
        HealthAdvisory item = healthAdvisories.get(position);

        if (item instanceof DummyHealthAdvisory) {
            DummyHealthAdvisory header = (DummyHealthAdvisory) item;
            HealthAdvisoryHeaderViewHolder headerViewHolder = (HealthAdvisoryHeaderViewHolder) holder;
            // Half the general padding, rounded from pixels to an int. The overdue header is bound
            // without padding and the due, not-due and pending headers with it. A header with none
            // of the four flags set gets no bind call.
            int padding = Math.round(mContext.getResources().getDimension(R.dimen.wp_general_padding_half));
            if(header.isOverdue()) {
                headerViewHolder.bindHeader(R.string.wp_advisory_over_due);
            } else if (header.isDue()) {
                headerViewHolder.bindHeaderWithPadding(R.string.wp_advisory_due, padding);
            } else if (header.isNotDue()) {
                headerViewHolder.bindHeaderWithPadding(R.string.wp_advisory_not_due, padding);
            } else if (header.isPending()) {
                headerViewHolder.bindHeaderWithPadding(R.string.wp_advisory_pending, padding);
            }
        } else {
            HealthAdvisoryViewHolder itemViewHolder = (HealthAdvisoryViewHolder) holder;
            // The last-done text is built before binding so bindAdvisory can hand it to the
            // formatter as a mutable builder.
            StringBuilder lastDoneStr = new StringBuilder(HealthAdvisoryStatusFormatter.getLastDoneText(item, mContext));

            bindAdvisory(itemViewHolder, item.getName(), item, item.getStatus(), lastDoneStr);
        }
    }

    @Override
    public int getItemCount() {
        return healthAdvisories.size();
    }
}
