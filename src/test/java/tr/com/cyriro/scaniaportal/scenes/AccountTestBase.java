package tr.com.cyriro.scaniaportal.scenes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestLogin;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.stubs.backend.BackendServer;

/**
 * Hosts the account screens in ContentHostActivity, which navigates like MainActivity, against
 * the stand-in backend on a free port.
 */
public abstract class AccountTestBase {

    protected BackendServer server;
    protected ContentHostActivity activity;

    @Before
    public void startServerAndHost() throws Exception {
        server = new BackendServer(0);
        server.start();
        activity = Robolectric.buildActivity(ContentHostActivity.class).setup().get();
        // The root entry stands for home.
        activity.openMenuFragment(new BaseFragment());
        RemoteProcedureProxy.getInstance(activity).setBaseURL(server.getBaseUrl());
        DataManager.getInstance(activity).logout();
        idle();
    }

    @After
    public void stopServer() {
        DataManager.getInstance(activity).logout();
        server.stop();
    }

    protected Fragment current() {
        return activity.current();
    }

    protected boolean isHome() {
        return activity.getSupportFragmentManager().getBackStackEntryCount() == 1;
    }

    /** Opens a screen as a user's tap would, and lets it settle. */
    protected <T extends BaseFragment> T open(T fragment) {
        activity.openFragment(fragment, null);
        idle();
        return fragment;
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
