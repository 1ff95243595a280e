/*
 * Shows the user's vehicles in a pager and opens appointment, service history, maintenance,
 * notification and add-vehicle screens for the vehicle on display. When the view is created,
 * vehicles and the customer's work orders are fetched in parallel if none are cached. The vehicle
 * result builds the pager adapter, and the work-order result is kept for filtering on the history
 * and maintenance clicks. Both lists live on the fragment, not the view, so a recreated view
 * reuses them without fetching again. The pending vehicle call is cancelled when the view is
 * destroyed.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.databinding.FragmentTabMyVehiclesBinding;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.appointment.FormFragment;
import tr.com.cyriro.scaniaportal.scenes.myscania.NotificationFragment;
import tr.com.cyriro.turkuaz.datamanager.TurkuazProxyDataManager;
import tr.com.cyriro.turkuaz.network.TurkuazProxy;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazVehicle;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazWorkOrder;
import tr.com.cyriro.turkuaz.network.service.response.vehicle.ResponseTurkuazVehicles;

public class MyVehiclesFragment extends BaseFragment implements View.OnClickListener {

    private FragmentTabMyVehiclesBinding binding;
    private MyVehiclePagerAdapter adapter;
    /**
     * Held only while the vehicle request is in flight and cleared in its callback, so
     * onDestroyView cancels only a live request.
     */
    private Call<ResponseTurkuazVehicles> callResponseVehicles;

    private ArrayList<TurkuazVehicle> vehicles;
    /**
     * Null until the work-order fetch succeeds with at least one order; a failed or empty fetch
     * leaves any earlier list in place.
     */
    private ArrayList<TurkuazWorkOrder> allWorkOrders;
    private FirebaseAnalytics firebaseAnalytics;

    public static MyVehiclesFragment newInstance() {
        return new MyVehiclesFragment();
    }

    public MyVehiclesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_my_vehicles, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.binding.progressLayout.setVisibility(View.VISIBLE);

        // This callback writes a field and touches no views, so it is harmless if it arrives after
        // the view is gone.
        TurkuazProxyDataManager.TurkuazWorkOrderCallback callback = (workOrders, isSucceeded) -> {
            if (isSucceeded && CollectionUtils.isNotEmpty(workOrders)) {
                allWorkOrders = workOrders;
            }
        };

        // Work orders are fetched only together with vehicles. If vehicles are already cached but
        // the orders never arrived, they are not requested again, and history clicks show the
        // empty-result warning.
        if (CollectionUtils.isEmpty(this.vehicles)) {
            this.callResponseVehicles = TurkuazProxy.getInstance(this.context).getVehicles((vehicles, error) -> {
                if (error == null && CollectionUtils.isNotEmpty(vehicles)) {
                    this.vehicles = vehicles;
                    initRecyclerAdapter();
                } else {
                    if (error != null) {
                        // A non-null error swaps the default no-vehicle text for a generic error;
                        // an empty success keeps the default message.
                        this.binding.noVehicle.setText(R.string.error_unknown);
                    }
                    this.binding.noVehicle.setVisibility(View.VISIBLE);
                    this.binding.viewPagerMyVehicles.setVisibility(View.GONE);
                }

                this.binding.progressLayout.setVisibility(View.GONE);
                this.callResponseVehicles = null;
            });
            // This fetch is not tied to the vehicle call, so a history or maintenance click made
            // before it completes finds allWorkOrders null and gets an empty list.
            TurkuazProxyDataManager.getInstance(this.context).getTurkuazCustomerWorkOrdes(callback);
        } else {
            initRecyclerAdapter();
        }

        view.findViewById(R.id.online_appointment).setOnClickListener(this);
        view.findViewById(R.id.service_history).setOnClickListener(this);
        view.findViewById(R.id.maintenance).setOnClickListener(this);
        view.findViewById(R.id.special_to_me).setOnClickListener(this);
        view.findViewById(R.id.add_vehicle).setOnClickListener(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getString(R.string.ga_screen_name_my_vehicles));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MyVehiclesFragment");

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the callback from reaching a binding whose views are gone; it runs
        // before super so the call is dropped while the fragment still holds it.
        if (this.callResponseVehicles != null) {
            this.callResponseVehicles.cancel();
        }

        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        return this.context.getString(R.string.profile_u);
    }

    private void initRecyclerAdapter() {
        // The listener gets the page that raised the event and a direction, and moves the pager by
        // one page, clamped to the list. With 3 vehicles, next from position 2 gives 3, which
        // fails the size check, so nothing happens; previous from 0 gives -1 and is also ignored.
        this.adapter = new MyVehiclePagerAdapter(Objects.requireNonNull(getContext()), this.vehicles, (isPrevious, position) -> {
            if (isPrevious) {
                final int newCurrent = position - 1;
                if (newCurrent >= 0) {
                    this.binding.viewPagerMyVehicles.setCurrentItem(newCurrent);
                }
            } else {
                final int newCurrent = position + 1;
                if (newCurrent < CollectionUtils.size(this.vehicles)) {
                    this.binding.viewPagerMyVehicles.setCurrentItem(newCurrent);
                }
            }
        });
        this.binding.viewPagerMyVehicles.setAdapter(this.adapter);
        this.binding.viewPagerMyVehicles.setVisibility(View.VISIBLE);
        this.binding.progressLayout.setVisibility(View.GONE);
    }
    
    /**
     * Picks the cached work orders for one chassis whose status equals the work_order_status
     * string. With option 2 it keeps only orders flagged with maintenance and titles them from
     * maintenanceTypeAndPeriod. With option 1 it keeps only orders without that flag and titles
     * them by work order code. Any other option returns an empty list. With no cached orders the
     * result is also empty, never null.
     */
    private ArrayList<TurkuazWorkOrder> getSelectedVehicleWorkOrders(int option, String chassis) {
        ArrayList<TurkuazWorkOrder> filteredOrders = new ArrayList<>();
        final String workOrderStatus = getString(R.string.work_order_status);
        final String workOrderStatusWithMaintenance = getString(R.string.work_order_has_maintenance);
        if (allWorkOrders != null) {
            for (TurkuazWorkOrder order : allWorkOrders) {
                if (TextUtils.equals(chassis, order.chassis)) {
                    if (workOrderStatus.equals(order.status)) {
                        // The else branch also catches maintenance orders when option is 1, so
                        // service history lists only non-maintenance orders, and the two options
                        // never share an order.
                        if (workOrderStatusWithMaintenance.equals(order.hasMaintenance) && 2 == option) {
                            if (order.maintenanceTypeAndPeriod != null) {
                                // The title is written onto the shared cached order object, so it
                                // persists into later filtering calls. The replacements rewrite
                                // markers in the period text, e.g. "10Y/" becomes "10yıllık bakım"
                                // and "60P/" becomes "60km". A null period leaves any earlier
                                // title unchanged.
                                order.adapterTitle = order.maintenanceTypeAndPeriod
                                        .replaceAll("Y/", "yıllık bakım")
                                        .replaceAll("P/", "km");
                            }
                            filteredOrders.add(order);
                        } else {
                            if (1 == option) {
                                order.adapterTitle = order.workOrderCode;
                                filteredOrders.add(order);
                            }
                        }
                    }
                }
            }
        }
        return filteredOrders;
    }

    @Override
    public void onClick(View view) {
        new ActivateClickedViewRunnable(view);

        final int viewId = view.getId();
        switch (viewId) {
            case R.id.online_appointment: {
                // The adapter is null until vehicles load, so clicks made while the list is
                // loading or empty do nothing.
                if (this.adapter != null) {
                    final int currentItem = this.binding.viewPagerMyVehicles.getCurrentItem();
                    TurkuazVehicle vehicle = this.adapter.getCurrentItem(currentItem);
                    if (vehicle != null)
                        navigationListener.openFragment(FormFragment.newInstance("4"), null);
                }
                break;
            }

            case R.id.service_history: {
                if (this.adapter != null) {
                    final int currentItem = this.binding.viewPagerMyVehicles.getCurrentItem();
                    TurkuazVehicle vehicle = this.adapter.getCurrentItem(currentItem);
                    if (vehicle != null) {
                        // Option 1 selects service history, and the same value is passed to
                        // ServiceHistoryFragment so it knows which list it shows; the maintenance
                        // case uses 2 for both.
                        ArrayList<TurkuazWorkOrder> orders = getSelectedVehicleWorkOrders(1, vehicle.chassis);
                        if (CollectionUtils.isNotEmpty(orders)) {
                            navigationListener.openFragment(ServiceHistoryFragment.newInstance(vehicle.licensePlate, 1, orders), null);
                        } else {
                            // An empty result, whether the vehicle has no matching orders or the
                            // orders have not loaded yet, shows a warning instead of opening an
                            // empty history screen.
                            new AlertDialog.Builder(this.context)
                                    .setMessage(R.string.warning_service_history)
                                    .setPositiveButton(R.string.button_ok, (dialog, which) -> dialog.dismiss()).show();
                        }
                    } else {
                        // A null vehicle from the adapter for the current page is treated as an
                        // unknown error.
                        new AlertDialog.Builder(this.context)
                                .setMessage(R.string.error_unknown)
                                .setPositiveButton(R.string.button_ok, (dialog, which) -> dialog.dismiss()).show();
                    }
                }
                break;
            }

            case R.id.maintenance: {
                if (this.adapter != null) {
                    final int currentItem = this.binding.viewPagerMyVehicles.getCurrentItem();
                    TurkuazVehicle vehicle = this.adapter.getCurrentItem(currentItem);
                    if (vehicle != null) {
                        ArrayList<TurkuazWorkOrder> orders = getSelectedVehicleWorkOrders(2, vehicle.chassis);
                        if (CollectionUtils.isNotEmpty(orders)) {
                            navigationListener.openFragment(ServiceHistoryFragment.newInstance(vehicle.licensePlate, 2, orders), null);
                        } else {
                            new AlertDialog.Builder(this.context)
                                    .setMessage(R.string.warning_maintenance_history)
                                    .setPositiveButton(R.string.button_ok, (dialog, which) -> dialog.dismiss()).show();
                        }
                    } else {
                        new AlertDialog.Builder(this.context)
                                .setMessage(R.string.error_unknown)
                                .setPositiveButton(R.string.button_ok, (dialog, which) -> dialog.dismiss()).show();
                    }
                }
                break;
            }

            case R.id.special_to_me: {
                // This and the add-vehicle case open their screens whether or not vehicles have
                // loaded, since they do not depend on the selected vehicle.
                navigationListener.openFragment(NotificationFragment.newInstance(1, false), null);
                break;
            }

            case R.id.add_vehicle: {
                navigationListener.openFragment(AddVehicleFragment.newInstance(), null);
                break;
            }
        }
    }
}
