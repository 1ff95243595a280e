/*
 * Drives the content screens of MainActivity against a BackendServer. The tests open list and
 * detail screens, tap rows, dial numbers, open links, play videos, show PDFs and send a form. Each
 * test starts a new server, points RemoteProcedureProxy at it and launches the app through
 * AppHost; teardown closes the activity, logs out and stops the server. The helpers look for views
 * inside the current fragment and use AppHost.await for adapters, text and dialogs that arrive
 * through network callbacks. The next started Intent is read from the activity's shadow, so
 * launches of other activities and apps are checked without the test leaving.
 */
package tr.com.cyriro.scaniaportal.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.await;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.nio.file.Files;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestLogin;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.accessories.AccessoriesFragment;
import tr.com.cyriro.scaniaportal.scenes.accessories.AccessoryDetailFragment;
import tr.com.cyriro.scaniaportal.scenes.appointment.FormFragment;
import tr.com.cyriro.scaniaportal.scenes.brochures.BrochuresFragment;
import tr.com.cyriro.scaniaportal.scenes.campaigncode.CampaignCodeFragment;
import tr.com.cyriro.scaniaportal.scenes.campaigns.CampaignDetailFragment;
import tr.com.cyriro.scaniaportal.scenes.campaigns.CampaignsFragment;
import tr.com.cyriro.scaniaportal.scenes.contact.SocialMediaFragment;
import tr.com.cyriro.scaniaportal.scenes.news.NewsDetailFragment;
import tr.com.cyriro.scaniaportal.scenes.news.NewsFragment;
import tr.com.cyriro.scaniaportal.scenes.scaniaguide.ScaniaGuideCategoryFragment;
import tr.com.cyriro.scaniaportal.scenes.scaniaguide.ScaniaGuideFragment;
import tr.com.cyriro.scaniaportal.scenes.scaniaguide.VideoActivity;
import tr.com.cyriro.scaniaportal.scenes.services.ServiceDetailFragment;
import tr.com.cyriro.scaniaportal.scenes.services.ServicesFragment;
import tr.com.cyriro.scaniaportal.scenes.whyscania.WhyScaniaFragment;
import tr.com.cyriro.stubs.backend.BackendServer;

