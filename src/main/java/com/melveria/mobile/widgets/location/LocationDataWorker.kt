/*
 * A background job that finds the three facilities nearest the device and stores them in the info
 * file for the widget. doWork first checks whether a location is available. If none is, it writes
 * the location and permission state instead. Otherwise it gets the current location, fetches
 * facilities, keeps the three nearest and writes them. In both cases it then broadcasts the update
 * intent so LocationWidget redraws from the file. The companion builds the periodic request
 * LocationWidget schedules when it is enabled, and the one-off request it runs on refresh.
 */
package com.melveria.mobile.widgets.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.melveria.core.api.moh.http.carenow.FetchLocationsResponse
import com.melveria.core.dagger.CoreModule
import com.melveria.core.location.util.DistanceFormatter
import com.melveria.core.model.carenow.Facility
import com.melveria.core.util.LocationProvider
import com.melveria.findcare.FindCareRepository
import com.melveria.mobile.R
import java.util.concurrent.TimeUnit

class LocationDataWorker(
        private val context: Context,
        params: WorkerParameters) : CoroutineWorker(context, params){

    /**
     * Both dependencies are built from the application context, which is cast to Application along
     * the way, so it must be one.
     */
    private val facilityService: FindCareRepository =
        createFacilityService(context.applicationContext)

    private val locationProvider: LocationProvider =
        CoreModule().provideAppPreferences(context.applicationContext as Application)


    /**
     * Supplies the notification WorkManager needs if this work runs in the foreground; only a
     * title is set.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(
            890,
            NotificationCompat.Builder(context, "")
                .setContentTitle(context.getString(R.string.location_notification_title))
                .build()
        )
    }

    private fun toFacilityInfos(response: FetchLocationsResponse, location: Location?) : List<FacilityInfo>{
        if (response.success){
            val facilities = response.facilities
            if(facilities == null || facilities.isEmpty()){
                return emptyList()
            }

            // When a facility or the user has no location, calculateDistance gives -1, which is
            // mapped to Float.MAX_VALUE so the facility sorts last. For example, distances 2.5, -1
            // and 0.8 sort as 0.8, 2.5, then the unknown one. take(3) keeps at most three.
            val closest = facilities
                .sortedBy { facility ->
                    val facilityLocation = facility.toLocation()
                    calculateDistance(location, facilityLocation).let { if (it < 0f) Float.MAX_VALUE else it }
                }
                .take(3)

            return closest
                .map { facility ->
                    FacilityInfo(name = facility.name,
                        address = "${facility.address} ${facility.city}, ${facility.state} ${facility.zip}",
                        photoUrl = facility.photoUrl,
                        type = facility.type,
                        distance = calculateDistance(location, facility.toLocation()),
                        id = facility.id?.toString() ?: "")
                }
        }

        return emptyList()
    }

    /**
     * Returns null when either latitude or longitude is missing, and a Location only when both are
     * present.
     */
    private fun Facility.toLocation() : Location?{
        val newLocation = Location("")

        val lat = latitude
        if (lat != null){
            newLocation.latitude = lat.toDouble()
            val lng = longitude
            if (lng != null){
                newLocation.longitude = lng.toDouble()
                return newLocation
            }
        }

        return null
    }

    private fun hasLocationPermission(): Boolean {
        // From Android 10 (Q), background location is a separate permission, so that is what is
        // checked there; earlier versions check coarse location.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    )
        } else {
            (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    )
        }
    }

    private fun sendUpdateBroadcast() {
        Log.d("LocationDataWorker","sendBroadcast")
        context.sendBroadcast(FacilityIntents.createUpdateIntent(context))
    }

    /**
     * Returns -1 as a marker when either location is null. Otherwise it returns
     * DistanceFormatter's result converted with toFloat.
     */
    private fun calculateDistance(userLocation: Location?, facilityLocation: Location?) : Float{
        if (userLocation != null && facilityLocation != null){
            return DistanceFormatter.formatDistance(userLocation, facilityLocation).toFloat()
        }

        return -1f
    }

    override suspend fun doWork(): Result {

        Log.d("LocationDataWorker", "doWork - Start")

        // createInfoFile deletes and recreates the file, so any earlier content is gone from this
        // point on, whichever branch follows.
        val infoFile = createInfoFile(context)

        if (!locationProvider.isLocationAvailable()){
            Log.d("LocationDataWorker", "doWork - Location not available")
            // In this branch the file holds only the two state lines that readWidgetState parses,
            // not facility records.
            infoFile.writeWidgetState(locationProvider.isNetworkProviderEnabled(), hasLocationPermission())
            sendUpdateBroadcast()
            return Result.success()
        }

        val location = locationProvider.requestCurrentLocation()

        val response = facilityService.fetchLocations()

        val facilities = toFacilityInfos(response, location)

        // With fewer than three results the work ends without writing or broadcasting, so the file
        // stays as createInfoFile left it.
        if (facilities.size < 3){
            Log.d("LocationDataWorker", "doWork - less than 3 closest locations")
            return Result.success()
        }

        infoFile
            .writeFacilityInfos(facilities)

        sendUpdateBroadcast()

        Log.d("LocationDataWorker","LocationDataWorker#doWork - End")

        return Result.success()
    }

    companion object{
        /**
         * Periodic runs happen only while a network is connected. LocationWidget passes 15
         * minutes, WorkManager's minimum periodic interval.
         */
        fun buildPeriodicRequest(repeatInterval: Long, repeatIntervalTimeUnit: TimeUnit): PeriodicWorkRequest{
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return PeriodicWorkRequest
                .Builder(LocationDataWorker::class.java, repeatInterval, repeatIntervalTimeUnit)
                .setConstraints(constraints)
                .build()
        }

        /**
         * The unique name with REPLACE means a new refresh cancels any pending or running one of
         * the same name. result.get() blocks the calling thread until the enqueue completes, and
         * any failure is logged rather than thrown.
         */
        fun enqueueRefresh(context: Context){
            val workManager = WorkManager.getInstance(context)
            try {
                workManager
                    .enqueueUniqueWork(
                        "RefreshLocationData",
                        ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequest.Builder(LocationDataWorker::class.java)
                            .build()
                    )
                    .result.get()

            } catch (e: Exception) {
                Log.e("LocationDataWorker", e.stackTraceToString())
            }
        }
    }
}
