// Stands in for Play services' SettingsApi (LocationServices.SettingsApi): checks the device's location providers.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {

    SettingsApi() {
    }

    /** SUCCESS when a provider is on; RESOLUTION_REQUIRED (the location settings screen) when all are off; else unavailable. */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient apiClient, LocationSettingsRequest request) {
        Context context = apiClient.getContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Status status;
        // The request's LocationRequests are not consulted here: any enabled non-passive provider
        // gives SUCCESS, whereas Play services checks the settings that each request's priority
        // needs.
        if (!FusedLocationProviderClient.enabledProviders(locationManager).isEmpty()) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        } else if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)
                || locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null,
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        } else {
            status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
        }
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
