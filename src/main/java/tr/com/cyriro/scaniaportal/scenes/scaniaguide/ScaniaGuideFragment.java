/*
 * Lists the guide categories from the backend, showing only each category's title. It gives
 * ContentListFragment the request to run and the adapter to build, and the base class runs the
 * load. A tap passes the chosen category to ScaniaGuideCategoryFragment.
 */
package tr.com.cyriro.scaniaportal.scenes.scaniaguide;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.VideoData;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.ContentListFragment;
import tr.com.cyriro.scaniaportal.utils.ContentRecyclerAdapter;

/**
 * Guide categories from the backend; a tap opens the category's videos.
 */
public class ScaniaGuideFragment extends ContentListFragment<VideoData> {

    public static ScaniaGuideFragment newInstance() {
        return new ScaniaGuideFragment();
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_scania_guide);
    }

    @Override
    public void onItemClick(int position) {
        // items is the base class's list, so the position must match that list's order.
        navigationListener.openFragment(ScaniaGuideCategoryFragment.newInstance(items.get(position)), null);
    }

    @Override
    protected Call<?> request(RPPCallback<ArrayList<VideoData>> callback) {
        return RemoteProcedureProxy.getInstance(context).getScaniaGuideCategories(callback);
    }

    @Override
    protected ContentRecyclerAdapter<VideoData> newAdapter(ArrayList<VideoData> items) {
        // item_title rows show only the title, so getImageUrl is not overridden.
        return new ContentRecyclerAdapter<VideoData>(items, R.layout.item_title, this) {
            @Override
            protected String getTitle(VideoData item) {
                return item.getTitle();
            }
        };
    }
}
