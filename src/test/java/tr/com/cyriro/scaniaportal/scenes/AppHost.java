package tr.com.cyriro.scaniaportal.scenes;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.scenes.main.MainActivity;

/**
 * The app as a returning user starts it (splash and home tutorial already seen): MainActivity,
 * whose menu opens each screen with openMenuFragment.
 */
public final class AppHost {

    public final MainActivity activity;

    private AppHost(MainActivity activity) {
        this.activity = activity;
    }

    public static AppHost start() {
        DataManager dataManager = DataManager.getInstance(RuntimeEnvironment.getApplication());
        dataManager.saveSplashSeen();
        dataManager.saveHomeTutorialSeen();
        return new AppHost(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    public Fragment current() {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    public String title() {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }
}
