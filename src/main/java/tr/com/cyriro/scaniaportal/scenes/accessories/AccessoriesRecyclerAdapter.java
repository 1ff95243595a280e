package tr.com.cyriro.scaniaportal.scenes.accessories;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.Accessory;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

/**
 * Accessory rows with their price. Holds the fragment's list itself, which is refilled in place.
 */
class AccessoriesRecyclerAdapter extends RecyclerView.Adapter<AccessoriesRecyclerAdapter.ViewHolder> {

    private final ArrayList<Accessory> items;
    private final RecyclerItemClickListener recyclerItemClickListener;

    AccessoriesRecyclerAdapter(ArrayList<Accessory> items, RecyclerItemClickListener recyclerItemClickListener) {
        this.items = items;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Accessory item = items.get(position);
        holder.textViewTitle.setText(item.getTitle());
        String price = item.getPrice();
        // Same rule as the detail screen: an empty price reads "0".
        holder.textViewPrice.setText(holder.itemView.getContext().getString(R.string.accessories_price,
                TextUtils.isEmpty(price) ? "0" : price));
        Glide.with(holder.itemView.getContext())
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.color.black))
                .load(item.getImageUrl())
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView textViewTitle;
        private final TextView textViewPrice;
        private final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.item_title);
            textViewPrice = itemView.findViewById(R.id.item_price);
            textViewPrice.setVisibility(View.VISIBLE);
            imageView = itemView.findViewById(R.id.item_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION while the row is being removed: the tap is dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        recyclerItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }
}
