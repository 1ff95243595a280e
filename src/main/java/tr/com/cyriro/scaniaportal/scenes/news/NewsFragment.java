/*
 * Shows a list of news fetched from the backend, with a title and an image per row, and opens
 * NewsDetailFragment for a tapped item. newsList is the single store: loadNews fills it and the
 * adapter reads it. A load runs when the view is first built with an empty list and on every
 * swipe-to-refresh. Each load shows the progress layout, then on success replaces the whole list
 * and redraws. On error it shows the message and leaves the previous items in place. The call
 * still pending when the view is destroyed is cancelled.
 */
package tr.com.cyriro.scaniaportal.scenes.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseNewsList;
import tr.com.cyriro.scaniaportal.model.News;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.utils.ContentRecyclerAdapter;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

/**
 * News list with swipe-to-refresh; a tap opens NewsDetailFragment. It inflates the campaigns
 * layout, as AccessoriesFragment does.
 */
public class NewsFragment extends BaseFragment implements RecyclerItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private View progressLayout;
    private ContentRecyclerAdapter<News> adapter;
    /**
     * Outlives the view; the adapter holds this same instance, so it is only changed in place.
     */
    private final ArrayList<News> newsList = new ArrayList<>();
    /**
     * The latest list request, kept so onDestroyView can cancel it.
     */
    private Call<ResponseNewsList> callNews;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaigns, container, false);

        progressLayout = view.findViewById(R.id.progressLayout);
        swipeRefreshLayout = view.findViewById(R.id.campaigns_swipe);
        RecyclerView recyclerView = view.findViewById(R.id.campaigns_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The anonymous adapter gives each row of item_content its title and image URL from the
        // News item, and reports taps to this fragment's onItemClick.
        recyclerView.setAdapter(adapter = new ContentRecyclerAdapter<News>(newsList, R.layout.item_content, this) {
            @Override
            protected String getTitle(News item) {
                return item.getTitle();
            }

            @Override
            protected String getImageUrl(News item) {
                return item.getImageUrl();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();
            }
        });

        // A recreated view reuses a list loaded before.
        if (CollectionUtils.isEmpty(newsList)) {
            loadNews();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (callNews != null) {
            callNews.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_news);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes newsList directly, because the adapter shows that same list in the
        // same order.
        navigationListener.openFragment(NewsDetailFragment.newInstance(newsList.get(position)), null);
    }

    private void loadNews() {
        // Shown on a swipe refresh too, so for a while the spinner and the progress layout can
        // both be visible.
        progressLayout.setVisibility(View.VISIBLE);
        callNews = RemoteProcedureProxy.getInstance(context).getNewsList(new RPPCallback<ArrayList<News>>() {
            @Override
            public void onComplete(ArrayList<News> result, RPPException error) {
                // Both indicators are cleared before the error is checked, so neither stays up
                // after a failure.
                progressLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (error == null) {
                    // Clearing and refilling in place keeps the adapter's reference valid;
                    // assigning a new list would leave the adapter showing the old one.
                    newsList.clear();
                    newsList.addAll(result);
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure newsList is left unchanged, so items from an earlier load stay on
                    // screen.
                    showAlertDialog(error.getMessage());
                }
            }
        });
    }
}
