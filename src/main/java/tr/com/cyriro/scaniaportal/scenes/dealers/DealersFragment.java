/*
 * Lets the user find an authorized dealer either by picking a city and then a dealer from two
 * spinners, or by taking the dealer nearest to the device's location. The full service list is
 * fetched once into allDealers; addCities derives the sorted, de-duplicated city spinner from it,
 * and each city selection rebuilds the dealer spinner through filterDealers, with a placeholder
 * entry kept at index 0 of both. The Google API client is connected in onStart and disconnected in
 * onStop, and requestLocationUpdates, reached through the permission dispatcher, asks for a single
 * fix that onLocationChanged turns into the nearest dealer's detail screen.
 */
package tr.com.cyriro.scaniaportal.scenes.dealers;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.useinsider.insider.Insider;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import retrofit2.Call;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseServiceList;
import tr.com.cyriro.scaniaportal.model.Place;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.map.DealersMapFragment;
import tr.com.cyriro.scaniaportal.scenes.map.PlaceDetailFragment;

public class DealersFragment extends BaseFragment implements View.OnClickListener, LocationListener {

    /**
     * Fastest accepted interval between location fixes, in milliseconds: 1000 * 5 = 5000.
     */
    private static final long FASTEST_UPDATE_FREQ = 1000 * 5;

    private Spinner spinnerDealer;
    private View progressLayout;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Turkish-locale collator, so city names with letters such as Ç, Ğ, İ, Ö, Ş and Ü sort in
     * Turkish alphabetical order rather than by char code.
     */
    private Collator collator;
    private String choose;

    private Call<ResponseServiceList> callDealers;
    private ArrayList<String> cities;
    private ArrayAdapter<String> citiesAdapter;
    /**
     * allDealers holds the whole fetched list and stays null until the first successful load;
     * dealers is the filtered subset backing the dealer spinner, with a placeholder first.
     */
    private ArrayList<Place> allDealers, dealers;
    private ArrayAdapter<Place> dealersAdapter;

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    public static DealersFragment newInstance() {
        return new DealersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dealers, container, false);

        progressLayout = view.findViewById(R.id.progressLayout);
        spinnerDealer = view.findViewById(R.id.dealers_dealer);
        Spinner spinnerCity = view.findViewById(R.id.dealers_city);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        choose = context.getString(R.string.dealers_choose);
        collator = Collator.getInstance(new Locale("tr", "TR"));

        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder at index 0 is passed here too, including on the spinner's
                // initial selection, and is filtered like any city name.
                filterDealers(cities.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cities = new ArrayList<>();
        // The placeholder occupies index 0 before any data arrives; addCities re-inserts it there
        // after sorting.
        cities.add(choose);
        citiesAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_dealers, cities);
        citiesAdapter.setDropDownViewResource(R.layout.spinner_item_dealers_dropdown);
        spinnerCity.setAdapter(citiesAdapter);

