package tr.com.cyriro.scaniaportal.scenes.whyscania;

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
import tr.com.cyriro.scaniaportal.model.WhyScania;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

/**
 * Why-video rows; holds the fragment's list itself, which is refilled in place.
 */
class WhyScaniaRecyclerAdapter extends RecyclerView.Adapter<WhyScaniaRecyclerAdapter.ViewHolder> {

    private final ArrayList<WhyScania> items;
    private final RecyclerItemClickListener recyclerItemClickListener;

    WhyScaniaRecyclerAdapter(ArrayList<WhyScania> items, RecyclerItemClickListener recyclerItemClickListener) {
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
        WhyScania item = items.get(position);
        holder.textViewTitle.setText(item.getTitle());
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
        private final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.item_title);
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
