/*
 * Shows a mixed list of Flowsheet items in a RecyclerView. Items that are FlowsheetSectionHeader
 * instances become plain text headers, and the rest become FlowsheetViewHolder rows. Each row is
 * bound with this adapter as its click listener, and a click starts FlowsheetDetailActivity with
 * the context of the RecyclerView saved on attach.
 */
package epic.mychart.android.library.trackmyhealth;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;

import java.util.List;

/**
 * The flowsheets of Track My Health with their section headers; a tap opens the flowsheet.
 */
class FlowsheetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlowsheetViewHolder.OnFlowsheetClickListener {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FLOWSHEET = 1;

    /**
     * Kept by reference, not copied, so positions and view types are read straight from the
     * caller's list.
     */
    private final List<Flowsheet> items;
    /**
     * Set when the adapter is attached and used only for its context when opening a flowsheet.
     */
    private RecyclerView recyclerView;

    FlowsheetListAdapter(List<Flowsheet> items) {
        this.items = items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof FlowsheetSectionHeader ? TYPE_HEADER : TYPE_FLOWSHEET;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the header
            // view.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.wp_section_header_view_holder, parent, false)) {
            };
        }
        return new FlowsheetViewHolder(inflater.inflate(R.layout.wp_tmh_flowsheet_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Flowsheet flowsheet = items.get(position);
        // The header layout's root must be a TextView for the cast below; it shows getTitle, which
        // is the flowsheet name.
        if (holder instanceof FlowsheetViewHolder) {
            ((FlowsheetViewHolder) holder).bind(flowsheet, this);
        } else {
            ((TextView) holder.itemView).setText(flowsheet.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onFlowsheetClick(Flowsheet flowsheet) {
        // Clicks before attach are ignored, since there is no context to start the activity from.
        if (recyclerView != null) {
            recyclerView.getContext().startActivity(FlowsheetDetailActivity.makeIntent(recyclerView.getContext(), flowsheet));
        }
    }
}
