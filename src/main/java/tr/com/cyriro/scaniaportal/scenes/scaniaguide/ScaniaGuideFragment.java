package tr.com.cyriro.scaniaportal.scenes.scaniaguide;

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
import tr.com.cyriro.scaniaportal.domain.responses.ResponseScaniaGuide;
import tr.com.cyriro.scaniaportal.model.VideoData;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.utils.ContentRecyclerAdapter;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

/**
 * Guide categories from the backend; a tap opens the category's videos. It inflates the
 * brochures layout (a list and a progress layout).
 */
public class ScaniaGuideFragment extends BaseFragment implements RecyclerItemClickListener {

    private Call<ResponseScaniaGuide> call;
    private RecyclerView recyclerView;
    private View progressLayout;
    /**
     * Set when the request succeeds, together with the adapter that draws it.
     */
    private ArrayList<VideoData> items;

    public static ScaniaGuideFragment newInstance() {
        return new ScaniaGuideFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brochures, container, false);
        recyclerView = view.findViewById(R.id.brochures_recycler);
        progressLayout = view.findViewById(R.id.progressLayout);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.gray_divider));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_scania_guide);
    }

    @Override
    public void onItemClick(int position) {
        navigationListener.openFragment(ScaniaGuideCategoryFragment.newInstance(items.get(position)), null);
    }

    private void load() {
        progressLayout.setVisibility(View.VISIBLE);
        call = RemoteProcedureProxy.getInstance(context).getScaniaGuideCategories(new RPPCallback<ArrayList<VideoData>>() {
            @Override
            public void onComplete(ArrayList<VideoData> result, RPPException error) {
                progressLayout.setVisibility(View.GONE);
                if (error == null) {
                    items = result;
                    recyclerView.setAdapter(new ContentRecyclerAdapter<VideoData>(items, R.layout.item_title, ScaniaGuideFragment.this) {
                        @Override
                        protected String getTitle(VideoData item) {
                            return item.getTitle();
                        }
                    });
                } else {
                    showAlertDialog(error.getMessage());
                }
            }
        });
    }
}
