/*
 * ArrayAdapter-style list of Slot rows, built on InflatingArrayAdapter with the wp_sch_slot
 * layout. createTag finds or builds a holder for a row view, and bindViewWithTag fills it with the
 * slot's time, department and provider and highlights the selected row. Department and provider
 * names come only from the first option of the first pool of the first appointment. They stay
 * empty whenever any of those levels is null or empty.
 */
package epic.mychart.android.library.scheduling;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customadapters.InflatingArrayAdapter;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.UiUtil2;

import java.util.ArrayList;
import java.util.List;

public class SlotListAdapter extends InflatingArrayAdapter<Slot>
{

    /**
     * -1 matches no row index, so nothing is highlighted at first.
     */
    private int selectedPosition = -1;

    public SlotListAdapter(Context context, List<Slot> slots)
    {
        super(context,R.layout.wp_sch_slot, slots);
    }

    @Override
    protected Object createTag(View view)
    {
        // A view that already carries a holder as its tag gets that holder back. Otherwise a new
        // holder is built from the view's children.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null)
        {
            holder = new ViewHolder();
            holder.cellView = view.findViewById(R.id.Slot_Cell);
            holder.departmentText = (TextView) view.findViewById(R.id.Slot_Department);
            holder.providerText = (TextView) view.findViewById(R.id.Slot_Provider);
            holder.timeText = (TextView) view.findViewById(R.id.Slot_Time);
        }
        return holder;
    }

    @Override
    protected void bindViewWithTag(int i, Slot slot, Object o, Context context)
    {
        ViewHolder holder = (ViewHolder) o;
        String departmentValue = "";
        String providerValue = "";
        // Formats the slot time with the TIME format and a null context.
        holder.timeText.setText(DateUtil.formatDate(null, slot.getTime(), DateUtil.DateFormatType.TIME));

        ArrayList<SlotAppointment> appointmentArray = slot.getAppointments();
        // Each level is checked for null or empty before get(0) is called, and only the first
        // element at each level is used.
        if (appointmentArray != null && !appointmentArray.isEmpty())
        {
            SlotAppointment appointment = slot.getAppointments().get(0);
            if (appointment != null)
            {
                ArrayList<SlotAppointmentPool> poolArray = appointment.getPools();
                if (poolArray != null && !poolArray.isEmpty())
                {
                    SlotAppointmentPool pool = appointment.getPools().get(0);
                    if (pool != null)
                    {
                        ArrayList<SlotAppointmentPoolOption> slotOptArray = pool.getOptions();
                        if (slotOptArray != null && !slotOptArray.isEmpty())
                        {
                            SlotAppointmentPoolOption option = pool.getOptions().get(0);
                            if (option != null)
                            {
                                // The option's resource supplies both names: the department name
                                // and the provider name.
                                ProviderDepartmentParser res = option.getResource();
                                departmentValue = res.getDepartment().getName();
                                providerValue = res.getProvider().getName();
                            }
                        }
                    }
                }
            }

        }

        holder.departmentText.setText(departmentValue);
        holder.providerText.setText(providerValue);

        // Unselected rows are set to wp_Clear explicitly because recycled views may still carry
        // the selected colour from an earlier row.
        if (this.selectedPosition == i)
        {
            holder.cellView.setBackgroundColor(
                    UiUtil2.getContextColor(
                            this.getContext(), R.color.wp_schedule_selected_time));
        }
        else
        {
            holder.cellView.setBackgroundColor(UiUtil2.getContextColor(this.getContext(), R.color.wp_Clear));
        }
    }

    /**
     * Only stores the index. Rows show the change the next time they are bound.
     */
    public void setSelectedPosition(int i)
    {
        this.selectedPosition = i;
    }

    private class ViewHolder
    {
        public View cellView;
        public TextView departmentText;
        public TextView providerText;
        public TextView timeText;
    }
}
