/*
 * Fetches the logged-in user's campaign code through RemoteProcedureProxy.getCampaignCode when the
 * view is made and puts it into the campaign_code text view. The request carries the stored user's
 * id from DataManager. The progress layout covers the wait and is hidden on either outcome. A
 * failure shows the error message. onDestroyView cancels a request that is still pending.
 */
package tr.com.cyriro.scaniaportal.scenes.campaigncode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestUserId;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseCampaignCode;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * Shows the logged-in user's campaign code from the backend. HomeFragment opens it only for a user
 * with an id.
 */
public class CampaignCodeFragment extends BaseFragment {

    /**
     * Kept so that leaving the view cancels a pending request.
     */
    private Call<ResponseCampaignCode> callCampaignCode;

    public static CampaignCodeFragment newInstance() {
        return new CampaignCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaign_code, container, false);
        final TextView textViewCode = view.findViewById(R.id.campaign_code);
        final View progressLayout = view.findViewById(R.id.progressLayout);

        // getId is called on the user directly, so a user must be stored before this view is made.
        User user = DataManager.getInstance(context).getUser();
        progressLayout.setVisibility(View.VISIBLE);
        // There is no caching, so each new view of this screen asks for the code again.
        callCampaignCode = RemoteProcedureProxy.getInstance(context).getCampaignCode(new RequestUserId(user.getId()), new RPPCallback<String>() {
            @Override
            public void onComplete(String result, RPPException exception) {
                progressLayout.setVisibility(View.GONE);
                if (exception == null) {
                    // The result is shown as received, and a null result leaves the view empty.
                    textViewCode.setText(result);
                } else {
                    showAlertDialog(exception.getMessage());
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        if (callCampaignCode != null) {
            callCampaignCode.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.campaign_code_title);
    }
}
