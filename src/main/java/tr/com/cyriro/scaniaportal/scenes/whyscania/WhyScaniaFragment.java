/*
 * Fills a ContentListFragment with Why Scania videos. request starts the backend call for the
 * list, newAdapter gives each item a row with a title and an image, and onItemClick opens
 * VideoActivity for the tapped item, read from the base class's items.
 */
package tr.com.cyriro.scaniaportal.scenes.whyscania;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.WhyScania;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.ContentListFragment;
import tr.com.cyriro.scaniaportal.scenes.scaniaguide.VideoActivity;
import tr.com.cyriro.scaniaportal.utils.ContentRecyclerAdapter;

/**
 * Why-videos from the backend; a tap plays the video, which VideoActivity fetches by its id.
 */
public class WhyScaniaFragment extends ContentListFragment<WhyScania> {

    public static WhyScaniaFragment newInstance() {
        return new WhyScaniaFragment();
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.why_scania_title);
    }

    @Override
    public void onItemClick(int position) {
        // Only the item's id and the page kind go to VideoActivity. The position is never
        // NO_POSITION here, because ContentRecyclerAdapter drops such taps.
        startActivity(VideoActivity.newIntent(context, items.get(position).getId(), VideoActivity.VideoPage.WHY_SCANIA));
    }

    @Override
    protected Call<?> request(RPPCallback<ArrayList<WhyScania>> callback) {
        return RemoteProcedureProxy.getInstance(context).getWhyScaniaList(callback);
    }

    @Override
    protected ContentRecyclerAdapter<WhyScania> newAdapter(ArrayList<WhyScania> items) {
        // item_content is the row layout. The anonymous subclass supplies the title and image URL,
        // and passing this routes taps to onItemClick.
        return new ContentRecyclerAdapter<WhyScania>(items, R.layout.item_content, this) {
            @Override
            protected String getTitle(WhyScania item) {
                return item.getTitle();
            }

            @Override
            protected String getImageUrl(WhyScania item) {
                return item.getImageUrl();
            }
        };
    }
}
