/*
 * Shows the profile tab from the stored user, read once when the view is created. One click
 * handler routes the three buttons. The login button checks the login state again at click time:
 * when logged in it logs out and goes home, and otherwise it opens LoginFragment. Delete asks for
 * confirmation, then sends the user id. On success it logs out, shows a message and goes home.
 * userTypePosition maps the backend's user-type code to an index in R.array.account_user_types,
 * and ProfileUpdateFragment reuses it.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import retrofit2.Call;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.databinding.FragmentTabProfileInfoBinding;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestUserId;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseBoolean;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.authentication.LoginFragment;

/**
 * The profile tab: the user's company, e-mail, phone and type. login_button logs out, or opens
 * the login screen while logged out; the password and delete buttons show only while logged in.
 */
public class ProfileInfoFragment extends BaseFragment implements View.OnClickListener {

    private FragmentTabProfileInfoBinding binding;
    /**
     * Cleared in the callback, so onDestroyView cancels only a deletion still in flight.
     */
    private Call<ResponseBoolean> deleteCall;

    public static ProfileInfoFragment newInstance() {
        return new ProfileInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_profile_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        User user = DataManager.getInstance(context).getUser();
        // A single value drives both logged-in-only buttons, so they always show or hide together.
        int loggedInVisibility = user != null ? View.VISIBLE : View.GONE;
        if (user != null) {
            binding.userCompanyText.setText(user.getCompany());
            binding.userEmailText.setText(user.getEmail());
            binding.userPhoneText.setText(user.getGsm());
            int type = userTypePosition(context, user.getUserType());
            // A code with a matching array entry shows its label; any other code is shown as the
            // raw string.
            binding.userTypeText.setText(type >= 0 ? getResources().getStringArray(R.array.account_user_types)[type] : user.getUserType());
        }
        binding.loginButton.setText(user != null ? R.string.account_logout : R.string.account_login);
        binding.passwordUpdateButton.setVisibility(loggedInVisibility);
        binding.deleteAccountButton.setVisibility(loggedInVisibility);

        binding.loginButton.setOnClickListener(this);
        binding.passwordUpdateButton.setOnClickListener(this);
        binding.deleteAccountButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        if (deleteCall != null) {
            deleteCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        new ActivateClickedViewRunnable(view);

        DataManager dataManager = DataManager.getInstance(context);
        switch (view.getId()) {
            case R.id.login_button:
                // The login state is read at click time, not taken from the user captured when the
                // view was built.
                if (dataManager.isLogin()) {
                    // The stored login is cleared before going home.
                    dataManager.logout();
                    navigationListener.goHome();
                } else {
                    navigationListener.openFragment(LoginFragment.newInstance(), null);
                }
                break;

            case R.id.password_update_button:
                navigationListener.openFragment(PasswordUpdateFragment.newInstance(), null);
                break;

            case R.id.delete_account_button:
                new AlertDialog.Builder(context)
                        .setMessage(R.string.account_delete_confirm)
                        .setPositiveButton(R.string.button_ok, (dialog, which) -> deleteAccount())
                        .setNegativeButton(R.string.button_no, null)
                        .show();
                break;
        }
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.profile_u);
    }

    /**
     * A user's type is the 1-based position of its name in R.array.account_user_types; -1 when
     * it names none.
     */
    static int userTypePosition(Context context, String userType) {
        // Only the array length is used, so the codes 1 to count are the valid ones.
        int count = context.getResources().getStringArray(R.array.account_user_types).length;
        for (int i = 0; i < count; i++) {
            // Comparing strings means a null or non-numeric userType never matches: with three
            // types, "2" returns 1, while "0", "4" and null return -1.
            if (String.valueOf(i + 1).equals(userType)) {
                return i;
            }
        }
        return -1;
    }

    private void deleteAccount() {
        User user = DataManager.getInstance(context).getUser();
        // Guards against a logout between the confirmation and this call; nothing is sent without
        // a user.
        if (user == null) {
            return;
        }
        binding.progressLayout.setVisibility(View.VISIBLE);
        deleteCall = RemoteProcedureProxy.getInstance(context).deleteAccount(new RequestUserId(user.getId()), (deleted, error) -> {
            deleteCall = null;
            binding.progressLayout.setVisibility(View.GONE);
            // Success needs no error and a response of exactly TRUE.
            if (error == null && Boolean.TRUE.equals(deleted)) {
                // The local login is cleared only after the backend confirms the deletion, then
                // the message shows and the app goes home.
                DataManager.getInstance(context).logout();
                showAlertDialog(getString(R.string.account_delete_successful));
                navigationListener.goHome();
            } else {
                showAlertDialog(error != null ? error.getMessage() : null);
            }
        });
    }
}
