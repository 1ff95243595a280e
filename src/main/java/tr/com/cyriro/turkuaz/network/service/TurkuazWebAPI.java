/*
 * Declares the Turkuaz endpoints as a Retrofit interface and builds one shared implementation of
 * it. getTurkuazWebApiService reads the base URL from TurkuazProxyDataManager and reuses the
 * service cached in Holder until that URL changes; then it builds a new OkHttp client and Retrofit
 * instance. The client's interceptor adds headers from the data manager to every request, and
 * Retrofit delivers callbacks on the main thread. Gson parses the replies into the response
 * classes.
 */
package tr.com.cyriro.turkuaz.network.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tr.com.cyriro.turkuaz.datamanager.TurkuazProxyDataManager;
import tr.com.cyriro.turkuaz.network.service.model.TakeAppointmentRequest;
import tr.com.cyriro.turkuaz.network.service.request.RequestTakeOnlineAppointment;
import tr.com.cyriro.turkuaz.network.service.response.ResponseCustomerId;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseAppointmentAvailability;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseAvailableHoursOfConsultant;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseCancelOnlineAppointment;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseConsultants;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseDateAvailability;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseFirms;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseTakeAppointment;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseTakeOnlineAppointment;
import tr.com.cyriro.turkuaz.network.service.response.authentication.ResponseAuthentication;
import tr.com.cyriro.turkuaz.network.service.response.dealer.ResponseTurkuazDealers;
import tr.com.cyriro.turkuaz.network.service.response.memberguid.ResponseTurkuazMemberGUID;
import tr.com.cyriro.turkuaz.network.service.response.recall.ResponseTurkuazRecalls;
import tr.com.cyriro.turkuaz.network.service.response.vehicle.ResponseTurkuazVehicles;
import tr.com.cyriro.turkuaz.network.service.response.work_orders.ResponseTurkuazWorkOrders;

/**
 * Retrofit service of the Turkuaz web API. The token, member GUID and app key are added to each
 * request when it is sent, so a retried or queued call carries the values stored just before.
 */
public interface TurkuazWebAPI {

    /**
     * Header names the interceptor writes; the token is sent as "Bearer " followed by the stored
     * token.
     */
    String HEADER_TOKEN = "Authorization";
    String HEADER_MEMBER_GUID = "MemberGUID";
    String HEADER_APP_KEY = "AppKey";

