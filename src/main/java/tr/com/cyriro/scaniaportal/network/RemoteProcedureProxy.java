/*
 * Wraps the Retrofit backend interface in one process-wide instance and turns every reply into a
 * single result-or-error callback. Each public method builds its call, hands it to enqueue and
 * returns it so the caller can cancel it. enqueue unwraps the code envelope and maps HTTP
 * statuses, server codes and transport failures to the three RPPException types. It also drops
 * results of cancelled calls.
 */
package tr.com.cyriro.scaniaportal.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.NetworkConstants;
import tr.com.cyriro.scaniaportal.domain.requests.RequestAddVehicle;
import tr.com.cyriro.scaniaportal.domain.requests.RequestComponentId;
import tr.com.cyriro.scaniaportal.domain.requests.RequestForm;
import tr.com.cyriro.scaniaportal.domain.requests.RequestLogin;
import tr.com.cyriro.scaniaportal.domain.requests.RequestMemberVerification;
import tr.com.cyriro.scaniaportal.domain.requests.RequestNotificationDelete;
import tr.com.cyriro.scaniaportal.domain.requests.RequestNotifications;
import tr.com.cyriro.scaniaportal.domain.requests.RequestRegisterDevice;
import tr.com.cyriro.scaniaportal.domain.requests.RequestSignUp;
import tr.com.cyriro.scaniaportal.domain.requests.RequestUpdatePassword;
import tr.com.cyriro.scaniaportal.domain.requests.RequestUpdatePasswordVerification;
import tr.com.cyriro.scaniaportal.domain.requests.RequestUserId;
import tr.com.cyriro.scaniaportal.domain.responses.BaseResponse;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseAccessories;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseAccessory;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseBoolean;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseBrochures;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseCampaign;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseCampaignCode;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseCampaigns;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseHomeSlider;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseNews;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseNewsList;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseNotifications;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseOurServices;
import tr.com.cyriro.scaniaportal.domain.responses.ResponsePlace;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseScaniaGuide;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseServiceList;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseUser;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseWhyScania;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseWhyScaniaList;
import tr.com.cyriro.scaniaportal.model.Accessory;
import tr.com.cyriro.scaniaportal.model.Brochure;
import tr.com.cyriro.scaniaportal.model.Campaign;
import tr.com.cyriro.scaniaportal.model.HomeSlider;
import tr.com.cyriro.scaniaportal.model.News;
import tr.com.cyriro.scaniaportal.model.Notification;
import tr.com.cyriro.scaniaportal.model.Place;
import tr.com.cyriro.scaniaportal.model.Service;
import tr.com.cyriro.scaniaportal.model.Stopover;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.model.VideoData;
import tr.com.cyriro.scaniaportal.model.WhyScania;

/**
 * The app's backend client. Each method enqueues its call and returns it; the result or an
 * RPPException reaches the callback on the main thread, never after the call was cancelled.
 */
public class RemoteProcedureProxy {

    /**
     * Guards lazy creation of the singleton, so two threads calling getInstance at once cannot
     * build two instances.
     */
    private static final Object lock = new Object();
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static RemoteProcedureProxy instance = null;

    /**
     * Replaced wholesale by setBaseURL. Calls created before a swap keep going to the old base
     * URL.
     */
    private BackendApi service;

    private RemoteProcedureProxy(@NonNull Context context) {
        // Reads the base URL from string resources through the application context that
        // getInstance passes in.
        setBaseURL(context.getString(R.string.backend_base_url));
    }

