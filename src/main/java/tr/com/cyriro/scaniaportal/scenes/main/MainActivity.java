/*
 * Hosts the app's single-container navigation, where every screen is a fragment placed in
 * main_container and the toolbar, drawer and back button follow the back stack depth. On a fresh
 * start it shows the home screen and then runs a first-launch chain: splash, then home tutorial,
 * then a location permission request. That chain is driven by startActivityForResult request codes
 * and the saved permissionRequested and splashHasSeen flags. Notification and deep-link intents
 * arrive through onCreate, onNewIntent or a local broadcast received while resumed, and
 * checkNotification, checkAction and goTo route them to the matching screen. Fragments call the
 * overridden navigation methods to change the toolbar, open screens or clear the stack.
 */
package tr.com.cyriro.scaniaportal.scenes.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.scenes.BaseActivity;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.scenes.accessories.AccessoriesFragment;
import tr.com.cyriro.scaniaportal.scenes.accessories.AccessoryDetailFragment;
import tr.com.cyriro.scaniaportal.scenes.appointment.FormFragment;
import tr.com.cyriro.scaniaportal.scenes.authentication.LoginFragment;
import tr.com.cyriro.scaniaportal.scenes.campaigns.CampaignDetailFragment;
import tr.com.cyriro.scaniaportal.scenes.campaigns.CampaignsFragment;
import tr.com.cyriro.scaniaportal.scenes.dealers.DealersFragment;
import tr.com.cyriro.scaniaportal.scenes.emergencysupport.EmergencySupportFragment;
import tr.com.cyriro.scaniaportal.scenes.home.HomeFragment;
import tr.com.cyriro.scaniaportal.scenes.intro.SplashActivity;
import tr.com.cyriro.scaniaportal.scenes.map.DealersMapFragment;
import tr.com.cyriro.scaniaportal.scenes.map.PlaceDetailFragment;
import tr.com.cyriro.scaniaportal.scenes.map.StopoversFragment;
import tr.com.cyriro.scaniaportal.scenes.myscania.MyScaniaFragment;
import tr.com.cyriro.scaniaportal.scenes.myscania.NotificationFragment;
import tr.com.cyriro.scaniaportal.scenes.news.NewsDetailFragment;
import tr.com.cyriro.scaniaportal.scenes.news.NewsFragment;
import tr.com.cyriro.scaniaportal.scenes.scaniaguide.ScaniaGuideFragment;
import tr.com.cyriro.scaniaportal.scenes.scaniaguide.VideoActivity;
import tr.com.cyriro.scaniaportal.scenes.tutorial.TutorialActivity;
import tr.com.cyriro.scaniaportal.scenes.user.ProfileFragment;
import tr.com.cyriro.scaniaportal.scenes.user.ProfileUpdateFragment;
import tr.com.cyriro.scaniaportal.scenes.whyscania.WhyScaniaFragment;
import tr.com.cyriro.turkuaz.network.RPPException;
import tr.com.cyriro.turkuaz.network.TurkuazProxy;
import tr.com.cyriro.turkuaz.network.service.TurkuazWebAPI;
import tr.com.cyriro.turkuaz.network.service.TurkuazWebApiCallback;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazCustomerParameter;
import tr.com.cyriro.turkuaz.network.service.response.memberguid.ResponseTurkuazMemberGUID;

