/*
 * Supplies the DeepLinkHandler superclass with the fixed list of route names it can match, which
 * getRoutes returns unchanged.
 */
package com.melveria.core.navigation

import com.melveria.fragment.navigation.deeplink.DeepLinkHandler

class DeepLinkRoutes : DeepLinkHandler() {

    /**
     * The list keeps the order written here and is built once per instance.
     */
    private val routes: List<String> = listOf(
            "home",

            // Find-A-Doc
            "find_a_doc_search",

            "care_now",

            // CareNow Urgent Cares
            "care_now_urgent_cares",

            // Locations
            "locations",

            "mychart",

            "mychart_into_schedule",

            // Find-A-Doc search with the keyboard toggled
            "find_a_doc_search_toggle_keyboard",

            // UC Telehealth Visit
            "uc_telehealth",

            "custom",

            "locations"
    )

    /**
     * Returns the same read-only list instance on every call.
     */
    override fun getRoutes(): List<String> {
        return routes
    }


    companion object
}
