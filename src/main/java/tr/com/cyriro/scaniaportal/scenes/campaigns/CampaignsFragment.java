/*
 * Shows a pull-to-refresh list of either campaigns or equipment packages, chosen by the campaign
 * id that newInstance puts in the fragment arguments and onCreate reads back. onCreateView wires
 * the recycler to an adapter over the fragment's own campaigns list and fetches data only while
 * that list is empty, so a recreated view reuses rows already loaded. loadCampaings picks the
 * remote call from the id, and both callbacks hide the progress and refresh indicators, then
 * either replace the list contents in place or show the error. Tapping a row records an analytics
 * action and opens the detail screen with the same id.
 */
package tr.com.cyriro.scaniaportal.scenes.campaigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.useinsider.insider.Insider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseCampaigns;
import tr.com.cyriro.scaniaportal.model.Campaign;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

public class CampaignsFragment extends BaseFragment {

    /**
     * Groups the accepted campaign id strings; the id passed to newInstance is matched against
     * these in getToolbarTitle and loadCampaings.
     */
    public @interface CampaignType {

        String CAMPAIGNS = "1";
        String EQUIPMENT_PACKAGES = "2";

        /**
         * Source-retained marker annotation with no members; it is discarded at compile time.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface ID {
        }
    }

    private static final String BUNDLE_CAMPAIGN_ID = "campaign_id";
    private static final String BUNDLE_COMPONENT_ID = "component_id";

    private FirebaseAnalytics firebaseAnalytics;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View progressLayout;

    private CampaignsRecyclerAdapter adapter;
    /**
     * Belongs to the fragment rather than the view, so it survives view recreation; the adapter
     * holds this same instance, which is why updates clear and refill it instead of assigning a
     * new list.
     */
    private ArrayList<Campaign> campaigns = new ArrayList<>();

    /**
     * Latest request started by loadCampaings, kept so onDestroyView can cancel it; each refresh
     * replaces it with the new call.
     */
    private Call<ResponseCampaigns> callCampaings;

    private String campaignId;
    private long componentId;

    public static CampaignsFragment newInstance(String campaignId) {
        // -1L stands for no component, the same default onCreate falls back to when the key is
        // missing.
        return newInstance(campaignId, -1L);
    }

    public static CampaignsFragment newInstance(String campaignId, long componentId) {

        CampaignsFragment campaignsFragment = new CampaignsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(BUNDLE_CAMPAIGN_ID, campaignId);
        arguments.putLong(BUNDLE_COMPONENT_ID, componentId);
        campaignsFragment.setArguments(arguments);
        return campaignsFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle arguments = getArguments();
        campaignId = arguments.getString(BUNDLE_CAMPAIGN_ID);
        componentId = arguments.getLong(BUNDLE_COMPONENT_ID, -1L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaigns, container, false);

        swipeRefreshLayout = view.findViewById(R.id.campaigns_swipe);
        progressLayout = view.findViewById(R.id.progressLayout);
        RecyclerView recyclerView = view.findViewById(R.id.campaigns_recycler);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        adapter = new CampaignsRecyclerAdapter(campaigns, new CampaignsRecyclerAdapter.RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position, Campaign item) {

                // Logs the tapped item's title as an action under the ga_category string before
                // navigating.
                AnalyticsHelper.getTracker(context).sendAction(R.string.ga_category, item.getTitle());

                // Passes the list's campaign id on, so the detail screen knows which kind of entry
                // it shows.
                navigationListener.openFragment(CampaignDetailFragment.newInstance(item, campaignId), null);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCampaings();
            }
        });

        // Skips the request when rows remain from an earlier view of this fragment instance;
        // swipe-to-refresh still reloads.
        if (campaigns.isEmpty()) {
            loadCampaings();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen logs a new screen view to Firebase,
        // the tracker and Insider.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_campaigns));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "CampaignsFragment");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_campaigns);

        Insider.Instance.tagEvent(context.getString(R.string.insider_event_campaigns));
    }

    @Override
    public void onDestroyView() {

        // Cancels the pending list request before the views its callback updates are torn down.
        if (callCampaings != null) {
            callCampaings.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {

        // Matches the id by string value; an id other than the two known ones falls through to the
        // campaigns title.
        switch (campaignId) {

            case CampaignType.CAMPAIGNS:
                return context.getString(R.string.menu_campaigns);

            case CampaignType.EQUIPMENT_PACKAGES:
                return context.getString(R.string.menu_equipment_packages);
        }
        return context.getString(R.string.menu_campaigns);
    }

    private void loadCampaings() {

        // Shown for both the first load and a swipe refresh; the callback hides it together with
        // the refresh spinner whether the call succeeded or failed.
        progressLayout.setVisibility(View.VISIBLE);

        switch (campaignId) {

            case CampaignType.CAMPAIGNS:
                callCampaings = RemoteProcedureProxy.getInstance(context).getCampaignList(new RPPCallback<ArrayList<Campaign>>() {
                    @Override
                    public void onComplete(ArrayList<Campaign> result, RPPException exception) {
                        progressLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        if (exception == null) {
                            // Clearing then adding keeps the adapter's list reference valid; on
                            // failure the old rows stay on screen.
                            campaigns.clear();
                            campaigns.addAll(result);
                            adapter.notifyDataSetChanged();
                        } else {
                            showAlertDialog(exception.getMessage());
                        }
                    }
                });
                break;

            case CampaignType.EQUIPMENT_PACKAGES:
                // Same handling as the campaigns branch, only against the equipment packages
                // endpoint.
                callCampaings = RemoteProcedureProxy.getInstance(context).getEquipmentPackagesList(new RPPCallback<ArrayList<Campaign>>() {
                    @Override
                    public void onComplete(ArrayList<Campaign> result, RPPException exception) {
                        progressLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        if (exception == null) {
                            campaigns.clear();
                            campaigns.addAll(result);
                            adapter.notifyDataSetChanged();
                        } else {
                            showAlertDialog(exception.getMessage());
                        }
                    }
                });
                break;
        }
    }
}
