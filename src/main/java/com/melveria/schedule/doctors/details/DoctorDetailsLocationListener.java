/*
 * Relays LocationLayout's before-directions callback to the fragment this listener was built with.
 */
package com.melveria.schedule.doctors.details;

import com.melveria.core.widgets.location.LocationLayout;

public final class DoctorDetailsLocationListener implements LocationLayout.BeforeDirectionsLaunchedListener {
    public final DoctorDetailsFragment fragment;

    public DoctorDetailsLocationListener(DoctorDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void willLaunch() {
        // Delegates to the fragment class's static setupObservers$lambda$9 with the stored
        // fragment and does nothing else itself.
        DoctorDetailsFragment.setupObservers$lambda$9(fragment);
    }
}
