/*
 * Starts three independent loads when created and keeps their results in fields that outlive the
 * activity, because the instance is retained. Each load sets its own done flag and then, if a host
 * is attached, calls the matching LoadingListener method. A result that arrives while no host is
 * attached is only stored, so a host that attaches later can read it through the getters and
 * isLoaded. refreshDeviceInfo and reloadPreferences run the same loads again, while removeDevice,
 * clearDevices and resetState change the held state locally without a request.
 */
package epic.mychart.android.library.accountsettings;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThisDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment of the account settings screen that loads, and keeps across recreation, what
 * the screen shows: the devices registered to the account (auth/device/list), the notification
 * contact (preferences/getPatientPreferences) and the two-factor information. Each load reports to
 * the hosting activity; isLoaded turns true once every load has answered, failed loads counting as
 * empty.
 */
public class AccountSettingsLoadingFragment extends Fragment {

    /**
     * Each method runs once per finished load; after a failure it gets the values held from before
     * for devices and preferences, and null for two-factor.
     */
    public interface LoadingListener {
        void onDevicesLoaded(Device thisDevice, List<Device> devices);

        void onPreferencesLoaded(GetPatientPreferencesResponse response);

        void onTwoFactorInformationLoaded(IAuthenticationComponentAPI.ITwoFactorInformation information);
    }

    /**
     * Set only while attached to a context that implements LoadingListener, so every callback
     * checks it for null.
     */
    private LoadingListener listener;
    /**
     * Holds the account's devices other than this one; getDevices returns this same list, so
     * callers see later reloads and removals.
     */
    private final List<Device> devices = new ArrayList<>();
    private boolean currentDeviceRegistered;
    /**
     * The push status the server reported for this device, kept so resetState can put it back.
     */
    private Device.PnStatus loadedPnStatus;
    private GetPatientPreferencesResponse patientPreferences;
    private IAuthenticationComponentAPI.ITwoFactorInformation twoFactorInformation;
    /**
     * Each flag turns true when its load answers, success or failure, and nothing here sets it
     * back to false, so isLoaded stays true through later reloads.
     */
    private boolean devicesLoaded;
    private boolean preferencesLoaded;
    private boolean twoFactorLoaded;

    public static AccountSettingsLoadingFragment newInstance() {
        return new AccountSettingsLoadingFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LoadingListener) {
            listener = (LoadingListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so when the activity is recreated this instance and its running loads are kept
        // and onCreate does not start them again.
        setRetainInstance(true);
        loadDevices();
        // reloadPreferences also starts the two-factor load, so all three loads begin here.
        reloadPreferences();
    }

    public boolean isLoaded() {
        return devicesLoaded && preferencesLoaded && twoFactorLoaded;
    }

    /**
     * @return the account's other devices
     */
    public List<Device> getDevices() {
        return devices;
    }

    /**
     * @return this device when it is registered to the account, else null
     */
    public Device getCurrentDevice() {
        // Returns the ThisDevice object rather than the list entry that matched it, which is the
        // object whose push status resetState writes.
        return currentDeviceRegistered ? ThisDevice.getDevice() : null;
    }

    public GetPatientPreferencesResponse getPatientPreferences() {
        return patientPreferences;
    }

    public IAuthenticationComponentAPI.ITwoFactorInformation getTwoFactorInformation() {
        return twoFactorInformation;
    }

    public void removeDevice(Device device) {
        // This device is never in the list, so removing it only clears the registered flag; any
        // other device is removed by equals.
        if (device.equals(ThisDevice.getDevice())) {
            currentDeviceRegistered = false;
        }
        devices.remove(device);
    }

    public void clearDevices() {
        devices.clear();
        currentDeviceRegistered = false;
    }

    /**
     * Loads the device list again, after this device was added, changed or cleared.
     */
    public void refreshDeviceInfo() {
        loadDevices();
    }

    /**
     * Puts this device's push status back to the one the server gave, after a change of it failed.
     */
    public void resetState() {
        // Nothing to restore unless this device was in the last loaded list and a status was read
        // for it.
        if (currentDeviceRegistered && loadedPnStatus != null) {
            ThisDevice.getDevice().setPnStatus(loadedPnStatus);
        }
    }

    /** Loads the notification contact and the two-factor information again (after a change of either). */
    public void reloadPreferences() {
        loadTwoFactorInformation();
        // With neither preference feature available, no request is made: the load counts as done
        // at once, patientPreferences stays as it was and the listener is not called.
        if (!AccountSettingsApi.isGetPreferencesAvailable() && !AccountSettingsApi.isCommunicationPreferencesAvailable()) {
            preferencesLoaded = true;
            return;
        }
        AccountSettingsApi.getPatientPreferences(new AccountSettingsApi.PatientPreferencesListener() {
            @Override
            public void onPreferencesLoaded(GetPatientPreferencesResponse response) {
                patientPreferences = response;
                preferencesLoaded = true;
                if (listener != null) {
                    listener.onPreferencesLoaded(response);
                }
            }

            @Override
            public void onPreferencesError(ServiceResponse response) {
                preferencesLoaded = true;
                if (listener != null) {
                    listener.onPreferencesLoaded(patientPreferences);
                }
            }
        });
    }

    private void loadDevices() {
        AccountSettingsApi.loadDeviceList(new AccountSettingsApi.LoadDevicesListener() {
            @Override
            public void onDeviceLoaded(ResultList<Device> results) {
                // Fetched once, then compared by equals against each result to split it out of the
                // list.
                Device thisDevice = ThisDevice.getDevice();
                // Each success rebuilds the list from scratch; a null result leaves it empty and
                // this device unregistered.
                devices.clear();
                currentDeviceRegistered = false;
                if (results != null) {
                    for (Device device : results.getList()) {
                        if (device.equals(thisDevice)) {
                            currentDeviceRegistered = true;
                            loadedPnStatus = device.getPnStatus();
                        } else {
                            devices.add(device);
                        }
                    }
                }
                devicesLoaded = true;
                if (listener != null) {
                    listener.onDevicesLoaded(getCurrentDevice(), devices);
                }
            }

            @Override
            public void onDeviceNotLoaded(ServiceResponse response) {
                // On failure the list and registration from the previous load are kept and
                // reported again; on a first load that is an empty list and no current device.
                devicesLoaded = true;
                if (listener != null) {
                    listener.onDevicesLoaded(getCurrentDevice(), devices);
                }
            }
        });
    }

    private void loadTwoFactorInformation() {
        IAuthenticationComponentAPI authenticationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
        // Without the API, a user context or two-factor opt-in support, the load counts as done
        // with no listener call and twoFactorInformation unchanged.
        if (authenticationAPI == null || userContext == null || !authenticationAPI.supportsTwoFactorOptIn(userContext)) {
            twoFactorLoaded = true;
            return;
        }
        authenticationAPI.loadTwoFactorInformation(userContext, information -> {
            twoFactorInformation = information;
            twoFactorLoaded = true;
            if (listener != null) {
                listener.onTwoFactorInformationLoaded(information);
            }
        }, error -> {
            // The listener gets null, while the stored information from any earlier success stays
            // as it was.
            twoFactorLoaded = true;
            if (listener != null) {
                listener.onTwoFactorInformationLoaded(null);
            }
        });
    }
}
