/*
 * Keeps a per-install device id in its own preferences file, apart from DataManager's, so logout
 * never touches it.
 */
package tr.com.cyriro.scaniaportal.datamanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device-wide settings: the device id is made once and kept.
 */
public class SharedPref {

    private static final String PREFS_NAME = "shared_pref";
    private static final String KEY_DEVICE_ID = "device_id";

    private static SharedPref instance;

    private final Context context;
    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        // Rebuilt only when a different application context arrives.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SharedPref(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Synchronized so two first calls cannot store different ids; the UUID is made on the first
     * read and reused until app data is cleared.
     */
    public synchronized String getDeviceId() {
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
