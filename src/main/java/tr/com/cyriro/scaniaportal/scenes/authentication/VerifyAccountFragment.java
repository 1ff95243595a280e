/*
 * Collects a verification code split across five input fields and sends it to the server, either
 * to verify a new member by phone number or to confirm a password update by user id. Which request
 * is sent depends on the verification type passed in the arguments. newInstance packs the user and
 * type into the arguments, onCreateView reads them back, and onViewCreated wires focus colouring
 * and auto-advance between the fields. onClick checks the fields and sends the request. The
 * network callbacks and onResume share the shouldOpenFragment flag, which lets a success that
 * arrives while paused finish its navigation on the next resume.
 */
package tr.com.cyriro.scaniaportal.scenes.authentication;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.databinding.FragmentVerifyAccountBinding;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestMemberVerification;
import tr.com.cyriro.scaniaportal.domain.requests.RequestUpdatePasswordVerification;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.model.VerificationType;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * Acts as its own click listener for the verify button and its own focus listener for the five
 * code fields.
 */
public class VerifyAccountFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    //region Variables
    private static final String KEY_USER = "key_user";
    /**
     * Argument keys under which newInstance stores the user and the verification type and
     * onCreateView reads them back.
     */
    private static final String VERIFICATION_TYPE = "verification_type";
    private FragmentVerifyAccountBinding binding;
    /**
     * Latest request started by onClick. Each verify tap replaces it, and onDestroyView cancels
     * it.
     */
    private Call verificationCall;
    private User user;
    /**
     * Set by a network callback when verification succeeds while the fragment is not resumed.
     * onResume then navigates home and resets it to false, so the navigation runs once.
     */
    private boolean shouldOpenFragment;
    private FirebaseAnalytics firebaseAnalytics;
    private VerificationType verificationType;
    //endregion

    //region Constructors
    public static VerifyAccountFragment newInstance(User user, VerificationType verificationType) {
        // The user goes in as a Parcelable and the type as a Serializable, so both are kept with
        // the fragment's arguments when the framework recreates it.
        Bundle args = new Bundle();
        args.putParcelable(KEY_USER, user);
        args.putSerializable(VERIFICATION_TYPE, verificationType);

        VerifyAccountFragment fragment = new VerifyAccountFragment();
        fragment.setArguments(args);

        return fragment;
    }
    //endregion

    //region Base class
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read here rather than in onCreate, so user and verificationType are
        // only set once the view is created. If there are no arguments, both stay null.
        Bundle args = getArguments();
        if (args != null) {
            user = args.getParcelable(KEY_USER);
            verificationType = (VerificationType) args.getSerializable(VERIFICATION_TYPE);
        }

        // Inflated through data binding, so the code fields and the button are reached as fields
        // of binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_account, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each of the five fields reports focus changes to onFocusChange, which recolours its
        // background.
        binding.code1.setOnFocusChangeListener(this);
        binding.code2.setOnFocusChangeListener(this);
        binding.code3.setOnFocusChangeListener(this);
        binding.code4.setOnFocusChangeListener(this);
        binding.code5.setOnFocusChangeListener(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Auto-advance: a change that inserts at least one character into code1 moves focus to
        // code2. Typing 7 gives count 1, so focus moves on, while a deletion gives count 0 and
        // leaves focus where it is. The watchers on code2 to code4 do the same for the next field,
        // and code5 has none, so focus stays on the last field.
        binding.code1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    binding.code2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        binding.code2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    binding.code3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        binding.code3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    binding.code4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        binding.code4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    binding.code5.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Only the verify button is routed to onClick, and its switch handles just that id.
        binding.verifyAccount.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both branches log the same screen-view event to Firebase Analytics and to the
        // AnalyticsHelper tracker, differing only in the screen-name string. Each then completes a
        // navigation home that was deferred while paused and clears the flag.
        switch (verificationType) {
            case VERIFICATION_TYPE_SIGNUP: {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_sign_up));
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "VerifyAccountFragment");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

                AnalyticsHelper.getTracker(context)
                        .sendScreenName(R.string.ga_screen_name_sign_up);
                if (shouldOpenFragment) {
                    navigationListener.goHome();
                    shouldOpenFragment = false;
                }
            } break;

            case VERIFICATION_TYPE_PASSWORD: {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_update_password));
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "VerifyAccountFragment");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

                AnalyticsHelper.getTracker(context)
                        .sendScreenName(R.string.ga_screen_name_update_password);
                if (shouldOpenFragment) {
                    navigationListener.goHome();
                    shouldOpenFragment = false;
                }
            } break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the last request started by onClick, so it does not keep running once its view
        // is torn down.
        if (verificationCall != null) {
            verificationCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        new ActivateClickedViewRunnable(view);

        switch (view.getId()) {
            case R.id.verify_account: {
                // Each field is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String code1 = binding.code1.getText().toString().trim();
                String code2 = binding.code2.getText().toString().trim();
                String code3 = binding.code3.getText().toString().trim();
                String code4 = binding.code4.getText().toString().trim();
                String code5 = binding.code5.getText().toString().trim();

                // The fields are checked in order, and only the first empty one takes focus and
                // shows the warning. With code1 to code3 filled and code4 empty, focus goes to
                // code4 and no request is sent.
                if (TextUtils.isEmpty(code1)) {
                    binding.code1.requestFocus();
                    showAlertDialog(getString(R.string.warning_user_activated));
                } else if (TextUtils.isEmpty(code2)) {
                    binding.code2.requestFocus();
                    showAlertDialog(getString(R.string.warning_user_activated));
                } else if (TextUtils.isEmpty(code3)) {
                    binding.code3.requestFocus();
                    showAlertDialog(getString(R.string.warning_user_activated));
                } else if (TextUtils.isEmpty(code4)) {
                    binding.code4.requestFocus();
                    showAlertDialog(getString(R.string.warning_user_activated));
                } else if (TextUtils.isEmpty(code5)) {
                    binding.code5.requestFocus();
                    showAlertDialog(getString(R.string.warning_user_activated));
                } else if (verificationType == VerificationType.VERIFICATION_TYPE_SIGNUP) {
                    if (user != null) {
                        // The parts are joined in field order, so 1, 2, 3, 4, 5 gives "12345".
                        // Sign-up sends this as text along with the user's GSM value.
                        String code = code1 + code2 + code3 + code4 + code5;
                        RequestMemberVerification requestMemberVerification = new RequestMemberVerification(user.getGsm(), code);
                        verificationCall = RemoteProcedureProxy.getInstance(context).memberVerification(requestMemberVerification, new RPPCallback<Boolean>() {
                            @Override
                            public void onComplete(Boolean response, RPPException error) {
                                if (error == null) {
                                    // A null response is treated the same as false.
                                    boolean result = response == null ? false : response;
                                    // Dialogs and navigation happen only while resumed. Otherwise
                                    // a verified user is activated now and the navigation waits in
                                    // shouldOpenFragment for onResume.
                                    if (isResumed()) {
                                        // Because of &&, activateUser runs only when the server
                                        // returns true. A false return from it also leads to the
                                        // warning branch.
                                        if (result && DataManager.getInstance(context).activateUser(user)) {
                                            showAlertDialog(getString(R.string.signin_successful));
                                            navigationListener.goHome();
                                        } else {
                                            showAlertDialog(getString(R.string.warning_user_activated));
                                        }
                                    } else if (result && DataManager.getInstance(context).activateUser(user)) {
                                        shouldOpenFragment = true;
                                    }
                                } else {
                                    // A failed call shows the error's own message instead of the
                                    // generic warning.
                                    showAlertDialog( error.getMessage());
                                }
                            }
                        });
                    }
                } else if (verificationType == VerificationType.VERIFICATION_TYPE_PASSWORD) {
                    // The password flow identifies the user by id rather than by GSM value.
                    if (user.getId() != null) {
                        String code = code1 + code2 + code3 + code4 + code5;
                        try {
                            // The password request takes the code as an int, so "01234" is sent as
                            // 1234. Input that is not a number throws NumberFormatException, and
                            // the catch below turns it into the generic warning.
                            int verificationCode = Integer.parseInt(code);
                            RequestUpdatePasswordVerification requestUpdatePasswordVerification = new RequestUpdatePasswordVerification(user.getId(), verificationCode);
                            verificationCall = RemoteProcedureProxy.getInstance(context).updatePasswordWithSMSVerification(requestUpdatePasswordVerification, new RPPCallback<Boolean>() {
                                @Override
                                public void onComplete(Boolean response, RPPException error) {
                                    if (error == null) {
                                        boolean result = response == null ? false : response;
                                        // This uses the same deferral as sign-up but with no local
                                        // activation: a true result alone counts as success.
                                        if (isResumed()) {
                                            if (result) {
                                                showAlertDialog(context.getString(R.string.update_password_successful));
                                                navigationListener.goHome();
                                            } else {
                                                showAlertDialog(getString(R.string.warning_user_activated));
                                            }
                                        } else if (result) {
                                            shouldOpenFragment = true;
                                        }
                                    } else {
                                        showAlertDialog(error.getMessage());
                                    }
                                }
                            });
                        } catch (NumberFormatException ignored) {
                            showAlertDialog(getString(R.string.warning_user_activated));
                        }
                    }
                }
            } break;
        }
    }

    @Override
    protected String getToolbarTitle() {
        // The empty string remains the title for any type not handled in the switch.
        String title = "";
        switch (verificationType) {
            case VERIFICATION_TYPE_PASSWORD:
                title = getString(R.string.ga_screen_name_update_password);
                break;
            case VERIFICATION_TYPE_SIGNUP:
                title = getString(R.string.ga_screen_name_sign_up);
                break;
        }

        return title;
    }
    //endregion

    //region Listener
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The focused code field gets the soft blue background. A field that loses focus goes back
        // to the light grey of the style.
        if (hasFocus) {
            view.setBackgroundColor(getResources().getColor(R.color.softblue));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.verification_code_field));
        }
    }
    //endregion
}
