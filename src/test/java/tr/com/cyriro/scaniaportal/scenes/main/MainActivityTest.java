/*
 * Tests MainActivity under Robolectric against a local backend server. It covers the first-start
 * chain of splash, tutorial and location request, the drawer menu, home tiles both logged in and
 * out, deep links, and notification intents and broadcasts. Every activity is built through
 * launch, so tearDown can pause each one still resumed and stop its broadcast receivers before the
 * next test. Most tests first mark splash and tutorial as seen through seen(). login() fetches a
 * user from the backend and activates it directly instead of using the login screen.
 */
package tr.com.cyriro.scaniaportal.scenes.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.await;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.idle;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestLogin;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.appointment.FormFragment;
import tr.com.cyriro.scaniaportal.scenes.authentication.LoginFragment;
import tr.com.cyriro.scaniaportal.scenes.campaigncode.CampaignCodeFragment;
import tr.com.cyriro.scaniaportal.scenes.campaigns.CampaignsFragment;
import tr.com.cyriro.scaniaportal.scenes.emergencysupport.EmergencySupportFragment;
import tr.com.cyriro.scaniaportal.scenes.home.HomeFragment;
import tr.com.cyriro.scaniaportal.scenes.intro.SplashActivity;
import tr.com.cyriro.scaniaportal.scenes.map.DealersMapFragment;
import tr.com.cyriro.scaniaportal.scenes.map.StopoversFragment;
import tr.com.cyriro.scaniaportal.scenes.myscania.MyScaniaFragment;
import tr.com.cyriro.scaniaportal.scenes.myscania.NotificationFragment;
import tr.com.cyriro.scaniaportal.scenes.news.NewsDetailFragment;
import tr.com.cyriro.scaniaportal.scenes.news.NewsFragment;
import tr.com.cyriro.scaniaportal.scenes.scaniaguide.VideoActivity;
import tr.com.cyriro.scaniaportal.scenes.tutorial.TutorialActivity;
import tr.com.cyriro.scaniaportal.scenes.user.ProfileFragment;
import tr.com.cyriro.scaniaportal.scenes.user.ProfileUpdateFragment;
import tr.com.cyriro.stubs.backend.BackendServer;

