/*
 * Runs the my-vehicles screens end to end under Robolectric against two local HTTP servers, each
 * started on a free port. Each test activates a demo user directly through DataManager and opens
 * the vehicles tab from the home tile. It then pages through vehicles, opens service and
 * maintenance histories, or adds a vehicle with a photo. setUp points both network proxies at the
 * servers and clears the auth token. tearDown closes the app, logs out and stops both servers. The
 * helpers read the app and host fields, so openMyVehicles must run before click, shown or
 * historyRows.
 */
package tr.com.cyriro.scaniaportal.scenes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.await;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.main.MainActivity;
import tr.com.cyriro.scaniaportal.scenes.user.AddVehicleFragment;
import tr.com.cyriro.scaniaportal.scenes.user.MyVehiclesFragment;
import tr.com.cyriro.scaniaportal.scenes.user.ProfileFragment;
import tr.com.cyriro.scaniaportal.scenes.user.ServiceHistoryFragment;
import tr.com.cyriro.stubs.backend.BackendServer;
import tr.com.cyriro.stubs.turkuaz.TurkuazServer;
import tr.com.cyriro.turkuaz.network.TurkuazProxy;

@RunWith(RobolectricTestRunner.class)
public class MyVehiclesTest {

    private BackendServer backend;
    private TurkuazServer turkuaz;
    private Context context;
    /**
     * Set by openMyVehicles and null until then, which is why tearDown checks it before closing.
     */
    private AppHost app;
    private MainActivity host;

    @Before
    public void setUp() throws Exception {
        // Port 0 binds any free port, so the base URL is only known after start and the proxies
        // are pointed there afterwards.
        backend = new BackendServer(0);
        backend.start();
        turkuaz = new TurkuazServer(0);
        turkuaz.start();
        context = RuntimeEnvironment.getApplication();
        RemoteProcedureProxy.getInstance(context).setBaseURL(backend.getBaseUrl());
        TurkuazProxy turkuazProxy = TurkuazProxy.getInstance(context);
        turkuazProxy.setBaseURL(turkuaz.getBaseUrl());
        // The brand code from resources is the default filter; anEmptyHistoryAlertsInstead
        // replaces it before opening the screen.
        turkuazProxy.setBrandCode(context.getString(R.string.turkuaz_brand_code));
        // Each test starts with no auth token on the proxy's data manager.
        turkuazProxy.getTurkuazProxyDataManager().setAuthToken(null);
    }

    @After
    public void tearDown() {
        if (app != null) {
            app.close();
        }
        // Clears the user that openMyVehicles activated, so the next test starts logged out.
        DataManager.getInstance(context).logout();
        backend.stop();
        turkuaz.stop();
    }

