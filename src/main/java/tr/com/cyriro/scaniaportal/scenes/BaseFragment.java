package tr.com.cyriro.scaniaportal.scenes;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.scenes.main.NavigationListener;

/**
 * context and navigationListener are set on attach; navigationListener stays null when the host
 * is no NavigationListener (TutorialActivity). On resume the screen tells the host its toolbar
 * title, call button and emergency number.
 */
public class BaseFragment extends Fragment {

    protected Context context;

    protected NavigationListener navigationListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        navigationListener = context instanceof NavigationListener ? (NavigationListener) context : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (navigationListener != null) {
            navigationListener.updateToolbar(getToolbarTitle(), isCallEnabled());
            navigationListener.updateEmergencyNumber(getEmergencyNumber());
        }
    }

    /**
     * An empty title shows the logo.
     */
    protected String getToolbarTitle() {
        return null;
    }

    protected boolean isCallEnabled() {
        return true;
    }

    protected String getEmergencyNumber() {
        return context.getString(R.string.emergency_support_phone);
    }

    /**
     * A null or empty message shows error_unknown; a detached screen shows nothing.
     */
    protected void showAlertDialog(String message) {
        if (isAdded()) {
            new AlertDialog.Builder(context)
                    .setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.error_unknown) : message)
                    .setPositiveButton(R.string.button_ok, null)
                    .show();
        }
    }
}
