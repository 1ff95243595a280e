/*
 * Shows the detail screen for one Service: its title, description and thumbnail, plus buttons to
 * request a callback, call customer service and, for services with dealers, pick a dealer and dial
 * its phone. The Service comes from the fragment arguments in onCreate, and onCreateView, onClick
 * and getEmergencyNumber all read it, so newInstance is the expected way to build this fragment.
 * When hasDealer is true, onCreateView starts loadDealers, whose callback fills the spinner with
 * the fetched places behind a prompt entry at index SPINNER_TITLE. The pending request is kept in
 * callDealers so onDestroyView can cancel it.
 */
package tr.com.cyriro.scaniaportal.scenes.services;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.useinsider.insider.Insider;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.common.IntentUtils;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseServiceList;
import tr.com.cyriro.scaniaportal.model.Place;
import tr.com.cyriro.scaniaportal.model.Service;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.appointment.FormFragment;

public class ServiceDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key that newInstance writes the Parcelable Service under and onCreate reads it back
     * from.
     */
    private static final String BUNDLE_SERVICE = "form_type";
    /**
     * Index of the prompt entry that loadDealers inserts at the head of the dealer list; onClick
     * treats any selection at or below it as no dealer chosen.
     */
    private static final int SPINNER_TITLE = 0;

    private Service service;
    private View callDealer;
    private Spinner spinnerDealer;
    /**
     * Pending dealer-list request; it stays null for services without dealers, because loadDealers
     * is never called for them.
     */
    private Call<ResponseServiceList> callDealers;
    /**
     * Fetched dealers with the prompt prepended; this same list backs dealersAdapter.
     */
    private ArrayList<Place> allDealers;
    private ArrayAdapter dealersAdapter;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Passes the Service through arguments rather than a field, so onCreate can read it back from
     * getArguments().
     */
    public static ServiceDetailFragment newInstance(Service service) {
        ServiceDetailFragment fragment = new ServiceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SERVICE, service);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = getArguments().getParcelable(BUNDLE_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_content, container, false);

        callDealer = view.findViewById(R.id.call_dealer_button);
        View getInfo = view.findViewById(R.id.get_info_button);

        // Created here and used later by onResume, which runs after onCreateView in the fragment
        // lifecycle.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        TextView contentTitle = view.findViewById(R.id.content_title);
        contentTitle.setText(service.getTitle());

        TextView description = view.findViewById(R.id.content_description);
        description.setText(service.getDescription());

        ImageView contentImage = view.findViewById(R.id.content_image);
        // A black placeholder fills the image until the thumbnail finishes loading.
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.color.black))
                .load(service.getThumbnail())
                .into(contentImage);

        if (service.hasDealer()) {
            spinnerDealer = view.findViewById(R.id.dealer_service);
            // The spinner and the call-dealer button become visible only inside the loadDealers
            // callback, after a successful response.
            loadDealers();
            View footerLayout = view.findViewById(R.id.footer_layout);
            footerLayout.setVisibility(View.VISIBLE);

            TextView interestedText = view.findViewById(R.id.interestedText);
            // TextUtils.isEmpty counts both null and "" as empty, so either one falls back to the
            // default interested text.
            interestedText.setText(TextUtils.isEmpty(service.getInterestedText()) ? context.getString(R.string.interested_text) : service.getInterestedText());
        }

        getInfo.setVisibility(View.VISIBLE);
        getInfo.setOnClickListener(this);

        View callUsButton = view.findViewById(R.id.call_us_button);
        callUsButton.setOnClickListener(this);

        callDealer.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_services_detail));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ServiceDetailFragment");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_services_detail);
    }

    @Override
    public void onDestroyView() {
        // The dealer callback writes to spinnerDealer and callDealer from this view, so an
        // unfinished request is cancelled once the view is torn down.
        if (callDealers != null) {
            callDealers.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        new ActivateClickedViewRunnable(v);
        switch (v.getId()) {
            case R.id.get_info_button:
                AnalyticsHelper.getTracker(context).sendAction(R.string.ga_category, R.string.ga_action_lets_call_you);
                Insider.Instance.tagEvent(context.getString(R.string.insider_event_lets_call_you));
                navigationListener.openFragment(FormFragment.newInstance(service.getFormType()), null);
                break;
            case R.id.call_dealer_button:
                // Position 0 is the prompt, and -1 (Spinner.INVALID_POSITION) is also rejected by
                // the <= check. For example, choosing the third dealer gives position 3, which is
                // the third fetched place because the prompt shifts every place up by one.
                if (spinnerDealer.getSelectedItemPosition() <= SPINNER_TITLE) {
                    showAlertDialog(context.getString(R.string.dealers_invalid_dealer));
                } else {
                    AnalyticsHelper.getTracker(context).sendAction(R.string.ga_category, R.string.ga_action_call_dealer);
                    // Items in the adapter are the Place objects of allDealers, so the selected
                    // one is cast back to read its phone number.
                    IntentUtils.dialPhone(context, ((Place) spinnerDealer.getSelectedItem()).getPhone());
                }
                break;
            case R.id.call_us_button:
                AnalyticsHelper.getTracker(context).sendAction(R.string.ga_category, R.string.ga_action_call_customer_service);
                Insider.Instance.tagEvent(context.getString(R.string.insider_event_call_customer_service));
                // Form type "2" dials the second-hand number and any other value dials emergency
                // support, the same rule getEmergencyNumber applies.
                IntentUtils.dialPhone(context, getString("2".equals(service.getFormType()) ? R.string.second_hand_call_number : R.string.emergency_support_phone));
                break;
        }
    }

    @Override
    protected String getEmergencyNumber() {
        if ("2".equals(service.getFormType())) {
            return context.getString(R.string.second_hand_call_number);
        } else {
            return super.getEmergencyNumber();
        }
    }

    @Override
    protected String getToolbarTitle() {
        return context.getString(R.string.menu_services);
    }

    private void loadDealers() {
        // The returned call is stored for cancellation in onDestroyView. On success the callback
        // changes the result list in place by inserting the prompt, then binds it to the spinner.
        // On failure it hides both the spinner and the call button and shows the exception
        // message.
        callDealers = RemoteProcedureProxy.getInstance(context).getServiceList(
                new RPPCallback<ArrayList<Place>>() {
                    @Override
                    public void onComplete(ArrayList<Place> result, RPPException exception) {
                        if (exception == null) {
                            spinnerDealer.setVisibility(View.VISIBLE);
                            callDealer.setVisibility(View.VISIBLE);
                            allDealers = result;
                            // For example, 3 fetched places become a 4-item list, with the prompt
                            // at index 0 and the places at 1 to 3.
                            allDealers.add(SPINNER_TITLE, new Place(context.getString(R.string.dealer_choose_service)));
                            dealersAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_dealers, allDealers);
                            dealersAdapter.setDropDownViewResource(R.layout.spinner_item_dealers_dropdown);
                            spinnerDealer.setAdapter(dealersAdapter);
                        } else {
                            // Hiding the call button as well stops a dealer call from being
                            // offered without a dealer list.
                            spinnerDealer.setVisibility(View.GONE);
                            callDealer.setVisibility(View.GONE);
                            showAlertDialog(exception.getMessage());
                        }
                    }
                });
    }

}
