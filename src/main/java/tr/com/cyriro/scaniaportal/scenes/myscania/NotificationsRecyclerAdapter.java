/*
 * Binds a list of notifications to rows that show an image, a title, a description and action
 * buttons. Each row's holder forwards button clicks to a NotificationRecyclerClickListener.
 * notificationType decides whether the delete controls are shown. Binding a row close to the end
 * of the list also calls onLoadMore on that listener, which drives paging.
 */
package tr.com.cyriro.scaniaportal.scenes.myscania;

import android.content.Context;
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
import tr.com.cyriro.scaniaportal.model.Notification;

/**
 * Adapter for recyclerview in SpecialToMe page.
 */
class NotificationsRecyclerAdapter
        extends RecyclerView.Adapter<NotificationsRecyclerAdapter.NotificationViewHolder> {

    /**
     * Rows with position greater than size minus this value trigger onLoadMore. With 20 items,
     * positions 16 to 19 trigger it, which is four rows.
     */
    public static final int PAGINATION_THRESHOLD = 5;
    private ArrayList<Notification> notifications;

    /**
     * Only the value 1 shows the delete button and its view. Every other value hides them.
     */
    private final int notificationType;
    private NotificationRecyclerClickListener recyclerItemClickListener;

    NotificationsRecyclerAdapter(
            ArrayList<Notification> notifications, int notificationType,
            NotificationRecyclerClickListener recyclerItemClickListener) {

        this.notifications = notifications;
        this.notificationType = notificationType;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View currentView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.special_to_me_item_notification, parent, false);

        return new NotificationViewHolder(currentView, recyclerItemClickListener);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(notifications);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        // The row is bound before the paging check, so the listener sees the click and load calls
        // after the row is on screen.
        holder.bindTo(notifications.get(position), notificationType);

        // This runs on every bind of one of the last rows, including rebinding while scrolling.
        // onLoadMore may therefore be called several times before new items arrive, and the
        // listener has to handle repeated calls.
        if (position > CollectionUtils.size(notifications) - PAGINATION_THRESHOLD) {
            recyclerItemClickListener.onLoadMore();
        }
    }

    /**
     * Notification holder Class.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final ImageView imageViewImage;
        private final TextView textViewTitle;
        private final TextView textViewDescription;
        private final Context context;
        private final View viewActions;
        private final View deleteNotification;
        private final View deleteView;
        private final NotificationRecyclerClickListener recyclerItemClickListener;

        NotificationViewHolder(
                View view, NotificationRecyclerClickListener recyclerItemClickListener) {

            super(view);

            // The view's context is kept for Glide, which ties image loads to that context.
            context = view.getContext();
            
            this.recyclerItemClickListener = recyclerItemClickListener;

            imageViewImage = view.findViewById(R.id.notification_image);
            textViewTitle = view.findViewById(R.id.notification_title);
            textViewDescription = view.findViewById(R.id.notification_description);
            viewActions = view.findViewById(R.id.actions);
            deleteNotification = view.findViewById(R.id.deleteNotification);
            deleteView = view.findViewById(R.id.deleteView);

            // These two buttons are only wired to the click listener. They are not kept as fields,
            // and onClick tells them apart by view id.
            View getInfoButton = view.findViewById(R.id.get_info_button);
            View callUsButton = view.findViewById(R.id.call_us_button);


            getInfoButton.setOnClickListener(this);

            callUsButton.setOnClickListener(this);

            // The delete button is wired even when bindTo hides it. A view that is GONE receives
            // no clicks.
            deleteNotification.setOnClickListener(this);
        }

        void bindTo(Notification notification, int notificationType) {

            // Both branches set visibility because holders are recycled. Without the else branch,
            // a row bound with type 1 would keep its delete controls when reused for another type.
            if (notificationType == 1) {
                deleteNotification.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteNotification.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
            }

            // The black color fills the image view until the image loads, and also covers a
            // previous row's image in a recycled holder.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.black);

            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(notification.getImageUrl())
                    .into(imageViewImage);

            textViewTitle.setText(notification.getTitle());

            textViewDescription.setText(notification.getDescription());

            // A button type of 2 hides the actions area, and any other value shows it. This is set
            // on every bind for the same recycling reason.
            viewActions.setVisibility(
                    notification.getButtonType() == 2 ? View.GONE : View.VISIBLE);
        }


        @Override
        public void onClick(View view) {

            // getAdapterPosition returns NO_POSITION once the item has been removed or while an
            // adapter update is pending, and such clicks are ignored.
            int position = getAdapterPosition();

            if (position != RecyclerView.NO_POSITION) {

                switch (view.getId()) {

                    case R.id.get_info_button:
                        recyclerItemClickListener.onItemGetInfoClick();
                        break;

                    case R.id.call_us_button:
                        recyclerItemClickListener.onItemCallUsClick();
                        break;
                    case R.id.deleteNotification:
                        // Only delete passes the row position. The info and call-us callbacks
                        // receive no data about the row.
                        recyclerItemClickListener.onItemDelete(position);
                        break;
                }
            }
        }
    }
}
