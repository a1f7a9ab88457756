package com.melveria.core.util

/**
 * The name under which some screens reach PhoneLinkUtil's text appearance helper.
 */
typealias TextStyleUtil = PhoneLinkUtil
