/*
 * Logs in through AccountTestBase and checks the My Scania screen: its profile and special-to-me
 * tabs, the delete, call and get-info actions on notification rows, and the paging of the
 * notification list. Rows exist only after measure and layout, so layOut lays each RecyclerView
 * out at a fixed 480×800 before any row is looked up. The paging test routes the app through a
 * local HttpServer that copies each request on to the backend and records the body of every
 * notifications request, so the test can count the pages the list asked for. That forwarder is
 * stopped in finally.
 */
package tr.com.cyriro.scaniaportal.scenes.myscania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.await;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.idle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.AccountTestBase;
import tr.com.cyriro.scaniaportal.scenes.appointment.FormFragment;

@RunWith(RobolectricTestRunner.class)
public class MyScaniaTest extends AccountTestBase {

    @Test
    public void myScaniaPagesAreProfileAndSpecialToMe() {
        logIn();
        View view = open(MyScaniaFragment.newInstance(0));
        assertEquals("Demo", ((TextView) view.findViewById(R.id.user_name_text)).getText().toString());
        TabLayout tabs = view.findViewById(R.id.tab_layout);
        assertEquals(activity.getString(R.string.profile_u), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.special_to_me_u), tabs.getTabAt(1).getText().toString());

        // The menu opens page 0; each page sets the title.
        ViewPager pager = view.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // The title comes from host, which the shown page sets, so page 0 gives the profile title.
        assertEquals(activity.getString(R.string.profile_u), host.title());
        assertEquals(activity.getString(R.string.account_logout),
                ((TextView) view.findViewById(R.id.login_button)).getText().toString());

        // Page 1: the user's three special-to-me notifications, with delete controls, under
        // My Scania's title.
        pager.setCurrentItem(1);
        idle();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.deleteNotification).getVisibility());
        assertEquals(activity.getString(R.string.menu_my_scania), host.title());
    }

    @Test
    public void notificationRowsDeleteCallAndGetInfo() {
        logIn();
        RecyclerView list = tile(R.id.home_special_to_me).findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);

        // After the delete, the test waits until the adapter is down to two rows.
        click(list.getLayoutManager().findViewByPosition(0), R.id.deleteNotification);
        await(() -> list.getAdapter().getItemCount() == 2);

        // Position 0 now holds the former second row, so the list is laid out again before that
        // row's buttons are clicked.
        layOut(list);
        click(list.getLayoutManager().findViewByPosition(0), R.id.call_us_button);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        click(list.getLayoutManager().findViewByPosition(0), R.id.get_info_button);
        assertTrue(current() instanceof FormFragment);

        // The server forgot the deleted one too.
        activity.goHome();
        RecyclerView again = tile(R.id.home_special_to_me).findViewById(R.id.recyclerView);
        await(() -> again.getAdapter().getItemCount() == 2);
    }

    @Test
    public void notificationsArePagedAndEachPageAskedOnce() throws Exception {
        logIn();
        List<String> asked = new ArrayList<>();
        // The forwarder must be running before the fragment opens, because it repoints the proxy
        // and the first page request has to pass through it.
        HttpServer counter = countingForwarder(asked);
        try {
            RecyclerView list = open(NotificationFragment.newInstance(2, false)).findViewById(R.id.recyclerView);
            await(() -> list.getAdapter().getItemCount() == 10);

            // Every bind near the end asks for more; the second page (3 more) comes once.
            for (int i = 0; i < 3; i++) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1 - i);
                layOut(list);
            }
            await(() -> list.getAdapter().getItemCount() == 13);
            for (int i = 0; i < 3; i++) {
                list.scrollToPosition(12 - i);
                layOut(list);
            }
            // Scrolling the tail of the 13-row list brings a third request. The count stays at 13
            // below, and binding the same rows again must not send a fourth request.
            await(() -> asked.size() == 3);
            for (int i = 0; i < 3; i++) {
                list.scrollToPosition(12 - i);
                layOut(list);
            }
            // The sleep gives any extra request time to reach the forwarder's thread, since
            // waiting for a condition cannot show that nothing more arrived.
            Thread.sleep(200);
            idle();
            assertEquals(13, list.getAdapter().getItemCount());
            assertEquals(3, asked.size());
        } finally {
            counter.stop(0);
        }
    }

    private static void layOut(RecyclerView list) {
        // Exact 480×800 specs give the list a fixed size, so the layout manager binds the rows
        // that fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        idle();
    }

    /** Stands between the app and the stand-in backend and notes each notification page asked. */
    private HttpServer countingForwarder(List<String> asked) throws Exception {
        HttpServer forwarder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        forwarder.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (exchange.getRequestURI().getPath().endsWith("/notifications")) {
                // The handler runs on the HttpServer's own thread, so adding to the list is locked
                // on it.
                synchronized (asked) {
                    asked.add(new String(body));
                }
            }
            // The backend base URL is joined directly to the path, which assumes it ends in a
            // slash, so the path's leading slash is cut off first.
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl()
                    + exchange.getRequestURI().getPath().substring(1)).openConnection();
            connection.setRequestMethod(exchange.getRequestMethod());
            connection.setRequestProperty("Content-Type", "application/json");
            if (body.length > 0) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            byte[] answer;
            // Statuses of 400 and above are read from the error stream, so the app receives the
            // backend's body either way.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                answer = in.readAllBytes();
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The backend's status code and the exact body length are passed through unchanged.
            exchange.sendResponseHeaders(connection.getResponseCode(), answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        forwarder.start();
        // Repointing the proxy sends every later request from the app through the forwarder, not
        // only notification requests.
        RemoteProcedureProxy.getInstance(activity).setBaseURL("http://127.0.0.1:" + forwarder.getAddress().getPort() + "/");
        return forwarder;
    }
}
