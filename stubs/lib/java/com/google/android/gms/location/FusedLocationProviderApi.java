// Stands in for Play services' FusedLocationProviderApi (LocationServices.FusedLocationApi): the fused client behind a GoogleApiClient.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {

    private final Map<LocationListener, LocationCallback> callbacks = new HashMap<>();
    private final Map<LocationListener, FusedLocationProviderClient> clients = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /**
     * The client's connection state is not checked here, unlike Play services, which throws when
     * the GoogleApiClient is not yet connected.
     */
    public void requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(apiClient, listener);
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                for (Location location : result.getLocations()) {
                    listener.onLocationChanged(location);
                }
            }
        };
        FusedLocationProviderClient client = new FusedLocationProviderClient(apiClient.getContext());
        callbacks.put(listener, callback);
        clients.put(listener, client);
        client.requestLocationUpdates(request, callback, null);
    }

    public void removeLocationUpdates(GoogleApiClient apiClient, LocationListener listener) {
        LocationCallback callback = callbacks.remove(listener);
        if (null != callback) {
            clients.remove(listener).removeLocationUpdates(callback);
        }
    }
}
