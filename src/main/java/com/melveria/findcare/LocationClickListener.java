/*
 * Pairs a FindCareViewModel with one Facility in two public final fields and is typed as a
 * LocationLayout.BeforeDirectionsLaunchedListener; it declares no methods of its own.
 */
package com.melveria.findcare;

import com.melveria.core.model.carenow.Facility;
import com.melveria.core.widgets.location.LocationLayout;

public final class LocationClickListener implements LocationLayout.BeforeDirectionsLaunchedListener {
    public final FindCareViewModel viewModel;
    public final Facility facility;

    public LocationClickListener(FindCareViewModel viewModel, Facility facility) {
        this.viewModel = viewModel;
        this.facility = facility;
    }
}