    @NonNull
    public static RemoteProcedureProxy getInstance(@NonNull Context context) {
        // The whole check runs inside the lock, so every call pays for synchronization but never
        // sees a half-built instance.
        synchronized (lock) {
            if (instance == null) {
                // Only the first caller's context is used. Later calls ignore their context
                // argument.
                instance = new RemoteProcedureProxy(context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Points later calls at another backend; the URL ends with "/". */
    public void setBaseURL(@NonNull String baseURL) {
        // Retrofit's baseUrl throws IllegalArgumentException when the URL does not end in "/": a
        // base ending in "api" fails, while one ending in "api/" works. The method reference makes
        // the Handler post each callback to the main looper, and Gson parses every reply body.
        service = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(BackendApi.class);
    }

    /**
     * Every public method follows this pattern. T is the data type inside the reply, and the
     * returned Call is already enqueued, so calling execute or enqueue on it again throws
     * IllegalStateException.
     */
    public Call<ResponseHomeSlider> getHomeSlider(RPPCallback<ArrayList<HomeSlider>> callback) {
        return enqueue(service.getHomeSlider(), callback);
    }

    public Call<ResponseCampaigns> getCampaignList(RPPCallback<ArrayList<Campaign>> callback) {
        return enqueue(service.getCampaignList(), callback);
    }

    public Call<ResponseCampaigns> getEquipmentPackagesList(RPPCallback<ArrayList<Campaign>> callback) {
        return enqueue(service.getEquipmentPackagesList(), callback);
    }

    public Call<ResponseCampaign> getCampaignById(RequestComponentId request, RPPCallback<Campaign> callback) {
        return enqueue(service.getCampaignById(request), callback);
    }

    public Call<ResponseCampaignCode> getCampaignCode(RequestUserId request, RPPCallback<String> callback) {
        return enqueue(service.getCampaignCode(request), callback);
    }

    public Call<ResponseAccessories> getAccessoryList(RPPCallback<ArrayList<Accessory>> callback) {
        return enqueue(service.getAccessoryList(), callback);
    }

    public Call<ResponseAccessory> getAccessoryById(RequestComponentId request, RPPCallback<Accessory> callback) {
        return enqueue(service.getAccessoryById(request), callback);
    }

    public Call<ResponseNewsList> getNewsList(RPPCallback<ArrayList<News>> callback) {
        return enqueue(service.getNewsList(), callback);
    }

    public Call<ResponseNews> getNewsById(RequestComponentId request, RPPCallback<News> callback) {
        return enqueue(service.getNewsById(request), callback);
    }

    public Call<ResponseBrochures> getBrochures(RPPCallback<ArrayList<Brochure>> callback) {
        return enqueue(service.getBrochures(), callback);
    }

    public Call<ResponseOurServices> getServices(RPPCallback<ArrayList<Service>> callback) {
        return enqueue(service.getServices(), callback);
    }

    /**
     * Returns dealers, not services: the reply's data is a list of Place.
     */
    public Call<ResponseServiceList> getServiceList(RPPCallback<ArrayList<Place>> callback) {
        return enqueue(service.getServiceList(), callback);
    }

    public Call<ResponsePlace> getPlaceById(RequestComponentId request, RPPCallback<Place> callback) {
        return enqueue(service.getPlaceById(request), callback);
    }

    /**
     * The callback gets the parsed list directly, because this reply takes the non-envelope branch
     * in enqueue.
     */
    public Call<List<Stopover>> getStopoversList(RPPCallback<List<Stopover>> callback) {
        return enqueue(service.getStopoversList(), callback);
    }

    public Call<ResponseScaniaGuide> getScaniaGuideCategories(RPPCallback<ArrayList<VideoData>> callback) {
        return enqueue(service.getScaniaGuideCategories(), callback);
    }

    public Call<ResponseWhyScaniaList> getWhyScaniaList(RPPCallback<ArrayList<WhyScania>> callback) {
        return enqueue(service.getWhyScaniaList(), callback);
    }

    public Call<ResponseWhyScania> getWhyScaniaById(RequestComponentId request, RPPCallback<WhyScania> callback) {
        return enqueue(service.getWhyScaniaById(request), callback);
    }

    public Call<ResponseUser> login(RequestLogin request, RPPCallback<User> callback) {
        return enqueue(service.login(request), callback);
    }

    public Call<ResponseUser> signUp(RequestSignUp request, RPPCallback<User> callback) {
        return enqueue(service.signUp(request), callback);
    }

    public Call<ResponseBoolean> memberVerification(RequestMemberVerification request, RPPCallback<Boolean> callback) {
        return enqueue(service.memberVerification(request), callback);
    }

    public Call<ResponseBoolean> updatePassword(RequestUpdatePassword request, RPPCallback<Boolean> callback) {
        return enqueue(service.updatePassword(request), callback);
    }

    public Call<ResponseBoolean> updatePasswordWithSMSVerification(RequestUpdatePasswordVerification request, RPPCallback<Boolean> callback) {
        return enqueue(service.updatePasswordWithSMSVerification(request), callback);
    }

    /**
     * The callback gets the User the server returns, not the object that was posted.
     */
    public Call<ResponseUser> updateProfile(User user, RPPCallback<User> callback) {
        return enqueue(service.updateProfile(user), callback);
    }

    public Call<ResponseBoolean> deleteAccount(RequestUserId request, RPPCallback<Boolean> callback) {
        return enqueue(service.deleteAccount(request), callback);
    }

    public Call<ResponseBoolean> sendForm(RequestForm request, RPPCallback<Boolean> callback) {
        return enqueue(service.sendForm(request), callback);
    }

    public Call<ResponseNotifications> getNotifications(RequestNotifications request, RPPCallback<ArrayList<Notification>> callback) {
        return enqueue(service.getNotifications(request), callback);
    }

    public Call<ResponseBoolean> deleteNotification(RequestNotificationDelete request, RPPCallback<Boolean> callback) {
        return enqueue(service.deleteNotification(request), callback);
    }

    public Call<ResponseBoolean> addVehicle(RequestAddVehicle request, RPPCallback<Boolean> callback) {
        return enqueue(service.addVehicle(request), callback);
    }

    public Call<ResponseBoolean> registerDevice(RequestRegisterDevice request, RPPCallback<Boolean> callback) {
        return enqueue(service.registerDevice(request), callback);
    }

    /**
     * A reply in the code envelope gives its data only on SUCCESS; a bare reply (the stopover
     * list) is the result itself.
     */
    @SuppressWarnings("unchecked")
    private <R, T> Call<R> enqueue(final Call<R> call, final RPPCallback<T> callback) {
        // Retrofit runs the request on its own thread and posts both callbacks through the
        // executor set in setBaseURL.
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(@NonNull Call<R> c, @NonNull Response<R> response) {
                // A cancel issued after the reply arrived, but before this posted runnable ran,
                // still suppresses the callback, because the check runs here on the callback
                // thread.
                if (call.isCanceled()) {
                    return;
                }
                // Read before the status check. For an error status it is null, and only the code
                // and message are used. A 2xx reply with no body also leaves it null, which fails
                // the instanceof test and reaches the last branch as a null result with no error.
                R body = response.body();
                // Non-2xx statuses become TYPE_HTTP errors carrying the status. For example, a 500
                // reply gives error code 500 and a message starting with "HTTP 500".
                if (!response.isSuccessful()) {
                    callback.onComplete(null, new RPPException("HTTP " + response.code() + " " + response.message(),
                            RPPException.TYPE_HTTP, response.code()));
                } else if (body instanceof BaseResponse) {
                    // The cast is unchecked: T comes from the caller's callback type. A mismatch
                    // with the reply's real data type shows up only as a ClassCastException where
                    // the callback uses the value.
                    BaseResponse<T> reply = (BaseResponse<T>) body;
                    // Any code other than SUCCESS becomes a TYPE_SERVER error with the server's
                    // own message and code. A SUCCESS reply with null data reaches the callback as
                    // two nulls.
                    if (reply.getCode() == NetworkConstants.SUCCESS) {
                        callback.onComplete(reply.getData(), null);
                    } else {
                        callback.onComplete(null, new RPPException(reply.getMessage(),
                                RPPException.TYPE_SERVER, reply.getCode()));
                    }
                } else {
                    // Gson reads a JSON array into an ArrayList.
                    callback.onComplete((T) body, null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<R> c, @NonNull Throwable t) {
                // Failures after a cancel are dropped. Cancelling makes Retrofit report an
                // IOException here, which would otherwise surface as a connection error.
                if (!call.isCanceled()) {
                    // The message may be null for exceptions that carry none. The code is always
                    // HAS_EXCEPTION, so callers tell transport failures apart by type, not by
                    // code.
                    callback.onComplete(null, new RPPException(t.getMessage(),
                            RPPException.TYPE_CONNECTION, NetworkConstants.HAS_EXCEPTION));
                }
            }
        });
        // Returned already enqueued. Calling cancel() on it is how a screen stops the callback,
        // for example when the screen is destroyed.
        return call;
    }
}
