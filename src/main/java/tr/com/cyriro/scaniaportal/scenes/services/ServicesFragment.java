/*
 * Lists the available services in a pull-to-refresh RecyclerView and opens ServiceDetailFragment
 * for the tapped one. onViewCreated connects the adapter to the services list this fragment owns,
 * then posts a first refresh. Each refresh, whether first or from a swipe, calls getServices; on
 * success it replaces the list contents and notifies the adapter, on failure it shows an error
 * dialog, and in both cases it stops the refresh indicator. The latest request is kept in
 * callServices and cancelled in onDestroyView.
 */
package tr.com.cyriro.scaniaportal.scenes.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.useinsider.insider.Insider;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseOurServices;
import tr.com.cyriro.scaniaportal.model.Service;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

public class ServicesFragment extends BaseFragment implements ServicesAdapter.RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private FirebaseAnalytics firebaseAnalytics;

    private ServicesAdapter adapter;
    private Call<ResponseOurServices> callServices;
    private SwipeRefreshLayout swipeLayout;

    /**
     * Created once per fragment and never reassigned, only cleared and refilled, because the
     * adapter holds this same instance.
     */
    private ArrayList<Service> services = new ArrayList<>();


    public static ServicesFragment newInstance() {
        return new ServicesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_services, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // The adapter gets this list by reference and this fragment as its click listener.
        recyclerView.setAdapter(adapter = new ServicesAdapter(services, this));
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        swipeLayout.setOnRefreshListener(this);
        // Posting delays the first load until the layout is attached. The indicator is switched on
        // by hand because a programmatic onRefresh call, unlike a swipe, does not show it.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_services));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ServicesFragment");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_services);
        Insider.Instance.tagEvent(context.getString(R.string.insider_event_services));
    }

    @Override
    public void onDestroyView() {
        // The services callback touches the adapter and swipeLayout of this view, so an unfinished
        // request is cancelled when the view goes away.
        if (callServices != null) {
            callServices.cancel();
        }

        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_services);
    }

    @Override
    public void onRefresh() {
        // Every refresh overwrites callServices, so only the most recent request is kept for
        // cancellation.
        callServices = RemoteProcedureProxy.getInstance(context).getServices(new RPPCallback<ArrayList<Service>>() {
            @Override
            public void onComplete(ArrayList<Service> result, RPPException exception) {
                if (exception == null) {
                    // The list is refilled in place because the adapter holds this exact instance;
                    // if 5 old services are replaced by 3 returned ones, the list ends with 3
                    // rows.
                    services.clear();
                    services.addAll(result);
                    adapter.notifyDataSetChanged();
                } else {
                    showAlertDialog(exception.getMessage());
                }

                // This runs in both branches, so the indicator stops after a failure as well as
                // after a success.
                swipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRecyclerItemClick(View v, int adapterPosition, Service service) {
        // Only a non-null Service opens the detail screen and sends the analytics action with its
        // title.
        if (service != null) {
            AnalyticsHelper.getTracker(context).sendAction(R.string.ga_category, R.string.ga_action_detailed_service_info, service.getTitle());
            // The Service travels to the detail screen inside the fragment arguments set by
            // newInstance.
            navigationListener.openFragment(ServiceDetailFragment.newInstance(service), null);
        }
    }
}
