/*
 * Shows one flat list that mixes day headers (FlowsheetReadingSectionHeader items) with readings,
 * and picks each item's view type from its class. Readings bind through
 * FlowsheetReadingViewHolder, with this adapter as the click listener, and headers show their date
 * in the long format. A click starts AddFlowsheetReadingsActivity from the fragment with all of
 * the flowsheet's readings at that reading's date, so the result returns to the fragment.
 */
package epic.mychart.android.library.trackmyhealth;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.List;

/**
 * The readings of a flowsheet row, newest first, under a header for each day. A tap on an editable reading opens
 * the readings of its time for editing; any other opens them to read.
 */
class FlowsheetRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlowsheetReadingViewHolder.OnReadingClickListener {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_READING = 1;

    private final FlowsheetRowDetailFragment fragment;
    private final Flowsheet flowsheet;
    private final FlowsheetRowWithReadings row;
    /**
     * Held by reference, not copied, and its headers are already placed in it. Changes to the list
     * show only after the adapter is notified of them.
     */
    private final List<FlowsheetReading> readings;

    FlowsheetRowsAdapter(FlowsheetRowDetailFragment fragment, Flowsheet flowsheet, FlowsheetRowWithReadings row, List<FlowsheetReading> readings) {
        this.fragment = fragment;
        this.flowsheet = flowsheet;
        this.row = row;
        this.readings = readings;
    }

    @Override
    public int getItemViewType(int position) {
        return readings.get(position) instanceof FlowsheetReadingSectionHeader ? TYPE_HEADER : TYPE_READING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the header
            // view. The layout's root must be a TextView for the cast in onBindViewHolder.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.wp_section_header_view_holder, parent, false)) {
            };
        }
        return new FlowsheetReadingViewHolder(inflater.inflate(R.layout.wp_tmh_flowsheet_reading_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlowsheetReading reading = readings.get(position);
        if (holder instanceof FlowsheetReadingViewHolder) {
            ((FlowsheetReadingViewHolder) holder).bind(flowsheet, row, reading, this);
        } else {
            TextView header = (TextView) holder.itemView;
            header.setText(DateUtil.formatDate(header.getContext(), reading.getDate(), DateUtil.DateFormatType.LONG));
        }
    }

    @Override
    public int getItemCount() {
        return readings.size();
    }

    @Override
    public void onReadingClick(Flowsheet flowsheet, FlowsheetRowWithReadings rowWithReadings, FlowsheetReading reading) {
        // The result comes back to the fragment with this request code. The last argument is true
        // when the reading is not editable, so in that case the screen opens for reading only.
        fragment.startActivityForResult(AddFlowsheetReadingsActivity.createEditIntent(fragment.getContext(), flowsheet, reading.getDate(),
                FlowsheetUtil.getReadingsForDate(flowsheet, reading.getDate()), !reading.isEditable()), 12345);
    }
}