    /** Logs the user in and opens my vehicles from the home tile; returns once the vehicles are in. */
    private MyVehiclesFragment openMyVehicles(String email, String gsm) throws Exception {
        DataManager dataManager = DataManager.getInstance(context);
        dataManager.activateUser(new Gson().fromJson(
                "{id: '1', userName: 'Demo', userSurName: 'User', email: '" + email + "', gsm: '" + gsm + "'}", User.class));
        // With the tutorial marked seen, the home tile goes straight to the vehicles tab instead
        // of first starting the tutorial activity that MainActivityTest shows.
        dataManager.saveMyVehiclesTutorialSeen();
        app = AppHost.start();
        host = app.activity;
        click(R.id.home_my_vehicles);
        MyVehiclesFragment fragment = null;
        // The tile opens a screen whose child fragments are its tabs; the loop keeps the last
        // MyVehiclesFragment among them.
        for (Fragment tab : shown().getChildFragmentManager().getFragments()) {
            if (tab instanceof MyVehiclesFragment) {
                fragment = (MyVehiclesFragment) tab;
            }
        }
        View tab = fragment.getView();
        // Loading has finished once the progress layout is GONE; await polls until then.
        await(() -> tab.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
        return fragment;
    }

    private MyVehiclesFragment openDemoVehicles() throws Exception {
        MyVehiclesFragment fragment = openMyVehicles("demo@example.com", "5551112233");
        // The private field is read by reflection; once it is non-null, the work orders that the
        // history buttons use have loaded as well as the vehicle list.
        Field workOrders = MyVehiclesFragment.class.getDeclaredField("allWorkOrders");
        workOrders.setAccessible(true);
        await(() -> {
            try {
                return workOrders.get(fragment) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return fragment;
    }

    /**
     * ViewPager keeps only the pages near the current one as children, in no fixed order, so a
     * page is found by its plate text rather than by index.
     */
    private static View page(ViewPager pager, String plate) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (plate.equals(((TextView) page.findViewById(R.id.vehicle_plate)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("No page for " + plate);
    }

    private void click(int id) {
        host.findViewById(id).performClick();
        // Idling the main looper runs the fragment transactions and callbacks the click posted, so
        // the next lookup sees the new screen.
        shadowOf(getMainLooper()).idle();
    }

    private Fragment shown() {
        return app.current();
    }

    private List<String> historyRows() {
        assertTrue(shown() instanceof ServiceHistoryFragment);
        RecyclerView recycler = host.findViewById(R.id.recycler);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(((TextView) recycler.getChildAt(i).findViewById(R.id.header)).getText().toString());
        }
        return rows;
    }

    /**
     * Gives null when the latest dialog has no view with the standard message id.
     */
    private static String latestDialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void vehiclesArePagedAndTheArrowsStopAtBothEnds() throws Exception {
        openMyVehicles("demo@example.com", "5551112233");
        ViewPager pager = host.findViewById(R.id.viewPagerMyVehicles);
        // The Turkuaz brand filter keeps the two vehicles of this brand out of three.
        assertEquals(2, pager.getAdapter().getCount());
        View first = page(pager, "34 ABC 101");
        assertEquals("Truck R450", ((TextView) first.findViewById(R.id.vehicle_model)).getText().toString());
        assertEquals("XLR0001234567890", ((TextView) first.findViewById(R.id.vehicle_chassis)).getText().toString());

        // On the first page the previous arrow leaves the pager at item 0.
        first.findViewById(R.id.vehicle_previous).performClick();
        assertEquals(0, pager.getCurrentItem());
        first.findViewById(R.id.vehicle_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Lets the pager settle on item 1 before the second page is looked up by its plate.
        shadowOf(getMainLooper()).idle();
        page(pager, "34 DEF 202").findViewById(R.id.vehicle_next).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void historiesShowTheClosedOrdersOfTheVehicleShown() throws Exception {
        openDemoVehicles();
        // The pager is still on item 0, so the history belongs to the first vehicle.
        click(R.id.service_history);
        assertEquals("34 ABC 101", ((TextView) host.findViewById(R.id.plate)).getText().toString());
        // The open order and the other vehicles' orders are left out.
        assertEquals(Arrays.asList("WO-2024-0101", "WO-2024-0188"), historyRows());

        // Popping back returns to the vehicles tab with the pager unchanged, so maintenance also
        // shows the first vehicle.
        host.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.maintenance);
        assertEquals(Arrays.asList("yıllık bakım1 km30000"), historyRows());

        host.getSupportFragmentManager().popBackStackImmediate();
        ((ViewPager) host.findViewById(R.id.viewPagerMyVehicles)).setCurrentItem(1);
        click(R.id.service_history);
        assertEquals("34 DEF 202", ((TextView) host.findViewById(R.id.plate)).getText().toString());
        assertEquals(Arrays.asList("WO-2025-0077"), historyRows());
    }

    @Test
    public void anEmptyHistoryAlertsInstead() throws Exception {
        // The other brand's only vehicle has a closed order without maintenance.
        TurkuazProxy.getInstance(context).setBrandCode("B02");
        openDemoVehicles();
        click(R.id.maintenance);
        // No history screen opens: the profile stays current and a warning dialog is shown.
        assertTrue(shown() instanceof ProfileFragment);
        assertEquals(context.getString(R.string.warning_maintenance_history), latestDialogMessage());
    }

    @Test
    public void aCustomerWithoutVehiclesSeesTheNoVehicleText() throws Exception {
        openMyVehicles("nobody@example.com", "5559990000");
        TextView noVehicle = host.findViewById(R.id.noVehicle);
        assertEquals(View.VISIBLE, noVehicle.getVisibility());
        assertEquals(context.getString(R.string.my_vehicles_no_vehicle), noVehicle.getText().toString());
        // With no vehicles the pager is hidden and only the text shows.
        assertEquals(View.GONE, host.findViewById(R.id.viewPagerMyVehicles).getVisibility());
    }

    @Test
    public void addVehicleSendsTheChassisAndThePickedPhoto() throws Exception {
        openMyVehicles("demo@example.com", "5551112233");
        click(R.id.add_vehicle);
        assertTrue(shown() instanceof AddVehicleFragment);

        // Without a chassis number nothing is sent.
        click(R.id.send);
        // Validation stops the send before any request: the field carries the error and the
        // progress layout never appears.
        assertEquals(context.getString(R.string.add_vehicle_chassis_required),
                ((TextView) host.findViewById(R.id.chassis_no)).getError().toString());
        assertEquals(View.GONE, host.findViewById(R.id.progressLayout).getVisibility());

        // A photo picked from the gallery reaches the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.add_photo);
        // Item 1 of the source chooser is the one that starts ACTION_PICK, as the next assertion
        // checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returns the picked URI as if the gallery had answered, so the fragment loads and shows
        // that image.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap shown = ((BitmapDrawable) ((ImageView) host.findViewById(R.id.truck_image)).getDrawable()).getBitmap();
        // Robolectric's MediaStore names the image it read in the bitmap's description.
        assertTrue(shadowOf(shown).getDescription().contains(picked.toString()));

        ((TextView) host.findViewById(R.id.chassis_no)).setText("XLR0005555555555");
        click(R.id.send);
        // The backend accepts only a chassis number with a readable photo.
        await(() -> ShadowDialog.getLatestDialog() != null
                && context.getString(R.string.add_vehicle_successful).equals(latestDialogMessage()));
    }
}
