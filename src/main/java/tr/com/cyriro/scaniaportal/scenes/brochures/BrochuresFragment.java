/*
 * Fetches the brochure list from the server, shows it in a divided vertical list, and opens the
 * tapped brochure's file in a PDF viewer activity. onCreateView sets up the list and starts the
 * request. The callback hides the progress view and either installs an adapter over the returned
 * list or shows an error dialog. The returned list is kept so item clicks can map a position back
 * to a file, and onDestroyView cancels a pending request.
 */
package tr.com.cyriro.scaniaportal.scenes.brochures;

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
import tr.com.cyriro.scaniaportal.domain.responses.ResponseBrochures;
import tr.com.cyriro.scaniaportal.model.Brochure;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.PdfViewActivity;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

public class BrochuresFragment extends BaseFragment implements RecyclerItemClickListener {

    /**
     * Held so onDestroyView can cancel the request.
     */
    private Call<ResponseBrochures> callBrochures;
    private RecyclerView recyclerView;
    private View progressLayout;
    /**
     * The list handed to the adapter. It stays null until a successful response arrives.
     */
    private ArrayList<Brochure> brochures;

    public static BrochuresFragment newInstance() {
        return new BrochuresFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brochures, container, false);
        recyclerView = view.findViewById(R.id.brochures_recycler);
        progressLayout = view.findViewById(R.id.progressLayout);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context, LinearLayoutManager.VERTICAL
        );
        dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(context, R.drawable.gray_divider)
        );
        recyclerView.addItemDecoration(dividerItemDecoration);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Declares that the list's own size does not change with adapter contents.
        recyclerView.setHasFixedSize(true);
        callBrochures();
        return view;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.menu_brochure);
    }

    private void callBrochures() {
        // The progress view is shown before the request and hidden first thing in the callback,
        // whatever the outcome.
        progressLayout.setVisibility(View.VISIBLE);
        callBrochures = RemoteProcedureProxy.getInstance(context).getBrochures(new RPPCallback<ArrayList<Brochure>>() {
            @Override
            public void onComplete(ArrayList<Brochure> response, RPPException error) {
                progressLayout.setVisibility(View.GONE);
                if (response != null) {
                    brochures = response;
                    recyclerView.setAdapter(
                            new BrochuresRecyclerAdapter(brochures, BrochuresFragment.this));
                } else {
                    // With neither a list nor an error, a generic unknown-error message is shown.
                    String message = error != null ?
                            error.getMessage() : context.getString(R.string.error_unknown);
                    showAlertDialog(message);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the same list given to the adapter, so a click always maps to the
        // brochure shown in that row.
        startActivity(PdfViewActivity.newIntent(context, brochures.get(position).getFile()));
    }

    @Override
    public void onDestroyView() {
        if (callBrochures != null) {
            callBrochures.cancel();
        }
        super.onDestroyView();
    }
}
