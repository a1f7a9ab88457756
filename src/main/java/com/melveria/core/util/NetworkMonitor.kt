/*
 * Reports connectivity in two ways: isConnected polls the active network on demand, while a
 * LiveData that starts at false follows default-network callbacks. The LiveData only changes after
 * registerNetworkCallback has been called, and until then it stays false whatever the real state
 * is.
 */
package com.melveria.core.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class NetworkMonitor(application: Application) {
    private val connectivityManager = (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    private val mutableConnected = MutableLiveData<Boolean>(false)
    private val connectivityLiveData: LiveData<Boolean> = mutableConnected

    @SuppressLint("MissingPermission")
    fun isConnected(): Boolean {
        connectivityManager.activeNetworkInfo?.let { networkInfo ->
            return networkInfo.isConnected
        }

        return false
    }

    fun getConnectivityLiveData(): LiveData<Boolean> {
        return connectivityLiveData
    }

    @SuppressLint("MissingPermission")
    fun registerNetworkCallback() {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // postValue is used because callbacks arrive off the main thread, so the value is
                // applied later on the main thread.
                mutableConnected.postValue(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // Fires when the default network goes away; if another network becomes the
                // default, onAvailable then posts true again.
                mutableConnected.postValue(false)
            }
        })
    }
}
