/*
 * Binds one BookProgress to a title row: the title text, a localized assigned-date line, and a
 * click handler that reports the bound item to a selection listener. Views are looked up once when
 * the holder is created and reused on every bind.
 */
package com.brivitra.patientengagement.education.titles;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.education.R;
import com.brivitra.patientengagement.education.models.BookProgress;

class TitleViewHolder extends RecyclerView.ViewHolder {
    private TextView titleLabel;
    private TextView assignedDateLabel;

    TitleViewHolder(View itemView) {
        super(itemView);

        titleLabel = itemView.findViewById(R.id.title_label);
        assignedDateLabel = itemView.findViewById(R.id.assigned_date_label);
    }

    void bind(final BookProgress bookProgress, final InternalPermanentLocation.OnTitleSelectedListener selectListener) {
        Context context = itemView.getContext();
        // Both labels are null-checked because findViewById returns null when the inflated layout
        // lacks that id.
        if (titleLabel != null) {
            titleLabel.setText(bookProgress.getTitle());
        }

        if (assignedDateLabel != null) {
            String date = DateUtil.getDateString(bookProgress.getAssignedDate(),
                    DateUtil.DateFormatStyle.LONG_MONTH_DATE_YEAR);
            assignedDateLabel.setText(context.getString(R.string.wp_education_title_assigned_date_label, date));
        }

        // With a null listener no click handler is set here, so one left by an earlier bind of
        // this recycled row stays attached.
        if (selectListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.onTitleSelected(bookProgress);
                }
            });
        }
    }
}
