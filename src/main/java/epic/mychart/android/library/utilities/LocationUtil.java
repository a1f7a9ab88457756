package epic.mychart.android.library.utilities;

import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.session.IPEUser;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;

import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers that decide whether arrival monitoring can run. Each check reads device state or
 * stored preferences at call time, so results can change between calls.
 */
public class LocationUtil {
    /**
     * Result of getLocationPermissionStatus. Only the first unmet prerequisite is reported, in the
     * order background-and-general, background, general or precise, then the device location
     * service.
     */
    public enum LocationPermissionStatus {
        ALL_PREREQUISITE_MET,
        MISSING_MULTIPLE_LOCATION_PERMISSIONS,
        MISSING_BACKGROUND_LOCATION_PERMISSION,
        MISSING_PRECISE_LOCATION_PERMISSION,
        MISSING_GENERAL_LOCATION_PERMISSION,
        MISSING_LOCATION_SERVICE
    }

    /**
     * Stored arrival setting as worked out by getArrivalFeatureStatus. The integer values are
     * exposed through getValue, so renumbering changes whatever reads them.
     */
    public enum ArrivalFeatureStatus {
        FEATURE_UNKNOWN(0),
        FEATURE_NOT_SETUP(1),
        FEATURE_DECLINED(2),
        FEATURE_USER_DISABLED(3),
        FEATURE_ENABLED(4);

        private int _value;

        ArrivalFeatureStatus (int Value) {
            this._value = Value;
        }

        public int getValue () {
            return _value;
        }
    }

    /**
     * True only when the department is not open, is not null and has a non-empty address. A
     * non-null appointment is required because it is dereferenced without a check.
     */
    public static boolean hasLocationAddress (Appointment appointment) {
        if (appointment.isDepartmentOpen()) {
            return false;
        }

        if (appointment.getDepartment() == null) {
            return false;
        }

        if (TextHelper.isNullOrEmpty((appointment.getDepartment().getAddress()))) {
            return false;
        }

        return true;
    }

    /**
     * Bluetooth permission, adapter state and exact-alarm permission matter only when beacons are
     * in use; otherwise this returns true without checking anything else.
     */
    public static boolean isBluetoothAndAlarmReady (Context context) {
        if  (!Session.isUsingBluetoothBeacons()) {
            // not using beacons, so we don't care about bluetooth
            return true;
        }

        if (!PermissionUtil.hasAllPermissions(context, PermissionGroup.BLUETOOTH)) {
            // bluetooth permission needs to be granted
            return false;
        }

        if (!isBluetoothEnabled(context)) {
            // bluetooth needs to be enabled on device
            return false;
        }

        if (!hasExactAlarmPermission(context)) {
            // exact alarm permission needs to be granted
            return false;
        }

        return true;
    }

    /**
     * From API 28 LocationManager reports the location toggle directly. Earlier releases read the
     * secure LOCATION_MODE setting, and a missing value counts as off.
     */
    public static boolean isLocationServiceEnabled (Context context) {
        // when device running api 28 or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isLocationEnabled();
        }
        // below api 28 do the following
        else {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            return (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        }
    }

    /**
     * Background and general location permission are checked before the location service, so a
     * device with the service off but a permission missing reports the permission.
     */
    public static LocationPermissionStatus getLocationPermissionStatus (Context context) {
        boolean hasBackgroundPermission = PermissionUtil.hasAllPermissions(context, PermissionGroup.BACKGROUND_LOCATION);
        boolean hasLocationPermission = PermissionUtil.hasAllPermissions(context, PermissionGroup.LOCATION);

        if (!hasBackgroundPermission && !hasLocationPermission) {
            return LocationPermissionStatus.MISSING_MULTIPLE_LOCATION_PERMISSIONS;
        }
        else if (!hasBackgroundPermission) {
            return LocationPermissionStatus.MISSING_BACKGROUND_LOCATION_PERMISSION;
        }
        else if (!hasLocationPermission) {
            // From Android 12 the general location group can fail only for the precise permission,
            // so that case is reported separately.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return LocationPermissionStatus.MISSING_PRECISE_LOCATION_PERMISSION;
            }
            else {
                return LocationPermissionStatus.MISSING_GENERAL_LOCATION_PERMISSION;
            }
        }
        else if (!isLocationServiceEnabled(context)) {
            return LocationPermissionStatus.MISSING_LOCATION_SERVICE;
        }

