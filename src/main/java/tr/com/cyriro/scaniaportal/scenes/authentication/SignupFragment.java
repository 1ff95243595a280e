/*
 * Reads the sign-up form through data binding, checks it in signUp and sends a RequestSignUp
 * through RemoteProcedureProxy. The checks run in order: required fields filled, e-mail pattern,
 * then password repeat. The first check that fails shows its own warning and nothing is sent. On
 * success, the returned user goes to VerifyAccountFragment with the sign-up verification type
 * through navigationListener. signUpCall is cleared when the callback runs and is cancelled in
 * onDestroyView if still pending.
 */
package tr.com.cyriro.scaniaportal.scenes.authentication;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import retrofit2.Call;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.databinding.FragmentSignupBinding;
import tr.com.cyriro.scaniaportal.domain.requests.RequestSignUp;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseUser;
import tr.com.cyriro.scaniaportal.model.VerificationType;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * Checks the form and sends it; the backend keeps the user inactive and sends an SMS code, which
 * VerifyAccountFragment then takes.
 */
public class SignupFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; signUp reads every field through it.
     */
    private FragmentSignupBinding binding;
    /**
     * Non-null only while the request is pending.
     */
    private Call<ResponseUser> signUpCall;

    public static SignupFragment newInstance() {
        return new SignupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false);
        binding.signupButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (signUpCall != null) {
            signUpCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        new ActivateClickedViewRunnable(view);

        if (view.getId() == R.id.signup_button) {
            signUp();
        }
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.ga_screen_name_sign_up);
    }

    private void signUp() {
        String name = text(binding.userNameInput);
        String surname = text(binding.userSurnameInput);
        String email = text(binding.userEmailInput);
        String gsm = text(binding.userPhoneInput);
        // The password is not trimmed, so it is compared exactly, spaces included, with the repeat
        // field.
        String password = binding.userPasswordInput.getText().toString();

        // The company is the only field that may stay empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(surname) || TextUtils.isEmpty(email)
                || TextUtils.isEmpty(gsm) || TextUtils.isEmpty(password)) {
            showAlertDialog(getString(R.string.account_warning_fill_all));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Checked only after the empty checks, so a blank e-mail gets the fill-all warning
            // instead.
            showAlertDialog(getString(R.string.account_warning_email));
        } else if (!password.equals(binding.passwordRepeatInput.getText().toString())) {
            showAlertDialog(getString(R.string.account_warning_password_match));
        } else {
            // The user type is the spinner position plus one, as a string: position 0 sends "1"
            // and position 1 sends "2". The company is trimmed and may be empty.
            RequestSignUp request = new RequestSignUp(name, surname, email, gsm, password,
                    text(binding.firmNameInput), String.valueOf(binding.userTypeSelect.getSelectedItemPosition() + 1),
                    binding.marketingTermCheck.isChecked());
            binding.progressLayout.setVisibility(View.VISIBLE);
            signUpCall = RemoteProcedureProxy.getInstance(context).signUp(request, (user, error) -> {
                // Cleared first, so onDestroyView does not cancel a call that has already
                // finished.
                signUpCall = null;
                binding.progressLayout.setVisibility(View.GONE);
                // Both conditions are needed; a null user with no error shows the unknown-error
                // alert.
                if (error == null && user != null) {
                    navigationListener.openFragment(VerifyAccountFragment.newInstance(user, VerificationType.VERIFICATION_TYPE_SIGNUP), null);
                } else {
                    showAlertDialog(error != null ? error.getMessage() : null);
                }
            });
        }
    }

    private static String text(EditText input) {
        return input.getText().toString().trim();
    }
}
