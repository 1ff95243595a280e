/*
 * Fetches a list from the backend and shows it in a RecyclerView. onCreateView inflates the
 * layout, adds a gray divider and a vertical layout manager, then calls load. load shows the
 * progress layout and keeps the Call that the subclass's request returns. The callback stores a
 * successful result in items and hands it to an adapter from newAdapter; a failure goes to
 * showAlertDialog. onDestroyView cancels the kept call. Subclasses supply only request and
 * newAdapter.
 */
package tr.com.cyriro.scaniaportal.scenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.utils.ContentRecyclerAdapter;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

/**
 * A list fetched from the backend each time the view is made. It inflates the brochures layout
 * (a list and a progress layout); a tap reports the row's position in items.
 */
public abstract class ContentListFragment<T> extends BaseFragment implements RecyclerItemClickListener {

    /**
     * The request started by the latest load, kept so onDestroyView can cancel it if it is still
     * pending.
     */
    private Call<?> call;
    private RecyclerView recyclerView;
    private View progressLayout;
    /**
     * Set when the request succeeds, together with the adapter that draws it.
     */
    protected ArrayList<T> items;

    /** Starts the backend request for the list. */
    protected abstract Call<?> request(RPPCallback<ArrayList<T>> callback);

    /**
     * Called once per successful load with the same list object stored in items.
     */
    protected abstract ContentRecyclerAdapter<T> newAdapter(ArrayList<T> items);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every subclass uses the brochures layout, so each one gets the same list view and the
        // same progress layout.
        View view = inflater.inflate(R.layout.fragment_brochures, container, false);
        recyclerView = view.findViewById(R.id.brochures_recycler);
        progressLayout = view.findViewById(R.id.progressLayout);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.gray_divider));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list is fetched each time the view is made, so a view rebuilt from the back stack
        // requests the list again.
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The call is cancelled before the view is torn down, because the callback writes to
        // recyclerView and progressLayout.
        if (call != null) {
            call.cancel();
        }
        super.onDestroyView();
    }

    private void load() {
        progressLayout.setVisibility(View.VISIBLE);
        call = request(new RPPCallback<ArrayList<T>>() {
            @Override
            public void onComplete(ArrayList<T> result, RPPException error) {
                // The progress layout is hidden on both outcomes.
                progressLayout.setVisibility(View.GONE);
                if (error == null) {
                    items = result;
                    // The adapter and items hold the same list, so a tapped position indexes items
                    // directly.
                    recyclerView.setAdapter(newAdapter(items));
                } else {
                    showAlertDialog(error.getMessage());
                }
            }
        });
    }
}
