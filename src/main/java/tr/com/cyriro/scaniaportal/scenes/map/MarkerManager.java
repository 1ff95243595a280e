package tr.com.cyriro.scaniaportal.scenes.map;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import tr.com.cyriro.scaniaportal.model.Stopover;

/**
 * This class handles google map markers. Markers remove and add to map according to camera
 * position. Map uses region architecture. Firstly it divides the visible map into regions
 * according to geographical coordinates. Each region shows at most one marker.
 */
class MarkerManager implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    /**
     * Each region holds at most this many markers, so a region that already has one rejects every
     * further stopover inside it.
     */
    private static final int MAX_VISIBLE_MARKER_IN_REGION = 1;

    private final GoogleMap map;
    private int horizontalRegionCount;
    private int verticalRegionCount;
    private int maxRegionInMap;
    private int maxPinCount;
    private final ArrayList<Stopover> stopovers;
    private final ArrayList<Stopover> oldStopovers = new ArrayList<>();
    private CameraPosition previousCameraPosition;
    private float previousZoom;
    private AsyncTask<Void, Void, ArrayList<Stopover>> markerTask;
    private boolean isMarkerClicked;

    /**
     * Integer division sets the grid size, and markerWidth and markerHeight must be non-zero. For
     * example, 1080 / 120 gives 9 columns and 1920 / 160 gives 12 rows. That makes 108 regions and
     * a pin limit of 108 / 4 = 27.
     */
    MarkerManager(GoogleMap map, int markerHeight, int markerWidth, int mapHeight,
                  int mapWidth) {
        this.map = map;
        this.horizontalRegionCount = mapWidth / markerWidth;
        this.verticalRegionCount = mapHeight / markerHeight;
        this.maxRegionInMap = verticalRegionCount * horizontalRegionCount;
        this.maxPinCount = (verticalRegionCount * horizontalRegionCount) / 4;
        stopovers = new ArrayList<>();
    }

    @Override
    public void onCameraIdle() {
        // The first idle event always starts a task. A later event that starts a new task cancels
        // the running one first.
        if (markerTask != null) {
            CameraPosition cameraPosition = this.map.getCameraPosition();
            if (previousCameraPosition == null
                    || !previousCameraPosition.equals(cameraPosition)) {
                // onMarkerClick returns false, so the map keeps its default click behaviour and
                // may move the camera. The flag stops that move from rebuilding the markers, and
                // it is cleared after every idle event.
                if (!isMarkerClicked) {
                    markerTask.cancel(true);
                    previousCameraPosition = map.getCameraPosition();
                    markerTask = new MarkerTask();
                    markerTask.execute();
                }
            }
            isMarkerClicked = false;
        } else {
            markerTask = new MarkerTask();
            markerTask.execute();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        isMarkerClicked = true;
        return false;
    }

    /**
     * Add stopover localation to stopover array list that used for pin process.
     *
     * @param stopover stopover model from web service.
     */
    void addMarker(Stopover stopover) {
        stopovers.add(stopover);
    }

    /**
     * This class handles that asynchronous processes of marker locate and render. When user move
     * camera position, according to camera position map show different region and markers.
     */
    @SuppressLint("StaticFieldLeak")
    private class MarkerTask extends AsyncTask<Void, Void, ArrayList<Stopover>> {

        CameraPosition position;
        LatLngBounds mapViewBounds;
        int pinCount = 0;
        SparseArray<Region<Stopover>> regionArray;
        ArrayList<Integer> indexArray = new ArrayList<>();
        ArrayList<Stopover> willBeDeletedMarkers = new ArrayList<>();
        /** The markers shown when this task started; the worker reads this copy, not oldStopovers. */
        ArrayList<Stopover> shownStopovers;

        /**
         * Region indices 0..maxRegionInMap-1. They are shuffled per stopover so regions are tried
         * in random order.
         */
        MarkerTask() {
            super();
            for (int i = 0; i < maxRegionInMap; i++) {
                indexArray.add(i);
            }
        }

        /**
         * Runs on the main thread, where markers must be removed and the projection read. The
         * worker thread only uses the copied bounds.
         */
        @Override
        protected void onPreExecute() {
            position = map.getCameraPosition();
            // On the first run or after a zoom change every old marker is dropped. When only
            // panning, visible markers are kept so they don't flicker.
            if (previousCameraPosition == null || previousZoom != position.zoom) {
                for (Iterator<Stopover> iterator = oldStopovers.iterator();
                     iterator.hasNext(); ) {
                    Stopover stopover = iterator.next();
                    Marker marker = stopover.getMarker();
                    marker.remove();
                }
                oldStopovers.clear();
            } else {
                for (Iterator<Stopover> iterator = oldStopovers.iterator();
                     iterator.hasNext(); ) {
                    Stopover stopover = iterator.next();
                    Marker marker = stopover.getMarker();
                    if (!marker.isVisible()) {
                        marker.remove();
                        iterator.remove();
                    }
                }
            }
            previousCameraPosition = map.getCameraPosition();
            shownStopovers = new ArrayList<>(oldStopovers);
            regionArray = new SparseArray<>(maxRegionInMap);
            mapViewBounds = map.getProjection().getVisibleRegion().latLngBounds;
        }

        @Override
        protected ArrayList<Stopover> doInBackground(Void... params) {
            LatLng southWest;
            LatLng northEast;
            LatLngBounds regionBounds;
            int regionCount = 0;
            // findBounds of the screen and all region in map. Generate bounds location.

            double latitudeRegion;
            double longitudeRegion;

            double northEastLatitude = mapViewBounds.northeast.latitude;
            double northEastLongitude = mapViewBounds.northeast.longitude;
            double southWestLatitude = mapViewBounds.southwest.latitude;
            double southWestLongitude = mapViewBounds.southwest.longitude;

            // The latitude step is negative, so rows go from the north edge southwards. For
            // example, north 41.2, south 40.0 and 12 rows give a step of -0.1, and row 0 spans
            // 41.1 to 41.2.
            latitudeRegion = (southWestLatitude - northEastLatitude) / verticalRegionCount;
            longitudeRegion = (northEastLongitude - southWestLongitude) / horizontalRegionCount;

            for (int i = 0; i < verticalRegionCount; i++) {
                for (int j = 0; j < horizontalRegionCount; j++) {
                    // LatLngBounds takes the region's south-west corner, then its north-east one.
                    southWest = new LatLng(
                            northEastLatitude + (latitudeRegion * (i + 1)),
                            southWestLongitude + (longitudeRegion * j));
                    northEast = new LatLng(
                            northEastLatitude + (latitudeRegion * i),
                            southWestLongitude + (longitudeRegion * (j + 1)));
                    regionBounds = new LatLngBounds(southWest, northEast);

                    // Regions are keyed row by row, 0..regionCount-1, matching the values in
                    // indexArray.
                    regionArray.put(regionCount, new Region<>(regionBounds, new ArrayList<Stopover>()));
                    regionCount++;

                    if (isCancelled()) {
                        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so
                        // this null result is never iterated.
                        return null;
                    }
                }
            }
            return placeMarkers();
        }

        /**
         * Adds the newly chosen markers before removing old ones that lost their region.
         */
        @Override
        protected void onPostExecute(ArrayList<Stopover> result) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Stopover stopover : result) {
                LatLng location = stopover.getPosition();
                builder.include(location);
                Marker marker = map.addMarker(new MarkerOptions()
                        .position(location)
                        .icon(stopover.getMarkerPin())
                        .title(stopover.getTitle()));
                // The tag lets marker callbacks get back to the stopover.
                marker.setTag(stopover);
                stopover.setMarker(marker);
                oldStopovers.add(stopover);
            }
            for (Stopover stopover : willBeDeletedMarkers) {
                stopover.getMarker().remove();
                oldStopovers.remove(stopover);
            }
        }

        /**
         * Calculate regions and place markers suitable to region limits. Process checks all
         * markers belongs to which region. When the pin count limit is reached or all markers
         * pinned, the process stops.
         *
         * @return Return new stopover list that belongs to regions. These markers will be added
         * to the map.
         */
        private ArrayList<Stopover> placeMarkers() {
            ArrayList<Stopover> pin = new ArrayList<>();
            int regionCount = regionArray.size();
            // The first pass gives already shown markers first claim on their regions so they stay
            // put across pans. Each one counts toward maxPinCount, and any that no longer fits is
            // queued for removal.
            for (Iterator<Stopover> iterator = shownStopovers.iterator(); iterator.hasNext(); ) {
                Stopover oldStopover = iterator.next();
                int index = stopovers.indexOf(oldStopover);
                Stopover stopover = stopovers.get(index);
                stopover.isAdded = false;
                int regionIndex = 0;
                while (!stopover.isAdded
                        && regionIndex < regionCount
                        && pinCount < maxPinCount) {
                    Region<Stopover> region = regionArray.get(regionIndex);
                    ArrayList<Stopover> markersInRegion = region.getMarkers();
                    LatLngBounds latLngBounds = region.getRegionBounds();
                    if (latLngBounds.contains(stopover.getPosition())) {
                        if (markersInRegion.size() < MAX_VISIBLE_MARKER_IN_REGION) {
                            markersInRegion.add(stopover);
                            stopover.isAdded = true;
                            pinCount++;
                        }
                    }
                    regionIndex++;
                }
                if (!stopover.isAdded) {
                    willBeDeletedMarkers.add(oldStopover);
                }
                if (isCancelled()) {
                    return null;
                }
            }
            // Shuffling changes which stopover wins a contested region on each run.
            Collections.shuffle(stopovers);
            for (Stopover stopover : stopovers) {
                // After a zoom change every stopover competes again. Otherwise stopovers kept in
                // the first pass stay marked as added and are skipped here; a flag left by a
                // cancelled run on a stopover that is not shown is cleared.
                if (previousCameraPosition == null
                        || previousZoom != position.zoom
                        || !shownStopovers.contains(stopover)) {
                    stopover.isAdded = false;
                }

                Collections.shuffle(indexArray);
                for (int i = 0; !stopover.isAdded
                        && i < regionCount
                        && pinCount < maxPinCount; i++) {
                    int randomIndex = indexArray.get(i);
                    Region<Stopover> region = regionArray.get(randomIndex);
                    ArrayList<Stopover> markersInRegion = region.getMarkers();
                    LatLngBounds latLngBounds = region.getRegionBounds();
                    // A point on a shared border can fall inside two regions. The shuffled order
                    // decides which one takes it.
                    if (latLngBounds.contains(stopover.getPosition())) {
                        if (markersInRegion.size() < MAX_VISIBLE_MARKER_IN_REGION) {
                            markersInRegion.add(stopover);
                            pin.add(stopover);
                            stopover.isAdded = true;
                            pinCount++;
                        }
                    }
                }
                if (isCancelled()) {
                    return null;
                }
            }
            // Saves the zoom of this run so the next run can tell a zoom from a pan.
            previousZoom = previousCameraPosition.zoom;
            // Holds only newly placed stopovers. Retained markers are already on the map.
            return pin;
        }
    }
}
