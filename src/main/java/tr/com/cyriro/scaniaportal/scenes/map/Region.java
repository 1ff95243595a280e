package tr.com.cyriro.scaniaportal.scenes.map;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

/**
 * One cell of the visible map that MarkerManager divides the camera's view into, with the markers
 * placed in it.
 */
class Region<T> {

    private final LatLngBounds regionBounds;
    private final ArrayList<T> markers;

    Region(LatLngBounds regionBounds, ArrayList<T> markers) {
        this.regionBounds = regionBounds;
        this.markers = markers;
    }

    ArrayList<T> getMarkers() {
        return markers;
    }

    LatLngBounds getRegionBounds() {
        return regionBounds;
    }
}
