/*
 * Shows the login form. onClick sends the login button to login and the sign-up button to
 * SignupFragment through navigationListener. login checks both fields, shows the progress layout
 * and sends a RequestLogin through RemoteProcedureProxy. The callback clears loginCall and hides
 * the progress layout. It goes home only when there is no error and DataManager.activateUser
 * accepts the returned user. onDestroyView cancels a login that is still pending.
 */
package tr.com.cyriro.scaniaportal.scenes.authentication;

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
import tr.com.cyriro.scaniaportal.domain.requests.RequestLogin;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseUser;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * Logs in with e-mail and password; the user the backend returns becomes the logged-in user and
 * the home screen shows. Links to the sign-up form.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private EditText emailInput;
    private EditText passwordInput;
    private View progressLayout;
    /**
     * Non-null only while a request is pending, because the callback clears it.
     */
    private Call<ResponseUser> loginCall;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        emailInput = view.findViewById(R.id.user_email_input);
        passwordInput = view.findViewById(R.id.user_password_input);
        progressLayout = view.findViewById(R.id.progressLayout);

        view.findViewById(R.id.login_button).setOnClickListener(this);
        view.findViewById(R.id.signup_button).setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (loginCall != null) {
            loginCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        new ActivateClickedViewRunnable(view);

        switch (view.getId()) {
            case R.id.login_button:
                login();
                break;

            case R.id.signup_button:
                navigationListener.openFragment(SignupFragment.newInstance(), null);
                break;
        }
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.login_title);
    }

    private void login() {
        // The email is trimmed but the password is not, so spaces count as part of the password.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();

        // An empty field stops the login before any request is sent.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            showAlertDialog(getString(R.string.account_warning_fill_all));
            return;
        }

        progressLayout.setVisibility(View.VISIBLE);
        loginCall = RemoteProcedureProxy.getInstance(context).login(new RequestLogin(email, password), (user, error) -> {
            // Cleared first, so onDestroyView does not cancel a call that has already finished.
            loginCall = null;
            progressLayout.setVisibility(View.GONE);
            // If activateUser returns false, the flow goes to the alert even when there is no
            // error.
            if (error == null && DataManager.getInstance(context).activateUser(user)) {
                navigationListener.goHome();
            } else {
                // A missing user without an error shows the unknown error.
                showAlertDialog(error != null ? error.getMessage() : null);
            }
        });
    }
}