/**
 * The content screens against the stand-in backend, opened and tapped as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    private BackendServer server;
    private AppHost host;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0);
        server.start();
        context = RuntimeEnvironment.getApplication();
        RemoteProcedureProxy.getInstance(context).setBaseURL(server.getBaseUrl());
        host = AppHost.start();
        shadowOf(host.activity).clearNextStartedActivities(); // the location permission request
    }

    @After
    public void tearDown() {
        host.close();
        // Logging out here keeps the login made in campaignCodeOfLoggedInUser from carrying over
        // to later tests through DataManager.
        DataManager.getInstance(context).logout();
        server.stop();
    }

    private void open(BaseFragment fragment) {
        host.activity.openMenuFragment(fragment);
        // current() runs pending fragment transactions, so the opened screen is in place when this
        // returns.
        host.current();
    }

    private View row(int recyclerId, int position) {
        RecyclerView recycler = find(recyclerId);
        // The list arrives asynchronously, so this first waits until the adapter holds more than
        // position items.
        await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        recycler.scrollToPosition(position);
        // Scrolling only requests a layout; waiting until a view holder exists for the position
        // makes sure itemView is bound.
        await(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapRow(int recyclerId, int position) {
        row(recyclerId, position).performClick();
        // Idling lets the fragment transaction or Intent started by the click finish before the
        // test asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T find(int id) {
        // Searches only the current fragment's view; if that fragment has no view, getView returns
        // null and this call throws.
        return host.current().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private void waitForText(int id, String expected) {
        // Polls instead of asserting once, because the text is set only when the server's reply
        // arrives.
        await(() -> expected.equals(text(id)));
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a clear message when no dialog has been shown at all.
        assertNotNull("no dialog", dialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private Intent nextStarted() {
        // Each call takes one Intent off the shadow's queue and returns null when nothing was
        // started.
        return shadowOf(host.activity).getNextStartedActivity();
    }

    @Test
    public void campaignListOpensDetail() throws Exception {
        open(CampaignsFragment.newInstance("1"));
        // Row 1 opens the second campaign, and the detail screen keeps the list's toolbar title.
        tapRow(R.id.campaigns_recycler, 1);
        assertTrue(host.current() instanceof CampaignDetailFragment);
        waitForText(R.id.campaign_title, "Brake pads 20% off");
        assertEquals("Campaigns", host.title());
    }

    @Test
    public void listErrorShowsDialog() throws Exception {
        // With the server stopped, the list request fails, and that failure must show a dialog.
        server.stop();
        open(CampaignsFragment.newInstance("2"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailsById() throws Exception {
        // A detail opened directly by id with category "2" gets the toolbar title Equipment
        // Packages, whereas category "1" above gave Campaigns.
        open(CampaignDetailFragment.newInstance(12, "2"));
        waitForText(R.id.campaign_title, "Construction package");
        assertEquals("Equipment Packages", host.title());

        open(NewsDetailFragment.newInstance(2));
        waitForText(R.id.news_title, "Fleet day");

        open(AccessoryDetailFragment.newInstance(1));
        waitForText(R.id.accessory_price, "4500 TL");

        // An id the backend doesn't know shows its message.
        open(CampaignDetailFragment.newInstance(999, "1"));
        // This only waits for some dialog to appear; the message must be the backend's own text,
        // not a generic error.
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No such campaign", dialogMessage());
    }

    @Test
    public void campaignCodeOfLoggedInUser() throws Exception {
        User[] user = new User[1];
        // Logs in through the proxy directly instead of the login screen, then activates the
        // returned user so the code screen has a user to show.
        RemoteProcedureProxy.getInstance(context).login(new RequestLogin("demo@example.com", "demo1234"), (result, error) -> user[0] = result);
        await(() -> user[0] != null);
        DataManager.getInstance(context).activateUser(user[0]);

        open(CampaignCodeFragment.newInstance());
        waitForText(R.id.campaign_code, "DEMO2024");
    }

    @Test
    public void accessoryWithoutPriceShowsZero() throws Exception {
        open(AccessoriesFragment.newInstance());
        // The accessories list reuses the campaigns_recycler id. Row 2 has no price, which is
        // shown as 0 TL.
        tapRow(R.id.campaigns_recycler, 2);
        assertTrue(host.current() instanceof AccessoryDetailFragment);
        assertEquals("Floor mats", text(R.id.accessory_title));
        assertEquals("0 TL", text(R.id.accessory_price));
    }

    @Test
    public void newsListOpensDetail() throws Exception {
        open(NewsFragment.newInstance());
        tapRow(R.id.campaigns_recycler, 0);
        assertTrue(host.current() instanceof NewsDetailFragment);
        assertEquals("New service point in Ankara", text(R.id.news_title));
    }

    @Test
    public void brochureOpensItsPdf() throws Exception {
        open(BrochuresFragment.newInstance());
        tapRow(R.id.brochures_recycler, 1);
        // The brochure row starts PdfViewActivity with a file URL built from the server's base
        // URL.
        Intent intent = nextStarted();
        assertEquals(PdfViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "files/brochure2.pdf", intent.getStringExtra(PdfViewActivity.INTENT_KEY_FILE_URL));

        // Launches the activity with that Intent to check both the download and the page
        // rendering.
        PdfViewActivity pdf = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        View progress = pdf.findViewById(R.id.progressLayout);
        // The progress layout is hidden once the download has finished.
        await(() -> progress.getVisibility() == View.GONE);
        // The saved file must begin with the PDF header, and at least one page view must have been
        // added.
        assertTrue(new String(Files.readAllBytes(PdfViewActivity.getPdfFile(pdf).toPath())).startsWith("%PDF"));
        assertTrue(((android.view.ViewGroup) pdf.findViewById(R.id.pdf_pages)).getChildCount() > 0);
    }

    @Test
    public void serviceDetailDealerAndForms() throws Exception {
        open(ServicesFragment.newInstance());
        // The detail button sits inside the row, so the click goes to that child view rather than
        // to the row itself.
        row(R.id.recyclerView, 2).findViewById(R.id.getDetailedServiceInfo).performClick();
        assertTrue(host.current() instanceof ServiceDetailFragment);
        assertEquals("Repair and maintenance contract", text(R.id.content_title));

        // No dealer chosen: alert, no call.
        Spinner dealers = find(R.id.dealer_service);
        // The dealer list fills asynchronously, so the call button is tapped only after the
        // adapter exists.
        await(() -> dealers.getAdapter() != null);
        find(R.id.call_dealer_button).performClick();
        assertEquals("Please choose a dealer.", dialogMessage());
        assertNull(nextStarted());

        // Position 0 counted as no dealer chosen above, so position 1 is the first real dealer.
        dealers.setSelection(1);
        find(R.id.call_dealer_button).performClick();
        // The call uses a tel: URI built from the chosen dealer's phone number.
        assertEquals("tel:02161112233", nextStarted().getData().toString());

        // Get info opens the service's form.
        find(R.id.get_info_button).performClick();
        // The form opened from a service detail is titled after that service.
        assertTrue(host.current() instanceof FormFragment);
        assertEquals("Service Contract", host.title());
    }

    @Test
    public void secondHandServiceCallsSecondHandNumber() throws Exception {
        open(ServicesFragment.newInstance());
        // Row 1 is a second-hand service, so both its call button and the toolbar's emergency
        // number use second_hand_call_number.
        row(R.id.recyclerView, 1).findViewById(R.id.getDetailedServiceInfo).performClick();
        find(R.id.call_us_button).performClick();
        String number = context.getString(R.string.second_hand_call_number);
        assertEquals(number, nextStarted().getData().getSchemeSpecificPart());
        // The toolbar's right button opens the emergency panel inside the current screen, where
        // find locates the phone view.
        host.activity.findViewById(R.id.toolbar_right_button).performClick();
        find(R.id.emergency_support_phone).performClick();
        assertEquals(number, nextStarted().getData().getSchemeSpecificPart());
    }

    @Test
    public void guideVideoPlays() throws Exception {
        open(ScaniaGuideFragment.newInstance());
        // Row 0 opens a category screen titled after that category; row 1 there starts
        // VideoActivity with the file URL.
        tapRow(R.id.brochures_recycler, 0);
        assertTrue(host.current() instanceof ScaniaGuideCategoryFragment);
        assertEquals("Driving", host.title());
        tapRow(R.id.scania_guide_category_recycler, 1);
        Intent intent = nextStarted();
        assertEquals(server.getBaseUrl() + "files/guide2.mp4", intent.getStringExtra(VideoActivity.INTENT_KEY_URL));

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_video));
        // ShadowVideoView records the path that was handed to the VideoView.
        assertEquals(server.getBaseUrl() + "files/guide2.mp4", player.getVideoPath());
    }

    @Test
    public void whyVideoIsFetchedById() throws Exception {
        open(WhyScaniaFragment.newInstance());
        tapRow(R.id.brochures_recycler, 1);
        Intent intent = nextStarted();

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_video));
        // Unlike the guide video, the path appears only after a wait, because it is fetched by id
        // after the activity starts.
        await(() -> player.getVideoPath() != null);
        assertEquals(server.getBaseUrl() + "files/why2.mp4", player.getVideoPath());
    }

    @Test
    public void emergencyNumberDials() throws Exception {
        host.activity.findViewById(R.id.toolbar_right_button).performClick();
        find(R.id.emergency_support_phone).performClick();
        Intent intent = nextStarted();
        // ACTION_DIAL opens the dialer with the number filled in instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(context.getString(R.string.emergency_support_phone), intent.getData().getSchemeSpecificPart());
    }

    @Test
    public void socialMediaOpensLinks() throws Exception {
        open(SocialMediaFragment.newInstance());
        int[] ids = {R.id.social_media_facebook, R.id.social_media_linkedin, R.id.social_media_instagram, R.id.social_media_youtube};
        String[] hosts = {"www.facebook.com", "www.linkedin.com", "www.instagram.com", "www.youtube.com"};
        // Each icon must start an ACTION_VIEW Intent whose host is the matching entry of hosts.
        for (int i = 0; i < ids.length; i++) {
            find(ids[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(hosts[i], intent.getData().getHost());
        }
    }

    @Test
    public void otherAppOpensAppOrStorePage() throws Exception {
        open(OtherAppsFragment.newInstance());
        // Not installed and no store app: the store's web page.
        find(R.id.dod_truck).performClick();
        // With neither the app nor a store app installed, the click falls back to the store's web
        // URL.
        assertEquals("http://play.google.com/store/apps/details?id=tr.com.cyriro.dodtruck", nextStarted().getData().toString());

        // Installed: the app itself.
        ComponentName app = new ComponentName("tr.com.cyriro.dodtruck", "tr.com.cyriro.dodtruck.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the package makes the app look installed, so the
        // same click now launches it.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(app, filter);
        find(R.id.dod_truck).performClick();
        assertEquals("tr.com.cyriro.dodtruck", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void formIsCheckedAndSent() throws Exception {
        open(FormFragment.newInstance("2"));
        ((TextView) find(R.id.form_name)).setText("Ali");
        ((TextView) find(R.id.form_gsm)).setText("5550001122");
        // Name and phone are filled in but the surname is empty, so the alert names the missing
        // field.
        find(R.id.form_send).performClick();
        assertEquals("Please fill in: Surname", dialogMessage());

        ((TextView) find(R.id.form_surname)).setText("Veli");
        find(R.id.form_send).performClick();
        // Once every field is set the request is sent, and success shows the form_sent text.
        await(() -> ShadowDialog.getLatestDialog() != null
                && context.getString(R.string.form_sent).equals(dialogMessage()));
    }
}
