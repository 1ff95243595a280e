package tr.com.cyriro.scaniaportal.scenes.whyscania;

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
import tr.com.cyriro.scaniaportal.domain.responses.ResponseWhyScaniaList;
import tr.com.cyriro.scaniaportal.model.WhyScania;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.scaniaguide.VideoActivity;
import tr.com.cyriro.scaniaportal.utils.ContentRecyclerAdapter;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

/**
 * Why-videos from the backend; a tap plays the video, which VideoActivity fetches by its id.
 * It inflates the brochures layout (a list and a progress layout).
 */
public class WhyScaniaFragment extends BaseFragment implements RecyclerItemClickListener {

    private Call<ResponseWhyScaniaList> call;
    private RecyclerView recyclerView;
    private View progressLayout;
    /**
     * Set when the request succeeds, together with the adapter that draws it.
     */
    private ArrayList<WhyScania> items;

    public static WhyScaniaFragment newInstance() {
        return new WhyScaniaFragment();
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
        return context.getString(R.string.why_scania_title);
    }

    @Override
    public void onItemClick(int position) {
        startActivity(VideoActivity.newIntent(context, items.get(position).getId(), VideoActivity.VideoPage.WHY_SCANIA));
    }

    private void load() {
        progressLayout.setVisibility(View.VISIBLE);
        call = RemoteProcedureProxy.getInstance(context).getWhyScaniaList(new RPPCallback<ArrayList<WhyScania>>() {
            @Override
            public void onComplete(ArrayList<WhyScania> result, RPPException error) {
                progressLayout.setVisibility(View.GONE);
                if (error == null) {
                    items = result;
                    recyclerView.setAdapter(new ContentRecyclerAdapter<WhyScania>(items, R.layout.item_content, WhyScaniaFragment.this) {
                        @Override
                        protected String getTitle(WhyScania item) {
                            return item.getTitle();
                        }

                        @Override
                        protected String getImageUrl(WhyScania item) {
                            return item.getImageUrl();
                        }
                    });
                } else {
                    showAlertDialog(error.getMessage());
                }
            }
        });
    }
}
