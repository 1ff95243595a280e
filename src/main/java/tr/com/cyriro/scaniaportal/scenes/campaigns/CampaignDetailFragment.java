/*
 * Shows one campaign's title, description and image. newInstance stores either the Campaign parcel
 * or its id, along with the type. onCreate reads all three. onCreateView then either shows the
 * campaign or fetches it through getCampaignById, and updateUI fills the views and loads the image
 * with Glide. The fetched campaign is kept in the campaign field, which lets a later view skip the
 * request. onDestroyView cancels a fetch that is still pending.
 */
package tr.com.cyriro.scaniaportal.scenes.campaigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.domain.requests.RequestComponentId;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseCampaign;
import tr.com.cyriro.scaniaportal.model.Campaign;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * One campaign or equipment package, handed in whole or fetched by its id. The campaign type
 * (CampaignsFragment.CampaignType) picks the toolbar title.
 */
public class CampaignDetailFragment extends BaseFragment {

    /**
     * Argument keys. Only one of the campaign key and the id key is set, depending on which
     * newInstance built the fragment.
     */
    private static final String BUNDLE_KEY_CAMPAIGN = "campaign";
    private static final String BUNDLE_KEY_CAMPAIGN_ID = "campaign_id";
    private static final String BUNDLE_KEY_CAMPAIGN_TYPE = "campaign_type";

    private Campaign campaign;
    /**
     * 0 when built with a Campaign, since getLong returns 0 for a missing key. It is only used
     * when campaign is null.
     */
    private long campaignId;
    /**
     * Compared only with EQUIPMENT_PACKAGES; any other value, null included, gives the campaigns
     * title.
     */
    private String campaignType;

    private TextView textViewTitle;
    private TextView textViewDescription;
    private ImageView imageView;

    private Call<ResponseCampaign> callCampaignById;

    public static CampaignDetailFragment newInstance(Campaign campaign, String campaignType) {
        CampaignDetailFragment fragment = new CampaignDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_KEY_CAMPAIGN, campaign);
        args.putString(BUNDLE_KEY_CAMPAIGN_TYPE, campaignType);
        fragment.setArguments(args);
        return fragment;
    }

    public static CampaignDetailFragment newInstance(long campaignId, String campaignType) {
        CampaignDetailFragment fragment = new CampaignDetailFragment();
        Bundle args = new Bundle();
        args.putLong(BUNDLE_KEY_CAMPAIGN_ID, campaignId);
        args.putString(BUNDLE_KEY_CAMPAIGN_TYPE, campaignType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Null when the fragment was built with an id, which sends onCreateView down the fetch
        // path.
        campaign = args.getParcelable(BUNDLE_KEY_CAMPAIGN);
        campaignId = args.getLong(BUNDLE_KEY_CAMPAIGN_ID);
        campaignType = args.getString(BUNDLE_KEY_CAMPAIGN_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaign_detail, container, false);

        textViewTitle = view.findViewById(R.id.campaign_title);
        textViewDescription = view.findViewById(R.id.campaign_description);
        imageView = view.findViewById(R.id.campaign_image);
        final View progressLayout = view.findViewById(R.id.progressLayout);

        // A campaign handed in or fetched before is shown without a request.
        if (campaign != null) {
            updateUI(campaign);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            // The request carries the id from the arguments.
            callCampaignById = RemoteProcedureProxy.getInstance(context).getCampaignById(new RequestComponentId(campaignId), new RPPCallback<Campaign>() {
                @Override
                public void onComplete(Campaign result, RPPException exception) {
                    progressLayout.setVisibility(View.GONE);
                    if (exception == null) {
                        campaign = result;
                        updateUI(campaign);
                    } else {
                        showAlertDialog(exception.getMessage());
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The callback writes to this view's text and image views.
        if (callCampaignById != null) {
            callCampaignById.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        // The constant is on the left, so a null campaignType gives false and shows
        // menu_campaigns.
        return context.getString(CampaignsFragment.CampaignType.EQUIPMENT_PACKAGES.equals(campaignType)
                ? R.string.menu_equipment_packages : R.string.menu_campaigns);
    }

    private void updateUI(Campaign campaign) {
        textViewTitle.setText(campaign.getTitle());
        textViewDescription.setText(campaign.getDescription());
        // Glide.with(this) ties the load to this fragment's lifecycle, and a black placeholder
        // shows until the image arrives.
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.color.black))
                .load(campaign.getImageUrl())
                .into(imageView);
    }
}
