/*
 * Puts dealer markers on the map once BaseMapFragment reports it ready, and fetches the dealer
 * list from the backend only the first time. The list is kept in a field of the fragment, so a
 * recreated view reuses it, and a pending request is cancelled along with the view.
 */
package tr.com.cyriro.scaniaportal.scenes.map;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseServiceList;
import tr.com.cyriro.scaniaportal.model.Place;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;

/**
 * Shows the dealers from the backend as markers. A dealer's info window opens its details.
 */
public class DealersMapFragment extends BaseMapFragment {

    /**
     * Null until a request succeeds; an error leaves it null, so the next onMapReady asks again.
     */
    private ArrayList<Place> dealers;

    private Call<ResponseServiceList> callDealers;

    public static DealersMapFragment newInstance() {
        return new DealersMapFragment();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // Dealers already loaded for this fragment are reused instead of requested again.
        if (dealers != null) {
            addMarkers(dealers);
        } else {
            loadDealers();
        }
    }

    @Override
    public void onDestroyView() {
        // The callback touches progressLayout and the map, which go with the view.
        if (callDealers != null) {
            callDealers.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected int getMarkerDrawableResource() {
        return R.drawable.ic_dealer;
    }

    private void loadDealers() {
        progressLayout.setVisibility(View.VISIBLE);

        // The Call is kept so onDestroyView can cancel it.
        callDealers = RemoteProcedureProxy.getInstance(context).getServiceList(new RPPCallback<ArrayList<Place>>() {
            @Override
            public void onComplete(ArrayList<Place> result, RPPException exception) {
                // The progress overlay is hidden on success and on error alike.
                progressLayout.setVisibility(View.GONE);
                if (exception == null) {
                    // A null result is stored as an empty list, so a later onMapReady places no
                    // markers and does not request again.
                    dealers = result != null ? result : new ArrayList<Place>();
                    addMarkers(dealers);
                } else {
                    showAlertDialog(exception.getMessage());
                }
            }
        });
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_dealers);
    }
}