/**
 * The main screen as a user meets it, against the stand-in backend: first start, drawer menu,
 * home tiles, deep links and notification intents.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every controller built by launch, kept so tearDown can reach each activity.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0);
        server.start();
        context = RuntimeEnvironment.getApplication();
        RemoteProcedureProxy.getInstance(context).setBaseURL(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        // Paused, the activities leave the (process-wide) local broadcasts.
        for (ActivityController<MainActivity> controller : controllers) {
            // Only resumed activities are paused; pausing one that is already paused or destroyed
            // is not a valid lifecycle step.
            if (controller.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                controller.pause();
            }
        }
        server.stop();
    }

    @Test
    public void firstStartShowsSplashThenTutorialThenAsksLocationAndHomeShowsSlider() {
        // A null intent lets Robolectric supply its default launch intent.
        ActivityController<MainActivity> controller = launch(null).setup();
        ShadowActivity activity = shadowOf(controller.get());
        Intent splash = activity.getNextStartedActivityForResult().intent;
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // The splash closes itself with RESULT_OK.
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Three seconds of main-looper time covers whatever delay the splash waits before
        // finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splashActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splashActivity).getResultCode());

        activity.receiveResult(splash, Activity.RESULT_OK, null);
        Intent tutorial = activity.getNextStartedActivityForResult().intent;
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals(0, tutorial.getIntExtra("key_tutorial_page", -1));
        // No permission has been requested yet: location is asked for only after the tutorial
        // returns.
        assertNull(activity.getLastRequestedPermission());

        activity.receiveResult(tutorial, Activity.RESULT_OK, null);
        assertLocationAsked(activity);

        ViewPager pager = controller.get().findViewById(R.id.home_pager);
        await(() -> pager.getAdapter() != null);
        assertTrue(pager.getAdapter().getCount() > 0);
        // The indicator has one child per slider page.
        assertEquals(pager.getAdapter().getCount(),
                ((ViewGroup) controller.get().findViewById(R.id.home_indicator)).getChildCount());

        // Both are seen now: the next start asks for the location at once.
        controller.pause().stop().destroy();
        ShadowActivity second = shadowOf(launch(null).setup().get());
        // With splash and tutorial both seen, the next result request has no component, so neither
        // activity is started and the location request comes first.
        assertNull(second.getNextStartedActivityForResult().intent.getComponent());
        assertLocationAsked(second);
    }

    @Test
    public void drawerMenuGroupsExpandAndEntriesOpenTheirScreens() {
        MainActivity activity = start();
        activity.findViewById(R.id.toolbar_left_button).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.main_drawer);
        // The drawer only finishes opening while it is drawn, so it is settled before the check.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        RecyclerView menu = activity.findViewById(R.id.menu_recycler);
        int rows = menu.getAdapter().getItemCount();
        click(menu, R.string.menu_group_offers);
        // Expanding the offers group inserts its three entries; a second click removes them again.
        assertEquals(rows + 3, menu.getAdapter().getItemCount());
        click(menu, R.string.menu_group_offers);
        assertEquals(rows, menu.getAdapter().getItemCount());

        click(menu, R.string.menu_group_offers);
        click(menu, R.string.menu_equipment_packages);
        assertTrue(current(activity) instanceof CampaignsFragment);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Above the root the left button goes back.
        activity.findViewById(R.id.toolbar_left_button).performClick();
        idle();
        assertTrue(current(activity) instanceof HomeFragment);

        // The drawer is reopened by the back press above, since the menu is clicked again here.
        click(menu, R.string.menu_news);
        assertTrue(current(activity) instanceof NewsFragment);
        // Logged out, My Scania leads to login; a menu entry starts from the root.
        click(menu, R.string.menu_my_scania);
        assertTrue(current(activity) instanceof LoginFragment);
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void homeTilesOpenTheirScreensAndAskForLoginWhenLoggedOut() {
        MainActivity activity = start();
        assertTile(activity, R.id.home_emergency_support, EmergencySupportFragment.class);
        assertTile(activity, R.id.home_dealers_map, DealersMapFragment.class);
        assertTile(activity, R.id.home_stopover, StopoversFragment.class);
        assertTile(activity, R.id.home_take_appointment, LoginFragment.class);
        assertTile(activity, R.id.home_my_vehicles, LoginFragment.class);

        // Logged out, the campaign-code tile shows a dialog and stays on home instead of opening a
        // screen.
        activity.findViewById(R.id.home_campaign_code).performClick();
        idle();
        assertDialogText(context.getString(R.string.please_enter_to_see_campaign_code));
        assertTrue(current(activity) instanceof HomeFragment);
    }

    @Test
    public void homeTilesForALoggedInUser() {
        MainActivity activity = start();
        // Logs in after start, so the home screen is already shown when the user becomes active.
        login();
        assertTile(activity, R.id.home_take_appointment, FormFragment.class);
        assertTile(activity, R.id.home_campaign_code, CampaignCodeFragment.class);

        // My vehicles shows its tutorial once, then the profile's vehicles tab.
        activity.findViewById(R.id.home_my_vehicles).performClick();
        idle();
        ShadowActivity shadow = shadowOf(activity);
        // My vehicles uses tutorial page 1, while the first start uses page 0.
        Intent tutorial = shadow.getNextStartedActivityForResult().intent;
        assertEquals(1, tutorial.getIntExtra("key_tutorial_page", -1));
        shadow.receiveResult(tutorial, Activity.RESULT_OK, null);
        idle();
        assertTrue(current(activity) instanceof ProfileFragment);
        back(activity);
        // The second click skips the tutorial and opens the profile directly.
        assertTile(activity, R.id.home_my_vehicles, ProfileFragment.class);
    }

    @Test
    public void deepLinksOpenTheirRouteAndABadIdOpensNothing() {
        ActivityController<MainActivity> controller = launch(null);
        // Marked seen before setup, so neither splash nor tutorial is started ahead of the deep
        // link.
        seen();
        // Stored before the activity is created, so it is read during setup.
        DataManager.getInstance(context).setDeepLink("nearby_places");
        MainActivity activity = controller.setup().get();
        idle();
        // The stored route is taken once.
        assertEquals(StopoversFragment.class, current(activity).getClass());
        assertEquals("", DataManager.getInstance(context).getDeepLink());

        controller.newIntent(view("scaniaportal://news/7"));
        idle();
        assertTrue(current(activity) instanceof NewsDetailFragment);

        // A non-numeric id opens nothing: the screen stays and the back stack keeps its two
        // entries from stopovers and news/7.
        controller.newIntent(view("scaniaportal://news/x7"));
        idle();
        assertTrue(current(activity) instanceof NewsDetailFragment);
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        controller.newIntent(view("scaniaportal://campaign"));
        idle();
        assertTrue(current(activity) instanceof CampaignsFragment);

        controller.newIntent(new Intent(context, MainActivity.class)
                .putExtra("deeplink", "scaniaportal://special_to_me"));
        idle();
        assertTrue(current(activity) instanceof LoginFragment);

        // The other scheme opens nothing; the why_scania link starts VideoActivity and leaves the
        // current fragment as it was.
        controller.newIntent(view("other://news/7"));
        controller.newIntent(view("scaniaportal://why_scania/3"));
        idle();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(current(activity) instanceof LoginFragment);
    }

    @Test
    public void notificationIntentAndBroadcastsWhileResumed() {
        seen();
        ActivityController<MainActivity> controller =
                launch(MainActivity.newIntent(context, "Title", "Body", 2, null)).setup();
        MainActivity activity = controller.get();
        login();
        assertDialogText("Body");
        pressOk();
        assertTrue(current(activity) instanceof NotificationFragment);

        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        broadcasts.sendBroadcast(new Intent("tr.com.cyriro.scaniaportal.ACTION_NOTIFICATION_RECEIVED")
                .putExtra(MainActivity.EXTRA_NOTIFICATION_TYPE, 1)
                .putExtra(MainActivity.EXTRA_NOTIFICATION_BODY, "Special"));
        idle();
        assertDialogText("Special");
        pressOk();
        assertTrue(current(activity) instanceof MyScaniaFragment);
        // Type 1 selects the second tab, item 1, of the screen it opens.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        broadcasts.sendBroadcast(new Intent("tr.com.cyriro.scaniaportal.ACTION_ADD_CHASSIS"));
        idle();
        assertDialogText(context.getString(R.string.enter_chassis));
        pressOk();
        assertTrue(current(activity) instanceof ProfileUpdateFragment);

        // Paused, the activity hears no broadcast.
        Dialog last = ShadowDialog.getLatestDialog();
        controller.pause();
        broadcasts.sendBroadcast(new Intent("tr.com.cyriro.scaniaportal.ACTION_ADD_CHASSIS"));
        idle();
        // The same dialog instance is still the latest one, so the paused activity showed no new
        // dialog.
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void specialToMeNotificationWhileLoggedOutOpensLogin() {
        seen();
        // The same type 1 notification opens login when no user is logged in.
        MainActivity activity = launch(MainActivity.newIntent(context, "Title", "Special", 1, null)).setup().get();
        idle();
        assertDialogText("Special");
        pressOk();
        assertTrue(current(activity) instanceof LoginFragment);
    }

    /**
     * Records the controller before returning it, so tearDown can pause the activity even if the
     * test fails.
     */
    private ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        controllers.add(controller);
        return controller;
    }

    private void seen() {
        DataManager dataManager = DataManager.getInstance(context);
        dataManager.saveSplashSeen();
        dataManager.saveHomeTutorialSeen();
    }

    private MainActivity start() {
        seen();
        MainActivity activity = launch(null).setup().get();
        idle();
        return activity;
    }

    private void login() {
        User[] user = new User[1];
        RemoteProcedureProxy.getInstance(context).login(
                new RequestLogin("demo@example.com", "demo1234"), (result, error) -> user[0] = result);
        // Waits only for success: an error leaves user[0] null until await gives up.
        await(() -> user[0] != null);
        // Activating the user directly skips the login screen; idling lets the screens react to
        // the change.
        DataManager.getInstance(context).activateUser(user[0]);
        idle();
    }

    private static void assertLocationAsked(ShadowActivity activity) {
        assertTrue(Arrays.asList(activity.getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    /**
     * Compares exact classes rather than instanceof, then pops back and checks that home is shown
     * again.
     */
    private void assertTile(MainActivity activity, int tile, Class<? extends Fragment> screen) {
        activity.findViewById(tile).performClick();
        idle();
        assertEquals(screen, current(activity).getClass());
        back(activity);
    }

    private static void back(MainActivity activity) {
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
        assertTrue(current(activity) instanceof HomeFragment);
    }

    private static void assertDialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must be showing and its standard message view must hold exactly the given
        // text.
        assertEquals(text, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /**
     * Measuring and laying out at 600 by 3000 makes the RecyclerView create rows for its items,
     * which it has no children for before layout. A row is either a TextView itself or holds one
     * with menu_item_text. The row is clicked if it has its own listener, otherwise its label.
     */
    private void click(RecyclerView menu, int title) {
        String text = context.getString(title);
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 3000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            TextView label = row instanceof TextView ? (TextView) row : row.findViewById(R.id.menu_item_text);
            if (text.contentEquals(label.getText())) {
                (row.hasOnClickListeners() ? row : label).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu row " + text);
    }

    private static Fragment current(MainActivity activity) {
        // The fragment in the main container is the screen the user sees; tests compare it after
        // each step.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * The drawer slides while it is drawn: draw it through its animation.
     */
    private static void settle(View view) {
        // Twenty 50 ms steps advance one second of looper time; drawing the root view each time
        // runs the drawer's computeScroll, which moves the slide forward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            view.getRootView().draw(canvas);
        }
    }
}
