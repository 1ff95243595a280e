/*
 * Binds Accessory items to item_content rows through ContentRecyclerAdapter. The base class takes
 * each row's title and image from getTitle and getImageUrl. onBindViewHolder then fills in a price
 * text below them.
 */
package tr.com.cyriro.scaniaportal.scenes.accessories;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.Accessory;
import tr.com.cyriro.scaniaportal.utils.ContentRecyclerAdapter;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

/**
 * Accessory rows with their price. Holds the fragment's list itself, which is refilled in place.
 */
class AccessoriesRecyclerAdapter extends ContentRecyclerAdapter<Accessory> {

    AccessoriesRecyclerAdapter(ArrayList<Accessory> items, RecyclerItemClickListener recyclerItemClickListener) {
        // The row layout and the tap listener go to the base class, which owns the list.
        super(items, R.layout.item_content, recyclerItemClickListener);
    }

    @Override
    protected String getTitle(Accessory item) {
        return item.getTitle();
    }

    @Override
    protected String getImageUrl(Accessory item) {
        return item.getImageUrl();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position indexes the list that the constructor received.
        String price = items.get(position).getPrice();
        TextView textViewPrice = holder.itemView.findViewById(R.id.item_price);
        // The price view is made visible on every bind, so a recycled row shows it too.
        textViewPrice.setVisibility(View.VISIBLE);
        // Same rule as the detail screen: an empty price reads "0".
        textViewPrice.setText(holder.itemView.getContext().getString(R.string.accessories_price,
                TextUtils.isEmpty(price) ? "0" : price));
    }
}
