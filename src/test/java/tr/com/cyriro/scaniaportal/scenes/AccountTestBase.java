package tr.com.cyriro.scaniaportal.scenes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestLogin;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.main.NavigationListener;
import tr.com.cyriro.stubs.backend.BackendServer;

/**
 * Hosts the account screens in a plain activity that navigates like MainActivity, against the
 * stand-in backend on a free port.
 */
public abstract class AccountTestBase {

    protected BackendServer server;
    protected ActivityController<HostActivity> controller;
    protected HostActivity activity;

    /** A root "home" entry, then each screen replaces the one before on the back stack. */
    public static class HostActivity extends BaseActivity implements NavigationListener {
        public final int containerId = View.generateViewId();
        public String title;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(containerId);
            setContentView(container);
            replaceMenuFragment(containerId, new BaseFragment(), null);
        }

        public Fragment current() {
            return getSupportFragmentManager().findFragmentById(containerId);
        }

        public boolean isHome() {
            return getSupportFragmentManager().getBackStackEntryCount() == 1;
        }

        @Override public void updateEmergencyNumber(String emergencyNumber) { }
        @Override public void updateToolbar(String title, boolean callEnabled) { this.title = title; }
        @Override public void updateToolbarWithNotification() { }
        @Override public void clearBackStack() {
            for (int i = getSupportFragmentManager().getBackStackEntryCount() - 1; i > 0; i--) {
                getSupportFragmentManager().popBackStack();
            }
        }
        @Override public void goHome() { clearBackStack(); }
        @Override public void openMenuFragment(BaseFragment fragment) { clearBackStack(); replaceMenuFragment(containerId, fragment, null); }
        @Override public void openFragment(BaseFragment fragment, String title) { replaceFragment(containerId, fragment, title, false); }
        @Override public void openFragment(BaseFragment fragment, String title, boolean anim) { replaceFragment(containerId, fragment, title, false); }
        @Override public void addFragment(BaseFragment fragment, String title) { addFragment(containerId, fragment, title); }
        @Override public void openTutorial(int tutorial) { }
    }

    @Before
    public void startServerAndHost() throws Exception {
        server = new BackendServer(0);
        server.start();
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        activity = controller.get();
        RemoteProcedureProxy.getInstance(activity).setBaseURL(server.getBaseUrl());
        DataManager.getInstance(activity).logout();
        idle();
    }

    @After
    public void stopServer() {
        DataManager.getInstance(activity).logout();
        server.stop();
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
