/*
 * Fills a form from the stored user, then on click checks it and sends an edited copy of that user
 * to the backend. With no stored user, the click opens LoginFragment instead of sending. Name,
 * surname, e-mail and phone must be non-empty after trimming, and the e-mail must match
 * Patterns.EMAIL_ADDRESS; company is not required. The user type travels as the spinner position
 * plus 1, the reverse of ProfileInfoFragment.userTypePosition. The success message shows only when
 * there is no error and DataManager.activateUser accepts the returned user.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import android.os.Bundle;
import android.os.Parcel;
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
import tr.com.cyriro.scaniaportal.databinding.FragmentProfileUpdateBinding;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseUser;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.authentication.LoginFragment;

/**
 * Edits the logged-in user's data and sends it; the user the backend returns is kept.
 */
public class ProfileUpdateFragment extends BaseFragment implements View.OnClickListener {

    private FragmentProfileUpdateBinding binding;
    /**
     * Cleared in the callback, so onDestroyView cancels only an update still in flight.
     */
    private Call<ResponseUser> updateCall;

    public static ProfileUpdateFragment newInstance() {
        return new ProfileUpdateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_update, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        User user = DataManager.getInstance(context).getUser();
        if (user != null) {
            binding.userNameInput.setText(user.getUserName());
            binding.userSurnameInput.setText(user.getUserSurName());
            binding.userEmailInput.setText(user.getEmail());
            binding.userPhoneInput.setText(user.getGsm());
            binding.firmNameInput.setText(user.getCompany());
            int type = ProfileInfoFragment.userTypePosition(context, user.getUserType());
            // An unknown type code leaves the spinner on its default selection.
            if (type >= 0) {
                binding.userTypeSelect.setSelection(type);
            }
        }
        binding.updateUser.setOnClickListener(this);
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

        User user = DataManager.getInstance(context).getUser();
        String name = text(binding.userNameInput);
        String surname = text(binding.userSurnameInput);
        String email = text(binding.userEmailInput);
        String gsm = text(binding.userPhoneInput);

        // The user check comes first, so a logged-out user is sent to login even when the fields
        // are empty.
        if (user == null) {
            navigationListener.openFragment(LoginFragment.newInstance(), null);
        } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(surname) || TextUtils.isEmpty(email) || TextUtils.isEmpty(gsm)) {
            showAlertDialog(getString(R.string.account_warning_fill_all));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showAlertDialog(getString(R.string.account_warning_email));
        } else {
            // The edits go on a copy, so the kept user changes only when the backend accepts them.
            Parcel parcel = Parcel.obtain();
            // Writing and reading the same parcel makes an independent User; the position must go
            // back to 0 or createFromParcel would read from the end.
            user.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            User edited = User.CREATOR.createFromParcel(parcel);
            // The parcel goes back to the pool once the copy is built.
            parcel.recycle();

            edited.setUserName(name);
            edited.setUserSurName(surname);
            edited.setEmail(email);
            edited.setGsm(gsm);
            edited.setCompany(text(binding.firmNameInput));
            // Spinner positions are 0-based and codes 1-based: the second entry, position 1, is
            // sent as "2".
            edited.setUserType(String.valueOf(binding.userTypeSelect.getSelectedItemPosition() + 1));

            binding.progressLayout.setVisibility(View.VISIBLE);
            updateCall = RemoteProcedureProxy.getInstance(context).updateProfile(edited, (updated, error) -> {
                updateCall = null;
                binding.progressLayout.setVisibility(View.GONE);
                // activateUser runs only when there is no error, and its result decides whether
                // the success message shows.
                if (error == null && DataManager.getInstance(context).activateUser(updated)) {
                    showAlertDialog(getString(R.string.profile_update_successful));
                } else {
                    showAlertDialog(error != null ? error.getMessage() : null);
                }
            });
        }
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.profile_update_title);
    }

    /**
     * Trimmed text, so fields of only spaces fail the empty checks.
     */
    private static String text(EditText input) {
        return input.getText().toString().trim();
    }
}