    static TurkuazWebAPI getTurkuazWebApiService(Context context) {
        final TurkuazProxyDataManager dataManager = TurkuazProxyDataManager.getInstance(context);
        // Read before the lock is taken and compared inside it. A null base URL makes this method
        // throw, and Retrofit rejects a base URL whose path does not end in "/".
        final String baseURL = dataManager.getBaseURL();
        // One lock covers both the check and the build, so concurrent first calls build a single
        // service and never see a half-set Holder.
        synchronized (Holder.class) {
            // Rebuilds when the base URL changes. A service obtained earlier keeps its old URL, so
            // fetch the service for each call instead of holding on to it.
            if (Holder.service == null || !baseURL.equals(Holder.baseURL)) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(chain -> {
                            // Values come from the data manager when each request is sent, not
                            // when the client is built, so a token or GUID set after the build
                            // still goes out.
                            Request.Builder builder = chain.request().newBuilder();
                            String token = dataManager.getAuthToken();
                            // A null or empty value adds no header; header() replaces any header
                            // of the same name already on the request.
                            if (!TextUtils.isEmpty(token)) {
                                builder.header(HEADER_TOKEN, "Bearer " + token);
                            }
                            String memberGUID = dataManager.getMemberGUID();
                            if (!TextUtils.isEmpty(memberGUID)) {
                                builder.header(HEADER_MEMBER_GUID, memberGUID);
                            }
                            // The app key is sent only when the switch is on and the key is not
                            // empty.
                            if (dataManager.isCheckAppKey() && !TextUtils.isEmpty(dataManager.getAppKey())) {
                                builder.header(HEADER_APP_KEY, dataManager.getAppKey());
                            }
                            return chain.proceed(builder.build());
                        })
                        .build();
                // Callbacks of enqueued calls run through this handler, so they arrive on the main
                // thread and may update views.
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                Holder.service = new Retrofit.Builder()
                        .baseUrl(baseURL)
                        .client(client)
                        .callbackExecutor(mainHandler::post)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(TurkuazWebAPI.class);
                // Set only after the build succeeds, so if Retrofit throws, the next call tries
                // again.
                Holder.baseURL = baseURL;
            }
            return Holder.service;
        }
    }

    /** The service built for the last base URL. */
    final class Holder {
        /**
         * An interface's fields are always constants, so mutable static fields need this nested
         * class.
         */
        private static TurkuazWebAPI service;
        private static String baseURL;
    }

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. With a base path of /api/, this call goes to /Authentication/login, while
     * getVehicles goes to /api/Customer/vehicles.
     */
    @POST("/Authentication/login")
    Call<ResponseAuthentication> getAuthorizationToken();

    /**
     * Retrofit leaves out any query parameter whose argument is null, so missing customer fields
     * are omitted rather than sent empty.
     */
    @GET("Customer/memberGUID")
    Call<ResponseTurkuazMemberGUID> getMemberGUID(@Query("name") String name,
                                                  @Query("surname") String surname,
                                                  @Query("ownerId") String ownerId,
                                                  @Query("ownerBranchId") String ownerBranchId,
                                                  @Query("email") String email,
                                                  @Query("gsm") String gsm,
                                                  @Query("identityNo") String identityNo,
                                                  @Query("birthDate") String birthDate,
                                                  @Query("lastServiceFirmId") String lastServiceFirmId,
                                                  @Query("licencePlate") String licencePlate,
                                                  @Query("callingWebsiteNumber") String callingWebsiteNumber);

    @GET("Customer/customerId")
    Call<ResponseCustomerId> getCustomerId();

    @GET("Customer/vehicles")
    Call<ResponseTurkuazVehicles> getVehicles();

    @GET("Customer/workOrders")
    Call<ResponseTurkuazWorkOrders> customerWorkOrders();

    @GET("Dealer/dealers")
    Call<ResponseTurkuazDealers> getDealers(@Query("bodyType") String bodyType);

    /**
     * Gson serializes the body from the request object's public fields.
     */
    @POST("Appointment/take")
    Call<ResponseTakeAppointment> getAppointment(@Body TakeAppointmentRequest request);

    @POST("Appointment/takeOnline")
    Call<ResponseTakeOnlineAppointment> getOnlineAppointment(@Body RequestTakeOnlineAppointment request);

    @GET("Appointment/availability")
    Call<ResponseAppointmentAvailability> getAppointmentAvailability(@Query("dealerCode") String dealerCode,
                                                                     @Query("digitalAppointGroupId") String digitalAppointGroupId,
                                                                     @Query("blockCode") String blockCode);

    /**
     * A POST that has only query parameters and no body. appointId is a long, so it is always
     * sent.
     */
    @POST("Appointment/cancelOnline")
    Call<ResponseCancelOnlineAppointment> cancelOnlineAppointment(@Query("appointId") long appointId,
                                                                  @Query("customerFeedback") String customerFeedback);

    @GET("Appointment/firms")
    Call<ResponseFirms> getFirms(@Query("digitalAppointGroupId") String digitalAppointGroupId);

    /**
     * firmId is primitive and always sent; dealerCode, date and blockCode are left out when null.
     */
    @GET("Appointment/nonAvailableTimes")
    Call<ResponseDateAvailability> getNonAvailableTimes(@Query("firmId") long firmId,
                                                        @Query("dealerCode") String dealerCode,
                                                        @Query("date") String date,
                                                        @Query("blockCode") String blockCode);

    @GET("Appointment/consultants")
    Call<ResponseConsultants> getAvailableConsultants(@Query("firmId") long firmId,
                                                      @Query("dealerCode") String dealerCode,
                                                      @Query("date") String date,
                                                      @Query("blockCode") String blockCode);

    @GET("Appointment/consultantHours")
    Call<ResponseAvailableHoursOfConsultant> getAvailableHoursOfConsultant(@Query("firmId") long firmId,
                                                                          @Query("dealerCode") String dealerCode,
                                                                          @Query("date") String date);

    @GET("Recall/recalls")
    Call<ResponseTurkuazRecalls> getRecallWebWithChassis(@Query("chassisNumber") String chassisNumber);
}
