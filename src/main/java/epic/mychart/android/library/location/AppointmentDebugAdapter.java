/*
 * RecyclerView adapter that renders one debug row per monitored-for-arrival appointment, inflating
 * wp_apt_monitoring_debug_list_item and caching its child views in DebugViewHolder. Binding fills
 * three label/value rows in one of three ways: beacon UUID, major and minor values when
 * LocationUtil.hasMonitoredAddress is true; latitude, longitude and radius when coordinates and a
 * geofence are present; otherwise blank labels with "None" values. Every value shown goes through
 * valueOrNone, so null or empty text appears as "None". The adapter keeps the caller's list object
 * itself, so later changes to that list reach the screen only after the usual RecyclerView notify
 * calls.
 */
package epic.mychart.android.library.location;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.List;

public class AppointmentDebugAdapter extends RecyclerView.Adapter<AppointmentDebugAdapter.DebugViewHolder> {
    /**
     * The same list object the constructor received; getItemCount and onBindViewHolder both read
     * it directly.
     */
    private List<MonitoredForArrivalAppointment> appointments;

    public AppointmentDebugAdapter(List<MonitoredForArrivalAppointment> appointments) {
        this.appointments = appointments;
    }

    @Override
    public DebugViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        ViewGroup v = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wp_apt_monitoring_debug_list_item, viewGroup, false);
        return new DebugViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    @Override
    public void onBindViewHolder(DebugViewHolder viewHolder, int i) {
        // Guards against a position past the end of the list, for example binding position 3 of a
        // 3-item list; the holder is left untouched.
        if (i >= appointments.size()) {
            return;
        }

        MonitoredForArrivalAppointment appointment = appointments.get(i);

        // A null entry also returns early, so the holder keeps whatever text and icon an earlier
        // bind left in it.
        if (appointment == null) {
            return;
        }

        // The beacon branch is tested first, so an appointment that would also pass the
        // coordinates check still shows beacon values.
        boolean isBluetoothRegion = LocationUtil.hasMonitoredAddress(appointment);
        if (isBluetoothRegion) {
            viewHolder.icon.setImageResource(R.drawable.wp_icon_bluetooth);
            viewHolder.firstLabel.setText("UUID");
            viewHolder.secondLabel.setText("Major Value");
            viewHolder.thirdLabel.setText("Minor Value");
            viewHolder.firstValue.setText(valueOrNone(appointment.getBeaconUuid()));
            viewHolder.secondValue.setText(valueOrNone(appointment.getBeaconMajor()));
            viewHolder.thirdValue.setText(valueOrNone(appointment.getBeaconMinor()));
        } else if (LocationUtil.hasCoordinates(appointment) && appointment.getGeofence() != null) {
            viewHolder.icon.setImageResource(R.drawable.wp_icon_location);
            viewHolder.firstLabel.setText("Latitude");
            viewHolder.secondLabel.setText("Longitude");
            viewHolder.thirdLabel.setText("Radius");
            viewHolder.firstValue.setText(valueOrNone(String.valueOf(appointment.getGeofence().getLatitude())));
            viewHolder.secondValue.setText(valueOrNone(String.valueOf(appointment.getGeofence().getLongitude())));
            viewHolder.thirdValue.setText(valueOrNone(String.valueOf(appointment.getGeofence().getRadius())));
        } else {
            // Clears the icon and labels so a recycled holder does not keep the previous row's
            // beacon or geofence content.
            viewHolder.icon.setImageDrawable(null);
            viewHolder.firstLabel.setText("");
            viewHolder.secondLabel.setText("");
            viewHolder.thirdLabel.setText("");
            viewHolder.firstValue.setText(valueOrNone(null));
            viewHolder.secondValue.setText(valueOrNone(null));
            viewHolder.thirdValue.setText(valueOrNone(null));
            // The arrival window fields are set to "None" here because the early return skips the
            // shared tail that formats the real window times.
            viewHolder.windowStartText.setText(valueOrNone(null));
            viewHolder.windowEndText.setText(valueOrNone(null));
            viewHolder.csnText.setText(valueOrNone(appointment.getCsn()));
            viewHolder.orgIdText.setText(valueOrNone(appointment.getOrgID()));
            return;
        }

        // Shared tail for the beacon and geofence branches; the window times are formatted with
        // their own toString.
        viewHolder.windowStartText.setText(valueOrNone(appointment.getArrivalWindowStartTime().toString()));
        viewHolder.windowEndText.setText(valueOrNone(appointment.getArrivalWindowEndTime().toString()));
        viewHolder.csnText.setText(valueOrNone(appointment.getCsn()));
        viewHolder.orgIdText.setText(valueOrNone(appointment.getOrgID()));
    }

    /**
     * Maps null or empty text to "None" and returns anything else unchanged: "" becomes "None",
     * while "12345" stays "12345".
     */
    private String valueOrNone(String value) {
        if (TextHelper.isNullOrEmpty(value)) {
            return "None";
        } else {
            return value;
        }
    }

    /**
     * Caches each row's views so binding does not look them up again; the fields are
     * package-private and are read only by the adapter.
     */
    public static class DebugViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        TextView firstLabel;
        TextView firstValue;

        TextView secondLabel;
        TextView secondValue;

        TextView thirdLabel;
        TextView thirdValue;

        TextView windowStartText;
        TextView windowEndText;

        TextView csnText;
        TextView orgIdText;

        /**
         * Looks up every child view once, when the holder is created; each id must exist in the
         * inflated layout or the matching field stays null.
         */
        public DebugViewHolder(ViewGroup view) {
            super(view);

            icon = (ImageView) view.findViewById(R.id.wp_regionmonitor_regiontypeicon);

            firstLabel = (TextView) view.findViewById(R.id.wp_regionmonitor_firstidentifier_label);
            firstValue = (TextView) view.findViewById(R.id.wp_regionmonitor_firstidentifier_value);

            secondLabel = (TextView) view.findViewById(R.id.wp_regionmonitor_secondidentifier_label);
            secondValue = (TextView) view.findViewById(R.id.wp_regionmonitor_secondidentifier_value);

            thirdLabel = (TextView) view.findViewById(R.id.wp_regionmonitor_thirdidentifier_label);
            thirdValue = (TextView) view.findViewById(R.id.wp_regionmonitor_thirdidentifier_value);

            windowStartText = (TextView) view.findViewById(R.id.wp_regionmonitor_windowstarttime_value);
            windowEndText = (TextView) view.findViewById(R.id.wp_regionmonitor_windowendime_value);

            csnText = (TextView) view.findViewById(R.id.wp_regionmonitor_CSN_value);
            orgIdText = (TextView) view.findViewById(R.id.wp_regionmonitor_orgid_value);
        }
    }
}
