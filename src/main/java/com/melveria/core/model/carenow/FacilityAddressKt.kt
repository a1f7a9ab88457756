/*
 * Formats a facility's street on one line, then city, state and zip.
 */
package com.melveria.core.model.carenow

fun Facility.fullAddress(): String {
    return "$address \n$city, $state $zip"
}
