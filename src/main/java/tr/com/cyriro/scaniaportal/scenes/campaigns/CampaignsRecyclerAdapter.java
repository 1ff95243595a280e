package tr.com.cyriro.scaniaportal.scenes.campaigns;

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
import tr.com.cyriro.scaniaportal.model.Campaign;

/**
 * Binds the list the fragment owns and refills in place; a row tap reports the campaign under it.
 */
class CampaignsRecyclerAdapter extends RecyclerView.Adapter<CampaignsRecyclerAdapter.CampaignViewHolder> {

    interface RecyclerItemClickListener {
        void onRecyclerItemClick(View view, int position, Campaign item);
    }

    private final ArrayList<Campaign> campaigns;
    private final RecyclerItemClickListener recyclerItemClickListener;

    CampaignsRecyclerAdapter(ArrayList<Campaign> campaigns, RecyclerItemClickListener recyclerItemClickListener) {
        this.campaigns = campaigns;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public CampaignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
        return new CampaignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CampaignViewHolder holder, int position) {
        Campaign item = campaigns.get(position);
        holder.textViewTitle.setText(item.getTitle());
        Glide.with(holder.itemView.getContext())
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.color.black))
                .load(item.getImageUrl())
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(campaigns);
    }

    class CampaignViewHolder extends RecyclerView.ViewHolder {

        private final TextView textViewTitle;
        private final ImageView imageView;

        CampaignViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.item_title);
            imageView = itemView.findViewById(R.id.item_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION while the row is being removed: the tap is dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        recyclerItemClickListener.onRecyclerItemClick(v, position, campaigns.get(position));
                    }
                }
            });
        }
    }
}
