/*
 * Robolectric tests of what DataManager keeps in storage and of its login and logout flow.
 * relaunched() clears the static instance field by reflection, so the next getInstance builds an
 * object that knows only what was stored, as an app restart would. The second test points
 * TurkuazProxy at a TurkuazServer on a free port and counts the user-data-changed local broadcasts
 * while a user logs in and out. It also checks that the user's data reaches the Turkuaz side.
 */
package tr.com.cyriro.scaniaportal.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.stubs.turkuaz.TurkuazServer;
import tr.com.cyriro.turkuaz.network.TurkuazProxy;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazCustomerParameter;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazVehicle;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A fresh DataManager reading what the last one kept, as after a relaunch. */
    private DataManager relaunched() throws Exception {
        // This depends on the private static field being named instance; if DataManager renames
        // it, this helper fails with NoSuchFieldException.
        Field instance = DataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static. Setting the value to null forces
        // getInstance to build a new object from storage.
        instance.set(null, null);
        return DataManager.getInstance(context);
    }

    @Test
    public void seenFlagsSurviveARelaunchAndDeepLinkIsNeverNull() throws Exception {
        DataManager dataManager = DataManager.getInstance(context);
        // Each Robolectric test starts with empty storage, so no seen flag is set yet and the deep
        // link reads as an empty string.
        assertTrue(dataManager.hasSplashNotSeen());
        assertEquals("", dataManager.getDeepLink());

        dataManager.saveSplashSeen();
        dataManager.saveMyVehiclesTutorialSeen();
        // A null deep link must still read back as an empty string, even after a relaunch.
        dataManager.setDeepLink(null);

        DataManager again = relaunched();
        assertFalse(again.hasSplashNotSeen());
        // The home tutorial flag was never saved, so only the two saved flags change; each flag is
        // stored on its own.
        assertTrue(again.hasHomeTutorialNotSeen());
        assertFalse(again.hasMyVehiclesTutorialNotSeen());
        assertEquals("", again.getDeepLink());
    }

    @Test
    public void loginAndLogoutBroadcastAndHandTheUserToTurkuaz() throws Exception {
        // Port 0 lets the system choose a free port; getBaseUrl then reports the port actually
        // bound.
        TurkuazServer server = new TurkuazServer(0);
        server.start();
        TurkuazProxy turkuaz = TurkuazProxy.getInstance(context);
        turkuaz.setBaseURL(server.getBaseUrl());
        // A one-element array lets the anonymous receiver increment a counter that is captured as
        // effectively final.
        final int[] broadcasts = {0};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts[0]++;
            }
        };
        // The filter's action must match the one DataManager broadcasts; otherwise the counts
        // asserted below stay at 0.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("tr.com.cyriro.scaniaportal.ACTION_USER_DATA_CHANGED"));
        // The finally block unregisters the receiver and stops the server even when an assertion
        // fails, so later tests neither get extra broadcasts nor find the server still running.
        try {
            User user = new Gson().fromJson("{\"id\":\"1\",\"userName\":\"Demo\",\"userSurName\":\"User\","
                    + "\"email\":\"demo@example.com\",\"gsm\":\"5551112233\"}", User.class);
            assertTrue(DataManager.getInstance(context).activateUser(user));
            // Local broadcasts are delivered through the main looper, so it has to be idled before
            // the count is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, broadcasts[0]);
            // activateUser also hands the user's name and phone to the Turkuaz data manager as a
            // customer parameter.
            TurkuazCustomerParameter parameter = turkuaz.getTurkuazProxyDataManager().getTurkuazCustomerParameter();
            assertEquals("Demo", parameter.getName());
            assertEquals("5551112233", parameter.getGsm());
            // The handed-over data finds the customer's vehicles.
            List<List<TurkuazVehicle>> vehicles = new ArrayList<>();
            turkuaz.getVehicles((result, error) -> vehicles.add(result));
            // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
            // time so a callback posted from the network thread gets to run.
            for (int i = 0; i < 500 && vehicles.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertFalse(vehicles.get(0).isEmpty());

            // After a relaunch the user is read back from storage with the same id.
            DataManager again = relaunched();
            assertEquals("1", again.getUser().getId());
            again.logout();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(again.isLogin());
            assertNull(again.getUser());
            // One broadcast for login plus one for logout gives 2, and logout also clears the
            // Turkuaz customer parameter.
            assertEquals(2, broadcasts[0]);
            assertNull(turkuaz.getTurkuazProxyDataManager().getTurkuazCustomerParameter());
        } finally {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            server.stop();
        }
    }
}
