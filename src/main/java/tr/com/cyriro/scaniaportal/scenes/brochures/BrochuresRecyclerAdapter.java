/*
 * Binds Brochure items to item_content rows through ContentRecyclerAdapter, supplying each row's
 * title and image URL from the brochure. It adds nothing on bind.
 */
package tr.com.cyriro.scaniaportal.scenes.brochures;

import java.util.ArrayList;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.Brochure;
import tr.com.cyriro.scaniaportal.utils.ContentRecyclerAdapter;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

/**
 * Brochure rows; a tap reports the position in the list handed in.
 */
class BrochuresRecyclerAdapter extends ContentRecyclerAdapter<Brochure> {

    BrochuresRecyclerAdapter(ArrayList<Brochure> items, RecyclerItemClickListener recyclerItemClickListener) {
        // The same row layout as the accessories list; the base class handles binding and taps.
        super(items, R.layout.item_content, recyclerItemClickListener);
    }

    @Override
    protected String getTitle(Brochure item) {
        return item.getTitle();
    }

    @Override
    protected String getImageUrl(Brochure item) {
        return item.getImageUrl();
    }
}
