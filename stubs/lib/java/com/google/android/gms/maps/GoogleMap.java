// Stands in for Play services maps' GoogleMap: keeps markers, camera, listeners and info window, and shows each marker as a view (tagged with it) on its fragment's view.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleMap implements Marker.Host {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final FrameLayout view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, View> markers = new LinkedHashMap<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0d, 0d), 2f);
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;
    private View infoWindow;

    private final Runnable cameraIdle = new Runnable() {
        @Override
        public void run() {
            if (null != onCameraIdleListener) {
                onCameraIdleListener.onCameraIdle();
            }
        }
    };

    GoogleMap(FrameLayout view) {
        this.view = view;
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                placeViews();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInfoWindow(infoWindowMarker);
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored here: no location layer is drawn and no permission is checked, unlike Play
        // services, which throws SecurityException without location permission.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    /** Moves the camera at once; the idle listener hears of it once the main looper runs again. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition, getProjection());
        placeViews();
        handler.removeCallbacks(cameraIdle);
        handler.post(cameraIdle);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(this, options);
        ImageView pin = new ImageView(view.getContext());
        int size = Math.round(24 * view.getResources().getDisplayMetrics().density);
        if (null != marker.getIcon()) {
            pin.setImageBitmap(marker.getIcon().getBitmap());
            pin.setLayoutParams(new FrameLayout.LayoutParams(marker.getIcon().getBitmap().getWidth(), marker.getIcon().getBitmap().getHeight()));
        } else {
            // A marker without an icon shows as a plain red square of 24 dp here, where Play
            // services draws its default pin.
            pin.setBackgroundColor(Color.RED);
            pin.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        }
        pin.setContentDescription(marker.getTitle());
        pin.setTag(marker);
        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As on a real map: unless the listener takes the click, centre on the marker and show its window.
                if (null == onMarkerClickListener || !onMarkerClickListener.onMarkerClick(marker)) {
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    showInfoWindow(marker);
                }
            }
        });
        markers.put(marker, pin);
        view.addView(pin);
        placeViews();
        return marker;
    }

    public void clear() {
        for (Marker marker : new ArrayList<>(markers.keySet())) {
            remove(marker);
        }
    }

    @Override
    public void remove(Marker marker) {
        hideInfoWindow(marker);
        View pin = markers.remove(marker);
        if (null != pin) {
            view.removeView(pin);
        }
    }

    /** The adapter's window, else its contents in a frame, else the title; nothing without any. */
    @Override
    public void showInfoWindow(final Marker marker) {
        if (!markers.containsKey(marker)) {
            return;
        }
        hideInfoWindow(infoWindowMarker);
        View window = null != infoWindowAdapter ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (null == window) {
            View contents = null != infoWindowAdapter ? infoWindowAdapter.getInfoContents(marker) : null;
            if (null == contents && null != marker.getTitle()) {
                // The default window here shows the title only, whereas Play services' default
                // window also shows the snippet.
                TextView title = new TextView(view.getContext());
                title.setText(marker.getTitle());
                contents = title;
            }
            if (null != contents) {
                FrameLayout frame = new FrameLayout(view.getContext());
                frame.setBackgroundColor(Color.WHITE);
                frame.addView(contents);
                window = frame;
            }
        }
        if (null != window) {
            window.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onInfoWindowClickListener) {
                        onInfoWindowClickListener.onInfoWindowClick(marker);
                    }
                }
            });
            infoWindowMarker = marker;
            infoWindow = window;
            // The window is added as a live view here, so its children stay clickable and can
            // change, whereas Play services draws the window as a static image taken when it is
            // shown.
            view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            placeViews();
        }
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (null != marker && marker == infoWindowMarker) {
            view.removeView(infoWindow);
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    @Override
    public boolean isInfoWindowShown(Marker marker) {
        return null != marker && marker == infoWindowMarker;
    }

    /** Puts each pin's bottom centre on its point, and the info window above its pin. */
    private void placeViews() {
        Projection projection = getProjection();
        for (Map.Entry<Marker, View> entry : markers.entrySet()) {
            Point point = projection.toScreenLocation(entry.getKey().getPosition());
            View pin = entry.getValue();
            pin.setTranslationX(point.x - pin.getLayoutParams().width / 2f);
            pin.setTranslationY(point.y - pin.getLayoutParams().height);
        }
        if (null != infoWindow) {
            Point point = projection.toScreenLocation(infoWindowMarker.getPosition());
            infoWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            infoWindow.setTranslationX(point.x - infoWindow.getMeasuredWidth() / 2f);
            infoWindow.setTranslationY(point.y - markers.get(infoWindowMarker).getLayoutParams().height - infoWindow.getMeasuredHeight());
        }
    }
}
