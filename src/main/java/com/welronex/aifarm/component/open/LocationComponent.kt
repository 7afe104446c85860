/*
 * Gets a one-shot device location from up to three sources and publishes it as a
 * LocationChangeEvent: the LocationManager network and GPS providers, plus the Play Services fused
 * client when it is available. requestLocationUpdates builds a Strategy that registers every
 * listener. Each listener stores its first fix, unregisters itself and calls getLocation, which
 * either publishes an early first fix and arms a 10 s timer, or settles on the best stored fix and
 * tears everything down. The settled fix lives in curLocation on the Koin singleton, so it carries
 * across requests. The component also opens a map app at given coordinates.
 */
package com.welronex.aifarm.component.open

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import com.welronex.aifarm.bean.vo.LocationVO
import com.welronex.aifarm.livedata.event.LocationChangeEvent
import com.welronex.common.R
import com.welronex.common.base.BaseComponent
import com.welronex.common.ex.toJsonStr
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dylanc.longan.logI
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import org.koin.core.annotation.Single

@Single
class LocationComponent : BaseComponent() {
    /**
     * Last published fix, shared by every Strategy. It is only overwritten with a non-null fix and
     * is never cleared here.
     */
    var curLocation: Location? = null

    private val locationManager: LocationManager by lazy {
        Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Each call builds a fresh Strategy with its own listeners, stored fixes and timer.
        val strategy = Strategy(locationManager)
        strategy.request()
    }

