package tr.com.cyriro.scaniaportal.scenes;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import tr.com.cyriro.scaniaportal.R;

/**
 * Every fragment change goes on the back stack, so the bottom entry is the root screen: back
 * pops down to it and leaves the activity from it.
 */
public class BaseActivity extends AppCompatActivity {

    public void replaceMenuFragment(int containerId, BaseFragment fragment, String title) {
        replaceFragment(containerId, fragment, title, false);
    }

    public void replaceFragment(int containerId, BaseFragment fragment, String title, boolean anim) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (anim) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        transaction.replace(containerId, fragment).addToBackStack(title).commit();
    }

    public void addFragment(int containerId, BaseFragment fragment, String title) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment).addToBackStack(title).commit();
    }

    @Override
    public void onBackPressed() {
        // The root entry is not popped, which would leave an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * A null or empty message shows error_unknown.
     */
    protected void showAlertDialog(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setMessage(TextUtils.isEmpty(message) ? getString(R.string.error_unknown) : message)
                    .setPositiveButton(R.string.button_ok, null)
                    .show();
        }
    }
}
