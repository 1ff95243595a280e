package tr.com.cyriro.scaniaportal.scenes.scaniaguide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.ScaniaGuideVideo;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

/**
 * The videos of one guide category, by title; a tap reports the position in the list handed in.
 */
class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.ViewHolder> {

    private final List<ScaniaGuideVideo> items;
    private final RecyclerItemClickListener recyclerItemClickListener;

    VideoRecyclerAdapter(List<ScaniaGuideVideo> items, RecyclerItemClickListener recyclerItemClickListener) {
        this.items = items;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is a single TextView.
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textViewTitle.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView textViewTitle;

        ViewHolder(TextView itemView) {
            super(itemView);
            textViewTitle = itemView;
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