/**
 * Lets PermissionsDispatcher supply MainActivityPermissionsDispatcher, which routes
 * requestLocationUpdatesWithPermissionCheck and permission results to the annotated methods below.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity implements NavigationListener,
        FragmentManager.OnBackStackChangedListener {

    /**
     * START is the left edge in left-to-right layouts and the right edge in right-to-left ones;
     * every open, close and isDrawerOpen call uses this one value so they always agree.
     */
    private static final int DRAWER_GRAVITY = GravityCompat.START;

    /**
     * Extras read back by checkNotification; when the type extra is missing it falls back to 2.
     */
    public static final String EXTRA_NOTIFICATION_TYPE = "EXTRA_NOTIFICATION_TYPE";
    public static final String EXTRA_NOTIFICATION_TITLE = "EXTRA_NOTIFICATION_TITLE";
    public static final String EXTRA_NOTIFICATION_BODY = "EXTRA_NOTIFICATION_BODY";

    /**
     * Passed to startActivityForResult and matched again in onActivityResult to move the
     * first-launch chain on; the settings screen is started with 0, which matches none of them.
     */
    public static final int REQUEST_SPLASH = 1;
    public static final int REQUEST_TUTORIAL_HOME = 2;
    public static final int REQUEST_TUTORIAL_MY_VEHICLES = 3;

    /**
     * Bundle keys for the two flags, so a recreated activity keeps its place in the first-launch
     * chain.
     */
    private static final String KEY_PERMISSION = "key_permission";
    private static final String KEY_SPLASH = "key_splash";

    private DrawerLayout drawerLayout;
    private TextView textViewToolbarTitle;
    private ImageView imageViewToolbarLogo;
    private ImageView imageViewToolbarLeftButton;
    private ImageView imageViewToolbarRightButton;

    /**
     * Stays null until updateEmergencyNumber receives a non-empty value; the call button reads it
     * only at click time.
     */
    private String emergencyNumber;

    private DataManager dataManager;

    /**
     * permissionRequested is set when onCreate asks for location directly, which stops
     * onActivityResult from asking again; splashHasSeen is true only between starting the splash
     * and handling its result.
     */
    private boolean permissionRequested;
    private boolean splashHasSeen;

    /**
     * Registered in onResume and unregistered in onPause, so these broadcasts act only while the
     * activity is in the foreground; the isFinishing check keeps dialogs off a closing activity.
     */
    private final BroadcastReceiver actionForegroundLifetimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !isFinishing()) {
                final String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        // Same action string that newIntent puts on notification intents, so the
                        // action test in checkNotification passes for it.
                        case "tr.com.cyriro.scaniaportal.ACTION_NOTIFICATION_RECEIVED":
                            checkNotification(intent);
                            break;

                        case "tr.com.cyriro.scaniaportal.ACTION_ADD_CHASSIS":
                            // Not cancelable, so the user must choose: OK opens the profile update
                            // screen over the current one, and No only dismisses.
                            new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(false)
                                    .setMessage(R.string.enter_chassis)
                                    .setPositiveButton(R.string.button_ok, (dialog, which) ->
                                            openFragment(ProfileUpdateFragment.newInstance(), null))
                                    .setNegativeButton(R.string.button_no, (dialog, which) ->
                                            dialog.dismiss()).create().show();
                            break;
                    }
                }
            }
        }
    };

    /**
     * Attached to the right toolbar button only when updateToolbar gets callEnabled; it logs the
     * call action, then opens the support screen with the number held at that moment.
     */
    private final View.OnClickListener emergencyOnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.getTracker(v.getContext()).sendAction(
                            R.string.ga_category, R.string.ga_action_call);

                    openFragment(EmergencySupportFragment.newInstance(emergencyNumber), null);
                }
            };

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, a MainActivity already running in the task receives this
     * intent in onNewIntent after the activities above it finish, instead of a second instance
     * starting; checkAction reads the deeplink extra.
     */
    public static Intent newIntent(Context context, String title, String body, int type,
                                   String deepLink) {
        return new Intent(context, MainActivity.class)
                .setAction("tr.com.cyriro.scaniaportal.ACTION_NOTIFICATION_RECEIVED")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(EXTRA_NOTIFICATION_BODY, body)
                .putExtra(EXTRA_NOTIFICATION_TYPE, type)
                .putExtra("deeplink", deepLink);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.main_toolbar));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        drawerLayout = findViewById(R.id.main_drawer);
        textViewToolbarTitle = findViewById(R.id.toolbar_title);
        imageViewToolbarLogo = findViewById(R.id.toolbar_logo);
        imageViewToolbarLeftButton = findViewById(R.id.toolbar_left_button);
        imageViewToolbarRightButton = findViewById(R.id.toolbar_right_button);

        // Outside the savedInstanceState check, so it runs on every creation, including recreation
        // after a configuration change.
        getMemberGUID();

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                new ActivateClickedViewRunnable(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Keeps the left toolbar button in step with the back stack depth; see onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Only a fresh start opens home; after recreation the fragment manager restores the
        // screens itself, so only the two flags need reading back.
        if (savedInstanceState == null) {
            openMenuFragment(HomeFragment.newInstance());
        } else {
            permissionRequested = savedInstanceState.getBoolean(KEY_PERMISSION);
            splashHasSeen = savedInstanceState.getBoolean(KEY_SPLASH);
        }

        dataManager = DataManager.getInstance(this);
        // One of three paths runs. On first run the splash is marked seen before it starts, so it
        // appears once. If the home tutorial is still unseen it starts instead. Otherwise location
        // is requested now and permissionRequested is set so onActivityResult does not ask a
        // second time.
        if (dataManager.hasSplashNotSeen()) {
            splashHasSeen = true;    // do not ask mandatory permission between splash and tutorial
            dataManager.saveSplashSeen();
            startActivityForResult(SplashActivity.newIntent(this), REQUEST_SPLASH);
        } else if (dataManager.hasHomeTutorialNotSeen()) {
            openTutorial(TutorialActivity.HOME);
        } else {
            permissionRequested = true;
            MainActivityPermissionsDispatcher.requestLocationUpdatesWithPermissionCheck(this);
        }

        // Handled after the first-launch setup, so a launch from a notification or link ends on
        // the screen it names rather than on home.
        final Intent intent = getIntent();
        checkNotification(intent);
        checkAction(intent);
    }

    /**
     * Sends the stored customer parameters in an asynchronous request for a member GUID; the catch
     * keeps any failure while reading the parameters or building the call from stopping onCreate.
     */
    private void getMemberGUID() {
        try {
            TurkuazCustomerParameter parameter = TurkuazProxy.getInstance(this).getTurkuazProxyDataManager().getTurkuazCustomerParameter();
            TurkuazWebAPI.getTurkuazWebApiService(this)
                    .getMemberGUID(parameter.getName(), parameter.getSurname(), parameter.getOwnerId(), parameter.getOwnerBranchId(),
                            parameter.getEmail(), parameter.getGsm(), parameter.getIdentityNo(), parameter.getBirthDate(), parameter.getLastServiceFirmId(),
                            parameter.getLicencePlate(), parameter.getCallingWebsiteNumber())
                    .enqueue(new TurkuazWebApiCallback<ResponseTurkuazMemberGUID>(this, null) {
                        @Override
                        public void onSuccess(ResponseTurkuazMemberGUID data) {

                        }

                        @Override
                        public void onFailure(RPPException exception) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two actions filtered here are exactly the two handled in the receiver's switch.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tr.com.cyriro.scaniaportal.ACTION_NOTIFICATION_RECEIVED");
        intentFilter.addAction("tr.com.cyriro.scaniaportal.ACTION_ADD_CHASSIS");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(actionForegroundLifetimeReceiver, intentFilter);

        // Runs on every resume, not only at creation.
        DataManager.getInstance(this).sendDeviceToken();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_PERMISSION, permissionRequested);
        outState.putBoolean(KEY_SPLASH, splashHasSeen);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Notification taps on a running activity arrive here because of the flags set in
        // newIntent; getIntent still returns the old intent, so the new one is passed on directly.
        super.onNewIntent(intent);
        checkNotification(intent);
        checkAction(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results on to the screen shown, e.g. AddVehicleFragment's camera and gallery picks.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The fragment shown gets the result first, whatever the request code.
        if (shown != null) shown.onActivityResult(requestCode, resultCode, data);

        // When the splash returns, the flag is cleared and the home tutorial starts if it is still
        // unseen, and no permission is asked at this step. The request comes later: the tutorial
        // returns RESULT_OK while permissionRequested is false, so location is requested then.
        if (splashHasSeen) {
            splashHasSeen = false;
            if (dataManager.hasHomeTutorialNotSeen()) {
                openTutorial(TutorialActivity.HOME);
            }
        } else {
            switch (requestCode) {
                case REQUEST_SPLASH:
                case REQUEST_TUTORIAL_HOME:
                case REQUEST_TUTORIAL_MY_VEHICLES:
                    if (resultCode == RESULT_OK && !permissionRequested) {
                        MainActivityPermissionsDispatcher.requestLocationUpdatesWithPermissionCheck(this);
                    }
                    break;
            }
        }
        // Runs whatever the result code, so closing the my-vehicles tutorial always leads to
        // ProfileFragment with argument 1.
        switch (requestCode){
            case REQUEST_TUTORIAL_MY_VEHICLES:
                openFragment(ProfileFragment.newInstance(1), null);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher calls requestLocationUpdates when the permission is granted, or
        // showNeverAskLocation when the user has chosen not to be asked again.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(actionForegroundLifetimeReceiver);
    }

    /**
     * The dispatcher shows this before asking again after an earlier denial; proceed repeats the
     * system request and cancel ends it.
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocation(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_insider_location_rationale)
                .setPositiveButton(R.string.allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.dont_allow, (dialog, which) -> request.cancel())
                .show();
    }

    /**
     * The system dialog can no longer appear, so this offers the app's details page in system
     * settings, where location can be granted by hand.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION})
    void showNeverAskLocation() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.info_title)
                .setMessage(R.string.info_locations_never_ask_selected)
                .setPositiveButton(R.string.button_app_settings,
                        (dialog, which) -> startActivityForResult(
                                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", "tr.com.cyriro.scaniaportal", null)),
                                0))
                .show();
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION})
    protected void requestLocationUpdates() {
    }

    @Override
    public void updateEmergencyNumber(String emergencyNumber) {
        // Null or empty values are ignored, so the last known number is kept.
        if (!TextUtils.isEmpty(emergencyNumber)) {
            this.emergencyNumber = emergencyNumber;
        }
    }

    @Override
    public void updateToolbar(String title, boolean callEnabled) {
        // A null or empty title shows the logo instead of text; for example, passing "" hides the
        // title and shows the logo.
        if (TextUtils.isEmpty(title)) {
            textViewToolbarTitle.setVisibility(View.GONE);
            imageViewToolbarLogo.setVisibility(View.VISIBLE);
        } else {
            textViewToolbarTitle.setText(title);
            textViewToolbarTitle.setVisibility(View.VISIBLE);
            imageViewToolbarLogo.setVisibility(View.GONE);
        }

        // The right button is shared with updateToolbarWithNotification, so each call sets its
        // visibility, and when shown also resets its icon and listener.
        if (callEnabled) {
            imageViewToolbarRightButton.setVisibility(View.VISIBLE);
            imageViewToolbarRightButton.setImageResource(R.drawable.ic_call);
            imageViewToolbarRightButton.setOnClickListener(emergencyOnClickListener);
        } else
            imageViewToolbarRightButton.setVisibility(View.GONE);
    }

    /**
     * Same title area as updateToolbar with an empty title, but the right button opens
     * NotificationFragment with 2 and false.
     */
    @Override
    public void updateToolbarWithNotification() {
        textViewToolbarTitle.setVisibility(View.GONE);
        imageViewToolbarLogo.setVisibility(View.VISIBLE);

        imageViewToolbarRightButton.setVisibility(View.VISIBLE);
        imageViewToolbarRightButton.setImageResource(R.drawable.ic_notification_white);
        imageViewToolbarRightButton.setOnClickListener((v) ->
                openFragment(NotificationFragment.newInstance(
                        2, false), null));
    }

    @Override
    public void clearBackStack() {
        if (!isFinishing()) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            // The bound is read once before the loop, so with 4 entries it pops 3 and leaves only
            // the bottom entry, which onBackStackChanged treats as the root. Popping is skipped
            // while finishing, but the drawer still closes.
            for (int i = 0, backStackCount = fragmentManager.getBackStackEntryCount() - 1;
                 i < backStackCount; i++) {
                fragmentManager.popBackStack();
            }
        }
        closeMenu();
    }

    @Override
    public void goHome() {
        // Home sits at the bottom of the stack, so returning to it only means clearing what is
        // above.
        clearBackStack();
    }

    @Override
    public void openMenuFragment(BaseFragment fragment) {
        // Clears first, so the menu screen replaces the content at root level instead of stacking
        // on the current screen.
        clearBackStack();
        replaceMenuFragment(R.id.main_container, fragment, null);
    }

    @Override
    public void openFragment(BaseFragment fragment, String title) {
        // Always animated; the three-argument overload lets the caller choose. Both overloads
        // close the drawer so the new screen is visible.
        replaceFragment(R.id.main_container, fragment, title, true);
        closeMenu();
    }

    @Override
    public void openFragment(BaseFragment fragment, String title, boolean anim) {
        replaceFragment(R.id.main_container, fragment, title, anim);
        closeMenu();
    }

    @Override
    public void addFragment(BaseFragment fragment, String title) {
        // Unlike openFragment, this leaves the drawer as it is.
        addFragment(R.id.main_container, fragment, title);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press before any fragment is popped.
        if (drawerLayout.isDrawerOpen(DRAWER_GRAVITY)) {
            drawerLayout.closeDrawer(DRAWER_GRAVITY);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        // More than one entry means a screen sits above the root, so the left button becomes back;
        // at one or zero entries it opens the drawer. For example, after clearBackStack leaves one
        // entry, the menu icon returns.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            imageViewToolbarLeftButton.setImageResource(R.drawable.ic_back);
            imageViewToolbarLeftButton.setOnClickListener((v) ->
                    onBackPressed());
        } else {
            imageViewToolbarLeftButton.setImageResource(R.drawable.ic_menu);
            imageViewToolbarLeftButton.setOnClickListener((v) -> {
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(DRAWER_GRAVITY);
                }
            });
        }
    }

    @Override
    public void openTutorial(int tutorial) {
        // Each tutorial is marked seen before it starts, so it shows at most once; values other
        // than HOME and MY_VEHICLES do nothing.
        switch (tutorial) {
            // Its request code returns control to onActivityResult, where RESULT_OK may start the
            // location request.
            case TutorialActivity.HOME:

                dataManager.saveHomeTutorialSeen();
                startActivityForResult(TutorialActivity.newIntent(this, TutorialActivity.HOME),
                        REQUEST_TUTORIAL_HOME);
                break;

            case TutorialActivity.MY_VEHICLES:

                dataManager.saveMyVehiclesTutorialSeen();
                startActivityForResult(TutorialActivity.newIntent(this, TutorialActivity.MY_VEHICLES),
                        REQUEST_TUTORIAL_MY_VEHICLES);
                break;
        }
    }

    /**
     * Acts only on the notification action, so plain launches pass through. The dialog cannot be
     * cancelled, so any screen change waits for OK: type 2 opens notifications, type 1 opens
     * MyScaniaFragment(1) or login when logged out, and any other type only dismisses.
     */
    private void checkNotification(Intent intent) {
        if (intent != null && "tr.com.cyriro.scaniaportal.ACTION_NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            final int type = intent.getIntExtra(EXTRA_NOTIFICATION_TYPE, 2);
            final String title = intent.getStringExtra(EXTRA_NOTIFICATION_TITLE);
            final String body = intent.getStringExtra(EXTRA_NOTIFICATION_BODY);

            if (!isFinishing()) {
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(title)
                        .setMessage(body)
                        .setPositiveButton(getString(R.string.button_ok),
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    switch (type) {
                                        case 2:
                                            openFragment(NotificationFragment.newInstance(type, false),
                                                    null);
                                            break;
                                        case 1:
                                            openFragment(dataManager.isLogin() ? MyScaniaFragment.newInstance(1) : LoginFragment.newInstance(), null);
                                            break;
                                    }
                                }).create().show();
            }
        }
    }
    /**
     * Link sources are tried in order: a non-empty deeplink extra, then intent data, then the
     * stored deep link. An empty deeplink extra falls through to intent data. Only a URI with the
     * app's scheme and a non-empty host is routed; the host picks the screen and the whole URI
     * goes along for its id. For example, host campaign with last segment 17 opens
     * CampaignDetailFragment(17).
     */
    private void checkAction(Intent intent) {
        String scheme = getString(R.string.scania_scheme);
        Uri uri, data = null;
        String deepLink = intent.getStringExtra("deeplink");
        if (deepLink != null) {
            uri = deepLink.length() > 0 ? Uri.parse(deepLink) : null;
        } else if (intent.getData() != null) {
            uri = null;
        } else {
            // With no deeplink extra and no intent data the stored deep link is used and cleared,
            // so it is acted on once; it is routed with null data, so routes that need an id
            // return without navigating.
            deepLink = DataManager.getInstance(this).getDeepLink();
            DataManager.getInstance(this).setDeepLink("");
            goTo(deepLink, data);
            return;
        }
        if (uri == null) {
            data = intent.getData();
            uri = data;
        }
        if (uri != null) {
            String host = uri.getHost();
            if (scheme.equals(uri.getScheme())) {
                if (!TextUtils.isEmpty(host)) {
                    goTo(host, uri);
                }
            }
        }
    }

    /**
     * Every screen opens through openMenuFragment, so each link starts from a cleared stack.
     * Routes that read an id return early when data is null, and an empty or absent last path
     * segment opens the list screen. An unparsable id such as "abc" throws NumberFormatException
     * inside the try, so nothing opens. Unknown types do nothing.
     */
    private void goTo(String type, Uri data) {
        switch (type) {
            // my_profile and special_to_me differ only in the MyScaniaFragment argument; a
            // logged-out user gets login for both.
            case "my_profile":
                if (dataManager.isLogin()) {
                    openMenuFragment(MyScaniaFragment.newInstance(0));
                } else {
                    openMenuFragment(LoginFragment.newInstance());
                }
                break;
            case "special_to_me":
                if (dataManager.isLogin()) {
                    openMenuFragment(MyScaniaFragment.newInstance(1));
                } else {
                    openMenuFragment(LoginFragment.newInstance());
                }
                break;
            case "notification":
                openMenuFragment(NotificationFragment.newInstance(2, false));
                break;
            case "authorized_dealer":
                if (data == null) return;
                String authorizedDealerId = data.getLastPathSegment();
                if (TextUtils.isEmpty(authorizedDealerId)) {
                    openMenuFragment(DealersFragment.newInstance());

                } else {
                    try {
                        openMenuFragment(PlaceDetailFragment.newInstance(Long.parseLong(authorizedDealerId)));
                    } catch (NumberFormatException e) {
                        // invalid id, ignore
                    }
                }
                break;
            case "authorized_service":
                if (data == null) return;
                String authorizedServiceId = data.getLastPathSegment();
                if (TextUtils.isEmpty(authorizedServiceId)) {
                    openMenuFragment(DealersMapFragment.newInstance());

                } else {
                    try {
                        openMenuFragment(PlaceDetailFragment.newInstance(Long.parseLong(authorizedServiceId)));
                    } catch (NumberFormatException e) {
                        // invalid id, ignore
                    }
                }
                break;
            case "nearby_places":
                openMenuFragment(StopoversFragment.newInstance());
                break;
            case "news":
                if (data == null) return;
                String blogId = data.getLastPathSegment();
                if (TextUtils.isEmpty(blogId)) {
                    openMenuFragment(NewsFragment.newInstance());

                } else {
                    try {
                        openMenuFragment(NewsDetailFragment.newInstance(Long.parseLong(blogId)));
                    } catch (NumberFormatException e) {
                        // invalid id, ignore
                    }
                }
                break;
            case "campaign":
                if (data == null) return;
                String campaignId = data.getLastPathSegment();
                if (TextUtils.isEmpty(campaignId)) {
                    openMenuFragment(CampaignsFragment.newInstance(CampaignsFragment.CampaignType.CAMPAIGNS));

                } else {
                    try {
                        openMenuFragment(CampaignDetailFragment.newInstance(Long.parseLong(campaignId), CampaignsFragment.CampaignType.CAMPAIGNS));
                    } catch (NumberFormatException e) {
                        // invalid id, ignore
                    }
                }
                break;
            // These three routes pass fixed arguments to FormFragment and need no URI data.
            case "contract":
                openMenuFragment(FormFragment.newInstance("3"));
                break;
            case "secondhand_vehicle":
                openMenuFragment(FormFragment.newInstance("2"));
                break;
            case "new_vehicle":
                openMenuFragment(FormFragment.newInstance("1"));
                break;
            case "accessory":
                if (data == null) return;
                String accessoryId = data.getLastPathSegment();
                if (TextUtils.isEmpty(accessoryId)) {
                    openMenuFragment(AccessoriesFragment.newInstance());
                } else {
                    try {
                        openMenuFragment(AccessoryDetailFragment.newInstance(Long.parseLong(accessoryId)));
                    } catch (NumberFormatException e) {
                        // invalid id, ignore
                    }
                }
                break;

            case "scania_guide":
                openMenuFragment(ScaniaGuideFragment.newInstance());
                break;
            // Unlike the other id routes, an id here starts VideoActivity, and the back stack is
            // not cleared.
            case "why_scania":
                if (data == null) return;
                String videoID = data.getLastPathSegment();
                if (TextUtils.isEmpty(videoID)) {
                    openMenuFragment(WhyScaniaFragment.newInstance());
                } else {
                    try {
                        startActivity(VideoActivity.newIntent(this, Long.parseLong(videoID), VideoActivity.VideoPage.WHY_SCANIA));
                    } catch (NumberFormatException e) {
                        // invalid id, ignore
                    }
                }
                break;
        }
    }

    /**
     * Asks the drawer to close only when it is actually open.
     */
    private void closeMenu() {
        if (drawerLayout.isDrawerOpen(DRAWER_GRAVITY)) {
            drawerLayout.closeDrawer(DRAWER_GRAVITY);
        }
    }
}
