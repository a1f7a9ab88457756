/*
 * Re-starts appointment arrival monitoring after the device boots, including the quick-boot
 * power-on action, or after an exact alarm permission broadcast on Android 12 and later.
 */
package epic.mychart.android.library.application;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.utilities.LocationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A broadcast receiver that receives notifications when the user reboots the device or the exact alarm permission changes,
 * and then processes the monitored appointments again.
 */
public class DeviceEventHandler extends BroadcastReceiver {

    /**
     * Compared exactly against the intent action, so a null action matches neither entry.
     */
    private static final List<String> bootActions = new ArrayList<>(Arrays.asList(Intent.ACTION_BOOT_COMPLETED, "android.intent.action.QUICKBOOT_POWERON"));

    @Override
    public void onReceive(Context context, Intent intent){
        if(context == null || intent == null){
            return;
        }
        boolean shouldAddMonitors = bootActions.contains(intent.getAction());
        // The permission broadcast is considered only from API level S. Monitors are re-added only
        // if the exact alarm permission is held when the broadcast arrives.
        shouldAddMonitors = shouldAddMonitors || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && StringUtils.isEqualIgnoreCase(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED, intent.getAction()) && LocationUtil.hasExactAlarmPermission(context));
        if(shouldAddMonitors){
            AppointmentArrivalMonitoringManager.processMonitoredAppointments(context);
        }
    }
}
