/*
 * Relays LocationLayout's before-directions callback for one mammogram location, holding the view
 * model and location that the callback passes on.
 */
package com.melveria.schedule.mammogram.locations;

import com.melveria.core.model.schedule.MammogramLocation;
import com.melveria.core.widgets.location.LocationLayout;

public final class MammogramLocationListener implements LocationLayout.BeforeDirectionsLaunchedListener {
    public final MammogramLocationsViewModel owner;
    public final MammogramLocation location;

    public MammogramLocationListener(MammogramLocationsViewModel viewModel, MammogramLocation loc) {
        this.owner = viewModel;
        this.location = loc;
    }

    @Override
    public void willLaunch() {
        // Passes the view model first and the location second to
        // LocationAdapter.initAdapterProperties$lambda$6.
        LocationAdapter.initAdapterProperties$lambda$6(owner, location);
    }
}
