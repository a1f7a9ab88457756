/*
 * Holds the location-setting and permission flags that choose the error view.
 */
package com.melveria.mobile.widgets.location

data class WidgetErrors(
    val locationEnabled: Boolean,
    val permissionsAvailable: Boolean
)
