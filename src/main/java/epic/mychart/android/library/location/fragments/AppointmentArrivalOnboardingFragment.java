/*
 * Shows an introduction to automatic appointment arrival with a begin button and a decline button;
 * the negative button is hidden. Begin pushes the permissions fragment through the component host.
 * Decline saves this device with a false flag, and each of the three save outcomes finishes the
 * activity as cancelled, telling the listener first. Arrival monitoring is enabled each time the
 * fragment starts.
 */
package epic.mychart.android.library.location.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.location.interfaces.AppointmentArrivalListener;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.ThisDevice;

/**
 * Fragment providing an onboarding workflow for automatic appointment arrival.
 */
public class AppointmentArrivalOnboardingFragment extends AppointmentArrivalBaseFragment {
    /**
     * Set only when the attached context implements AppointmentArrivalListener; otherwise it stays
     * null and only the activity result reports the choice.
     */
    private AppointmentArrivalListener listener;

    public static AppointmentArrivalOnboardingFragment newInstance(UserContext userContext) {
        AppointmentArrivalOnboardingFragment fragment = new AppointmentArrivalOnboardingFragment();
        Bundle bundle = createArguments(userContext);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getAnnouncementResId() {
        return R.string.wp_appointment_arrival_onboarding_announcement;
    }

    @Override
    void bindContent() {
        // Requires the arguments to hold a user context with an organization, whose brand name is
        // inserted into the explanation text.
        final String brandName = getUserContext().getOrganization().getMyChartBrandName();

        // The null negative string hides the negative button, which matches the null negative
        // listener set below.
        bindPrompt(getString(R.string.wp_appointment_arrival_onboarding_activity_title),
                getString(R.string.wp_appointment_arrival_onboarding_activity_explanation, brandName),
                getString(R.string.wp_appointment_arrival_begin_button),
                null,
                getString(R.string.wp_appointment_arrival_decline_button));

        setPrimaryImageResource(R.drawable.appointmentarrival_onboardingimage);

        setButtonListeners(this::onBeginClick, null, this::onDeclineClick);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof AppointmentArrivalListener) {
            this.listener = (AppointmentArrivalListener)context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, including when the fragment becomes visible again after returning
        // from the permissions fragment.
        LocationUtil.enableArrivalMonitoring();
    }

    /**
     * If the fragment is detached this does nothing. Otherwise the listener hears the choice
     * before the activity result is set and the activity finishes.
     */
    private void finishWithResult(boolean accepted) {
        final Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        if (listener != null) {
            listener.onArrivalSetupResult(accepted);
        }

        activity.setResult(accepted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }

    private void onBeginClick(View ignored) {
        launchPermissionsFragment();
    }

    private void launchPermissionsFragment() {
        // Without a component host, the begin button has no effect.
        if(componentHost == null) {
            return;
        }

        AppointmentArrivalPermissionsFragment fragment = AppointmentArrivalPermissionsFragment.newInstance(getUserContext());
        componentHost.launchComponentFragment(fragment, NavigationType.DRILLDOWN);
    }

    private void onDeclineClick(View ignored) {
        saveLocationPreference();
    }

    private void saveLocationPreference() {
        // Every outcome, whether a server error, a failed save or a successful save, finishes with
        // false, so the caller sees RESULT_CANCELED however the save went.
        AccountSettingsApi.saveDevice(ThisDevice.getDevice(), false, new AccountSettingsApi.SaveDeviceListener() {
            @Override
            public void OnServerError(ServiceResponse serviceResp) {
                finishWithResult(false);
            }

            @Override
            public void onFailSave() {
                finishWithResult(false);
            }

            @Override
            public void onSave() {
                finishWithResult(false);
            }
        });
    }
}
