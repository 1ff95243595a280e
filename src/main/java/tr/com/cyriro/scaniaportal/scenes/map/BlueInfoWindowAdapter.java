package tr.com.cyriro.scaniaportal.scenes.map;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import tr.com.cyriro.scaniaportal.R;

/**
 * Shows the marker's title in a blue info window in place of the map's default one.
 */
class BlueInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final LayoutInflater inflater;

    BlueInfoWindowAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = inflater.inflate(R.layout.info_window_blue, null);
        TextView title = view.findViewById(R.id.info_window_title);
        title.setText(marker.getTitle());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The whole window comes from getInfoWindow.
        return null;
    }
}
