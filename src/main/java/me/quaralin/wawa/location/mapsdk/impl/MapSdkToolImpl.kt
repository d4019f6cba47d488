/*
 * Provides location lookups from a location client that is created lazily from the context, and
 * relays GeoFence values through a subject. Every request path calls start() first, because the
 * client exists only after that call. A one-shot lookup registers a listener that passes on the
 * first callback or an error, completes, and removes itself. The Observable then converts the fix
 * into a MapLocation. Source keeps its listener registered between activate and deactivate and
 * forwards every non-null fix to a map layer.
 */
package me.quaralin.wawa.location.mapsdk.impl

import android.content.Context
import android.location.Location
import android.os.Bundle
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.location.LocationManagerProxy
import com.amap.api.maps.LocationSource
import me.quaralin.wawa.domain.GeoFence
import me.quaralin.wawa.domain.GeoPoint
import me.quaralin.wawa.location.LocationException
import me.quaralin.wawa.location.mapsdk.MapLocation
import me.quaralin.wawa.location.mapsdk.MapSdkTool
import rx.Observable
import rx.Subscriber
import rx.subjects.BehaviorSubject
import rx.subscriptions.Subscriptions
import java.util.concurrent.TimeUnit

class MapSdkToolImpl(private val context: Context) : MapSdkTool {

    companion object {
        val TAG = "GaodeMap"
    }

    var client: LocationManagerProxy? = null
        private set
    /**
     * As a BehaviorSubject, it hands the most recently published GeoFence to each new subscriber
     * before any later ones.
     */
    private val subject = BehaviorSubject.create<GeoFence>()

    override fun publishGeoFenceChange(geoFence: GeoFence) {
        subject.onNext(geoFence)
    }

    override fun getType(): String {
        return TAG
    }

    override fun getGeoFenceSubject(): BehaviorSubject<GeoFence> {
        return subject
    }

    override fun getLastKnownLocation(): Observable<MapLocation> {
        // This asks for a new fix rather than reading a cached one, and it fails with a timeout
        // error if no callback arrives within 60 seconds.
        return getMapLocationObservable(60)
    }


    fun getMapLocationObservable(timeout: Int): Observable<MapLocation> {
        // Each subscription runs requestLocation again, so two subscribers cause two separate
        // requests. The timeout covers only the wait for the raw callback, because it comes before
        // the conversion.
        return Observable.create(Observable.OnSubscribe<AMapLocation> { subscriber ->
            requestLocation(subscriber)
        }).timeout(timeout.toLong(), TimeUnit.SECONDS).map { convertAMapLocation(it) }
    }

    private fun requestLocation(subscriber: Subscriber<in AMapLocation>) {
        start()
        // If the subscriber has already unsubscribed, no listener is registered and the request is
        // skipped.
        if (!subscriber.isUnsubscribed && client != null) {
            // Passing -1 as the interval and 15 as the distance registers the listener. The
            // subscriber still ends after the first callback because of the listener below; a
            // timeout or unsubscribe before it removes the listener.
            val listener = getAMapLocationListener(subscriber)
            // The cleanup is attached before the request is issued, so the listener is removed
            // however the stream ends.
            subscriber.add(Subscriptions.create { client!!.removeUpdates(listener) })
            client!!.requestLocationData("lbs", -1, 15f, listener)
        }

    }

    private fun getAMapLocationListener(subscriber: Subscriber<in AMapLocation>): AMapLocationListener {
        return object : AMapLocationListener {

            override fun onLocationChanged(location: Location) {

            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

            }

            override fun onProviderEnabled(provider: String) {

            }

            override fun onProviderDisabled(provider: String) {

            }

            /**
             * Only this overload acts; the four Location and provider callbacks above do nothing.
             * A null location or a non-zero errorCode becomes a LocationException instead of a
             * value. In both cases the listener removes itself after that first callback.
             */
            override fun onLocationChanged(aMapLocation: AMapLocation?) {
                if (!subscriber.isUnsubscribed) {
                    if (aMapLocation != null && aMapLocation.aMapException.errorCode == 0) {
                        subscriber.onNext(aMapLocation)
                    } else {
                        subscriber.onError(LocationException(getType(), "", ""))
                    }
                    subscriber.onCompleted()
                    client!!.removeUpdates(this)
                }
            }
        }
    }

    /**
     * Repeated calls reuse the existing client, so only the first call creates it.
     */
    override fun start() {
        if (client == null) {
            client = LocationManagerProxy.getInstance(context)
        }
    }

    fun getLocationSource(): LocationSource {
        return Source()
    }

    private fun convertAMapLocation(aMapLocation: AMapLocation): MapLocation {
        // The address is the city, district and street joined with no separator between them.
        return MapLocation(
                GeoPoint(aMapLocation.latitude, aMapLocation.longitude),
                aMapLocation.city + aMapLocation.district + aMapLocation.street,
                aMapLocation.city,
                aMapLocation.cityCode)
    }

    /**
     * A map layer drives this class: activate starts updates that go to the layer's listener, and
     * deactivate stops them.
     */
    private inner class Source : AMapLocationListener, LocationSource {
        private var mListener: LocationSource.OnLocationChangedListener? = null

        override fun onLocationChanged(location: Location) {

        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

        }

        override fun onProviderEnabled(provider: String) {

        }

        override fun onProviderDisabled(provider: String) {

        }

        override fun onLocationChanged(aLocation: AMapLocation?) {
            if (mListener != null && aLocation != null) {
                mListener!!.onLocationChanged(aLocation)
            }
        }

        override fun activate(listener: LocationSource.OnLocationChangedListener) {
            mListener = listener
            start()
            // This uses the same arguments as requestLocation, but the listener never removes
            // itself, so fixes keep arriving until deactivate.
            client!!.requestLocationData("lbs", -1, 15f, this)
        }

        override fun deactivate() {
            mListener = null
            // This relies on activate having run first, since client!! fails if start() was never
            // called.
            client!!.removeUpdates(this)
        }
    }
}
