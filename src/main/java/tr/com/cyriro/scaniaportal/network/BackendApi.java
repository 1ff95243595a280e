/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations; RemoteProcedureProxy creates it and wraps each method. Every path is relative to
 * the base URL. Every return type is the Gson target for the reply body, so a change here must
 * match the server's JSON. The interface is package-private, so code outside this package reaches
 * the backend through the proxy.
 */
package tr.com.cyriro.scaniaportal.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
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
import tr.com.cyriro.scaniaportal.model.Stopover;
import tr.com.cyriro.scaniaportal.model.User;

/**
 * The backend's endpoints. Lists are GETs; everything that sends a body is a JSON POST. The
 * stopover list is the one reply without the code envelope.
 */
interface BackendApi {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path. A leading
     * "/" would resolve from the host root instead.
     */
    @GET("api/home-slider")
    Call<ResponseHomeSlider> getHomeSlider();

    /**
     * Campaigns and equipment packages share one reply type, so both lists come back as Campaign
     * entries.
     */
    @GET("api/campaigns")
    Call<ResponseCampaigns> getCampaignList();

    @GET("api/equipment-packages")
    Call<ResponseCampaigns> getEquipmentPackagesList();

    /**
     * Detail lookups post a RequestComponentId body rather than a path or query parameter.
     * Campaign, accessory, news, dealer and why-video details all use it.
     */
    @POST("api/campaign")
    Call<ResponseCampaign> getCampaignById(@Body RequestComponentId request);

    @POST("api/campaign-code")
    Call<ResponseCampaignCode> getCampaignCode(@Body RequestUserId request);

    @GET("api/accessories")
    Call<ResponseAccessories> getAccessoryList();

    @POST("api/accessory")
    Call<ResponseAccessory> getAccessoryById(@Body RequestComponentId request);

    @GET("api/news")
    Call<ResponseNewsList> getNewsList();

    @POST("api/news-detail")
    Call<ResponseNews> getNewsById(@Body RequestComponentId request);

    @GET("api/brochures")
    Call<ResponseBrochures> getBrochures();

    @GET("api/services")
    Call<ResponseOurServices> getServices();

    /**
     * Despite the method name, this hits the dealers path, and its reply holds Place entries.
     */
    @GET("api/dealers")
    Call<ResponseServiceList> getServiceList();

    @POST("api/dealer")
    Call<ResponsePlace> getPlaceById(@Body RequestComponentId request);

    /**
     * The only call typed as a bare List: Gson parses the JSON array straight into Stopover
     * objects and leaves their transient map fields unset.
     */
    @GET("api/stopovers")
    Call<List<Stopover>> getStopoversList();

    @GET("api/guide-categories")
    Call<ResponseScaniaGuide> getScaniaGuideCategories();

    @GET("api/why-videos")
    Call<ResponseWhyScaniaList> getWhyScaniaList();

    @POST("api/why-video")
    Call<ResponseWhyScania> getWhyScaniaById(@Body RequestComponentId request);

    /**
     * Login and signup both reply with ResponseUser, so both deliver a User object.
     */
    @POST("api/login")
    Call<ResponseUser> login(@Body RequestLogin request);

    @POST("api/signup")
    Call<ResponseUser> signUp(@Body RequestSignUp request);

    @POST("api/member-verification")
    Call<ResponseBoolean> memberVerification(@Body RequestMemberVerification request);

    /**
     * The password change and its SMS confirmation use separate endpoints and separate request
     * types. Both reply with only a boolean.
     */
    @POST("api/password")
    Call<ResponseBoolean> updatePassword(@Body RequestUpdatePassword request);

    @POST("api/password-verification")
    Call<ResponseBoolean> updatePasswordWithSMSVerification(@Body RequestUpdatePasswordVerification request);

    /**
     * Posts the whole User as the body. Gson sends every non-null field, id included, and the
     * reply carries the server's copy of the user.
     */
    @POST("api/profile")
    Call<ResponseUser> updateProfile(@Body User user);

    @POST("api/account-delete")
    Call<ResponseBoolean> deleteAccount(@Body RequestUserId request);

    @POST("api/form")
    Call<ResponseBoolean> sendForm(@Body RequestForm request);

    @POST("api/notifications")
    Call<ResponseNotifications> getNotifications(@Body RequestNotifications request);

    @POST("api/notification-delete")
    Call<ResponseBoolean> deleteNotification(@Body RequestNotificationDelete request);

    @POST("api/vehicle")
    Call<ResponseBoolean> addVehicle(@Body RequestAddVehicle request);

    /**
     * Registers a device with the backend. Like the other write calls, it answers only with a
     * boolean.
     */
    @POST("api/device")
    Call<ResponseBoolean> registerDevice(@Body RequestRegisterDevice request);
}
