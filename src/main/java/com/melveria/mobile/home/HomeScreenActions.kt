/*
 * Declares the telehealth card's callbacks. Each getter maps the same nullable appointment list to
 * a resource or view id, and openOverview handles the card's button.
 */
package com.melveria.mobile.home

import android.view.View
import com.melveria.core.api.moh.http.mychart.FutureAppointment

interface HomeScreenActions {
    fun onVideoClicked(view: View, videoId: String, videoName: String)
    fun getContentResId(data: List<FutureAppointment>?): Int
    fun getButtonResId(data: List<FutureAppointment>?): Int
    fun openOverview(data: List<FutureAppointment>?)
    fun getTitleResId(data: List<FutureAppointment>?): Int
    fun getUniqueId(data: List<FutureAppointment>?): Int
}