        dealers = new ArrayList<>();
        dealers.add(new Place(choose));
        dealersAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_dealers, dealers);
        dealersAdapter.setDropDownViewResource(R.layout.spinner_item_dealers_dropdown);
        spinnerDealer.setAdapter(dealersAdapter);

        locationRequest = new LocationRequest();
        // Low-power priority with one update: the location is only needed once to pick a nearest
        // dealer.
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        locationRequest.setNumUpdates(1);
        locationRequest.setFastestInterval(FASTEST_UPDATE_FREQ);

        // allDealers lives on the fragment, so a recreated view rebuilds the city spinner from the
        // cached list instead of refetching.
        if (allDealers == null) {
            loadDealers();
        } else {
            addCities();
        }

        view.findViewById(R.id.dealers_find_nearest).setOnClickListener(this);
        view.findViewById(R.id.dealers_find).setOnClickListener(this);

        // Built once per fragment instance and reused across views; onStart connects it.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .build();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_dealers));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "DealersFragment");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_dealers);

        Insider.Instance.tagEvent(context.getString(R.string.insider_event_authorized_dealer_and_service));
    }

    @Override
    public void onStart() {
        super.onStart();

        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        // Location updates can only be removed through a connected client, so removal is skipped
        // when the connection never completed.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
        googleApiClient.disconnect();
        super.onStop();
    }

    private void loadDealers() {

        progressLayout.setVisibility(View.VISIBLE);

        callDealers = RemoteProcedureProxy.getInstance(context).getServiceList(new RPPCallback<ArrayList<Place>>() {
            @Override
            public void onComplete(ArrayList<Place> result, RPPException exception) {
                progressLayout.setVisibility(View.GONE);
                if (exception == null) {
                    // The result is stored unfiltered; the dealer spinner is only filled when the
                    // user picks a city.
                    allDealers = result;
                    addCities();
                } else {
                    showAlertDialog(exception.getMessage());
                }
            }
        });
    }

    private void addCities() {

        if (allDealers != null && !allDealers.isEmpty()) {

            cities.clear();

            // Skips dealers without a city and keeps the first occurrence of each name, e.g.
            // Ankara, İzmir, Ankara, Çorum gives Ankara, İzmir, Çorum before sorting.
            for (Place dealer : allDealers) {
                String city = dealer.getCity();
                if (city != null && !cities.contains(city)) {
                    cities.add(city);
                }
            }

            // Sorting happens before the placeholder is inserted, so it stays at index 0: the
            // example becomes choose, Ankara, Çorum, İzmir.
            Collections.sort(cities, collator);

            cities.add(0, choose);

            citiesAdapter.notifyDataSetChanged();
        }
    }

    private void filterDealers(String city) {

        // An empty city or a list not yet loaded leaves the dealer spinner as it was.
        if (!TextUtils.isEmpty(city)) {

            if (allDealers != null && !allDealers.isEmpty()) {

                dealers.clear();

                for (Place dealer : allDealers) {
                    if (city.equals(dealer.getCity())) {
                        dealers.add(dealer);
                    }
                }

                // The placeholder is re-added first so that position 0 still means no dealer
                // chosen, which onClick relies on.
                dealers.add(0, new Place(choose));

                dealersAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {

        new ActivateClickedViewRunnable(view);

        switch (view.getId()) {

            case R.id.dealers_find_nearest:
                // The map screen opens only after the dealer list has loaded.
                if (allDealers != null) {
                    navigationListener.openFragment(DealersMapFragment.newInstance(), null);
                }
                break;

            case R.id.dealers_find:
                int position = spinnerDealer.getSelectedItemPosition();
                // Position 0 is the placeholder and INVALID_POSITION means nothing is selected;
                // both show the invalid dealer alert.
                if (position != Spinner.INVALID_POSITION && position != 0) {
                    navigationListener.openFragment(PlaceDetailFragment.newInstance(getToolbarTitle(), dealers.get(position)), null);
                } else {
                    showAlertDialog(context.getString(R.string.dealers_invalid_dealer));
                }
                break;
        }
    }

    public void requestLocationUpdates() {

        // Requests only when the client is connected; a call before the connection completes does
        // nothing.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // Stops updates right away, matching the one-shot request, before choosing the dealer.
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

        if (location != null) {
            openNearestDealer(location);
        } else {
            showAlertDialog(context.getString(R.string.dealers_invalid_location));
        }
    }

    private void openNearestDealer(Location location) {

        Place selected = null;
        // -1 marks that no distance has been recorded yet, so the first dealer is always taken as
        // the starting candidate.
        float distance = -1;

        for (Place dealer : allDealers) {

            float[] results = new float[1];
            // distanceBetween writes the distance in meters into results[0].
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), dealer.getLatitude(), dealer.getLongitude(), results);

            // The strict comparison keeps the earlier dealer on ties: distances 12000, 4500, 4500
            // select the second dealer.
            if (distance == -1 || distance > results[0]) {
                distance = results[0];
                selected = dealer;
            }
        }

        if (selected != null) {
            navigationListener.openFragment(PlaceDetailFragment.newInstance(getToolbarTitle(), selected), null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission result to the dispatcher, which starts location updates if the
        // location permission was granted.
        DealersFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroyView() {

        if (callDealers != null) {
            callDealers.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_dealers);
    }
}