    inner class Strategy(val locationManager: LocationManager) {
        private var requestTime = 0L

        /**
         * Each listener reacts to its first fix only, because it unregisters itself before handing
         * the fix to getLocation.
         */
        private val listenerNetWork =
            object : DefaultLocationListener() {
                override fun onLocationChanged(location: Location) {
                    logI("onLocationChanged listenerNetWork:$location ${location.longitude} ${location.latitude} ${location.accuracy}")
                    netWorkLocation = location
                    locationManager.removeUpdates(this)
                    getLocation(location)
                }
            }
        private val listenerGPS =
            object : DefaultLocationListener() {
                override fun onLocationChanged(location: Location) {
                    logI("onLocationChanged listenerGPS:$location ${location.longitude} ${location.latitude} ${location.accuracy}")
                    gpsLocation = location
                    locationManager.removeUpdates(this)
                    getLocation(location)
                }
            }
        var fusedLocation: Location? = null
        /**
         * Lazy so the lambda can pass its own listener instance to removeLocationUpdates.
         */
        private val listenerFused: com.google.android.gms.location.LocationListener by lazy {
            com.google.android.gms.location.LocationListener { location ->
                logI(
                    "onLocationChanged listenerFused:${location.toString()} ${location.longitude} ${location.latitude} ${location.accuracy}",
                )
                fusedLocation = location
                fusedLocationClient?.removeLocationUpdates(listenerFused)
                getLocation(location)
            }
        }

        var gpsLocation: Location? = null
        var netWorkLocation: Location? = null
        var fusedLocationClient: FusedLocationProviderClient? = null
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Timer fallback: calls getLocation with no new fix so the wait settles near the 10 s mark
         * even if no listener reports.
         */
        private val runnable = Runnable {
            getLocation(null)
        }

        @SuppressLint("MissingPermission")
        fun request() {
            // Needs at least one of fine or coarse permission, otherwise it returns without
            // registering anything or publishing.
            if (ActivityCompat.checkSelfPermission(
                    Utils.getApp(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    Utils.getApp(),
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            requestTime = System.currentTimeMillis()
            logI("requestLocationUpdates $requestTime")

            // Clears listeners, stored fixes and the timer left from an earlier request on this
            // Strategy, so old fixes cannot win the selection.
            removeAllCallback()
            var allProviders = locationManager.allProviders
            logI("locationManager.allProviders:${allProviders.toJsonStr()}")
            // Each provider is registered in its own try block, so a missing or refused provider
            // does not stop the remaining ones from registering. The 0 ms and 0 m arguments ask
            // for updates as fast as the provider gives them.
            try {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0,
                    0f,
                    listenerNetWork,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0,
                    0f,
                    listenerGPS,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            logI("requestLocationUpdates isGooglePlayServicesAvailable:${this@LocationComponent.isGooglePlayServicesAvailable(Utils.getApp())}")
            if (this@LocationComponent.isGooglePlayServicesAvailable(Utils.getApp())) {
                try {
                    // The client is built from the current top activity and is dropped again by
                    // removeAllCallback.
                    fusedLocationClient =
                        LocationServices.getFusedLocationProviderClient(ActivityUtils.getTopActivity())
                    val locationRequest =
                        LocationRequest
                            .Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 0L)
                            .build()

                    fusedLocationClient?.requestLocationUpdates(
                        locationRequest,
                        listenerFused,
                        Looper.getMainLooper(),
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * When the window is over or a fused fix exists, this picks fused, then GPS, then network.
         * Otherwise it may publish a first fix early and rearms the timer. Example: a GPS fix at
         * elapsed 3000 with no curLocation is published at once, and the timer is set to fire 7000
         * ms later.
         */
        internal fun getLocation(nowLoc: Location?) {
            logI("getLocation ${System.currentTimeMillis() - requestTime}")
            val elapsed = System.currentTimeMillis() - requestTime
            var location: Location? = null
            // Settle on a fix after 10 s, or as soon as a Play Services fix is available
            if (elapsed > 10000L ||
                (fusedLocation != null && isGooglePlayServicesAvailable(Utils.getApp()))
            ) {
                if (fusedLocation != null) {
                    logI("use google play service location")
                    location = fusedLocation
                } else if (gpsLocation != null) {
                    logI("use GPS location")
                    location = gpsLocation
                } else {
                    logI("use Network location")
                    location = netWorkLocation
                }
                // If all three stored fixes are null, curLocation keeps its earlier value, which
                // is then published again.
                if (location != null && location != curLocation) {
                    curLocation = location
                }
                removeAllCallback()
                // With requestTime at 0, any later call sees a very large elapsed value and
                // settles at once.
                requestTime = 0L

                if (curLocation != null) {
                    // The two leading LocationVO fields are sent as empty strings; only
                    // coordinates and accuracy come from the fix.
                    LocationChangeEvent.send(
                        LocationVO(
                            "",
                            "",
                            lat = curLocation!!.latitude,
                            lon = curLocation!!.longitude,
                            accuracy = curLocation!!.accuracy,
                        ),
                    )
                }
            } else {
                // The early publish only happens when no fix has ever been stored in curLocation.
                // Later early fixes wait for the settle step.
                if (curLocation == null && nowLoc != null) {
                    logI("getLocation set first loc:$nowLoc")
                    curLocation = nowLoc
                    LocationChangeEvent.send(
                        LocationVO(
                            "",
                            "",
                            lat = curLocation!!.latitude,
                            lon = curLocation!!.longitude,
                            accuracy = curLocation!!.accuracy,
                        ),
                    )
                }
                // Replaces any pending timer so only one is armed. The delay shrinks with each
                // call, so the timer still targets the 10 s mark counted from requestTime.
                handler.removeCallbacks(runnable)
                handler.postDelayed(
                    runnable,
                    10000L - elapsed,
                )
            }
        }

        /**
         * Stops all three sources and the timer, and forgets the stored fixes. Both request and
         * the settle step in getLocation rely on this.
         */
        private fun removeAllCallback() {
            locationManager.removeUpdates(listenerGPS)
            locationManager.removeUpdates(listenerNetWork)
            fusedLocationClient?.removeLocationUpdates(listenerFused)
            fusedLocationClient = null
            netWorkLocation = null
            gpsLocation = null
            fusedLocation = null
            handler.removeCallbacks(runnable)
        }
    }


    /**
     * Builds a geo URI whose query repeats the point with a label. For lat 1.5, lng 2.5 and tag
     * Farm it gives geo:1.5,2.5?q=1.5,2.5(Farm). A toast is shown when no installed app can handle
     * it.
     */
    fun gotoMapApp(lat: Double, lng: Double, tag: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            "geo:$lat,$lng?q=$lat,$lng($tag)".toUri()
        )
        if (intent.resolveActivity(ActivityUtils.getTopActivity().packageManager) != null) {
            ActivityUtils.getTopActivity().startActivity(intent)
        }else{
            showToast(R.string.no_map_app)
        }
    }

    /**
     * Empty bodies for the provider and status callbacks, so the listeners above only override
     * onLocationChanged.
     */
    abstract class DefaultLocationListener : LocationListener {
        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onStatusChanged(
            provider: String?,
            status: Int,
            extras: Bundle?,
        ) {
        }
    }
    /**
     * Holds the result of the first check; null means Play Services availability has not been
     * checked yet.
     */
    private var isGoogleService: Boolean? = null
    /**
     * Only the first call queries GoogleApiAvailability. Later calls return the cached answer and
     * ignore their context.
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        return isGoogleService ?: run {
            val api = GoogleApiAvailability.getInstance()
            val result = api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
            isGoogleService = result
            result
        }
    }
}
