/*
 * Builds the home screen: a paged slider fed from a remote request, and a set of tiles that open
 * other screens, some only after login. Slider items are fetched once per fragment instance and
 * kept in sliderItems, so a recreated view reuses them instead of fetching again. A local
 * user-data broadcast, registered while the view exists, and each onResume both call
 * updateScreenAccordingToUserLogin so the toolbar follows the login state. onDestroyView undoes
 * what onCreateView set up by unregistering the receiver and cancelling any pending slider
 * request.
 */
package tr.com.cyriro.scaniaportal.scenes.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.useinsider.insider.Insider;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.components.IndicatorLayout;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseHomeSlider;
import tr.com.cyriro.scaniaportal.model.HomeSlider;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.appointment.FormFragment;
import tr.com.cyriro.scaniaportal.scenes.authentication.LoginFragment;
import tr.com.cyriro.scaniaportal.scenes.campaigncode.CampaignCodeFragment;
import tr.com.cyriro.scaniaportal.scenes.emergencysupport.EmergencySupportFragment;
import tr.com.cyriro.scaniaportal.scenes.map.DealersMapFragment;
import tr.com.cyriro.scaniaportal.scenes.map.StopoversFragment;
import tr.com.cyriro.scaniaportal.scenes.myscania.NotificationFragment;
import tr.com.cyriro.scaniaportal.scenes.tutorial.TutorialActivity;
import tr.com.cyriro.scaniaportal.scenes.user.ProfileFragment;

