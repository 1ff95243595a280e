// Stands in for Play services maps' Projection: Web Mercator between the camera's view and the map's pixels.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public Point toScreenLocation(LatLng point) {
        // Only the camera's target and zoom are used here; Play services' projection also accounts
        // for the camera's bearing and tilt.
        double scale = tileSize() * Math.pow(2d, camera.zoom);
        double dx = worldX(point.longitude) - worldX(camera.target.longitude);
        dx -= Math.floor(dx + 0.5d);
        double dy = worldY(point.latitude) - worldY(camera.target.latitude);
        return new Point((int) Math.round(width / 2d + dx * scale), (int) Math.round(height / 2d + dy * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = tileSize() * Math.pow(2d, camera.zoom);
        double x = worldX(camera.target.longitude) + (point.x - width / 2d) / scale;
        double y = worldY(camera.target.latitude) + (point.y - height / 2d) / scale;
        return new LatLng(latitude(y), longitude(x));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        if (width >= tileSize() * Math.pow(2d, camera.zoom)) {
            southwest = new LatLng(southwest.latitude, -180d);
            northeast = new LatLng(northeast.latitude, Math.nextDown(180d));
        }
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    int width() {
        return width;
    }

    int height() {
        return height;
    }

    /** Pixels across the whole world at zoom 0. */
    double tileSize() {
        return 256d * density;
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double worldX(double longitude) {
        return (longitude + 180d) / 360d;
    }

    /** Latitude as a fraction of the world's height, 0 at the north edge. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360d - 180d;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1d - 2d * worldY))));
    }
}
