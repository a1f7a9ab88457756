/*
 * Holds a due date as a list entry that never matches another entry, and turns any date into a
 * short display label.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.Matchable;

import java.util.Date;

public class DueDateItem implements Matchable {

    private final Date date;
    @Override
    public boolean matches(Matchable other) {
        return false;
    }

    private DueDateItem(Date date) {
        this.date = date;
    }

    public static DueDateItem create(Date date) {
        return new DueDateItem(date);
    }

    /**
     * Today is tested before tomorrow, and both labels come from string resources; any other date
     * falls through to a medium month, date and year string from DateUtil.
     */
    public static String formatDueDate(Context context, Date date){
        if (DateUtil.isToday(date)) {
            return context.getString(R.string.wp_today);
        }else if(DateUtil.isTomorrow(date)) {
            return context.getString(R.string.wp_tomorrow);
        }
        return DateUtil.getDateString(date, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);

    }
    public Date getDate() {
        return date;
    }

}