public class HomeFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Null until a request returns a non-empty list; it lives on the fragment, not the view, so it
     * survives while the fragment sits on the back stack.
     */
    private ArrayList<HomeSlider> sliderItems;
    private ViewPager viewPager;
    private IndicatorLayout layoutIndicator;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Pending slider request, kept so onDestroyView can cancel it.
     */
    private Call<ResponseHomeSlider> callHomeSlider;

    private LinearLayout layoutNotification;
    private LinearLayout layoutSpecialToMe;
    private LinearLayout layoutHomeMyVehicles;
    private LinearLayout layoutHomeCampaignCode;

    /**
     * Refreshes the toolbar when user data changes while this view exists.
     */
    private final BroadcastReceiver userDataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateScreenAccordingToUserLogin();
        }
    };

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        viewPager = view.findViewById(R.id.home_pager);
        layoutIndicator = view.findViewById(R.id.home_indicator);

        layoutNotification = view.findViewById(R.id.home_notification);
        layoutSpecialToMe = view.findViewById(R.id.home_special_to_me);
        layoutHomeMyVehicles = view.findViewById(R.id.home_my_vehicles);
        layoutHomeCampaignCode = view.findViewById(R.id.home_campaign_code);

        // On first creation sliderItems is null and a request is made; when the view is rebuilt,
        // for example after returning from another screen, the saved items go straight into a new
        // adapter.
        if (sliderItems == null) {
            loadHomeSlider();
        } else {
            setAdapter();
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        viewPager.addOnPageChangeListener(this);
        // Registered here and unregistered in onDestroyView, so broadcasts are only heard while
        // the view exists; onResume covers changes made while it did not.
        LocalBroadcastManager.getInstance(context).registerReceiver(userDataChangeReceiver, new IntentFilter("tr.com.cyriro.scaniaportal.ACTION_USER_DATA_CHANGED"));

        view.findViewById(R.id.home_emergency_support).setOnClickListener(this);
        view.findViewById(R.id.home_take_appointment).setOnClickListener(this);
        view.findViewById(R.id.home_dealers_map).setOnClickListener(this);
        view.findViewById(R.id.home_stopover).setOnClickListener(this);
        layoutNotification.setOnClickListener(this);
        layoutSpecialToMe.setOnClickListener(this);
        layoutHomeMyVehicles.setOnClickListener(this);
        layoutHomeCampaignCode.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_home));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "HomeFragment");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_home);
        Insider.Instance.tagEvent(context.getString(R.string.insider_event_home));
        updateScreenAccordingToUserLogin();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(userDataChangeReceiver);

        // A request still running when the view goes is cancelled, since its callback would update
        // viewPager and the indicator of a destroyed view.
        if (callHomeSlider != null) {
            callHomeSlider.cancel();
        }

        super.onDestroyView();
    }

    private void loadHomeSlider() {
        callHomeSlider = RemoteProcedureProxy.getInstance(context).getHomeSlider((items, e) -> {
            // On success with an empty list nothing is stored, so sliderItems stays null and the
            // next onCreateView asks again; on error the exception message is shown, with a
            // fallback text if it is empty.
            if (e == null) {
                if (CollectionUtils.isNotEmpty(items)) {
                    sliderItems = items;
                    setAdapter();
                }
            } else {
                showAlertDialog(e.getMessage());
            }
        });
    }

    private void setAdapter() {
        // A fresh adapter is built on each call, and the indicator is sized to the item count, for
        // example three slides give init(3), so its positions match the pages reported to
        // onPageSelected.
        HomePagerAdapter adapter = new HomePagerAdapter(sliderItems);
        viewPager.setAdapter(adapter);
        layoutIndicator.init(sliderItems.size());
    }

    @Override
    public void onClick(View view) {
        new ActivateClickedViewRunnable(view);

        // The data manager is looked up once here and used by the login-gated tiles below.
        DataManager dataManager = DataManager.getInstance(context);
        switch (view.getId()) {
            case R.id.home_campaign_code:
                checkApiKey();
                break;

            case R.id.home_dealers_map:
                navigationListener.openFragment(DealersMapFragment.newInstance(), null);
                break;

            case R.id.home_emergency_support:
                navigationListener.openFragment(EmergencySupportFragment.newInstance(getEmergencyNumber()), null);
                break;

            case R.id.home_my_vehicles:
                // Logged-in users see the vehicles tutorial first if it is still unseen, otherwise
                // the profile screen; anyone else is sent to login.
                if (dataManager.isLogin()) {
                    if (dataManager.hasMyVehiclesTutorialNotSeen()) {
                        navigationListener.openTutorial(TutorialActivity.MY_VEHICLES);
                    } else {
                        navigationListener.openFragment(ProfileFragment.newInstance(1), null);
                    }
                } else {
                    navigationListener.openFragment(LoginFragment.newInstance(), null);
                }
                break;

            case R.id.home_notification:
                navigationListener.openFragment(NotificationFragment.newInstance(2, false), null);
                break;

            case R.id.home_special_to_me:
                navigationListener.openFragment(NotificationFragment.newInstance(1, false), null);
                break;

            case R.id.home_stopover:
                navigationListener.openFragment(StopoversFragment.newInstance(), null);
                break;

            case R.id.home_take_appointment:
                // Booking an appointment needs a login; a guest is sent to the login screen
                // instead.
                if (dataManager.isLogin()) {
                    navigationListener.openFragment(FormFragment.newInstance("4"), null);
                } else {
                    navigationListener.openFragment(LoginFragment.newInstance(), null);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //nothing
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Guarded because the indicator field is only set in onCreateView.
        if (layoutIndicator != null) {
            layoutIndicator.setSelected(position);
        }
    }

    // Campaign codes are shown only to a user with an id
    private void checkApiKey() {
        User user = DataManager.getInstance(context).getUser();
        // A missing user and a user without an id both give a null id and take the alert path.
        String id = user != null ? user.getId() : null;

        if (id == null) {
            showAlertDialog(getString(R.string.please_enter_to_see_campaign_code));
        } else {
            navigationListener.openFragment(CampaignCodeFragment.newInstance(), null);
        }
    }

    private void updateScreenAccordingToUserLogin() {
        // Logged-in users get the toolbar with notifications; guests get the plain toolbar built
        // from this fragment's title and call flag.
        if (DataManager.getInstance(context).isLogin()) {
            navigationListener.updateToolbarWithNotification();
            layoutNotification.setVisibility(View.GONE);
            layoutSpecialToMe.setVisibility(View.GONE);
        } else {
            navigationListener.updateToolbar(getToolbarTitle(), isCallEnabled());
            layoutNotification.setVisibility(View.GONE);
            layoutSpecialToMe.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showAlertDialog(String message) {
        // The dialog cannot be cancelled by back or outside taps, so only OK closes it; a null or
        // empty message is replaced by the generic unknown-error text.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.home_alert_warning_title)
                .setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.error_unknown) : message)
                .setPositiveButton(context.getString(R.string.button_ok), (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
    }

    @Override
    protected String getToolbarTitle() {
        // No title is given, and this null is what the guest branch of
        // updateScreenAccordingToUserLogin passes to updateToolbar.
        return null;
    }
}
