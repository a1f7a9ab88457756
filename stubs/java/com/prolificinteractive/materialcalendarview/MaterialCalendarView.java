package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the calendar view of material-calendarview 2.x (the served 1.4.3 has the 1.x API),
 * with the members the app calls. It shows one month at a time, weeks from Sunday, with buttons to
 * the months before and after within the minimum and maximum dates, and lets a person pick one day.
 * Days outside that range, or that a decorator disables, can't be picked.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int TEXT_COLOR = 0xFF212121;
    private static final int DISABLED_COLOR = 0xFFB0B0B0;
    private static final int SELECTED_COLOR = 0xFF1565C0;
    private static final int DAY_HEIGHT_DP = 40;

    private final TextView title;
    private final TextView previous;
    private final TextView next;
    private final TextView[] cells = new TextView[6 * 7];
    private final List<DayViewDecorator> decorators = new ArrayList<>();

    private LocalDate shownMonth = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selectedDate;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private OnMonthChangedListener monthChangedListener;
    private OnDateSelectedListener dateSelectedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dayHeight = Math.round(DAY_HEIGHT_DP * getResources().getDisplayMetrics().density);

        LinearLayout header = row();
        previous = cell(header, "<", dayHeight);
        title = cell(header, "", dayHeight);
        ((LayoutParams) title.getLayoutParams()).weight = 5;
        title.setTextColor(TEXT_COLOR);
        next = cell(header, ">", dayHeight);
        previous.setOnClickListener(view -> showMonth(shownMonth.minusMonths(1)));
        next.setOnClickListener(view -> showMonth(shownMonth.plusMonths(1)));

        LinearLayout weekdays = row();
        for (int column = 0; column < 7; column++) {
            cell(weekdays, DayOfWeek.SUNDAY.plus(column).getDisplayName(TextStyle.SHORT, Locale.getDefault()), dayHeight)
                    .setTextColor(DISABLED_COLOR);
        }
        for (int week = 0; week < 6; week++) {
            LinearLayout days = row();
            for (int column = 0; column < 7; column++) {
                TextView day = cell(days, "", dayHeight);
                day.setOnClickListener(view -> pick((CalendarDay) view.getTag()));
                cells[week * 7 + column] = day;
            }
        }
        render();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /** Selects the day, or clears the selection for null; listeners are told only of picks. */
    public void setSelectedDate(CalendarDay day) {
        selectedDate = day;
        render();
    }

    public void setSelectedDate(LocalDate date) {
        setSelectedDate(CalendarDay.from(date));
    }

    /** Turns to the month of the date; a null date changes nothing. */
    public void setCurrentDate(LocalDate date) {
        if (date != null) {
            showMonth(date);
        }
    }

    /** Clears the selection. */
    public void clearSelection() {
        setSelectedDate((CalendarDay) null);
    }

    /** Adds a decorator, applied to the days shown from now on. */
    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    /** The calendar's settings, to be edited with edit(). */
    public State state() {
        return new State();
    }

    /** The calendar's settings. */
    public class State {
        /** Starts an edit of the settings. */
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** An edit of the settings, applied by commit(). */
    public class StateBuilder {
        private CalendarDay minimum = minimumDate;
        private CalendarDay maximum = maximumDate;

        /** The first day that can be shown and picked. */
        public StateBuilder setMinimumDate(CalendarDay day) {
            minimum = day;
            return this;
        }

        /** The last day that can be shown and picked. */
        public StateBuilder setMaximumDate(CalendarDay day) {
            maximum = day;
            return this;
        }

        /** Applies the edit, turning to a month within the range if the one shown is outside. */
        public void commit() {
            minimumDate = minimum;
            maximumDate = maximum;
            showMonth(shownMonth);
            render();
        }
    }

    private void showMonth(LocalDate date) {
        LocalDate month = date.withDayOfMonth(1);
        if (maximumDate != null && month.isAfter(maximumDate.getDate())) {
            month = maximumDate.getDate().withDayOfMonth(1);
        }
        if (minimumDate != null && month.isBefore(minimumDate.getDate().withDayOfMonth(1))) {
            month = minimumDate.getDate().withDayOfMonth(1);
        }
        if (!month.equals(shownMonth)) {
            shownMonth = month;
            render();
            if (monthChangedListener != null) {
                monthChangedListener.onMonthChanged(this, CalendarDay.from(month));
            }
        }
    }

    private void pick(CalendarDay day) {
        if (day != null && canPick(day)) {
            selectedDate = day;
            render();
            if (dateSelectedListener != null) {
                dateSelectedListener.onDateSelected(this, day, true);
            }
        }
    }

    private boolean canPick(CalendarDay day) {
        if ((minimumDate != null && day.getDate().isBefore(minimumDate.getDate()))
                || (maximumDate != null && day.getDate().isAfter(maximumDate.getDate()))) {
            return false;
        }
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        return !facade.isDaysDisabled();
    }

    private void render() {
        title.setText(shownMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
        boolean hasPrevious = minimumDate == null || shownMonth.isAfter(minimumDate.getDate());
        boolean hasNext = maximumDate == null || !shownMonth.plusMonths(1).isAfter(maximumDate.getDate());
        previous.setEnabled(hasPrevious);
        previous.setTextColor(hasPrevious ? TEXT_COLOR : DISABLED_COLOR);
        next.setEnabled(hasNext);
        next.setTextColor(hasNext ? TEXT_COLOR : DISABLED_COLOR);

        int firstColumn = shownMonth.getDayOfWeek().getValue() % 7;
        for (int index = 0; index < cells.length; index++) {
            TextView cell = cells[index];
            int dayOfMonth = index - firstColumn + 1;
            CalendarDay day = dayOfMonth >= 1 && dayOfMonth <= shownMonth.lengthOfMonth()
                    ? CalendarDay.from(shownMonth.withDayOfMonth(dayOfMonth)) : null;
            boolean enabled = day != null && canPick(day);
            boolean selected = day != null && day.equals(selectedDate);
            cell.setTag(day);
            cell.setText(day == null ? "" : String.valueOf(dayOfMonth));
            cell.setEnabled(enabled);
            cell.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE : enabled ? TEXT_COLOR : DISABLED_COLOR);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return row;
    }

    private TextView cell(LinearLayout row, String text, int height) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        row.addView(cell, new LayoutParams(0, height, 1));
        return cell;
    }
}
