/*
 * Shows stopovers on the map. When the map is ready, the fragment reuses a list it already holds
 * or asks RemoteProcedureProxy for one, and keeps a progress layout visible until the callback
 * runs. The callback keeps a non-empty result and passes it to addMarkers. An empty list or an
 * error shows an alert dialog instead. The pending call is stored so that onDestroyView can cancel
 * it.
 */
package tr.com.cyriro.scaniaportal.scenes.map;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.useinsider.insider.Insider;

import java.util.List;

import retrofit2.Call;

import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.model.Stopover;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;

public class StopoversFragment extends BaseMapFragment {

    /**
     * Set only by a successful, non-empty fetch. While it is null, each onMapReady starts a new
     * request.
     */
    private List<Stopover> stopovers;

    /**
     * Holds the latest request, and keeps it after it completes. It stays null until onMapReady
     * finds no cached list.
     */
    private Call<List<Stopover>> callStopovers;

    public static StopoversFragment newInstance() {
        return new StopoversFragment();
    }

    @Override
    public void onResume() {

        super.onResume();

        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_stopover);

        Insider.Instance.tagEvent(context.getString(R.string.insider_event_nearby_places));
    }

    @Override
    public void onDestroyView() {

        // When onMapReady never started a load, there is nothing to cancel.
        if (callStopovers != null) {
            callStopovers.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        super.onMapReady(googleMap);

        // With a cached list, a map that becomes ready again in the same fragment instance skips
        // the request.
        if (stopovers != null) {
            addMarkers(stopovers);
        } else {
            loadStopoversList();
        }
    }

    @Override
    public int getMarkerDrawableResource() {
        return 0;
    }

    private void loadStopoversList() {

        // The callback hides this again after both the success branch and the failure branch.
        progressLayout.setVisibility(View.VISIBLE);

        callStopovers = RemoteProcedureProxy.getInstance(context)
                .getStopoversList(stopoversCallback);
    }

    private RPPCallback<List<Stopover>> stopoversCallback =
            new RPPCallback<List<Stopover>>() {

                @Override
                public void onComplete(List<Stopover> result, RPPException exception) {

                    // An exception wins over the result. Only a non-null exception, or an empty
                    // result, leads to the dialog.
                    if (exception == null) {

                        if (CollectionUtils.isNotEmpty(result)) {
                            stopovers = result;
                            addMarkers(stopovers);
                        } else {
                            showAlertDialog(context.getString(R.string.appointment_empty_service));
                        }
                    } else {
                        showAlertDialog(exception.getMessage());
                    }
                    progressLayout.setVisibility(View.GONE);
                }
            };

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_stopover);
    }
}
