/*
 * Renders a list of Service items as rows, each with a title and a thumbnail, and reports taps on
 * a row's detail button to a listener. The adapter keeps the caller's list by reference, so
 * ServicesFragment can refill that list and call notifyDataSetChanged to redraw. Each view holder
 * gets the same list and listener when it is created, and at tap time it finds the Service by the
 * holder's current adapter position.
 */
package tr.com.cyriro.scaniaportal.scenes.services;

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
import tr.com.cyriro.scaniaportal.model.Service;

class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServicesViewHolder> {

    /**
     * Callback that receives the tapped view, its adapter position and the Service at that
     * position.
     */
    interface RecyclerItemClickListener {
        void onRecyclerItemClick(View view, int position, Service service);
    }

    /**
     * The caller's own list instance, not a copy; changes to it appear only after the caller sends
     * a notify call.
     */
    private ArrayList<Service> services;
    private RecyclerItemClickListener recyclerItemClickListener;

    ServicesAdapter(ArrayList<Service> items, RecyclerItemClickListener recyclerItemClickListener) {
        this.services = items;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public ServicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        // The holder gets the list itself so a click can look up the item at its current position
        // instead of the item bound earlier.
        return new ServicesViewHolder(v, services, recyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(ServicesViewHolder holder, int position) {
        Service item = services.get(position);
        holder.textViewTitle.setText(item.getTitle());
        // A recycled holder starts a new load into the same ImageView, with a black placeholder
        // shown until it finishes.
        Glide.with(holder.itemView.getContext())
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.color.black))
                .load(item.getThumbnail())
                .into(holder.imageViewImage);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(services);
    }

    static class ServicesViewHolder extends RecyclerView.ViewHolder {

        private final TextView textViewTitle;
        private final ImageView imageViewImage;

        ServicesViewHolder(View itemView, final ArrayList<Service> services, final RecyclerItemClickListener recyclerItemClickListener) {
            super(itemView);

            imageViewImage = itemView.findViewById(R.id.service_image);
            textViewTitle = itemView.findViewById(R.id.service_title);
            // Only the detail button inside the row reacts to taps; the rest of the row has no
            // listener here.
            itemView.findViewById(R.id.getDetailedServiceInfo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder currently has no adapter position, for example
                    // while data is changing before the next layout. Such taps are dropped rather
                    // than indexing the list with -1.
                    if (position != RecyclerView.NO_POSITION) {
                        recyclerItemClickListener.onRecyclerItemClick(v, position, services.get(position));
                    }
                }
            });
        }
    }
}
