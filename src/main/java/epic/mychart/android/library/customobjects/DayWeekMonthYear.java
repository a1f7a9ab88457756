package epic.mychart.android.library.customobjects;

import epic.mychart.android.library.utilities.DateUtil;

import java.util.Date;

/**
 * Enumerated type for Days, Weeks, Months, Years
 */
public enum DayWeekMonthYear{
    /**
     * Positions 0 to 3 run left to right; getPosition mirrors them for right-to-left layouts.
     */
    DAY(0) {
        @Override
        public Date getStartDate() {
            return DateUtil.getStartOfDay(new Date());
        }
    },
    WEEK(1) {
        @Override
        public Date getStartDate(){
            return DateUtil.getStartOfWeek();
        }
    },
    MONTH(2) {
        @Override
        public Date getStartDate() {
            return DateUtil.getStartOfMonth();
        }
    },
    YEAR(3) {
        @Override
        public Date getStartDate() {
            return DateUtil.getStartOfYear();
        }

    };
    private int _position;

    DayWeekMonthYear(int position) {
        _position = position;
    }

    /**
     * Returns an enumeration value which has a position matching the input parameter, having accounted for RTL.
     * @param position The position used to obtain an enumeration value.
     * @return An enumeration value that has a position matching the input parameter, or MONTH if none matches.
     */
    public static DayWeekMonthYear get(int position, boolean isLayoutDirectionRTL) {
        // Compares against the mirrored position when RTL, so the same tab index maps to a
        // different value in each direction.
        for(DayWeekMonthYear dateType: DayWeekMonthYear.values()){
            if(dateType.getPosition(isLayoutDirectionRTL) == position){
                return dateType;
            }
        }
        // Out-of-range positions fall back to MONTH rather than failing.
        return MONTH;
    }

    /**
     * Returns the Start Date based on the enumeration type.
     * @return The start date of the range for this type.
     */
    public abstract Date getStartDate();

    /**
     * Returns the End Date, based on the current date.
     * @return Date which represents the end of the current day.
     */
    public Date getEndDate(){
        // Every range ends at the end of today, whatever the type.
        return DateUtil.getEndOfDay(new Date());
    }

    /**
     * Returns the position of the enum. If the direction is right to left, the order of positions is reversed.
     * @param isLayoutDirectionRTL Boolean indicating if the current layout direction is right to left or not.
     * @return The position of the enum.
     */
    public int getPosition(boolean isLayoutDirectionRTL){
        // YEAR has the largest position, so in RTL the value is 3 minus the position: DAY becomes
        // 3 and YEAR becomes 0.
        return isLayoutDirectionRTL ? YEAR._position - _position : _position;
    }
}
