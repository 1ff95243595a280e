/*
 * Checks that a new password is filled in and typed the same twice, then sends it with the
 * logged-in user's id. When the backend reports TRUE, it opens VerifyAccountFragment for that user
 * with the password verification type. Otherwise it shows the error. The progress layout covers
 * the screen while the request runs, and the pending call is cancelled when the view is destroyed.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import retrofit2.Call;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestUpdatePassword;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseBoolean;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.model.VerificationType;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.authentication.VerifyAccountFragment;

/**
 * Sends the logged-in user's new password; the backend keeps it until the SMS code it sends is
 * entered in VerifyAccountFragment.
 */
public class PasswordUpdateFragment extends BaseFragment implements View.OnClickListener {

    private EditText passwordInput;
    private EditText passwordRepeatInput;
    private View progressLayout;
    /**
     * Cleared in the callback, so onDestroyView cancels only a request still in flight.
     */
    private Call<ResponseBoolean> updateCall;

    public static PasswordUpdateFragment newInstance() {
        return new PasswordUpdateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_update, container, false);

        passwordInput = view.findViewById(R.id.user_password_input);
        passwordRepeatInput = view.findViewById(R.id.password_repeat_input);
        progressLayout = view.findViewById(R.id.progressLayout);
        view.findViewById(R.id.update_password_button).setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (updateCall != null) {
            updateCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        new ActivateClickedViewRunnable(view);

        // Not trimmed, unlike the other forms, so spaces count as part of the password; only
        // emptiness and a match with the repeat field are checked.
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showAlertDialog(getString(R.string.account_warning_fill_all));
        } else if (!password.equals(passwordRepeatInput.getText().toString())) {
            showAlertDialog(getString(R.string.account_warning_password_match));
        } else {
            // Captured before the request so the same user is handed to the verification screen
            // when the callback runs.
            final User user = DataManager.getInstance(context).getUser();
            progressLayout.setVisibility(View.VISIBLE);
            updateCall = RemoteProcedureProxy.getInstance(context).updatePassword(new RequestUpdatePassword(user.getId(), password), (sent, error) -> {
                updateCall = null;
                progressLayout.setVisibility(View.GONE);
                // Both conditions are needed: a response with no error but a false or null value
                // also takes the else branch.
                if (error == null && Boolean.TRUE.equals(sent)) {
                    navigationListener.openFragment(VerifyAccountFragment.newInstance(user, VerificationType.VERIFICATION_TYPE_PASSWORD), null);
                } else {
                    showAlertDialog(error != null ? error.getMessage() : null);
                }
            });
        }
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.ga_screen_name_update_password);
    }
}
