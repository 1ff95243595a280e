package com.google.android.gms.maps.model;

/** Placeholder for Google Play services maps' BitmapDescriptor until the maps stand-ins are merged. */
public final class BitmapDescriptor {
}
