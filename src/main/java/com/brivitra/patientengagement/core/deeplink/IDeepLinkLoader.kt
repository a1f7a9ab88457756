package com.brivitra.patientengagement.core.deeplink

import java.io.Serializable

/**
 * Serializable so a loader can be carried with the link it handles.
 */
interface IDeepLinkLoader : Serializable {

    /**
     * This will be called when the launcher receives a DeepLink from outside of the application
     *
     * @param deepLink  The DeepLink to modify
     * @return The modified DeepLink, or null to ignore this link
     */
    fun modify(deepLink: IDeepLink): IDeepLink?

    /**
     * Gets the data associated with this Organization request from LaunchActivity
     *
     * @param link        The link to get data for
     * @param handleCompletion Callback with Boolean parameter indicating error
     */
    fun getData(link: IDeepLink, handleCompletion: (Boolean) -> Unit)
}
