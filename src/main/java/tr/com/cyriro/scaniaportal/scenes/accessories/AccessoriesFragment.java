/*
 * Shows a pull-to-refresh list of accessories and opens a detail screen for the tapped row. The
 * list is fetched from RemoteProcedureProxy into a field that outlives the view. A fresh view
 * fetches again only when that list is empty, and a swipe always refetches. Each reply hides the
 * progress layout and stops the refresh spinner. On success it swaps the list contents and
 * notifies the adapter; on failure it shows the error message in a dialog. Resuming reports the
 * screen to Firebase, the analytics tracker and Insider.
 */
package tr.com.cyriro.scaniaportal.scenes.accessories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.useinsider.insider.Insider;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseAccessories;
import tr.com.cyriro.scaniaportal.model.Accessory;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

public class AccessoriesFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private View progressLayout;
    private AccessoriesRecyclerAdapter adapter;
    /**
     * Created once per fragment instance and handed to the adapter, so rows survive a rebuilt view
     * and the network reply only has to refill this list.
     */
    private ArrayList<Accessory> accessories = new ArrayList<>();
    /**
     * Holds only the latest request; each refresh overwrites it, so onDestroyView cancels just the
     * last one started.
     */
    private Call<ResponseAccessories> callAccessories;
    private FirebaseAnalytics firebaseAnalytics;

    public static AccessoriesFragment newInstance() {
        return new AccessoriesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the campaigns layout, so the progress, swipe and recycler views are looked up by
        // its campaigns_* ids.
        View rootView = inflater.inflate(R.layout.fragment_campaigns, container, false);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        progressLayout = rootView.findViewById(R.id.progressLayout);
        swipeRefreshLayout = rootView.findViewById(R.id.campaigns_swipe);
        final RecyclerView recyclerView = rootView.findViewById(R.id.campaigns_recycler);
        adapter = new AccessoriesRecyclerAdapter(accessories, new RecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list the adapter shows, so row 0 opens the detail
                // for accessories.get(0).
                navigationListener.openFragment(AccessoryDetailFragment.newInstance(accessories.get(position)), null);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.light_gray_divider));
        recyclerView.addItemDecoration(decoration);
        
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callAccessories();
            }
        });

        // A first view finds the list empty and fetches it. A view rebuilt after returning from a
        // detail screen finds it filled and skips the request.
        if (CollectionUtils.isEmpty(accessories))
            callAccessories();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Firebase screen report
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_accessories));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "AccessoriesFragment");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_accessories);
        Insider.Instance.tagEvent(context.getString(R.string.insider_event_accessories));
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request before the views are released, since its callback changes
        // progressLayout, swipeRefreshLayout and the adapter.
        if (callAccessories != null) callAccessories.cancel();
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_accessories);
    }

    private void callAccessories() {
        // Shown on every request, including swipes, and hidden again in onComplete whether the
        // call succeeded or failed.
        progressLayout.setVisibility(View.VISIBLE);
        callAccessories = RemoteProcedureProxy.getInstance(context).getAccessoryList(new RPPCallback<ArrayList<Accessory>>() {
            @Override
            public void onComplete(ArrayList<Accessory> result, RPPException error) {
                progressLayout.setVisibility(View.GONE);
                // Stops the pull-to-refresh spinner too; a fetch started from onCreateView never
                // turned it on, so this is harmless there.
                swipeRefreshLayout.setRefreshing(false);
                if (error == null) {
                    // The list is cleared before the result is added, so a refresh replaces the
                    // rows instead of appending duplicates.
                    accessories.clear();
                    accessories.addAll(result);
                    adapter.notifyDataSetChanged();
                } else {
                    showAlertDialog(error.getMessage());
                }
            }
        });
    }
}
