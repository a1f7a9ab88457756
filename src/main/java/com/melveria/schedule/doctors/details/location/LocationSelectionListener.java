/*
 * Connects one adapter row's location to LocationLayout's before-directions callback, keeping the
 * adapter and the location it was created for.
 */
package com.melveria.schedule.doctors.details.location;

import com.melveria.core.location.model.MelveRiaLocation;
import com.melveria.core.widgets.location.LocationLayout;

public final class LocationSelectionListener implements LocationLayout.BeforeDirectionsLaunchedListener {
    public final LocationAdapter owner;
    public final MelveRiaLocation location;

    public LocationSelectionListener(LocationAdapter adapter, MelveRiaLocation loc) {
        this.owner = adapter;
        this.location = loc;
    }

    @Override
    public void willLaunch() {
        // Hands both stored values to GetDirectionsViewHolder.setupListeners$lambda$6, location
        // first, then adapter.
        LocationAdapter.GetDirectionsViewHolder.setupListeners$lambda$6(location, owner);
    }
}
