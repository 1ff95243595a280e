// Stands in for Play services maps' CameraUpdateFactory: camera moves to a point or to fit a box.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, Projection projection) {
                return new CameraPosition(target, current.zoom);
            }
        };
    }

    /** Centres the box and takes the highest zoom at which it fits inside the map less padding on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, Projection projection) {
                double west = Projection.worldX(bounds.southwest.longitude);
                double east = Projection.worldX(bounds.northeast.longitude);
                if (east < west) {
                    east += 1d;
                }
                double north = Projection.worldY(bounds.northeast.latitude);
                double south = Projection.worldY(bounds.southwest.latitude);
                double tile = projection.tileSize();
                // A map of zero size still yields a zoom here, because the width is clamped to 1,
                // unlike Play services, which throws IllegalStateException when this update is
                // applied before the map is laid out.
                double zoomX = log2(Math.max(1, projection.width() - 2 * padding) / ((east - west) * tile));
                double zoomY = log2(Math.max(1, projection.height() - 2 * padding) / ((south - north) * tile));
                float zoom = (float) Math.max(0d, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
                LatLng target = new LatLng(Projection.latitude((north + south) / 2d), Projection.longitude((west + east) / 2d));
                return new CameraPosition(target, zoom);
            }
        };
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2d);
    }
}
