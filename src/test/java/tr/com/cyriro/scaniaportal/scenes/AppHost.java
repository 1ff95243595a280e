package tr.com.cyriro.scaniaportal.scenes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.scenes.main.MainActivity;

/**
 * The app as a returning user starts it (splash and home tutorial already seen): MainActivity,
 * whose menu opens each screen with openMenuFragment.
 */
public final class AppHost {

    public final MainActivity activity;
    /** Pauses and resumes the activity as the system does when the user leaves and returns. */
    public final ActivityController<MainActivity> lifecycle;

    private AppHost(ActivityController<MainActivity> lifecycle) {
        this.lifecycle = lifecycle;
        this.activity = lifecycle.get();
    }

    public static AppHost start() {
        DataManager dataManager = DataManager.getInstance(RuntimeEnvironment.getApplication());
        dataManager.saveSplashSeen();
        dataManager.saveHomeTutorialSeen();
        return new AppHost(Robolectric.buildActivity(MainActivity.class).setup());
    }

    public Fragment current() {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    public String title() {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** Pauses and destroys the activity, so it leaves the process-wide local broadcasts. */
    public void close() {
        lifecycle.pause().stop().destroy();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Server answers come on other threads: idles the main looper until the condition holds, five seconds at most. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
