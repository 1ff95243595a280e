/*
 * Shows a Google map with markers for either stopovers or places, and on each location fix moves
 * the camera to frame the device position with the nearest marker. onCreateView starts the
 * asynchronous map load and builds the location API client; onStart connects it and onConnected
 * reveals the find-location button. The button and each addMarkers call go through the permission
 * dispatcher to requestLocationUpdates. That method checks the device location settings before
 * startLocationUpdates registers locationCallback with the fused provider. addMarkers does nothing
 * until onMapReady has stored the map, and onStop removes updates and disconnects the client.
 */
package tr.com.cyriro.scaniaportal.scenes.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.lib.common.ResourceUtil;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.Place;
import tr.com.cyriro.scaniaportal.model.Stopover;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

public abstract class BaseMapFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback {

	private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
	private static final long FASTEST_UPDATE_FREQ = 5000;
	private static final int REQUEST_CHECK_SETTINGS = 1;

	private ImageButton imageButtonFindLocation;
	private SupportMapFragment mapFragment;
	private GoogleMap googleMap;
	private GoogleApiClient googleApiClient;

	private LocationRequest locationRequest;
	private FusedLocationProviderClient fusedLocationProviderClient;
	private AlertDialog alertLocationNeverAsk;
	private int latLngBoundsPadding;
	private ArrayList<Marker> markers;
	private int mapHeight;
	private int mapWidth;
	private BitmapDescriptor tireMarkerPin, hotelMarkerPin, truckMarkerPin, restAreaMarkerPin, restaurantMarkerPin;
	protected View progressLayout;

