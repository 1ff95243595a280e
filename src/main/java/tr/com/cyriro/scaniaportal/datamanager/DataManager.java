/*
 * Keeps the signed-in user in memory and, as Gson JSON, in a private preferences file that is read
 * once when the singleton is built. The same file holds seen flags for the splash and two
 * tutorials, and a deep link string. activateUser and logout change the field and the stored copy
 * together, update TurkuazProxy and then broadcast, so receivers read the new state. After each
 * activation sendDeviceToken registers this device through RemoteProcedureProxy with SharedPref's
 * device id.
 */
package tr.com.cyriro.scaniaportal.datamanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.io.File;

import timber.log.Timber;

import tr.com.cyriro.scaniaportal.common.DeviceUtils;
import tr.com.cyriro.scaniaportal.domain.requests.RequestRegisterDevice;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.turkuaz.network.TurkuazProxy;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazCustomerParameter;

/**
 * The app's kept state: the seen flags, the stored deep link and the logged-in user. Login and
 * logout broadcast ACTION_USER_DATA_CHANGED locally and hand the user's data to TurkuazProxy.
 */
public class DataManager {

    /**
     * The intent has no extras; receivers must call getUser for the new state.
     */
    public static final String ACTION_USER_DATA_CHANGED = "tr.com.cyriro.scaniaportal.ACTION_USER_DATA_CHANGED";

    private static final String PREFS_NAME = "data_manager";
    private static final String KEY_SPLASH_SEEN = "splash_seen";
    private static final String KEY_HOME_TUTORIAL_SEEN = "home_tutorial_seen";
    private static final String KEY_MY_VEHICLES_TUTORIAL_SEEN = "my_vehicles_tutorial_seen";
    private static final String KEY_DEEP_LINK = "deep_link";
    private static final String KEY_USER = "user";
    private static final String USER_PHOTO_FILE = "user_photo.jpg";

    private static DataManager instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private User user;

    private DataManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // With no stored key the string is null, which Gson turns into a null user, so a first
        // launch starts logged out.
        user = gson.fromJson(preferences.getString(KEY_USER, null), User.class);
    }

    public static synchronized DataManager getInstance(Context context) {
        // A different application context replaces the instance; comparing the application context
        // rather than the caller's keeps one instance across screens and holds no Activity.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DataManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean hasSplashNotSeen() {
        return !preferences.getBoolean(KEY_SPLASH_SEEN, false);
    }

    public void saveSplashSeen() {
        // apply writes in the background, but the next read already sees true.
        preferences.edit().putBoolean(KEY_SPLASH_SEEN, true).apply();
    }

    public boolean hasHomeTutorialNotSeen() {
        return !preferences.getBoolean(KEY_HOME_TUTORIAL_SEEN, false);
    }

    public void saveHomeTutorialSeen() {
        preferences.edit().putBoolean(KEY_HOME_TUTORIAL_SEEN, true).apply();
    }

    public boolean hasMyVehiclesTutorialNotSeen() {
        return !preferences.getBoolean(KEY_MY_VEHICLES_TUTORIAL_SEEN, false);
    }

    public void saveMyVehiclesTutorialSeen() {
        preferences.edit().putBoolean(KEY_MY_VEHICLES_TUTORIAL_SEEN, true).apply();
    }

    /**
     * The stored route name; "" when there is none, never null.
     */
    public String getDeepLink() {
        return preferences.getString(KEY_DEEP_LINK, "");
    }

    public void setDeepLink(String deepLink) {
        preferences.edit().putString(KEY_DEEP_LINK, deepLink == null ? "" : deepLink).apply();
    }

    public boolean isLogin() {
        return user != null;
    }

    /**
     * Null while logged out.
     */
    public User getUser() {
        return user;
    }

    /**
     * Keeps the user as the logged-in user (login, verification and profile updates) and
     * registers the device for it. Returns false only for a null user.
     */
    public boolean activateUser(User user) {
        if (user == null) {
            return false;
        }
        // Set before the broadcast so receivers calling getUser see the new user.
        this.user = user;
        preferences.edit().putString(KEY_USER, gson.toJson(user)).apply();
        // Only name, surname, email and GSM are passed; the other slots are null.
        TurkuazProxy.getInstance(context).setCustomerParameters(new TurkuazCustomerParameter(
                user.getUserName(), user.getUserSurName(), null, null, user.getEmail(),
                user.getGsm(), null, null, null, null, null));
        sendUserDataChanged();
        // Runs on every activation, and its outcome never changes the true result.
        sendDeviceToken();
        return true;
    }

    public void logout() {
        // Cleared before the broadcast, so receivers see isLogin return false.
        user = null;
        preferences.edit().remove(KEY_USER).apply();
        TurkuazProxy.getInstance(context).setCustomerParameters(null);
        sendUserDataChanged();
    }

    public File getUserPhotoFile() {
        // Only builds the path in the app's files directory; the file may not exist yet.
        return new File(context.getFilesDir(), USER_PHOTO_FILE);
    }

    /**
     * Registers this device with the backend for the logged-in user; does nothing while logged
     * out.
     */
    public void sendDeviceToken() {
        if (user != null) {
            RemoteProcedureProxy.getInstance(context).registerDevice(new RequestRegisterDevice(
                    user.getId(), SharedPref.getInstance(context).getDeviceId(),
                    DeviceUtils.getUserAgentJson(context)), (result, error) -> {
                if (error != null) {
                    Timber.w(error, "Device registration failed");
                }
            });
        }
    }

    private void sendUserDataChanged() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_USER_DATA_CHANGED));
    }
}
