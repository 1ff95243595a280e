/*
 * Base class for scene tests of account flows. Before each test it starts a BackendServer and a
 * TurkuazServer on free ports, points both proxies at them, logs out, launches the app through
 * AppHost and idles the main looper. After each test it closes the activity and stops both
 * servers. Subclasses drive the screens through the helpers here, which open screens, tap views,
 * type text, wait with AppHost.await and read dialog messages. answeringFalse replaces the backend
 * with a bare HttpServer whose every reply is a success code carrying false.
 */
package tr.com.cyriro.scaniaportal.scenes;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.await;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.idle;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.NetworkConstants;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.main.MainActivity;
import tr.com.cyriro.stubs.backend.BackendServer;
import tr.com.cyriro.stubs.turkuaz.TurkuazServer;
import tr.com.cyriro.turkuaz.network.TurkuazProxy;

/** The app, logged out, against stand-in servers on free ports. */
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
        Context app = RuntimeEnvironment.getApplication();
        RemoteProcedureProxy.getInstance(app).setBaseURL(server.getBaseUrl());
        TurkuazProxy.getInstance(app).setBaseURL(turkuaz.getBaseUrl());
        // Logging out before the app starts means each test begins logged out, whatever the
        // DataManager singleton kept from earlier.
        DataManager.getInstance(app).logout();
        host = AppHost.start();
        activity = host.activity;
        // Idles once so that work posted during launch has run before the test inspects any
        // screen.
        idle();
    }

    @After
    public void stopAppAndServers() {
        host.close();
        server.stop();
        turkuaz.stop();
    }

    protected Fragment current() {
        return host.current();
    }

    protected boolean isHome() {
        // The home screen is the only back-stack entry, so a count of 1 means no other screen is
        // stacked above it.
        return activity.getSupportFragmentManager().getBackStackEntryCount() == 1;
    }

    /** Opens a screen as its menu entry does; its view. */
    protected View open(BaseFragment fragment) {
        activity.openMenuFragment(fragment);
        idle();
        // requireView throws if the fragment has no view yet, so the idle above must run the
        // transaction first.
        return fragment.requireView();
    }

    /** Taps a home tile; the screen's view. */
    protected View tile(int id) {
        // click idles for a second, so the screen opened by the tile is current by the time it is
        // read here.
        click(current().requireView(), id);
        return current().requireView();
    }

    /** Logs the seeded user in on the login screen. */
    protected void logIn() {
        // Tapping the appointment tile while logged out leads to the login screen, whose view is
        // filled in below.
        View login = tile(R.id.home_take_appointment);
        type(login, R.id.user_email_input, "demo@example.com");
        type(login, R.id.user_password_input, "demo1234");
        click(login, R.id.login_button);
        // A finished login brings the back stack back down to the home entry.
        await(this::isHome);
    }

    /**
     * Points the app at a backend that answers every request with a successful false, counting the
     * answers in answered; stop it after.
     */
    protected HttpServer answeringFalse(AtomicInteger answered) throws IOException {
        // Binds to loopback with port 0, so the system picks a free port; that port is read back
        // below to build the URL.
        HttpServer backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.createContext("/", exchange -> {
            // The reply uses the code/data envelope with a SUCCESS code and data set to false, so
            // the client sees a successful call whose result is false.
            byte[] answer = ("{\"code\":" + NetworkConstants.SUCCESS + ",\"data\":false}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length must be the byte count of the reply; writing the body and closing
            // the exchange completes the response.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
            // The counter goes up only after the exchange is closed, so a test reading answered
            // counts only replies already sent.
            answered.incrementAndGet();
        });
        backend.start();
        // Only RemoteProcedureProxy is pointed at the new server; TurkuazProxy keeps the
        // TurkuazServer URL.
        RemoteProcedureProxy.getInstance(activity).setBaseURL("http://127.0.0.1:" + backend.getAddress().getPort() + "/");
        return backend;
    }

    /** The message of the next dialog shown after previous. */
    protected static String awaitDialog(Dialog previous) {
        // Waits for a showing dialog other than previous. Passing in the dialog that existed
        // before the action keeps an old message from being read.
        await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        // The cast and getText require the dialog to have a TextView with the id
        // android.R.id.message.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps; a second passes, past the clicked-view guard. */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // idleFor advances the looper clock, so delayed tasks due within that second run along
        // with the tasks already queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
