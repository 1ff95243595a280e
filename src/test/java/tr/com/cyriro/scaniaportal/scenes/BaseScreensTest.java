/*
 * Robolectric tests of BaseFragment and BaseActivity run outside the app's main screen. host()
 * builds an activity of the given class, places the fragment in android.R.id.content through
 * replaceMenuFragment, and idles the looper so the fragment resumes. ListenerActivity implements
 * NavigationListener and records its toolbar and emergency-number calls, so the test can check
 * what a resumed screen reports. The other tests use a plain BaseActivity for the case with no
 * listener, for the fallback text of an empty alert, and for back-stack handling.
 */
package tr.com.cyriro.scaniaportal.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.scenes.main.NavigationListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreensTest {

    public static class TitledFragment extends BaseFragment {
        @Override
        protected String getToolbarTitle() {
            // A fixed title lets the recorded toolbar call be matched exactly.
            return "Title";
        }
    }

    /** A host that records what its screens tell it. */
    public static class ListenerActivity extends BaseActivity implements NavigationListener {
        /**
         * Only updateToolbar and updateEmergencyNumber add entries; the other callbacks do
         * nothing.
         */
        final List<String> calls = new ArrayList<>();

        public void updateEmergencyNumber(String number) { calls.add("number " + number); }
        public void updateToolbar(String title, boolean callEnabled) { calls.add("toolbar " + title + " " + callEnabled); }
        public void updateToolbarWithNotification() { }
        public void clearBackStack() { }
        public void goHome() { }
        public void openMenuFragment(BaseFragment fragment) { }
        public void openFragment(BaseFragment fragment, String title) { }
        public void openFragment(BaseFragment fragment, String title, boolean anim) { }
        public void addFragment(BaseFragment fragment, String title) { }
        public void openTutorial(int tutorial) { }
    }

    private static <T extends BaseActivity> T host(Class<T> type, BaseFragment fragment) {
        T activity = Robolectric.buildActivity(type).setup().get();
        activity.replaceMenuFragment(android.R.id.content, fragment, null);
        // Idling runs the committed transaction and brings the fragment's lifecycle up to resumed.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void screenTellsItsListenerHostTheToolbarAndNumberOnResume() {
        ListenerActivity activity = host(ListenerActivity.class, new TitledFragment());
        String number = activity.getString(R.string.emergency_support_phone);
        // The order is checked as well: the toolbar call with callEnabled true comes first, then
        // the number taken from the string resource.
        assertEquals(List.of("toolbar Title true", "number " + number), activity.calls);
    }

    @Test
    public void plainHostGivesNoListenerAndEmptyAlertFallsBackToUnknownError() {
        BaseFragment fragment = new BaseFragment();
        BaseActivity activity = host(BaseActivity.class, fragment);
        // When the host does not implement NavigationListener, navigationListener stays null while
        // context is still the activity.
        assertNull(fragment.navigationListener);
        assertSame(activity, fragment.context);

        // An empty message is replaced by the error_unknown text.
        fragment.showAlertDialog("");
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.error_unknown), message.getText().toString());
    }

    @Test
    public void backPopsDownToTheRootEntryAndLeavesFromIt() {
        BaseActivity activity = host(BaseActivity.class, new BaseFragment());
        // With true as the last argument this replace is put on the back stack, which brings the
        // count to 2.
        activity.replaceFragment(android.R.id.content, new BaseFragment(), null, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Back with two entries pops one and keeps the activity open.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());

        // Back with a single entry finishes the activity instead of popping, so the count stays at
        // 1.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
