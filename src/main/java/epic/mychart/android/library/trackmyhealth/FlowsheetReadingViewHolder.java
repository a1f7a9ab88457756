/*
 * Fills one list cell with a single flowsheet reading: the date, time, one or two values, optional
 * metadata, an abnormal icon, a spoken description and an editable or non-editable background. The
 * constructor finds each child view once and registers the holder as the root's click listener.
 * bind stores the flowsheet, row, reading and listener in fields and then writes every view.
 * onClick later reads those same fields back and passes them to the listener, so it reports
 * whatever bind last received. Strings are resolved through the date text view's context.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.DateUtil;

/**
 * RecyclerView ViewHolder that displays a single {@link FlowsheetReading}.
 */
class FlowsheetReadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Receives a tapped cell as the same three objects that were last given to bind.
     */
    interface OnReadingClickListener {
        void onReadingClick(Flowsheet flowsheet, FlowsheetRowWithReadings rowWithReadings, FlowsheetReading reading);
    }

    /**
     * Stays null until bind assigns it, and bind may also pass null; onClick checks it before
     * calling.
     */
    private OnReadingClickListener mListener;
    private Flowsheet mFlowsheet;
    private FlowsheetRowWithReadings mRowWithReadings;
    private FlowsheetReading mReading;

    /**
     * Root of the cell, which carries the click listener, the content description and the editable
     * background color.
     */
    private View mRoot;
    private TextView mDateText;
    private TextView mTimeText;
    private TextView mReadingText;
    private TextView mSlashText;
    private TextView mReading2Text;
    private TextView mMetadataText;
    /**
     * Made visible when either value of the reading is flagged, and hidden otherwise.
     */
    private View mAbnormalIcon;

    /**
     * Creates a new instance.
     * @param itemView The {@link View} to display in this {@code ViewHolder}.
     */
    public FlowsheetReadingViewHolder(View itemView) {
        super(itemView);
        mRoot = itemView.findViewById(R.id.wp_flowsheet_row_detail_root);
        mDateText = itemView.findViewById(R.id.wp_flowsheet_row_date);
        mTimeText = itemView.findViewById(R.id.wp_flowsheet_row_time);
        mReadingText = itemView.findViewById(R.id.wp_flowsheet_row_detail_reading);
        mSlashText = itemView.findViewById(R.id.wp_flowsheet_row_detail_slash);
        mReading2Text = itemView.findViewById(R.id.wp_flowsheet_row_detail_reading2);
        mMetadataText = itemView.findViewById(R.id.wp_flowsheet_row_detail_metadata);
        mAbnormalIcon = itemView.findViewById(R.id.wp_flowsheet_row_detail_reading_abnormal_icon);

        // Only the root is clickable here, so a tap anywhere that reaches the root calls onClick.
        mRoot.setOnClickListener(this);
    }

    /**
     * Each branch below sets a view both visible and gone, so a recycled holder keeps no icon,
     * second value or metadata from the reading it showed before.
     */
    void bind(Flowsheet flowsheet, FlowsheetRowWithReadings rowWithReadings, FlowsheetReading reading, OnReadingClickListener listener) {
        mFlowsheet = flowsheet;
        mRowWithReadings = rowWithReadings;
        mReading = reading;
        mListener = listener;

        // Describe the cell in terms of its reading, including the metadata when there is any.
        if (!(StringUtils.isNullOrWhiteSpace(reading.getMetadata(getContext())))) {
            // Metadata made only of whitespace takes the shorter description in the else branch,
            // yet it is still shown in the metadata view below, because that check tests only for
            // null.
            mRoot.setContentDescription(getContext().getString(R.string.wp_trackmyhealth_flowsheet_cell_reading_metadata_new,
                    rowWithReadings.getName(),
                    reading.getValueDescription(getContext(), rowWithReadings.getDecimalPlaces()),
                    reading.getMetadata(getContext()),
                    DateUtil.formatDate(getContext(), reading.getReadingInstant(), DateUtil.DateFormatType.FULL_WITHOUT_TIME_OR_YEAR),
                    DateUtil.formatDate(getContext(), reading.getReadingInstant(), DateUtil.DateFormatType.TIME)));
        } else {
            mRoot.setContentDescription(getContext().getString(R.string.wp_trackmyhealth_flowsheet_cell_reading_new,
                    rowWithReadings.getName(),
                    reading.getValueDescription(getContext(), rowWithReadings.getDecimalPlaces()),
                    DateUtil.formatDate(getContext(), reading.getReadingInstant(), DateUtil.DateFormatType.FULL_WITHOUT_TIME_OR_YEAR),
                    DateUtil.formatDate(getContext(), reading.getReadingInstant(), DateUtil.DateFormatType.TIME)));
        }

        // If the reading is abnormal, show the icon and update the content description
        boolean isAbnormal = reading.isAbnormal() || (reading instanceof FlowsheetTwoReadings && ((FlowsheetTwoReadings) reading).isSecondFlagged());
        // The abnormal phrase is appended to the description set above, so this step must run
        // after it. For example, a two-value reading whose second value alone is flagged still
        // shows the icon.
        if (isAbnormal) {
            mRoot.setContentDescription(mRoot.getContentDescription() + getContext().getString(R.string
                    .wp_trackmyhealth_flowsheet_cell_contains_abnormal_data));
            mAbnormalIcon.setVisibility(View.VISIBLE);
        } else {
            mAbnormalIcon.setVisibility(View.GONE);
        }

        // The visible date uses the day-in-week-and-month format, while the spoken description
        // uses the full date without time or year.
        mDateText.setText(DateUtil.formatDate(getContext(), reading.getReadingInstant(), DateUtil.DateFormatType.DAY_IN_WEEK_AND_MONTH));
        mTimeText.setText(DateUtil.formatDate(getContext(), reading.getReadingInstant(), DateUtil.DateFormatType.TIME));

        // The first value's color follows only its own abnormal flag, and the second value is
        // colored separately from isSecondFlagged.
        mReadingText.setTextColor(FlowsheetUtil.getReadingColor(getContext(), reading.isAbnormal()));
        mReadingText.setText(reading.getDisplayValue(true, rowWithReadings.getDecimalPlaces()));

        // The second reading is shown for a two-reading cell.
        boolean isTwoReadings = reading instanceof FlowsheetTwoReadings;
        // Always equal to isTwoReadings, so a two-value reading always shows the slash and the
        // second value.
        boolean showReading2 = isTwoReadings;

        // The slash and the second value are shown or hidden together, which lays the cell out as
        // first value, slash, second value.
        if (showReading2) {
            mSlashText.setVisibility(View.VISIBLE);
            mReading2Text.setVisibility(View.VISIBLE);
            mReading2Text.setTextColor(FlowsheetUtil.getReadingColor(getContext(), ((FlowsheetTwoReadings) reading).isSecondFlagged()));
            mReading2Text.setText(((FlowsheetTwoReadings)reading).formatSecondValue(true, rowWithReadings.getDecimalPlaces()));
        } else {
            mSlashText.setVisibility(View.GONE);
            mReading2Text.setVisibility(View.GONE);
        }

        String metadata = reading.getMetadata(getContext());
        // An empty, non-null string still makes the metadata view visible, with no text in it.
        if (metadata != null) {
            mMetadataText.setText(metadata);
            mMetadataText.setVisibility(View.VISIBLE);
        } else {
            mMetadataText.setVisibility(View.GONE);
        }

        // The row is shown as editable if the reading is editable, or, for two readings, if the second one is flagged.
        boolean isEditable = reading.isEditable();
        // The second value's flag is used only when the reading itself is not editable, so either
        // condition makes the row editable.
        if (!isEditable && isTwoReadings) {
            isEditable = ((FlowsheetTwoReadings) reading).isSecondFlagged();
        }
        // Sets the background from a color resource, and the result is the only visual sign of
        // whether the row can be edited.
        mRoot.setBackgroundResource(isEditable ? R.color.wp_tmh_row_editable : R.color.wp_tmh_row_noneditable);
    }

    /**
     * Reports the fields saved by the latest bind, so a tap on a recycled cell refers to its
     * current reading.
     */
    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onReadingClick(mFlowsheet, mRowWithReadings, mReading);
        }
    }

    /**
     * All views in the cell share one context, and the date text view is used to reach it.
     */
    private Context getContext() {
        return mDateText.getContext();
    }
}
