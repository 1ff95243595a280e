/*
 * Collects contact details and sends them as a RequestForm through RemoteProcedureProxy.sendForm.
 * The form type comes from the arguments set by newInstance and is read in onCreate. It picks the
 * toolbar title and goes into the request unchanged. onClick checks the required fields, shows the
 * progress layout and keeps the call so onDestroyView can cancel it. The callback either confirms
 * the send and goes home or shows an alert.
 */
package tr.com.cyriro.scaniaportal.scenes.appointment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestForm;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseBoolean;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * The contact form sent to the backend. The form type says what it is about: "1" new vehicle,
 * "2" second-hand vehicle, "3" contract, "4" appointment. Name, surname and phone are required, as
 * the backend's lead form checks them; a logged-in user's data is filled in.
 */
public class FormFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The argument key that newInstance writes and onCreate reads.
     */
    private static final String BUNDLE_FORM_TYPE = "form_type";

    /**
     * The type code sent with the form, or null if newInstance was given null.
     */
    private String formType;

    private EditText editTextName;
    private EditText editTextSurname;
    private EditText editTextEmail;
    private EditText editTextGsm;
    private EditText editTextCompany;
    private EditText editTextMessage;
    private View progressLayout;

    /**
     * The pending send, kept so that leaving the view cancels it.
     */
    private Call<ResponseBoolean> callSendForm;

    public static FormFragment newInstance(String formType) {
        FormFragment fragment = new FormFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_FORM_TYPE, formType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be built through
        // newInstance.
        formType = getArguments().getString(BUNDLE_FORM_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form, container, false);

        editTextName = view.findViewById(R.id.form_name);
        editTextSurname = view.findViewById(R.id.form_surname);
        editTextEmail = view.findViewById(R.id.form_email);
        editTextGsm = view.findViewById(R.id.form_gsm);
        editTextCompany = view.findViewById(R.id.form_company);
        editTextMessage = view.findViewById(R.id.form_message);
        progressLayout = view.findViewById(R.id.progressLayout);
        view.findViewById(R.id.form_send).setOnClickListener(this);

        // Only a fresh view is filled in, so a restored view keeps what was typed.
        User user = DataManager.getInstance(context).getUser();
        // The user is read from DataManager on every view creation; with no stored user, all
        // fields start empty.
        if (user != null && savedInstanceState == null) {
            editTextName.setText(user.getUserName());
            editTextSurname.setText(user.getUserSurName());
            editTextEmail.setText(user.getEmail());
            editTextGsm.setText(user.getGsm());
            editTextCompany.setText(user.getCompany());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (callSendForm != null) {
            callSendForm.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        // Only "1" to "3" have their own title. "4", any other value and null all show the
        // appointment title; for example "3" gives the contract title.
        if (formType != null) {
            switch (formType) {
                case "1":
                    return context.getString(R.string.form_title_new_vehicle);
                case "2":
                    return context.getString(R.string.form_title_second_hand);
                case "3":
                    return context.getString(R.string.form_title_contract);
            }
        }
        return context.getString(R.string.menu_appointment);
    }

    @Override
    public void onClick(View v) {
        // The first empty required field is named in the alert and nothing is sent.
        for (EditText field : new EditText[]{editTextName, editTextSurname, editTextGsm}) {
            // The check uses trimmed text, so a field holding only spaces counts as empty. The
            // field's hint names it in the message.
            if (TextUtils.isEmpty(text(field))) {
                showAlertDialog(context.getString(R.string.form_required_field, field.getHint()));
                return;
            }
        }
        progressLayout.setVisibility(View.VISIBLE);
        // Email, company and message are optional and are sent trimmed, possibly as empty strings.
        RequestForm request = new RequestForm(formType, text(editTextName), text(editTextSurname),
                text(editTextEmail), text(editTextGsm), text(editTextCompany), text(editTextMessage));
        callSendForm = RemoteProcedureProxy.getInstance(context).sendForm(request, new RPPCallback<Boolean>() {
            @Override
            public void onComplete(Boolean result, RPPException exception) {
                progressLayout.setVisibility(View.GONE);
                // Boolean.TRUE.equals treats a null or false result without an exception as a
                // failure.
                if (exception == null && Boolean.TRUE.equals(result)) {
                    // Confirmed, then back to the home screen.
                    new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setMessage(R.string.form_sent)
                            .setPositiveButton(R.string.button_ok, (dialog, which) -> navigationListener.goHome())
                            .show();
                } else {
                    // A refused form without a message shows error_unknown.
                    showAlertDialog(exception != null ? exception.getMessage() : null);
                }
            }
        });
    }

    private static String text(EditText editText) {
        // Shared by the required-field check and the request, so both see the same trimmed value.
        return editText.getText().toString().trim();
    }
}