        return LocationPermissionStatus.ALL_PREREQUISITE_MET;
    }

    /**
     * Exact alarms need a user grant only from Android 12; on earlier releases this is always
     * true.
     */
    public static boolean hasExactAlarmPermission (Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            return alarmManager.canScheduleExactAlarms();
        }

        return true;
    }

    /**
     * A null context returns false before any check that would dereference it. Otherwise the
     * stored flag, location readiness, and beacon and alarm readiness must all hold.
     */
    public static boolean canMonitorArrival (Context context) {
        if (context == null) {
            return false;
        }

        if (!isArrivalFlagSet()) {
            return false;
        }

        if (!isArrivalReady(context)) {
            return false;
        }

        if (!isBluetoothAndAlarmReady(context)) {
            return false;
        }

        return true;
    }

    /**
     * Returns false when no Bluetooth permission is declared in the manifest, without touching the
     * adapter.
     */
    public static boolean hasBluetoothAdapter (Context context) {
        if (!com.brivitra.patientengagement.core.permissions.PermissionUtil.Companion.hasAnyPermissionsDeclaredInManifest(context, PermissionGroup.BLUETOOTH_ALL)) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return (adapter != null);
    }

    /**
     * Like hasBluetoothAdapter, but the adapter must also be switched on.
     */
    public static boolean isBluetoothEnabled(Context context) {
        if (!com.brivitra.patientengagement.core.permissions.PermissionUtil.Companion.hasAnyPermissionsDeclaredInManifest(context, PermissionGroup.BLUETOOTH_ALL)) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return ((adapter != null) && adapter.isEnabled());
    }

    public static boolean hasMonitoredAddress (MonitoredForArrivalAppointment appointment){
        if(TextHelper.isNullOrEmpty(appointment.getAddressLine1())) {
            return false;
        }

        return true;
    }

    /**
     * Coordinates of exactly 0,0 count as absent, as does a missing location or identifier.
     */
    public static boolean hasCoordinates (MonitoredForArrivalAppointment appointment) {
        if (appointment.getLocation() == null || appointment.getLocation().getIdentifier() == null) {
            return false;
        }

        if (appointment.getLocation().getLatitude() == 0 && appointment.getLocation().getLongitude() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Applies the exclusions one at a time and returns at the first one that fails. Only a plain
     * appointment with a known time, a geofence target and an arrival window that has not ended
     * passes.
     */
    public static boolean isEligibleForArrivalMonitoring (Appointment appointment) {
        // has composite appointments
        if (appointment.hasComponentAppointments()) {
            return false;
        }

        if (!appointment.isDepartmentVisible()) {
            return false;
        }

        if (appointment.getArrivalStatus() != Appointment.ArrivalStatus.DEFAULT) {
            return false;
        }

        if (appointment.getSelfArrivalMechanism() != 0) {
            return false;
        }

        if (appointment.isTelemedicine()) {
            return false;
        }

        // When the H2G feature is on, appointments owned by an external organization are excluded.
        if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            if (appointment.getPrimaryOrganizationInfo().isExternal()) {
                return false;
            }
        }

        if (appointment.isTimeTbdShown() || appointment.isTimeNull()) {
            // time not known
            return false;
        }

        if (hasValidCoordinates(appointment) || hasLocationAddress(appointment)) {
            // we have a geofence location
        }
        else {
            return false;
        }

        if (appointment.getAdjustedDateTime() == null) {
            return false;
        }

        // Any appointment whose window has already ended is never queued. getAdjustedDateTime is
        // checked for null first, but this call's result is not.
        if (appointment.getArrivalWindowEndDateTime().before(Calendar.getInstance().getTime())) {
            // ensures any appointments with end dates in the past never get put in the monitor queue
            return false;
        }

        Date appointmentDateLimit = AppointmentService.getAppointmentSearchEndDate();
        // Built with user index 0 only to ask whether the appointment is in range. Appointments
        // before the search end date skip that range check.
        MonitoredForArrivalAppointment geoAppt = new MonitoredForArrivalAppointment(appointment, 0);
        boolean isDatePastLimit = appointment.getAdjustedDateTime().before(appointmentDateLimit);
        if (!isDatePastLimit && !geoAppt.isInMonitoringRange()) {
            // the appointment is out of range
            return false;
        }

        return true;
    }

    /**
     * Needs every location prerequisite plus the exact-alarm grant. Unlike canMonitorArrival, it
     * ignores the stored flag and Bluetooth.
     */
    public static boolean isArrivalReady (Context context) {
        LocationPermissionStatus locationPermissionStatus = getLocationPermissionStatus(context);

        if (locationPermissionStatus != LocationPermissionStatus.ALL_PREREQUISITE_MET) {
            // all location permissions and services are needed for monitoring
            return false;
        }
        if (!hasExactAlarmPermission(context)) {
            // on android 12+ user must enable "schedule exact alarm" permission
            return false;
        }

        return true;
    }

    /**
     * Android 10 and later use a different preference key from older releases. Reads must pick the
     * key by the same SDK test or they will see the other value.
     */
    public static void enableArrivalMonitoring() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PreferenceStore.putBoolean(DaggerInjector.getArrivalSetupKey(), true);
        }
        else {
            PreferenceStore.putBoolean(DaggerInjector.getLegacyArrivalSetupKey(), true);
        }
    }

    public static boolean isArrivalSetupStored() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PreferenceStore.getBoolean(DaggerInjector.getArrivalSetupKey(), false);
        }
        return PreferenceStore.getBoolean(DaggerInjector.getLegacyArrivalSetupKey(), false);
    }

    /**
     * Returns false when the department is open, has no LatLng, or has LatLng 0,0.
     */
    public static boolean hasValidCoordinates (Appointment appointment){
        if (appointment.isDepartmentOpen()) {
            return false;
        }

        if (appointment.getDepartmentLatLng() == null) {
            return false;
        }

        if (appointment.getDepartmentLatLng().longitude == 0 && appointment.getDepartmentLatLng().latitude == 0) {
            return false;
        }

        return true;
    }

    /**
     * Checks the local private preference store to determine if the arrival flag is set.
     * @return true if arrival is enabled, false if otherwise.
     */
    public static boolean isArrivalFlagSet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PreferenceStore.getBoolean(DaggerInjector.getArrivalEnabledKey(), false);
        }
        return PreferenceStore.getBoolean(DaggerInjector.getLegacyArrivalEnabledKey(), false);
    }

    /**
     * Returns true as soon as one patient access qualifies. An empty access list gives false.
     */
    public static boolean hasArrivalAccess () {
        for (PatientAccess patientAccess : Session.getPatientAccessList()) {
            if (isArrivalAllowedFor(patientAccess)) {
                // at least one account has access to arrival feature
                return true;
            }
        }
        return false;
    }

    /**
     * This method will compare the given Appointment to the one an Arrival is currently set for and
     *  will determine if they point to the same appointment. It returns true if so and false
     *  otherwise.
     * @param appointment The Appointment to compare to the currently monitored Appointment
     * @param context An app context
     * @return True if the Appointment is the same as the monitored Appointment, false otherwise.
     */
    public static boolean isSameArrivalAppointment (Appointment appointment, Context context) {

        // appointments with component appointments are never treated as the same
        if (appointment.hasComponentAppointments()) {
            return false;
        }

        boolean hasSameCsn;
        boolean hasSameApptTime;
        boolean hasSameCoordinates;
        boolean hasSameLocation;

        // We get the current appointment. It is an MonitoredForArrivalAppointment since
        // those are the type that Arrival works with.
        MonitoredForArrivalAppointment currentAppointment = AppointmentArrivalMonitoringManager.getCurrentAppointment(context);

        if (currentAppointment == null) {
            // no appointment being monitored, so they aren't the same
            return false;
        }
        // Wraps the given appointment with the local user index so its fields can be compared with
        // the monitored one.
        MonitoredForArrivalAppointment monitoredAppt = new MonitoredForArrivalAppointment(appointment, Session.getLocalUserIndex());
        // Check for as much uniqueness as possible.
        // CSN, Start Time, Appointment Coordinates (not practice, but exact coordinates)
        // if no coordinates, then compare Appointment Address Values 1, 2, 3
        // and if those aren't available then we return false because couldn't definitively
        // say they are the same

        hasSameCsn = currentAppointment.getCsn().equals(monitoredAppt.getCsn());
        if (!hasSameCsn) {
            // if they are not same csn, they are different appointments
            return false;
        }

        hasSameApptTime = currentAppointment.getAppointmentStartTime().equals(monitoredAppt.getAppointmentStartTime());
        if (!hasSameApptTime) {
            // if they are not a same start time, they are different appointments
            return false;
        }

        // Coordinates are compared exactly with ==, so any floating-point difference makes the
        // appointments count as different.
        if (hasCoordinates(currentAppointment)) {
            double lat;
            double lon;
            double mLat;
            double mLon;
            hasSameCoordinates = false;

            if (monitoredAppt.getLocation() == null || currentAppointment.getLocation() == null) {
                // we shouldn't run into this theoretically, but to be safe
                return false;
            }

            lat = currentAppointment.getLocation().getLatitude();
            lon = currentAppointment.getLocation().getLongitude();
            mLat = monitoredAppt.getLocation().getLatitude();
            mLon = monitoredAppt.getLocation().getLongitude();
            hasSameCoordinates = (lat == mLat && lon == mLon);

            return hasSameCoordinates;
        }
        else if (hasMonitoredAddress(currentAppointment)) {
            hasSameLocation = false;

            // Appt1 line1
            String address1L1 = currentAppointment.getAddressLine1();
            // Appt2 line1
            String address2L1 = monitoredAppt.getAddressLine1();

            if (TextHelper.isNullOrEmpty(address1L1))
                return false;

            if (TextHelper.isNullOrEmpty(address2L1))
                return false;

            if (!address1L1.equalsIgnoreCase(address2L1))
                return false;

            // Appt1 line2
            String address1L2 = currentAppointment.getAddressLine2();
            // Appt2 line2
            String address2L2 = monitoredAppt.getAddressLine2();

            if (TextHelper.isNullOrEmpty(address1L2)
                    && TextHelper.isNullOrEmpty(address2L2)) {
                hasSameLocation = true;
                return hasSameLocation;
            }

            if (!TextHelper.isNullOrEmpty(address1L2) && TextHelper.isNullOrEmpty(address2L2)) {
                // Appt1 line2 populated and Appt2 line2 empty
                // we want to return false
                return false;
            }

            if (TextHelper.isNullOrEmpty(address1L2) && !TextHelper.isNullOrEmpty(address2L2)) {
                // Appt1 line2 empty and Appt2 line2 populated
                hasSameLocation = true;
                return hasSameLocation;
            }

            if (!address1L2.equalsIgnoreCase(address2L2))
                return false;

            // Appt1 line3
            String address1L3 = currentAppointment.getAddressLine3();
            // Appt2 line3
            String address2L3 = monitoredAppt.getAddressLine3();

            if (TextHelper.isNullOrEmpty(address1L3)
                    && TextHelper.isNullOrEmpty(address2L3)) {
                hasSameLocation = true;
                return hasSameLocation;
            }

            if (!TextHelper.isNullOrEmpty(address1L3) && TextHelper.isNullOrEmpty(address2L3)) {
                // Appt1 line3 populated and Appt2 line3 empty
                // we want to return false
                return false;
            }

            if (TextHelper.isNullOrEmpty(address1L3) && !TextHelper.isNullOrEmpty(address2L3)) {
                // Appt1 line3 empty and Appt2 line3 populated
                hasSameLocation = true;
                return hasSameLocation;
            }

            hasSameLocation = address1L3.equalsIgnoreCase(address2L3);

            return hasSameLocation;
        }

        return false;
    }

    /**
     * Sets the local preference store arrival flag.
     * @param flag The value to set the flag.
     */
    public static void setArrivalFlag(boolean flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PreferenceStore.putBoolean(DaggerInjector.getArrivalEnabledKey(), flag);
        }
        else {
            PreferenceStore.putBoolean(DaggerInjector.getLegacyArrivalEnabledKey(), flag);
        }
    }

    /**
     * Checks access for the current session user.
     */
    public static boolean isArrivalAllowedFor(PatientAccess patientAccess) {
        IPEUser user = Session.getUser();
        return canAccessArrival(patientAccess, user);
    }

    /**
     * Needs a non-null access and user and no proxy-only restriction. The patient must have both
     * the GEOLOCATIONSELFARRIVAL and APPTREVIEW attributes.
     */
    public static boolean canAccessArrival (PatientAccess patientAccess, IPEUser currentUser){
        if(patientAccess == null || currentUser == null)
            return false;

        if(currentUser.isRestrictedToProxySubjectAccess())
            return false;

        boolean hasArrivalAccess = Session.hasPatientAttributeAt("GEOLOCATIONSELFARRIVAL", patientAccess.getPatientIndex());
        boolean hasSelfSchedulingAccess = Session.hasPatientAttributeAt("APPTREVIEW", patientAccess.getPatientIndex());

        return hasArrivalAccess && hasSelfSchedulingAccess;
    }

    /**
     * Getter for the global location feature status.
     * @return The location Arrival feature status
     */
    public static ArrivalFeatureStatus getArrivalFeatureStatus() {
        ArrivalFeatureStatus status = ArrivalFeatureStatus.FEATURE_UNKNOWN;
        // pull values from preferences
        boolean isEnabled = isArrivalFlagSet();
        if (isEnabled) {
            status = ArrivalFeatureStatus.FEATURE_ENABLED;
        }
        else if (!isArrivalSetupStored()) {
            status = ArrivalFeatureStatus.FEATURE_NOT_SETUP;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            status = PreferenceStore.contains(DaggerInjector.getArrivalEnabledKey())
                    ? ArrivalFeatureStatus.FEATURE_USER_DISABLED
                    : ArrivalFeatureStatus.FEATURE_DECLINED;
        } else {
            status = PreferenceStore.contains(DaggerInjector.getLegacyArrivalEnabledKey())
                    ? ArrivalFeatureStatus.FEATURE_USER_DISABLED
                    : ArrivalFeatureStatus.FEATURE_DECLINED;
        }
        return status;
    }
}
