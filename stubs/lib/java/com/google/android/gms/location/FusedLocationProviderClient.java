// Stands in for Play services' fused location client: takes its fixes from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Listens to every enabled provider but the passive one, until numUpdates fixes arrived. */
    @SuppressWarnings("MissingPermission")
    public void requestLocationUpdates(final LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        android.location.LocationListener listener = new android.location.LocationListener() {
            private int count;

            @Override
            public void onLocationChanged(Location location) {
                if (++count >= request.getNumUpdates()) {
                    removeLocationUpdates(callback);
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        // A null looper means the main looper here, whereas Play services delivers on the calling
        // thread's looper.
        Looper target = null != looper ? looper : Looper.getMainLooper();
        List<String> providers = enabledProviders(locationManager);
        for (String provider : providers) {
            // Fixes come straight from each enabled platform provider, with fastestInterval as the
            // minimum time; priority and interval are ignored, unlike Play services, which fuses
            // sources by priority.
            locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, target);
        }
        final LocationAvailability availability = new LocationAvailability(!providers.isEmpty());
        new Handler(target).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.containsKey(callback)) {
                    callback.onLocationAvailability(availability);
                }
            }
        });
    }

    public void removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener listener = listeners.remove(callback);
        if (null != listener) {
            locationManager.removeUpdates(listener);
        }
    }

    static List<String> enabledProviders(LocationManager locationManager) {
        List<String> providers = new ArrayList<>(locationManager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }
}
