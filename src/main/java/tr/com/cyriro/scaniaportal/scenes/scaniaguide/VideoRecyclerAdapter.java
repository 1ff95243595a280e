package tr.com.cyriro.scaniaportal.scenes.scaniaguide;

import java.util.List;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.ScaniaGuideVideo;
import tr.com.cyriro.scaniaportal.utils.ContentRecyclerAdapter;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

/**
 * The videos of one guide category, by title; a tap reports the position in the list handed in.
 */
class VideoRecyclerAdapter extends ContentRecyclerAdapter<ScaniaGuideVideo> {

    VideoRecyclerAdapter(List<ScaniaGuideVideo> items, RecyclerItemClickListener recyclerItemClickListener) {
        super(items, R.layout.item_title, recyclerItemClickListener);
    }

    @Override
    protected String getTitle(ScaniaGuideVideo item) {
        return item.getTitle();
    }
}
