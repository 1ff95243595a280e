package com.google.android.gms.maps.model;

/** Placeholder for Google Play services maps' LatLng until the maps stand-ins are merged. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
