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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.turkuaz.network.TurkuazProxy;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazCustomerParameter;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A fresh DataManager reading what the last one kept, as after a relaunch. */
    private DataManager relaunched() throws Exception {
        Field instance = DataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return DataManager.getInstance(context);
    }

    @Test
    public void seenFlagsAndUserSurviveARelaunchAndDeepLinkIsNeverNull() throws Exception {
        DataManager dataManager = DataManager.getInstance(context);
        assertTrue(dataManager.hasSplashNotSeen());
        assertEquals("", dataManager.getDeepLink());

        dataManager.saveSplashSeen();
        dataManager.saveMyVehiclesTutorialSeen();
        dataManager.setDeepLink(null);
        dataManager.activateUser(new Gson().fromJson("{\"id\":\"7\",\"email\":\"a@b.c\"}", User.class));

        DataManager again = relaunched();
        assertFalse(again.hasSplashNotSeen());
        assertTrue(again.hasHomeTutorialNotSeen());
        assertFalse(again.hasMyVehiclesTutorialNotSeen());
        assertEquals("", again.getDeepLink());
        assertEquals("7", again.getUser().getId());
    }

    @Test
    public void loginAndLogoutBroadcastAndHandTheUserToTurkuaz() {
        final int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("tr.com.cyriro.scaniaportal.ACTION_USER_DATA_CHANGED"));
        DataManager dataManager = DataManager.getInstance(context);
        User user = new Gson().fromJson("{\"id\":\"1\",\"userName\":\"Demo\",\"userSurName\":\"User\","
                + "\"email\":\"demo@example.com\",\"gsm\":\"5551112233\"}", User.class);

        assertTrue(dataManager.activateUser(user));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dataManager.isLogin());
        assertEquals(1, broadcasts[0]);
        TurkuazCustomerParameter parameter = TurkuazProxy.getInstance(context)
                .getTurkuazProxyDataManager().getTurkuazCustomerParameter();
        assertEquals("Demo", parameter.getName());
        assertEquals("User", parameter.getSurname());
        assertEquals("demo@example.com", parameter.getEmail());
        assertEquals("5551112233", parameter.getGsm());

        dataManager.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dataManager.isLogin());
        assertNull(dataManager.getUser());
        assertEquals(2, broadcasts[0]);
        assertNull(TurkuazProxy.getInstance(context).getTurkuazProxyDataManager().getTurkuazCustomerParameter());
    }
}
