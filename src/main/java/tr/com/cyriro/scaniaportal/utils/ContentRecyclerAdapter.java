/*
 * Binds a list of any item type to rows inflated from one layout, and leaves subclasses to say how
 * to get a title and, optionally, an image URL from an item. onCreateViewHolder inflates a row,
 * caches its views in ViewHolder and attaches a click listener that turns a tap into the row's
 * current adapter position. onBindViewHolder fills those views for the item at a position. Taps
 * pass through the overridable onItemClick to the RecyclerItemClickListener given at construction.
 */
package tr.com.cyriro.scaniaportal.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;

/**
 * List rows with a title and, where the row layout has one, an image. Holds the caller's list
 * itself, which the caller refills in place; a tap reports the position in that list.
 */
public abstract class ContentRecyclerAdapter<T> extends RecyclerView.Adapter<ContentRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list is stored as given, so changes the caller makes appear only after it calls
     * one of the adapter's notify methods.
     */
    protected final List<T> items;
    private final int layoutId;
    private final RecyclerItemClickListener recyclerItemClickListener;

    protected ContentRecyclerAdapter(List<T> items, int layoutId, RecyclerItemClickListener recyclerItemClickListener) {
        this.items = items;
        this.layoutId = layoutId;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    protected abstract String getTitle(T item);

    /**
     * Shown only where the row layout has an item_image.
     */
    protected String getImageUrl(T item) {
        // Default for layouts with no image; if such a layout does have item_image, Glide is given
        // null as the model.
        return null;
    }

    /**
     * Overridable hook so a subclass can use the tapped view; the default passes only the position
     * on.
     */
    protected void onItemClick(View view, int position) {
        recyclerItemClickListener.onItemClick(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is set once per holder, not once per bind. It therefore asks the holder for
        // its position at tap time instead of capturing the bind position, which goes stale after
        // inserts or removals.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION while the row is being removed: the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = items.get(position);
        holder.textViewTitle.setText(getTitle(item));
        // findViewById left imageView null when the layout has no item_image, so those rows skip
        // image loading.
        if (holder.imageView != null) {
            // Loading into the same ImageView again replaces any earlier request for it, so a
            // recycled row does not keep the previous item's image. The black placeholder fills
            // the view until the new image arrives.
            Glide.with(holder.itemView.getContext())
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.color.black))
                    .load(getImageUrl(item))
                    .into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView textViewTitle;
        private final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.item_title);
            // Null when the layout lacks item_image. textViewTitle has no null check, so every
            // layout used with this adapter must have item_title.
            imageView = itemView.findViewById(R.id.item_image);
        }
    }
}
