/*
 * Holds, in one process-wide instance, the values the Turkuaz client sends with its requests, and
 * keeps the customer parameter across restarts. The other settings are volatile fields that
 * callers set; TurkuazWebAPI builds its service from the base URL, and its interceptor adds the
 * token, member GUID and app key to each request. The customer parameter is written to
 * SharedPreferences as JSON and parsed again on every read. getTurkuazCustomerWorkOrdes turns
 * TurkuazProxy's work-order call into a list plus a success flag.
 */
package tr.com.cyriro.turkuaz.datamanager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;

import tr.com.cyriro.turkuaz.network.TurkuazProxy;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazCustomerParameter;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazWorkOrder;

/**
 * Settings and session of the Turkuaz client. The customer parameter is kept in
 * SharedPreferences; the settings, token and member GUID live as long as the process.
 */
public class TurkuazProxyDataManager {

    private static final String PREFS_NAME = "turkuaz_proxy";
    private static final String KEY_CUSTOMER_PARAMETER = "customer_parameter";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static TurkuazProxyDataManager instance;

    /**
     * Application context only, so the singleton never keeps an Activity alive.
     */
    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    /**
     * Volatile because setters and the request interceptor, which reads these fields on OkHttp
     * worker threads, run on different threads; each read sees the latest write.
     */
    private volatile String baseURL;
    private volatile String appKey;
    /**
     * Defaults to true, so the AppKey header is sent once an app key is set unless this flag is
     * switched off.
     */
    private volatile boolean checkAppKey = true;
    private volatile String brandCode;
    private volatile String memberGUID;
    private volatile String authToken;

    /**
     * Answer of getTurkuazCustomerWorkOrdes: the orders (null on failure) and whether the call
     * succeeded.
     */
    public interface TurkuazWorkOrderCallback {
        void onComplete(@Nullable ArrayList<TurkuazWorkOrder> workOrders, boolean isSucceeded);
    }

    private TurkuazProxyDataManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static synchronized TurkuazProxyDataManager getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new TurkuazProxyDataManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /** Whether requests carry the app key; on by default. */
    public boolean isCheckAppKey() {
        return checkAppKey;
    }

    public void setCheckAppKey(boolean checkAppKey) {
        this.checkAppKey = checkAppKey;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getMemberGUID() {
        return memberGUID;
    }

    public void setMemberGUID(String memberGUID) {
        this.memberGUID = memberGUID;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /** Stores the customer; null clears it and the member GUID that belonged to it. */
    public void saveCustomerParameter(@Nullable TurkuazCustomerParameter customerParameter) {
        if (customerParameter == null) {
            // Clearing the in-memory GUID as well means later requests go out without the
            // MemberGUID header, because the interceptor skips an empty value.
            memberGUID = null;
            preferences.edit().remove(KEY_CUSTOMER_PARAMETER).apply();
        } else {
            // apply updates the value in memory at once and writes it to disk in the background,
            // so a following getTurkuazCustomerParameter already sees it.
            preferences.edit().putString(KEY_CUSTOMER_PARAMETER, gson.toJson(customerParameter)).apply();
        }
    }

    @Nullable
    public TurkuazCustomerParameter getTurkuazCustomerParameter() {
        String json = preferences.getString(KEY_CUSTOMER_PARAMETER, null);
        // Parsed anew on each call. Returns null when nothing was saved or the value was cleared.
        return json == null ? null : gson.fromJson(json, TurkuazCustomerParameter.class);
    }

    public void getTurkuazCustomerWorkOrdes(@NonNull TurkuazWorkOrderCallback callback) {
        // Success means no error. Since RPPCallback sets exactly one of the two, workOrders is the
        // list on success and null on failure.
        TurkuazProxy.getInstance(context).customerWorkOrders((workOrders, error) ->
                callback.onComplete(workOrders, error == null));
    }
}
