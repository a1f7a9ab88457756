/*
 * Shows one flowsheet as a list cell with its title, a subtitle made from its row names, and
 * optional start and end dates. A click reports the bound flowsheet to the listener. bind stores
 * the flowsheet and listener and builds the subtitle through buildRowsSummary. buildRowsSummary
 * walks the row groups in order and looks up each row by id in the flowsheet's map. It joins the
 * segments with appendSegment, which uses the separator string read once in the constructor.
 * Within a group, each matched pair of blood pressure rows becomes one segment, and so does each
 * matched pair of insulin delivery rows.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.List;
import java.util.Map;

/**
 * RecyclerView ViewHolder for a Flowsheet
 */
class FlowsheetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Receives the flowsheet most recently passed to bind when its cell is tapped.
     */
    interface OnFlowsheetClickListener {
        void onFlowsheetClick(Flowsheet flowsheet);
    }

    private OnFlowsheetClickListener mListener;

    /**
     * A list separator from the custom strings, read once when the holder is built; it is placed
     * between segments and never before the first one.
     */
    private String mSeparator;
    private Flowsheet mFlowsheet;
    private View mRoot;
    private TextView mTitleText;
    private TextView mSubtitleText;
    private View mStartDateRoot;
    private TextView mStartDateText;
    private View mEndDateRoot;
    private TextView mEndDateText;

    public FlowsheetViewHolder(View itemView) {
        super(itemView);
        mRoot = itemView.findViewById(R.id.wp_flowsheet_root);
        mTitleText = (TextView) itemView.findViewById(R.id.wp_flowsheet_title);
        mSubtitleText = (TextView) itemView.findViewById(R.id.wp_flowsheet_subtitle);
        mStartDateRoot = itemView.findViewById(R.id.wp_flowsheet_start_date_root);
        mStartDateText = (TextView) itemView.findViewById(R.id.wp_flowsheet_start_date);
        mEndDateRoot = itemView.findViewById(R.id.wp_flowsheet_end_date_root);
        mEndDateText = (TextView) itemView.findViewById(R.id.wp_flowsheet_end_date);

        // The root takes clicks for the whole cell; the listener itself is supplied later by bind.
        mRoot.setOnClickListener(this);
        mSeparator = CustomStrings.getString(itemView.getContext(), CustomStrings.StringType.LIST_SEPARATOR_PRIMARY);
    }

    /**
     * Every optional view is set both visible and gone, so a recycled cell never keeps a subtitle
     * or date left over from another flowsheet.
     */
    void bind(Flowsheet flowsheet, OnFlowsheetClickListener listener) {
        mFlowsheet = flowsheet;
        mListener = listener;

        String title = flowsheet.getTitle();
        String subtitle = buildRowsSummary(mFlowsheet);

        mTitleText.setText(title);
        // A flowsheet with no rows gives an empty summary, and the subtitle view is then hidden.
        if (!StringUtils.isNullOrWhiteSpace(subtitle)) {
            mSubtitleText.setText(subtitle);
            mSubtitleText.setVisibility(View.VISIBLE);
        } else {
            mSubtitleText.setVisibility(View.GONE);
        }

        // A null date hides its whole root view, not just the text, so anything else laid out in
        // that root is hidden with it.
        if (flowsheet.getStartDate() != null) {
            String start = DateUtil.formatDate(getContext(), flowsheet.getStartDate(), DateUtil.DateFormatType.LONG);
            mStartDateText.setText(start);
            mStartDateRoot.setVisibility(View.VISIBLE);
        } else {
            mStartDateRoot.setVisibility(View.GONE);
        }

        if (flowsheet.getEndDate() != null) {
            String end = DateUtil.formatDate(getContext(), flowsheet.getEndDate(), DateUtil.DateFormatType.LONG);
            mEndDateText.setText(end);
            mEndDateRoot.setVisibility(View.VISIBLE);
        } else {
            mEndDateRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onFlowsheetClick(mFlowsheet);
        }
    }

    /**
     * Uses the root's context for string resources and date formatting.
     */
    public Context getContext() {
        return mRoot.getContext();
    }

    /**
     * Example: a group with rows Weight, blood pressure primary, blood pressure secondary and
     * Pulse gives Weight, then the blood pressure string, then Pulse, joined by the separator. The
     * combined segment appears where the second row of a pair falls. An unmatched primary or
     * secondary row adds nothing.
     */
    private String buildRowsSummary(Flowsheet flowsheet) {
        StringBuilder subtitle = new StringBuilder();
        Map<String, FlowsheetRow> rows = flowsheet.getRowsById();

        boolean hasBloodPressureRows = flowsheet.hasBloodPressureRows();
        boolean hasInsulinDeliveryRows = flowsheet.hasInsulinDeliveryRows();

        // Pattern: [title], [title], [title]...
        // Special Cases:
        // Within a group, each pair of blood pressure rows collapses into one blood pressure segment,
        // and each pair of insulin delivery rows collapses into one insulin delivery segment.

        List<FlowsheetRowGroup> groups = flowsheet.getRowGroups();
        for (FlowsheetRowGroup group : groups) {
            List<String> rowIds = group.getRowIds();
            // These flags cover the whole flowsheet. When it has neither kind of row, the simple
            // loop below lists every row name.
            if (hasBloodPressureRows || hasInsulinDeliveryRows) {
                // The pairing flags start fresh in each group, so a primary row in one group never
                // pairs with a secondary row in another group.
                boolean hasDisplayedPrimary = false;
                boolean hasDisplayedSecondary = false;
                boolean hasDisplayedInsulinPrimary = false;
                boolean hasDisplayedInsulinSecondary = false;

                for (String rowId : rowIds) {
                    FlowsheetRow row = rows.get(rowId);
                    // A row is treated as blood pressure only when the flowsheet reports having
                    // such rows; otherwise it falls through to the name branch.
                    boolean isBloodPressureRow = hasBloodPressureRows && (row.isBloodPressurePrimary() || row.isBloodPressureSecondary());
                    boolean isInsulinDeliveryRow = hasInsulinDeliveryRows && (row.isInsulinPrimary() || row.isInsulinSecondary());
                    if (isBloodPressureRow) {
                        if (row.isBloodPressurePrimary()) {
                            hasDisplayedPrimary = true;
                        } else if (row.isBloodPressureSecondary()) {
                            hasDisplayedSecondary = true;
                        }

                        // Both flags are reset after a segment is emitted, so the next primary and
                        // secondary pair yields another segment. With two primaries followed by
                        // one secondary, only one segment is emitted.
                        if (hasDisplayedPrimary && hasDisplayedSecondary) {
                            appendSegment(subtitle, getContext().getString(R.string.wp_flowsheet_blood_pressure));
                            hasDisplayedPrimary = false;
                            hasDisplayedSecondary = false;
                        }

                    } else if (isInsulinDeliveryRow) {

                        if (row.isInsulinPrimary()) {
                            hasDisplayedInsulinPrimary = true;
                        } else if (row.isInsulinSecondary()) {
                            hasDisplayedInsulinSecondary = true;
                        }

                        // Insulin rows are paired the same way as blood pressure rows, with their
                        // own pair of flags, so the two kinds never complete each other's pairs.
                        if (hasDisplayedInsulinPrimary && hasDisplayedInsulinSecondary) {
                            appendSegment(subtitle, getContext().getString(R.string.wp_trackmyhealth_insulin_delivery));
                            hasDisplayedInsulinPrimary = false;
                            hasDisplayedInsulinSecondary = false;
                        }

                    } else {
                        // Rows of neither special kind contribute their own name, in group order.
                        appendSegment(subtitle, row.getName());
                    }
                }
            } else {
                for (String rowId : rowIds) {
                    FlowsheetRow row = rows.get(rowId);
                    appendSegment(subtitle, row.getName());
                }
            }
        }

        return subtitle.toString();
    }

    /**
     * Adds the separator only when the builder already holds text. Appending A and then B gives A,
     * the separator, B. If the first segment is empty, the next one gets no separator before it.
     */
    private void appendSegment(StringBuilder string, String segment) {
        if (string.length() != 0) {
            string.append(mSeparator);
        }
        string.append(segment);
    }
}
