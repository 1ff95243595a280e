package tr.com.cyriro.scaniaportal.scenes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestLogin;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.home.HomeFragment;
import tr.com.cyriro.scaniaportal.scenes.main.MainActivity;
import tr.com.cyriro.stubs.backend.BackendServer;
import tr.com.cyriro.stubs.turkuaz.TurkuazServer;
import tr.com.cyriro.turkuaz.network.TurkuazProxy;

/**
 * Starts the app (MainActivity, logged out) against the stand-in backend and Turkuaz servers on
 * free ports.
 */
public abstract class AccountTestBase {

    protected BackendServer server;
    private TurkuazServer turkuaz;
    protected AppHost host;
    protected MainActivity activity;

    @Before
    public void startServersAndApp() throws Exception {
        server = new BackendServer(0);
        server.start();
        turkuaz = new TurkuazServer(0);
        turkuaz.start();
        RemoteProcedureProxy.getInstance(RuntimeEnvironment.getApplication()).setBaseURL(server.getBaseUrl());
        TurkuazProxy.getInstance(RuntimeEnvironment.getApplication()).setBaseURL(turkuaz.getBaseUrl());
        DataManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        host = AppHost.start();
        activity = host.activity;
        idle();
    }

    @After
    public void stopAppAndServers() {
        // Paused, the activity leaves the (process-wide) local broadcasts.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        DataManager.getInstance(activity).logout();
        server.stop();
        turkuaz.stop();
    }

    protected Fragment current() {
        return host.current();
    }

    protected boolean isHome() {
        return current() instanceof HomeFragment;
    }

    /** Opens a screen as its drawer menu entry does, and lets it settle. */
    protected <T extends BaseFragment> T open(T fragment) {
        activity.openMenuFragment(fragment);
        idle();
        return fragment;
    }

    /** Taps a home tile; the view of the screen it opens. */
    protected View tile(int id) {
        click(current().requireView(), id);
        return current().requireView();
    }

    /** Logs the seeded user in through the backend. */
    protected User logIn() {
        User[] user = new User[1];
        RemoteProcedureProxy.getInstance(activity).login(new RequestLogin("demo@example.com", "demo1234"), (u, e) -> user[0] = u);
        await(() -> user[0] != null);
        DataManager.getInstance(activity).activateUser(user[0]);
        idle();
        return user[0];
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the clock pass the clicked-view guard (ActivateClickedViewRunnable). */
    protected static void later() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for a dialog other than the given one and returns its message. */
    protected static String awaitDialog(Dialog previous) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
