/*
 * Shows a license plate, a heading and a scrolling list of work orders, all read from the
 * arguments that newInstance packs into a Bundle. onCreateView inflates the data-binding layout
 * and keeps the binding. onViewCreated, which the fragment lifecycle runs afterwards, fills the
 * plate, the heading and the RecyclerView from those arguments. The option argument picks one
 * string resource that serves as both the heading and the toolbar title. The nested adapter reads
 * only each order's adapterTitle, so that field alone decides what a row says.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.databinding.FragmentServiceHistoryBinding;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazWorkOrder;

/**
 * Lists the work orders it is handed for one vehicle, a row each titled by its adapterTitle.
 * Option 1 is the service history, option 2 the maintenance history.
 */
public class ServiceHistoryFragment extends BaseFragment {

    /**
     * Keys of the arguments Bundle: newInstance writes them and onViewCreated, getToolbarTitle and
     * getTitleRes read them back, so both sides must use the same keys.
     */
    private static final String BUNDLE_LICENSE_PLATE = "license_plate";
    private static final String BUNDLE_OPTION = "option";
    private static final String BUNDLE_WORK_ORDERS = "work_orders";

    private FragmentServiceHistoryBinding binding;

    /**
     * Gives the fragment its arguments; requireArguments throws IllegalStateException if a
     * fragment was created without them. The list is an ArrayList because putSerializable needs a
     * Serializable, and ArrayList of TurkuazWorkOrder is one.
     */
    public static ServiceHistoryFragment newInstance(String licensePlate, int option,
                                                     ArrayList<TurkuazWorkOrder> workOrders) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_LICENSE_PLATE, licensePlate);
        args.putInt(BUNDLE_OPTION, option);
        args.putSerializable(BUNDLE_WORK_ORDERS, workOrders);
        ServiceHistoryFragment fragment = new ServiceHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_history, container, false);
        return this.binding.getRoot();
    }

    /**
     * getSerializable returns a plain Serializable, so reading the list back needs an unchecked
     * cast, which the annotation silences.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.binding.plate.setText(requireArguments().getString(BUNDLE_LICENSE_PLATE));
        // Same resource as the toolbar title, both chosen by getTitleRes.
        this.binding.serviceHistoryContent.setText(getTitleRes());
        this.binding.recycler.setLayoutManager(new LinearLayoutManager(this.context));
        this.binding.recycler.setAdapter(new WorkOrderAdapter(
                (ArrayList<TurkuazWorkOrder>) requireArguments().getSerializable(BUNDLE_WORK_ORDERS)));
    }

    @Override
    protected String getToolbarTitle() {
        return this.context.getString(getTitleRes());
    }

    private int getTitleRes() {
        // Option 2 gives the maintenance heading. Every other value gives the service history
        // heading, including 1, 0 and a missing key, which getInt reads as 0. Example:
        // newInstance(plate, 3, list) shows the service history heading.
        return requireArguments().getInt(BUNDLE_OPTION) == 2 ? R.string.maintenance_history_u : R.string.service_history_u;
    }

    /**
     * Static nested class, so it holds no reference to the fragment. It keeps the list it is given
     * and never modifies it.
     */
    private static class WorkOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final ArrayList<TurkuazWorkOrder> workOrders;

        WorkOrderAdapter(ArrayList<TurkuazWorkOrder> workOrders) {
            this.workOrders = workOrders;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The row is
            // inflated with attachToRoot false because RecyclerView attaches rows itself.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_service_history, parent, false)) { };
        }

        /**
         * Looks up R.id.header on every bind because the plain holder caches no views; the row
         * layout must have a TextView with that id.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.header)).setText(workOrders.get(position).adapterTitle);
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.size(workOrders);
        }
    }
}
