/*
 * Adapts campaigns to the shared content row layout: the parent binds each row from the title and
 * image URL read here, and row taps are forwarded with the campaign at that position to the
 * listener given at construction.
 */
package tr.com.cyriro.scaniaportal.scenes.campaigns;

import android.view.View;

import java.util.ArrayList;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.Campaign;
import tr.com.cyriro.scaniaportal.utils.ContentRecyclerAdapter;

/**
 * Binds the list the fragment owns and refills in place; a row tap reports the campaign under it.
 */
class CampaignsRecyclerAdapter extends ContentRecyclerAdapter<Campaign> {

    interface RecyclerItemClickListener {
        void onRecyclerItemClick(View view, int position, Campaign item);
    }

    private final RecyclerItemClickListener recyclerItemClickListener;

    CampaignsRecyclerAdapter(ArrayList<Campaign> campaigns, RecyclerItemClickListener recyclerItemClickListener) {
        super(campaigns, R.layout.item_content, null);
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    protected String getTitle(Campaign item) {
        return item.getTitle();
    }

    @Override
    protected String getImageUrl(Campaign item) {
        return item.getImageUrl();
    }

    @Override
    protected void onItemClick(View view, int position) {
        // Reads the item from the parent's items list at click time, so the position must still
        // index that list as it is now.
        recyclerItemClickListener.onRecyclerItemClick(view, position, items.get(position));
    }
}
