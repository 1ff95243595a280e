/*
 * Shows completed vehicle maintenance records in a RecyclerView, one row_service_history row per
 * record, with its maintenance number and a converted date. The adapter holds the records and
 * creates a ServiceHistoryViewHolder for each row, handing every holder the same selection
 * listener. On bind it passes the record at that position to the holder. Tapping a row sends that
 * row's record back through OnItemSelectedListener.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.databinding.RowServiceHistoryBinding;
import tr.com.cyriro.scaniaportal.domain.responses.getCustomerVehicleMaintenances.CustomerVehicleMaintenancesResponse;
import tr.com.cyriro.scaniaportal.utils.DateUtil;

public class ServiceHistoryCompletedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Starts as an empty list so the constructor has something to copy into. setWorkOrders later
     * replaces it with the caller's own list.
     */
    private List<CustomerVehicleMaintenancesResponse> workOrders = new ArrayList<>();
    private final ServiceHistoryViewHolder.OnItemSelectedListener selectedListener;


    ServiceHistoryCompletedRecyclerAdapter(List<CustomerVehicleMaintenancesResponse> workOrders,
                                     ServiceHistoryViewHolder.OnItemSelectedListener selectedListener) {
        // Copies the entries, so later changes to the caller's list do not reach the adapter.
        // Passing a null list throws NullPointerException from addAll.
        this.workOrders.addAll(workOrders);
        this.selectedListener = selectedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself. viewType is
        // ignored because every row uses the same layout.
        return new ServiceHistoryViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.row_service_history,
                parent, false), selectedListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomerVehicleMaintenancesResponse workOrder = workOrders.get(position);
        if (holder instanceof ServiceHistoryViewHolder) {
            ((ServiceHistoryViewHolder) holder).bindTo(workOrder);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(workOrders);
    }

        public void setWorkOrders(List<CustomerVehicleMaintenancesResponse> workOrders) {
        // Keeps the given list by reference, unlike the constructor's copy, and makes no notify
        // call.
        this.workOrders = workOrders;
    }

    static class ServiceHistoryViewHolder extends RecyclerView.ViewHolder {
        private final RowServiceHistoryBinding binding;
        private final OnItemSelectedListener itemSelectedListener;

        ServiceHistoryViewHolder(RowServiceHistoryBinding binding, OnItemSelectedListener itemSelectedListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.itemSelectedListener = itemSelectedListener;
        }

        void bindTo(CustomerVehicleMaintenancesResponse workOrder) {

            binding.header.setText(workOrder.getMaintenanceNumber());
            binding.date.setText(DateUtil.getInstance().yearTotalConvert(workOrder.getMaintenanceDate()));


            // The click listener is set again on every bind, so it always captures the record
            // bound most recently.
            itemView.setOnClickListener(v -> {
                new ActivateClickedViewRunnable(v);
                // getAdapterPosition returns NO_POSITION while the holder is being removed or is
                // waiting for layout, and taps in that state are ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemSelectedListener.onItemSelected(workOrder);
                }
            });
        }

        public interface OnItemSelectedListener {
            void onItemSelected(CustomerVehicleMaintenancesResponse workOrder);
        }
    }
}