	/**
	 * Runs on each fix. The camera bounds hold the fix and, when any marker exists, its nearest
	 * marker, so both stay in view with latLngBoundsPadding pixels around them. With no markers
	 * the bounds shrink to the single fix point.
	 */
	private LocationCallback locationCallback = new LocationCallback() {

		@Override
		public void onLocationAvailability(LocationAvailability locationAvailability) {
			super.onLocationAvailability(locationAvailability);
			// The my-location dot is turned on only once a fix is available and the map has been
			// delivered.
			if (locationAvailability.isLocationAvailable() && googleMap != null) {
				//noinspection MissingPermission
				googleMap.setMyLocationEnabled(true);
			}
		}

		@Override
		public void onLocationResult(LocationResult locationResult) {
			super.onLocationResult(locationResult);

			Location location = locationResult.getLastLocation();
			if (null != location) {
				LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				builder.include(currentLatLng);
				if (!markers.isEmpty()) {
					LatLng nearestLatLng = findNearestMarkerPosition(currentLatLng);
					builder.include(nearestLatLng);
				}

				googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), latLngBoundsPadding));
			}
		}

	};

	/**
	 * Subclasses supply the drawable used as the one pin for every place marker in
	 * addMarkers(ArrayList).
	 */
	protected abstract int getMarkerDrawableResource();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map, container, false);

		imageButtonFindLocation = view.findViewById(R.id.map_find_location);
		progressLayout = view.findViewById(R.id.progressLayout);

		markers = new ArrayList<>();

		// The map is a child fragment declared in fragment_map, so it is looked up in the child
		// fragment manager. onMapReady arrives later, and googleMap stays null until then.
		mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.googleMap);
		mapFragment.getMapAsync(this);

		imageButtonFindLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new ActivateClickedViewRunnable(v);
				BaseMapFragmentPermissionsDispatcher.requestLocationUpdatesWithPermissionCheck(BaseMapFragment.this);
			}

		});

		// The client is built once per fragment instance and reused if the view is recreated, so
		// onStart and onStop always connect and disconnect the same object.
		if (null == googleApiClient) {
			//noinspection deprecation
			googleApiClient = new GoogleApiClient.Builder(context)
					.addApi(LocationServices.API)
					.addConnectionCallbacks(this)
					.build();
		}

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		googleApiClient.connect();
	}

	@Override
	public void onStop() {
		// Updates are removed before disconnecting, so the callback stops moving the camera while
		// the fragment is stopped. onStart does not register them again; the next request comes
		// from the button or addMarkers.
		unregisterForLocationUpdates();
		googleApiClient.disconnect();

		super.onStop();
	}

	@Override
	public void onDestroyView() {
		//noinspection ConstantConditions
		getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();

		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an accepted settings dialog starts updates. A cancelled one leaves location off
		// until the next request.
		if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
			startLocationUpdates();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		BaseMapFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	//region On Map Ready Callback Methods

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;

		// The measured sizes stay 0 if the map view is missing or not yet laid out. They are
		// passed to MarkerManager in addMarkers(List).
		View view = mapFragment.getView();
		if (null != view) {
			mapWidth = view.getMeasuredWidth();
			mapHeight = view.getMeasuredHeight();
		}

		// Set the custom marker type
		Bitmap tireMarker = ResourceUtil.getBitmap(context, R.drawable.ic_auto_tyrer);
		Bitmap hotelMarker = ResourceUtil.getBitmap(context, R.drawable.ic_hotel_marker);
		Bitmap truckMarker = ResourceUtil.getBitmap(context, R.drawable.ic_rig_park);
		Bitmap restAreaMarker = ResourceUtil.getBitmap(context, R.drawable.ic_stopover);
		Bitmap restaurantMarker = ResourceUtil.getBitmap(context, R.drawable.ic_restaurant_marker);
		restAreaMarkerPin = BitmapDescriptorFactory.fromBitmap(restAreaMarker);
		hotelMarkerPin = BitmapDescriptorFactory.fromBitmap(hotelMarker);
		tireMarkerPin = BitmapDescriptorFactory.fromBitmap(tireMarker);
		restaurantMarkerPin = BitmapDescriptorFactory.fromBitmap(restaurantMarker);
		truckMarkerPin = BitmapDescriptorFactory.fromBitmap(truckMarker);
		UiSettings uiSettings = googleMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setCompassEnabled(false);

		googleMap.setInfoWindowAdapter(new BlueInfoWindowAdapter(LayoutInflater.from(context)));
		// Padding in pixels kept around every bounds the camera animates to.
		latLngBoundsPadding = context.getResources().getDimensionPixelSize(R.dimen.high_size);

		googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker marker) {
				// The marker tag picks the detail screen, which receives the current toolbar
				// title. A Place opens PlaceDetailFragment and a Stopover adds
				// StopoverDetailFragment; any other tag, or none, is ignored.
				Object item = marker.getTag();
				if (item instanceof Place) {
					Place place = (Place) item;

					PlaceDetailFragment placeDetailFragment = PlaceDetailFragment.newInstance(getToolbarTitle(), place);
					navigationListener.openFragment(placeDetailFragment, null);
				} else if (item instanceof Stopover) {
					Stopover stopover = (Stopover) item;
					StopoverDetailFragment stopoverDetailFragment = StopoverDetailFragment.newInstance(getToolbarTitle(), stopover);
					navigationListener.addFragment(stopoverDetailFragment, "");
				}
			}

		});
	}

	//endregion

	//region Connection Callback Methods

	@Override
	public void onConnected(Bundle bundle) {
		// The find-location button appears only once the client is connected, because
		// requestLocationUpdates does nothing on a disconnected client.
		imageButtonFindLocation.setVisibility(View.VISIBLE);
	}

	@Override
	public void onConnectionSuspended(int i) {
	}

	//endregion

	protected void requestLocationUpdates() {
		// Nothing happens unless the client is connected. The settings check uses the same cached
		// LocationRequest that the updates use later.
		if (googleApiClient.isConnected()) {
			//noinspection deprecation
			LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
					.setAlwaysShow(true)
					.addLocationRequest(getLocationRequest());

			PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
			result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

				@Override
				public void onResult(LocationSettingsResult result) {
					Status status = result.getStatus();
					// SUCCESS means the current settings already satisfy the request.
					// RESOLUTION_REQUIRED launches the system dialog, whose answer returns through
					// onActivityResult with REQUEST_CHECK_SETTINGS. SETTINGS_CHANGE_UNAVAILABLE
					// starts nothing.
					switch (status.getStatusCode()) {
						case LocationSettingsStatusCodes.SUCCESS:
							startLocationUpdates();
							break;
						case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
							try {
								// isAdded skips the dialog if the result arrives after the
								// fragment was detached, when starting an intent from it would
								// fail.
								if (isAdded()) {
									startIntentSenderForResult(status.getResolution().getIntentSender(), REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);
								}
							} catch (IntentSender.SendIntentException e) {
								e.printStackTrace();
							}
							break;
						case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
							break;
					}
				}
			});
		}
	}

	@SuppressWarnings("MissingPermission")
	void startLocationUpdates() {
		if (null != getActivity()) {
			// Callbacks are delivered on the looper of the calling thread. The null-activity check
			// skips registration once the fragment is detached.
			getFusedLocationProviderClient().requestLocationUpdates(getLocationRequest(), locationCallback, Looper.myLooper());
		}
	}

	private void unregisterForLocationUpdates() {
		// The provider client exists only after a first registration, so stopping before any
		// request does nothing.
		if (null != fusedLocationProviderClient) {
			fusedLocationProviderClient.removeLocationUpdates(locationCallback);
		}
	}

	private LocationRequest getLocationRequest() {
		if (null == locationRequest) {
			// Built once and shared by the settings check and the updates. It uses low-power
			// priority, with updates aimed every 10,000 ms but accepted as often as every 5,000 ms
			// when fixes come sooner.
			locationRequest = new LocationRequest()
					.setPriority(LocationRequest.PRIORITY_LOW_POWER)
					.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
					.setFastestInterval(FASTEST_UPDATE_FREQ);
		}
		return locationRequest;
	}

	private FusedLocationProviderClient getFusedLocationProviderClient() {
		if (null == fusedLocationProviderClient) {
			fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
		}
		return fusedLocationProviderClient;
	}

	void showNeverAskLocation() {
		// The dialog is built once and reused. A later call shows it again only if it is not
		// already on screen, so repeated denials never stack dialogs. Its button opens this app's
		// details page in system settings, where location can be granted.
		if (null == alertLocationNeverAsk) {
			alertLocationNeverAsk = new AlertDialog.Builder(context)
					.setTitle(R.string.info_title)
					.setMessage(R.string.info_locations_never_ask_selected)
					.setPositiveButton(R.string.button_app_settings, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							Uri uri = Uri.fromParts("package", "tr.com.cyriro.scaniaportal", null);
							intent.setData(uri);

							startActivityForResult(intent, 0);
						}

					})
					.show();
		} else if (!alertLocationNeverAsk.isShowing()) {
			alertLocationNeverAsk.show();
		}
	}

	/**
	 * Replaces all markers with one per stopover and animates the camera to frame them all. It
	 * does nothing until onMapReady has run.
	 */
	protected void addMarkers(List<Stopover> stopovers) {
		if (googleMap != null) {
			markers.clear();
			googleMap.clear();
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_dealer);
			// The dealer icon's intrinsic size and the measured map size go to MarkerManager,
			// which also becomes the camera-idle and marker-click listener below.
			int markerHeight = drawable.getIntrinsicHeight();
			int markerWidth = drawable.getIntrinsicWidth();
			MarkerManager markerManager = new MarkerManager(googleMap, markerHeight, markerWidth, mapHeight, mapWidth);
			for (Stopover stopover : stopovers) {
				LatLng latLng = new LatLng(stopover.getLatitude(), stopover.getLongitude());
				builder.include(latLng);
				String stopoverType = stopover.getProfession();

				// Professions are compared with equals, so case and the Turkish letters must match
				// one of the five labels exactly. An empty or unmatched profession leaves the
				// stopover's pin unchanged.
				if (!TextUtils.isEmpty(stopoverType)) {
					//noinspection SwitchStatementWithoutDefaultBranch
					switch (stopoverType) {
						case "OTO LASTİKÇİ":
							stopover.setMarkerPin(tireMarkerPin);
							break;
						case "OTEL":
							stopover.setMarkerPin(hotelMarkerPin);
							break;
						case "DİNLENME TESİSİ":
							stopover.setMarkerPin(restAreaMarkerPin);
							break;
						case "RESTORAN":
							stopover.setMarkerPin(restaurantMarkerPin);
							break;
						case "TIR PARKI":
							stopover.setMarkerPin(truckMarkerPin);
							break;
					}
				}
				markerManager.addMarker(stopover);
				Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng));
				markers.add(marker);
				// Each marker is kept in markers, for the nearest-marker search, and on its
				// stopover.
				stopover.setMarker(marker);
			}

			// Location is requested after the markers are built, so a fix can frame the device
			// with its nearest marker.
			BaseMapFragmentPermissionsDispatcher.requestLocationUpdatesWithPermissionCheck(this);

			googleMap.clear();
			googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), latLngBoundsPadding));

			googleMap.setOnCameraIdleListener(markerManager);
			googleMap.setOnMarkerClickListener(markerManager);
		}
	}

	/**
	 * Place markers all share the subclass pin, show the place title, and carry their place as tag
	 * for the info-window click. If ResourceUtil returns no bitmap, the existing markers are left
	 * as they were.
	 */
	protected void addMarkers(ArrayList<Place> places) {
		if (googleMap != null) {
			Bitmap pin = ResourceUtil.getBitmap(context, getMarkerDrawableResource());
			if (null != pin) {
				markers.clear();
				googleMap.clear();
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				BitmapDescriptor markerPin = BitmapDescriptorFactory.fromBitmap(pin);

				for (Place place : places) {
					LatLng latLng = new LatLng(place.getLatitude(), place.getLongitude());
					builder.include(latLng);
					Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(markerPin).title(place.getTitle()));
					marker.setTag(place);
					markers.add(marker);
				}

				BaseMapFragmentPermissionsDispatcher.requestLocationUpdatesWithPermissionCheck(this);
			}
		}
	}

	/**
	 * A linear scan with Location.distanceBetween, which writes the distance in meters into
	 * results[0]; -1 marks "nothing yet", since real distances are never negative. Markers 3,000 m
	 * and then 1,000 m away give 3,000 after the first and 1,000 after the second, so the second
	 * is returned. Ties keep the earlier marker, and an empty list returns null, which the caller
	 * avoids by checking isEmpty first.
	 */
	private LatLng findNearestMarkerPosition(LatLng currentCoordinates) {
		LatLng nearestLatLng = null;
		float distance = -1f;
		for (Marker marker : markers) {
			float[] results = new float[1];
			Location.distanceBetween(currentCoordinates.latitude, currentCoordinates.longitude, marker.getPosition().latitude, marker.getPosition().longitude, results);
			if (distance == -1f || distance > results[0]) {
				distance = results[0];
				nearestLatLng = marker.getPosition();
			}
		}
		return nearestLatLng;
	}

}
