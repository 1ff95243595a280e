/*
 * Shows one accessory's title, description, price and image. It is built either from a full
 * Accessory or from just its id. With the object it renders at once. With only the id it asks
 * RemoteProcedureProxy for the accessory, keeps the reply and then renders it. Each resume reports
 * the screen to the analytics tracker and Firebase. An Insider event carrying the accessory title
 * is tagged on resume once the accessory is known, and also when a fetched one arrives.
 */
package tr.com.cyriro.scaniaportal.scenes.accessories;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.useinsider.insider.Insider;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.common.InsiderUtils;
import tr.com.cyriro.scaniaportal.domain.requests.RequestComponentId;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseAccessory;
import tr.com.cyriro.scaniaportal.model.Accessory;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

public class AccessoryDetailFragment extends BaseFragment {

    /**
     * Argument keys; at most one is set, depending on which newInstance built the fragment.
     */
    private static final String BUNDLE_KEY_ACCESSORY = "accessory";
    private static final String BUNDLE_KEY_ACCESSORY_ID = "accessory_id";

    private Accessory accessory;
    private long accessoryId;

    private TextView textViewTitle;
    private TextView textViewDescription;
    private TextView textViewPrice;
    private ImageView imageView;

    private Call<ResponseAccessory> callAccessoryById;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Used when the caller already has the accessory, as the list screen does, so no network
     * request is made.
     */
    public static AccessoryDetailFragment newInstance(Accessory accessory) {
        AccessoryDetailFragment fragment = new AccessoryDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY_ACCESSORY, accessory);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used when only the id is known; the accessory is then fetched in onCreateView.
     */
    public static AccessoryDetailFragment newInstance(long accessoryId) {
        AccessoryDetailFragment fragment = new AccessoryDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_ACCESSORY_ID, accessoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        accessory = bundle.getParcelable(BUNDLE_KEY_ACCESSORY);
        // Both keys are read every time: a missing parcelable gives null and a missing long gives
        // 0. The id is therefore used only when accessory is null.
        accessoryId = bundle.getLong(BUNDLE_KEY_ACCESSORY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_accessory_detail, container, false);

        textViewTitle = rootView.findViewById(R.id.accessory_title);
        textViewDescription = rootView.findViewById(R.id.accessory_description);
        textViewPrice = rootView.findViewById(R.id.accessory_price);
        imageView = rootView.findViewById(R.id.accessory_image);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // A fetched result is kept in the field, so a view rebuilt later renders from it without
        // another request.
        if (accessory != null) {
            updateUI(accessory);
        } else {
            // The request is stored so onDestroyView can cancel it if the view goes away before
            // the reply.
            callAccessoryById = RemoteProcedureProxy.getInstance(context).getAccessoryById(new RequestComponentId(accessoryId), new RPPCallback<Accessory>() {
                @Override
                public void onComplete(Accessory result, RPPException error) {
                    if (error == null) {
                        accessory = result;
                        // The event is sent here because onResume has usually already run with
                        // accessory still null and skipped it.
                        sendInsiderAccessoryEvent(accessory.getTitle());
                        updateUI(accessory);
                    } else {
                        showAlertDialog(error.getMessage());
                    }
                }
            });
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_accessory_detail);
        // Firebase screen report
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_accessory_detail));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "AccessoryDetailFragment");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        // Null only while a by-id fetch is pending; the callback sends the event in that case.
        if (accessory != null) {
            sendInsiderAccessoryEvent(accessory.getTitle());
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a by-id fetch still in flight, since its callback writes to the text and image
        // views of this view.
        if (callAccessoryById != null) callAccessoryById.cancel();
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_accessories);
    }

    private void updateUI(Accessory accessory) {
        textViewTitle.setText(accessory.getTitle());
        textViewDescription.setText(accessory.getDescription());
        String price = accessory.getPrice();
        // TextUtils.isEmpty treats null and "" alike. Either way the price becomes "0", so the
        // accessories_price string is formatted with "0" rather than left blank.
        textViewPrice.setText(getString(R.string.accessories_price, TextUtils.isEmpty(price) ? "0" : price));
        // A black placeholder fills the image view until Glide finishes loading the image URL.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.color.black)).load(accessory.getImageUrl()).into(imageView);
    }

    private void sendInsiderAccessoryEvent(String accessoryTitle) {
        // The title goes through InsiderUtils.convertTextToInsiderEventName before it is put into
        // the insider_event_accessory_detail string.
        Insider.Instance.tagEvent(context.getString(R.string.insider_event_accessory_detail,
                InsiderUtils.convertTextToInsiderEventName(accessoryTitle)));
    }
}
