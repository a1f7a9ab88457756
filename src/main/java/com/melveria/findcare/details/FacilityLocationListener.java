/*
 * Implements LocationLayout's before-directions callback with an empty body, adding nothing.
 */
package com.melveria.findcare.details;

import com.melveria.core.widgets.location.LocationLayout;

public final class FacilityLocationListener implements LocationLayout.BeforeDirectionsLaunchedListener {
}
