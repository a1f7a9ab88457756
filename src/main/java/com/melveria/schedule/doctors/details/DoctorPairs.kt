/*
 * Extensions that read a Pair's first and second values under doctor names.
 */
package com.melveria.schedule.doctors.details

fun <K, V> Pair<K, V>.doctorIdentifier()
        = first

fun <K, V> Pair<K, V>.doctorData()
        = second
