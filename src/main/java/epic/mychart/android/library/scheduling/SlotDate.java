package epic.mychart.android.library.scheduling;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One day of the slots screen: its date, whether its slots are loaded, and the slots found.
 */
public class SlotDate
{
    /**
     * Unknown until a load is asked for, Loading while it runs; once loaded, Available when the
     * day has slots and Unavailable when it has none.
     */
    public enum SlotStatus
    {
        Unknown,
        Loading,
        Available,
        Unavailable
    }

    private final Date date;
    private SlotStatus status = SlotStatus.Unknown;
    private final List<Slot> slots = new ArrayList<>();

    public SlotDate(Date date)
    {
        this.date = date;
    }

    public Date getDate()
    {
        return date;
    }

    public SlotStatus getStatus()
    {
        return status;
    }

    public void setStatus(SlotStatus status)
    {
        this.status = status;
    }

    public List<Slot> getSlots()
    {
        return slots;
    }

    /**
     * Keeps the loaded slots, which also marks the day as loaded.
     */
    public void setSlots(List<Slot> loaded)
    {
        slots.clear();
        slots.addAll(loaded);
        status = slots.isEmpty() ? SlotStatus.Unavailable : SlotStatus.Available;
    }
}
