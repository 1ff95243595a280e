/*
 * Drives the app under Robolectric from the main screen into the dealers map, the stopovers map
 * and the dealers list. It checks markers, info-window clicks, dial intents, a deep link, location
 * framing and how stopover markers are placed. Each test gets a new BackendServer on a free port,
 * and its URL is handed to the RemoteProcedureProxy singleton before AppHost starts the activity,
 * so requests from the screens reach that server. Markers are read back from the views inside the
 * map fragment, and the helpers that open screens idle the main looper before returning them.
 */
package tr.com.cyriro.scaniaportal.scenes.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.await;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.idle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tr.com.cyriro.lib.common.ResourceUtil;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.model.Stopover;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.dealers.DealersFragment;
import tr.com.cyriro.scaniaportal.scenes.AppHost;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.main.MainActivity;
import tr.com.cyriro.stubs.backend.BackendServer;

/**
 * The dealers screen and the dealers and stopovers maps as a user opens them from the main screen,
 * against the stand-in backend and the maps and location stand-ins; and the rules that place the
 * stopover markers.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    private BackendServer server;
    private Context context;
    private AppHost app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks the system for any free port; the proxy below is pointed at whatever
        // getBaseUrl then reports.
        server = new BackendServer(0);
        server.start();
        context = RuntimeEnvironment.getApplication();
        // This must run before AppHost.start so that the requests the main screen makes at start
        // already go to this test's server.
        RemoteProcedureProxy.getInstance(context).setBaseURL(server.getBaseUrl());
        app = AppHost.start();
        activity = app.activity;
        idle();
    }

    @After
    public void tearDown() {
        app.close();
        // Logging out after the app is closed keeps session state held by the DataManager
        // singleton from carrying into the next test.
        DataManager.getInstance(context).logout();
        server.stop();
    }

    @Test
    public void dealersMapShowsTheDealersAndAnInfoWindowOpensTheDealer() {
        Fragment screen = tile(R.id.home_dealers_map);
        // The dealers arrive from the backend asynchronously, so the test waits for all four
        // markers before it looks one up by title.
        await(() -> markers(screen).size() == 4);

        Marker ankara = marker(screen, "Ankara Sincan Service");
        // Clicking the marker's own view opens its info window inside the map view, which is where
        // the title lookup below finds it.
        view(screen, ankara).performClick();
        View window = mapView(screen).findViewById(R.id.info_window_title);
        assertEquals("Ankara Sincan Service", ((TextView) window).getText().toString());
        ((View) window.getParent()).performClick();
        idle();

        Fragment detail = app.current();
        assertTrue(detail instanceof PlaceDetailFragment);
        assertEquals("Sincan OSB, Ankara", text(detail, R.id.place_address));
        detail.getView().findViewById(R.id.place_phone).performClick();
        // The phone click must start an ACTION_DIAL intent, and the scheme-specific part of its
        // data URI is the bare number.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("03127778899", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void locateMeFramesTheUserAndTheNearestDealer() {
        // The user allows the location asked for at start.
        ShadowActivity shadow = shadowOf(activity);
        // The app asks for location permission at start, and Robolectric records that request as
        // an activity started for result, which is taken here.
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        String[] permissions = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadow.grantPermissions(permissions);
        // The results array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // permission asked for reads as granted.
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[permissions.length]));
        idle();

        Fragment screen = tile(R.id.home_dealers_map);
        await(() -> markers(screen).size() == 4);
        View locateMe = activity.findViewById(R.id.map_find_location);
        // The button is checked as visible after the grant above, before it is clicked.
        assertEquals(View.VISIBLE, locateMe.getVisibility());
        locateMe.performClick();
        idle();

        // Near Izmir: the nearest dealer is Kemalpaşa, Ankara is far off.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.35);
        fix.setLongitude(27.1);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands this fix to the location listeners registered with it.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();

        GoogleMap map = map(screen);
        // The camera must frame the fix at 38.35, 27.1 and the Kemalpaşa marker while leaving
        // Ankara out, so the bounds cover the user and the nearest dealer rather than every
        // dealer.
        LatLngBounds visible = map.getProjection().getVisibleRegion().latLngBounds;
        assertTrue(visible.contains(new LatLng(38.35, 27.1)));
        assertTrue(visible.contains(marker(screen, "Izmir Kemalpaşa Service").getPosition()));
        assertFalse(visible.contains(marker(screen, "Ankara Sincan Service").getPosition()));
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void stopoversMapShowsTheStopoversAndAnInfoWindowAddsTheStopover() {
        Fragment screen = tile(R.id.home_stopover);
        // How many stopovers the backend sends is not pinned down here, so the test only waits for
        // a non-empty map.
        await(() -> !markers(screen).isEmpty());

        Marker marker = markers(screen).get(0);
        // Each marker's tag holds its Stopover, and this Stopover is used below to check that the
        // detail screen shows that same title and profession.
        Stopover stopover = (Stopover) marker.getTag();
        view(screen, marker).performClick();
        ((View) mapView(screen).findViewById(R.id.info_window_title).getParent()).performClick();
        idle();

        Fragment detail = app.current();
        assertTrue(detail instanceof StopoverDetailFragment);
        assertEquals(stopover.getTitle(), text(detail, R.id.stopover_title));
        assertEquals(stopover.getProfession(), text(detail, R.id.stopover_profession));
    }

    @Test
    public void dealersCityFilterKeepsThePlaceholderFirst() {
        Fragment screen = open(DealersFragment.newInstance());
        assertTrue(screen instanceof DealersFragment);
        Spinner city = screen.getView().findViewById(R.id.dealers_city);
        Spinner dealer = screen.getView().findViewById(R.id.dealers_dealer);
        // There are four entries: the placeholder and the three cities from the backend.
        await(() -> city.getCount() == 4);
        assertEquals(Arrays.asList("Choose", "Ankara", "İstanbul", "İzmir"), items(city));

        // The placeholder row counts as no choice.
        screen.getView().findViewById(R.id.dealers_find).performClick();
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(context.getString(R.string.dealers_invalid_dealer), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Position 2 is İstanbul, and its two dealers follow the placeholder. Going back to
        // position 0 leaves the placeholder as the only dealer entry.
        city.setSelection(2);
        idle();
        assertEquals(Arrays.asList("Choose", "Istanbul Tuzla Service", "Istanbul Hadımköy Service"), items(dealer));
        city.setSelection(0);
        idle();
        assertEquals(Arrays.asList("Choose"), items(dealer));

        // Position 3 is İzmir, and dealer position 1 is its first dealer, Kemalpaşa, whose detail
        // screen find opens.
        city.setSelection(3);
        idle();
        dealer.setSelection(1);
        idle();
        screen.getView().findViewById(R.id.dealers_find).performClick();
        idle();
        assertEquals("Izmir Kemalpaşa Service", text(app.current(), R.id.place_title));

        // Popping the back stack returns to the dealers screen, whose find-nearest button opens
        // the dealers map.
        activity.getSupportFragmentManager().popBackStackImmediate();
        app.current().getView().findViewById(R.id.dealers_find_nearest).performClick();
        idle();
        assertTrue(app.current() instanceof DealersMapFragment);
    }

    @Test
    public void placeDetailByIdFetchesThePlace() {
        // The app's deep link to one dealer.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                new Intent(Intent.ACTION_VIEW, Uri.parse("scaniaportal://authorized_dealer/3")));
        idle();
        Fragment detail = app.current();
        assertTrue(detail instanceof PlaceDetailFragment);
        // The title is filled in after the fetch, so it is awaited before the phone number is
        // read.
        await(() -> "Ankara Sincan Service".equals(text(detail, R.id.place_title)));
        assertEquals("03127778899", text(detail, R.id.place_phone));
    }

    @Test
    public void markerManagerShowsOneStopoverARegion() {
        StopoversFragment screen = open(StopoversFragment.newInstance());
        await(() -> !markers(screen).isEmpty());

        // Three stopovers a few metres apart share a region; the fourth is far away.
        screen.addMarkers(stopovers("OTEL", 40.0, 30.0, "OTEL", 40.0001, 30.0001,
                "OTEL", 40.0002, 30.0, "OTEL", 38.0, 34.0));
        // Two markers means one for the shared region and one for the far stopover, which also
        // requires addMarkers to replace the markers loaded from the backend.
        await(() -> markers(screen).size() == 2);
        // Idling again and checking the count once more makes sure it stays at two rather than
        // only passing through two.
        idle();
        assertEquals(2, markers(screen).size());
    }

    @Test
    public void stopoverPinFollowsItsProfession() {
        StopoversFragment screen = open(StopoversFragment.newInstance());
        await(() -> !markers(screen).isEmpty());

        // Professions and pins are paired by index, and the 0 for KAFE marks a marker that should
        // carry no icon.
        String[] professions = {"OTO LASTİKÇİ", "OTEL", "DİNLENME TESİSİ", "RESTORAN", "TIR PARKI", "KAFE"};
        int[] pins = {R.drawable.ic_auto_tyrer, R.drawable.ic_hotel_marker, R.drawable.ic_stopover,
                R.drawable.ic_restaurant_marker, R.drawable.ic_rig_park, 0};
        Object[] spread = new Object[professions.length * 3];
        for (int i = 0; i < professions.length; i++) {
            spread[i * 3] = professions[i];
            // i / 3 and i % 3 set the six on a 2×3 grid spaced 2° of latitude and 3° of longitude
            // apart, so for example i = 4 lands at 38.0, 31.0; because no two share a region, each
            // keeps its own marker.
            spread[i * 3 + 1] = 36.0 + 2 * (i / 3);
            spread[i * 3 + 2] = 28.0 + 3 * (i % 3);
        }
        screen.addMarkers(stopovers(spread));
        await(() -> markers(screen).size() == professions.length);

        for (Marker marker : markers(screen)) {
            int i = Arrays.asList(professions).indexOf(((Stopover) marker.getTag()).getProfession());
            // A profession with no pin must leave the icon null, and any other profession's icon
            // bitmap must match its drawable pixel for pixel.
            if (pins[i] == 0) {
                assertNull(marker.getIcon());
            } else {
                Bitmap expected = ResourceUtil.getBitmap(context, pins[i]);
                assertTrue(professions[i], expected.sameAs(marker.getIcon().getBitmap()));
            }
        }
    }

    /** Opens a screen as its drawer menu entry does. */
    private <T extends BaseFragment> T open(T screen) {
        // Idling lets the fragment transaction commit and the view be created before the caller
        // reads it.
        activity.openMenuFragment(screen);
        idle();
        return screen;
    }

    /** Opens a screen from its home tile. */
    private Fragment tile(int id) {
        activity.findViewById(id).performClick();
        idle();
        // current is read after idling, so it returns the screen the tile opened and not the home
        // screen.
        return app.current();
    }

    private static ViewGroup mapView(Fragment screen) {
        return (ViewGroup) screen.getChildFragmentManager().findFragmentById(R.id.googleMap).getView();
    }

    private static GoogleMap map(Fragment screen) {
        // getMapAsync answers through a callback, so the one-element array carries the map out of
        // the lambda, and idle runs that callback before the map is read; without the idle, null
        // would be returned.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.googleMap)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    /** The markers on the map: the stand-in tags each marker's view with its Marker. */
    private static List<Marker> markers(Fragment screen) {
        List<Marker> markers = new ArrayList<>();
        ViewGroup mapView = mapView(screen);
        for (int i = 0; i < mapView.getChildCount(); i++) {
            if (mapView.getChildAt(i).getTag() instanceof Marker) {
                markers.add((Marker) mapView.getChildAt(i).getTag());
            }
        }
        return markers;
    }

    private static Marker marker(Fragment screen, String title) {
        for (Marker marker : markers(screen)) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        // Failing with the title names the missing marker in the test report.
        throw new AssertionError("no marker " + title);
    }

    private static View view(Fragment screen, Marker marker) {
        return mapView(screen).findViewWithTag(marker);
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** Stopovers from (profession, latitude, longitude) triples. */
    private static List<Stopover> stopovers(Object... values) {
        List<Stopover> stopovers = new ArrayList<>();
        for (int i = 0; i < values.length; i += 3) {
            // The title S<i> uses the triple's start index (S0, S3, S6…), so titles differ. Values
            // are joined in by their toString, so numbers enter the JSON unquoted and professions
            // enter quoted.
            String json = "{\"title\":\"S" + i + "\",\"profession\":\"" + values[i] + "\",\"latitude\":"
                    + values[i + 1] + ",\"longitude\":" + values[i + 2] + "}";
            stopovers.add(new Gson().fromJson(json, Stopover.class));
        }
        return stopovers;
    }
}
