package tr.com.cyriro.scaniaportal.scenes;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import tr.com.cyriro.scaniaportal.scenes.main.NavigationListener;

/**
 * Test host for the content screens until MainActivity builds: a fragment container with
 * MainActivity's navigation (openFragment replaces, goHome pops to the root).
 */
public class ContentHostActivity extends BaseActivity implements NavigationListener {

    static final int CONTAINER = android.view.View.generateViewId();

    String emergencyNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    Fragment current() {
        getSupportFragmentManager().executePendingTransactions();
        return getSupportFragmentManager().findFragmentById(CONTAINER);
    }

    @Override
    public void updateEmergencyNumber(String emergencyNumber) {
        this.emergencyNumber = emergencyNumber;
    }

    @Override
    public void updateToolbar(String title, boolean callEnabled) {
        setTitle(title);
    }

    @Override
    public void updateToolbarWithNotification() {
    }

    @Override
    public void clearBackStack() {
        for (int i = getSupportFragmentManager().getBackStackEntryCount() - 1; i > 0; i--) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void goHome() {
        clearBackStack();
    }

    @Override
    public void openMenuFragment(BaseFragment fragment) {
        clearBackStack();
        replaceMenuFragment(CONTAINER, fragment, null);
    }

    @Override
    public void openFragment(BaseFragment fragment, String title) {
        replaceFragment(CONTAINER, fragment, title, false);
    }

    @Override
    public void openFragment(BaseFragment fragment, String title, boolean anim) {
        replaceFragment(CONTAINER, fragment, title, anim);
    }

    @Override
    public void addFragment(BaseFragment fragment, String title) {
        addFragment(CONTAINER, fragment, title);
    }

    @Override
    public void openTutorial(int tutorial) {
    }
}
