/*
 * Loads the notifications of one type from the backend a page at a time and appends each page to a
 * list the adapter shares. The user can delete rows or act on them. The list, page counter and
 * last-page flag live on the fragment, not the view, so a recreated view shows what was already
 * loaded and only the first view starts loading. At most one page request is in flight, and it is
 * cancelled with the view.
 */
package tr.com.cyriro.scaniaportal.scenes.myscania;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.lib.common.IntentUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestNotificationDelete;
import tr.com.cyriro.scaniaportal.domain.requests.RequestNotifications;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseNotifications;
import tr.com.cyriro.scaniaportal.model.Notification;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.appointment.FormFragment;

/**
 * The notifications of one type (2 general, 1 special to me), a page at a time from the backend.
 * inTab is true when it is a page of My Scania, whose title the toolbar then keeps.
 */
public class NotificationFragment extends BaseFragment implements NotificationRecyclerClickListener {

    private static final String BUNDLE_TYPE = "type";
    private static final String BUNDLE_IN_TAB = "in_tab";

    private int type;
    private boolean inTab;
    /**
     * Owned here and handed to the adapter; every change is followed by the matching notify call
     * so the adapter stays in step.
     */
    private final ArrayList<Notification> notifications = new ArrayList<>();
    private NotificationsRecyclerAdapter adapter;
    private View progressLayout;
    private View noNotification;
    private Call<ResponseNotifications> pageCall;
    /**
     * The last page that arrived; 0 before the first.
     */
    private int page;
    /**
     * Set when a page comes back empty: there is nothing more to ask for.
     */
    private boolean lastPage;

    public static NotificationFragment newInstance(int type, boolean inTab) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, type);
        args.putBoolean(BUNDLE_IN_TAB, inTab);

        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type falls back to 2, the general notifications.
        type = getArguments().getInt(BUNDLE_TYPE, 2);
        inTab = getArguments().getBoolean(BUNDLE_IN_TAB);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        progressLayout = view.findViewById(R.id.progressLayout);
        noNotification = view.findViewById(R.id.no_notification);
        // Shown only once the backend has said there is nothing more and nothing was loaded, as on
        // a view recreated after an empty first page.
        noNotification.setVisibility(lastPage && notifications.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotificationsRecyclerAdapter(notifications, type, this);
        recyclerView.setAdapter(adapter);

        // page stays 0 until a page arrives, so a first request that failed or was cancelled with
        // an earlier view is asked for again here.
        if (page == 0) {
            loadNextPage();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (pageCall != null) {
            pageCall.cancel();
            // Cleared so the in-flight check in loadNextPage lets the next view ask again.
            pageCall = null;
        }
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        if (inTab) {
            return context.getString(R.string.menu_my_scania);
        }
        return context.getString(type == 1 ? R.string.special_to_me_u : R.string.menu_general_notifications);
    }

    //region NotificationRecyclerClickListener
    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    @Override
    public void onItemGetInfoClick() {
        navigationListener.openFragment(FormFragment.newInstance("1"), null);
    }

    @Override
    public void onItemCallUsClick() {
        IntentUtils.dialPhone(context, getEmergencyNumber());
    }

    @Override
    public void onItemDelete(int position) {
        // The row is captured as an object, not an index, before the request goes out.
        final Notification notification = notifications.get(position);
        RemoteProcedureProxy.getInstance(context).deleteNotification(
                new RequestNotificationDelete(getUserId(), notification.getId()), (deleted, error) -> {
                    if (error == null && Boolean.TRUE.equals(deleted)) {
                        // Found again, as rows above it may have gone meanwhile.
                        int index = notifications.indexOf(notification);
                        if (index >= 0) {
                            notifications.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    } else {
                        // Also reached when the backend answers without error but not with true,
                        // and then the dialog gets a null message.
                        showAlertDialog(error != null ? error.getMessage() : null);
                    }
                });
    }
    //endregion

    /**
     * Asks for the page after the last one, once: repeats while it is on its way are ignored.
     */
    private void loadNextPage() {
        // A pending call or a finished list both make this a no-op, so onLoadMore may fire
        // repeatedly.
        if (pageCall != null || lastPage) {
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        pageCall = RemoteProcedureProxy.getInstance(context).getNotifications(
                new RequestNotifications(getUserId(), type, page + 1), (result, error) -> {
                    // Cleared first, so every outcome lets the next call through.
                    pageCall = null;
                    progressLayout.setVisibility(View.GONE);
                    if (error != null) {
                        // The page is asked for again on the next bind near the end.
                        showAlertDialog(error.getMessage());
                    } else if (CollectionUtils.isEmpty(result)) {
                        // page is left as it was, and no further request is made for this
                        // fragment.
                        lastPage = true;
                    } else {
                        page++;
                        // For example, with 10 rows held and 5 arriving, rows 10 to 14 are
                        // reported as inserted.
                        int start = notifications.size();
                        notifications.addAll(result);
                        adapter.notifyItemRangeInserted(start, result.size());
                    }
                    // Rechecked after every outcome, so an error on the first page also shows the
                    // empty notice.
                    noNotification.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
                });
    }

    /**
     * Null when DataManager holds no user, and that null goes into the request as is.
     */
    private String getUserId() {
        User user = DataManager.getInstance(context).getUser();
        return user != null ? user.getId() : null;
    }
}
