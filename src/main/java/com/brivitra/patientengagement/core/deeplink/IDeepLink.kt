package com.brivitra.patientengagement.core.deeplink

import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import java.io.Serializable

/**
 * Serializable so links can be passed in intents and saved state.
 */
interface IDeepLink : Serializable {

    /**
     * Get the URL associated with this Deep Link, with all parameters stripped out.  To get data associated with
     * this URL, use the params dictionary.
     *
     * @return The base URL of this Deep Link, with parameters stripped out.
     */
    fun getUrl(): String

    /**
     * Provides the api with the organization that is associated with the url. However, organization was not provided
     * in the url.
     *
     * @param orgInfo The org info associated with the external system for which the url was sent
     */
    fun setExternalOrgInfo(orgInfo: PEOrganizationInfo?)

    /**
     * Contains all of the options associated with this deep link.
     *
     * @return options
     */
    fun getLaunchOptions(): Set<DeepLinkOption>

    /**
     * All of the parameters associated with this deep link.  These are stripped out of the URL string so that
     * this URL can be more easily matched to the appropriate feature page.
     *
     * @return The parameters in this deep link
     */
    fun getParams(): Map<DeepLinkParam, Any?>?

    fun setParams(params: Map<DeepLinkParam, Any?>?)

    /**
     * Updates the current options with passing options
     *
     * @param options  options that to be used for the current launch
     */
    fun setOptions(options: Set<DeepLinkOption>)

    /**
     * Builds a link for a different URL without changing this one.
     */
    fun copyWithNewUrl(url: String): IDeepLink
}
