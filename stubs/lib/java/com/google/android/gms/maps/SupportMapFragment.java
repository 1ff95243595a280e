// Stands in for Play services maps' SupportMapFragment: an androidx Fragment whose view is the map; hands out its GoogleMap once the view is laid out.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private boolean laidOut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xFFE8E4D8);
        map = new GoogleMap(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Callbacks here wait for the first global layout, unlike Play services, where onMapReady
        // can come before the map is laid out.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                laidOut = true;
                deliver();
            }
        });
    }

    @Override
    public void onDestroyView() {
        laidOut = false;
        map = null;
        super.onDestroyView();
    }

    /** The callback runs on the main looper once the map's view has a size. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // The calling thread is not checked here, unlike Play services, which throws
        // IllegalStateException when getMapAsync is called off the main thread.
        callbacks.add(callback);
        if (laidOut) {
            deliver();
        }
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (laidOut && null != map) {
                    List<OnMapReadyCallback> ready = new ArrayList<>(callbacks);
                    callbacks.clear();
                    for (OnMapReadyCallback callback : ready) {
                        callback.onMapReady(map);
                    }
                }
            }
        });
    }
}
