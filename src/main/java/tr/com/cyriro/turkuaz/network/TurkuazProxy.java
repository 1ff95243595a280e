/*
 * Singleton facade that sends requests to a remote web API through Retrofit and reports each
 * result to an RPPCallback. The configuration setters pass straight through to a shared data
 * manager, which also stores the customer parameters and the member GUID. Requests for
 * customer-specific data (customer id, vehicles, work orders) are queued behind
 * getTurkuazMemberGUID, which combines concurrent requests into a single GUID fetch and enqueues
 * each waiting call only after the GUID arrives. All other requests are enqueued at once. Vehicle
 * results keep a cached hasVehicles flag up to date, and a local broadcast is sent whenever that
 * flag changes.
 */
package tr.com.cyriro.turkuaz.network;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import retrofit2.Call;

import tr.com.cyriro.turkuaz.datamanager.TurkuazProxyDataManager;
import tr.com.cyriro.turkuaz.network.service.TurkuazWebAPI;
import tr.com.cyriro.turkuaz.network.service.TurkuazWebApiCallback;
import tr.com.cyriro.turkuaz.network.service.model.TakeAppointmentRequest;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazCustomerParameter;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazDealerService;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazRecall;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazVehicle;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazWorkOrder;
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
import tr.com.cyriro.turkuaz.network.service.response.dealer.ResponseTurkuazDealers;
import tr.com.cyriro.turkuaz.network.service.response.memberguid.ResponseTurkuazMemberGUID;
import tr.com.cyriro.turkuaz.network.service.response.recall.ResponseTurkuazRecalls;
import tr.com.cyriro.turkuaz.network.service.response.vehicle.ResponseTurkuazVehicles;
import tr.com.cyriro.turkuaz.network.service.response.work_orders.ResponseTurkuazWorkOrders;

public class TurkuazProxy {

    public static boolean DEBUG;

    private static final String TAG = TurkuazProxy.class.getSimpleName();
    /**
     * Monitor that guards the lazy creation of the single instance.
     */
    private static final Object lock = new Object();
    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static TurkuazProxy instance = null;

    /**
     * Always the application context, because getInstance is the only place that calls the
     * constructor. A static singleton therefore does not hold on to an Activity.
     */
    private final Context context;
    private final TurkuazProxyDataManager turkuazProxyDataManager;

    /**
     * True while a member GUID request is in flight. It is read and written only while holding the
     * memberGUIDCalls monitor.
     */
    private boolean memberGUIDCallInProgress;
    /**
     * Requests waiting for the member GUID, kept in arrival order. The list also serves as the
     * lock for memberGUIDCallInProgress.
     */
    private final ArrayList<MemberGUIDCall> memberGUIDCalls = new ArrayList<>();

    /**
     * Three-state cache: null means not yet known, while true or false comes from the last
     * vehicles result or from clearing the customer.
     */
    private Boolean hasVehicles;

    /**
     * Sent through LocalBroadcastManager with no extras whenever the cached vehicles flag changes
     * value, so receivers must call hasVehicles() to read the new state.
     */
    public static final String ACTION_HAS_VEHICLES_RECEIVER = "tr.com.cyriro.turkuaz.ACTION_HAS_VEHICLES_RECEIVER";

    private TurkuazProxy(@NonNull Context context) {
        this.context = context;
        this.turkuazProxyDataManager = TurkuazProxyDataManager.getInstance(context);
    }

    @NonNull
    public static TurkuazProxy getInstance(@NonNull Context context) {
        // Holding the lock means two threads racing on first use cannot create two instances.
        synchronized (lock) {
            if (instance == null) {
                instance = new TurkuazProxy(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Result codes placed into RPPException instances that this class builds for its callers.
     */
    public static final int SERVICE_CODE_SUCCESS = 1;
    public static final int SERVICE_CODE_UNKNOWN = -1;

    @NonNull
    public TurkuazProxyDataManager getTurkuazProxyDataManager() {
        return turkuazProxyDataManager;
    }

    public void setBaseURL(@NonNull String baseURL) {
        turkuazProxyDataManager.setBaseURL(baseURL);
    }

    public void setAppKey(@NonNull String appKey) {
        turkuazProxyDataManager.setAppKey(appKey);
    }

    public void setCheckAppKey(boolean checkAppKey) {
        turkuazProxyDataManager.setCheckAppKey(checkAppKey);
    }

    public void setBrandCode(@NonNull String brandCode) {
        turkuazProxyDataManager.setBrandCode(brandCode);
    }

    /**
     * With null parameters the flag is forced to false, which broadcasts if it was previously
     * true. Otherwise vehicles are fetched only if the flag is still null. So after a null call
     * leaves the flag at false, a later non-null call does not fetch again.
     */
    public void setCustomerParameters(@Nullable TurkuazCustomerParameter turkuazCustomerParameter) {
        turkuazProxyDataManager.saveCustomerParameter(turkuazCustomerParameter);
        if (turkuazCustomerParameter == null) {
            setHasVehicles(false);
        } else {
            // called for its side effect: fetches the vehicles if not yet known
            hasVehicles();
        }
    }

    /**
     * Reports failure straight to the caller without any request. It passes 1 as the third
     * argument where the GUID path also uses 1 for missing parameters. A null callback is ignored.
     */
    private void errorMissingParamater(@Nullable RPPCallback<?> callback) {
        if (callback != null) {
            callback.onComplete(null, new RPPException(null,
                    "Unknown error", 1, SERVICE_CODE_UNKNOWN));
        }
    }

    private void errorUnknown(@Nullable RPPCallback<?> callback) {
        if (callback != null) {
            callback.onComplete(null, new RPPException(null,
                    "Unknown error", SERVICE_CODE_UNKNOWN, SERVICE_CODE_UNKNOWN));
        }
    }

    /**
     * Get Turkuaz Member GUID Silently.
     *
     * @param call             A call of Retrofit.
     * @param externalCallback A callback will be called after get member GUID.
     * @param internalCallback A callback will be called after get member GUID.
     * @return A Retrofit Call to get Turkuaz Member GUID.
     */
    @Nullable
    private Call<ResponseTurkuazMemberGUID> getTurkuazMemberGUID(@Nullable Call<?> call,
                                                                 @Nullable RPPCallback<?> externalCallback,
                                                                 @Nullable RPPCallback<String> internalCallback) {
        // Every request is recorded, but only the first one made while nothing is in flight starts
        // the GUID fetch. Later ones return null and wait. Example: getVehicles then getCustomerId
        // back to back: the first sets the flag and fetches, the second only appends, and both are
        // served from one response in insertion order.
        synchronized (memberGUIDCalls) {
            memberGUIDCalls.add(new MemberGUIDCall(call, externalCallback, internalCallback));
            if (!memberGUIDCallInProgress) {
                memberGUIDCallInProgress = true;
            } else {
                return null;
            }
        }

        // Read outside the lock, because at this point only the request that set the in-flight
        // flag can reach here.
        TurkuazCustomerParameter turkuazCustomerParameter = turkuazProxyDataManager.getTurkuazCustomerParameter();
        // No GUID can be requested without customer parameters. Every live waiter fails with code
        // 1, and the queue and flag are reset so that a later request can try again.
        if (turkuazCustomerParameter == null) {
            synchronized (memberGUIDCalls) {
                Log.w(TAG, "Tukuaz CustomerParameter model must be setted before call Turkuaz Proxy");

                RPPException rppException = new RPPException(null,
                        "Unknown error", 1, SERVICE_CODE_UNKNOWN);
                for (MemberGUIDCall memberGUIDCall : memberGUIDCalls) {
                    // Waiters whose call was cancelled get no callback. Only external callbacks
                    // are told of the error, so the internal callbacks never run and the wrapped
                    // calls are never enqueued.
                    if (!memberGUIDCall.call.isCanceled()) {
                        if (memberGUIDCall.externalCallback != null) {
                            memberGUIDCall.externalCallback.onComplete(null, rppException);
                        }
                    }
                }
                memberGUIDCalls.clear();
                memberGUIDCallInProgress = false;
            }
            return null;
        }

        // The GUID request is built from every field of the stored customer parameters.
        Call<ResponseTurkuazMemberGUID> newCall = TurkuazWebAPI.getTurkuazWebApiService(context).
                getMemberGUID(turkuazCustomerParameter.getName(),
                        turkuazCustomerParameter.getSurname(),
                        turkuazCustomerParameter.getOwnerId(),
                        turkuazCustomerParameter.getOwnerBranchId(),
                        turkuazCustomerParameter.getEmail(),
                        turkuazCustomerParameter.getGsm(),
                        turkuazCustomerParameter.getIdentityNo(),
                        turkuazCustomerParameter.getBirthDate(),
                        turkuazCustomerParameter.getLastServiceFirmId(),
                        turkuazCustomerParameter.getLicencePlate(),
                        turkuazCustomerParameter.getCallingWebsiteNumber());

        // The outcome reaches the waiters only through the two overrides below, each of which
        // drains the whole queue under the same lock used to add to it.
        newCall.enqueue(new TurkuazWebApiCallback<ResponseTurkuazMemberGUID>(context, null) {
            @Override
            public void onSuccess(@NonNull ResponseTurkuazMemberGUID serviceResponse) {
                synchronized (memberGUIDCalls) {
                    String memberGUID = serviceResponse.body;

                    // Saved before any waiting callback runs, so it is already stored when each
                    // internal callback enqueues its wrapped call. An empty value is stored too.
                    TurkuazProxyDataManager.getInstance(context).setMemberGUID(memberGUID);

                    RPPException rppException = null;
                    // A null or empty GUID is treated as a failure with code 4, even though the
                    // HTTP call succeeded.
                    if (TextUtils.isEmpty(memberGUID)) {
                        rppException = new RPPException(null,
                                "Unknown error", 4, SERVICE_CODE_UNKNOWN);
                    }

                    // On success each live waiter's internal callback runs, which enqueues its
                    // real request. On failure the external callback receives the exception
                    // directly.
                    for (MemberGUIDCall memberGUIDCall : memberGUIDCalls) {
                        if (!memberGUIDCall.call.isCanceled()) {
                            if (rppException == null) {
                                if (memberGUIDCall.internalCallback != null) {
                                    memberGUIDCall.internalCallback.onComplete(memberGUID, null);
                                }
                            } else {
                                if (memberGUIDCall.externalCallback != null) {
                                    memberGUIDCall.externalCallback.onComplete(null, rppException);
                                }
                            }
                        }
                    }

                    // Because adds happen under this same lock, no request can join between the
                    // loop and the clear and be lost. The next request after this starts a fresh
                    // fetch.
                    memberGUIDCalls.clear();
                    memberGUIDCallInProgress = false;
                }
            }

            @Override
            public void onFailure(@NonNull RPPException rppException) {
                // Transport or service failures are forwarded to every live waiter's external
                // callback, and the internal callbacks are skipped.
                synchronized (memberGUIDCalls) {
                    for (MemberGUIDCall memberGUIDCall : memberGUIDCalls) {
                        if (!memberGUIDCall.call.isCanceled()) {
                            if (memberGUIDCall.externalCallback != null) {
                                memberGUIDCall.externalCallback.onComplete(null, rppException);
                            }
                        }
                    }

                    memberGUIDCalls.clear();
                    memberGUIDCallInProgress = false;
                }
            }
        });
        // The public methods ignore this value and return their own wrapped call instead.
        return newCall;
    }

    /**
     * Get Turkuaz Customer Id.
     *
     * @param callback A callback will be called after get Turkuaz Customer Id.
     * @return A Retrofit Call to get Turkuaz Customer Id.
     */
    @Nullable
    public Call<ResponseCustomerId> getCustomerId(@Nullable final RPPCallback<Integer> callback) {
        // Created now but enqueued only once the GUID is available. Cancelling the returned call
        // before then makes the GUID step skip this request.
        final Call<ResponseCustomerId> call = TurkuazWebAPI.getTurkuazWebApiService(context).getCustomerId();
        getTurkuazMemberGUID(call, callback, new RPPCallback<String>() {
            @Override
            public void onComplete(@Nullable String memberGUID, @Nullable RPPException error) {
                // The outer callback is also handed to the base callback class, while this
                // onSuccess override handles the decoded body.
                call.enqueue(new TurkuazWebApiCallback<ResponseCustomerId>(context, callback) {
                    @Override
                    public void onSuccess(@NonNull ResponseCustomerId serviceResponse) {
                        if (callback != null) {
                            // A null body is reported as SERVICE_CODE_UNKNOWN together with the
                            // header's retCode.
                            if (serviceResponse.body != null) {
                                callback.onComplete(serviceResponse.body, null);
                            } else {
                                callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, serviceResponse.header.retCode));
                            }
                        }
                    }
                });
            }
        });
        return call;
    }

    /**
     * Get Turkuaz Customer Vehicles.
     *
     * @param callback A callback will be called after getting Turkuaz Customer Vehicles.
     * @return A Retrofit Call to for getting Turkuaz Customer Vehicles.
     */
    @Nullable
    public Call<ResponseTurkuazVehicles> getVehicles(@Nullable final RPPCallback<ArrayList<TurkuazVehicle>> callback) {
        // Follows the same GUID-first order as getCustomerId, and also refreshes the cached
        // vehicles flag from the result.
        final Call<ResponseTurkuazVehicles> call = TurkuazWebAPI.getTurkuazWebApiService(context).getVehicles();
        getTurkuazMemberGUID(call, callback, new RPPCallback<String>() {
            @Override
            public void onComplete(@Nullable String memberGUID, @Nullable RPPException error) {
                // The callback given to the base class forwards whatever it receives to the caller
                // and recomputes the flag from the list. The onSuccess override below does both of
                // these itself.
                call.enqueue(new TurkuazWebApiCallback<ResponseTurkuazVehicles>(context, new RPPCallback<ArrayList<TurkuazVehicle>>() {
                    @Override
                    public void onComplete(@Nullable ArrayList<TurkuazVehicle> turkuazVehicles, @Nullable RPPException error) {
                        if (callback != null) {
                            callback.onComplete(turkuazVehicles, error);
                        }
                        // A null or empty list both count as having no vehicles.
                        boolean hasVehicle = turkuazVehicles != null && !turkuazVehicles.isEmpty();
                        setHasVehicles(hasVehicle);
                    }
                }) {
                    @Override
                    public void onSuccess(@NonNull ResponseTurkuazVehicles serviceResponse) {
                        boolean hasVehicle = false;
                        if (serviceResponse.body != null) {
                            // The filter applies only when a brand code is configured. Without
                            // one, every vehicle in the body is returned unchanged.
                            String brandCode = TurkuazProxyDataManager.getInstance(context).getBrandCode();
                            if (!TextUtils.isEmpty(brandCode)) {
                                ArrayList<TurkuazVehicle> filteredVehicles = new ArrayList<>();
                                for (TurkuazVehicle turkuazVehicle : serviceResponse.body) {
                                    // A vehicle is kept only if it has no end date, its brand code
                                    // equals the configured one exactly, isOwner is set and
                                    // parameterValue equals the fixed string. Example: with three
                                    // vehicles (one ended, one of another brand, one matching),
                                    // the result is a list of one.
                                    if (turkuazVehicle.endDate == null &&
                                            brandCode.equals(turkuazVehicle.brandCode) &&
                                            turkuazVehicle.isOwner &&
                                            turkuazVehicle.parameterValue.equals("S\u00FCrekli Kullan\u0131c\u0131")) {
                                        filteredVehicles.add(turkuazVehicle);
                                    }
                                }
                                // The body is replaced, so the caller and the flag below both see
                                // only the filtered list.
                                serviceResponse.body = filteredVehicles;
                            }

                            // Computed after filtering, so a body whose vehicles are all filtered
                            // out gives false.
                            hasVehicle = !serviceResponse.body.isEmpty();

                            if (callback != null) {
                                callback.onComplete(serviceResponse.body, null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, serviceResponse.header.retCode));
                            }
                        }

                        // Runs on both branches, so a null body sets the flag to false.
                        setHasVehicles(hasVehicle);
                    }
                });
            }
        });
        return call;
    }

    @Nullable
    public Call<ResponseTurkuazDealers> getDealers(@Nullable final RPPCallback<ArrayList<TurkuazDealerService>> callback) {
        final String bodyType = "S";
        // Dealers do not depend on the member GUID, so this request is enqueued immediately with
        // the fixed body type above.
        final Call<ResponseTurkuazDealers> call =
                TurkuazWebAPI.getTurkuazWebApiService(context).getDealers(bodyType);
        call.enqueue(new TurkuazWebApiCallback<ResponseTurkuazDealers>(context, callback) {
            @Override
            public void onSuccess(@NonNull ResponseTurkuazDealers response) {
                if (callback != null) {
                    if (response.body != null) {
                        // Both the body and its dealerServices list must be non-null. If either is
                        // missing, the caller gets SERVICE_CODE_UNKNOWN with the header's retCode.
                        if (response.body.dealerServices != null) {
                            callback.onComplete(response.body.dealerServices, null);
                        } else {
                            callback.onComplete(null,
                                    new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, response.header.retCode));
                        }
                    } else {
                        callback.onComplete(null,
                                new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, response.header.retCode));
                    }
                }
            }
        });
        return call;
    }

    @Nullable
    public Call<ResponseTakeAppointment> takeAppointment(@NonNull TakeAppointmentRequest request,
                                                         @Nullable final RPPCallback<ResponseTakeAppointment> callback) {
        // No GUID step is involved: the request object is sent as given, and the whole response
        // object, not just its body, is passed to the caller.
        final Call<ResponseTakeAppointment> call =
                TurkuazWebAPI.getTurkuazWebApiService(context).getAppointment(request);
        call.enqueue(new TurkuazWebApiCallback<ResponseTakeAppointment>(context, callback) {

            @Override
            public void onSuccess(ResponseTakeAppointment response) {
                if (callback != null) {
                    if (response != null) {
                        callback.onComplete(response, null);
                    } else {
                        callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, response.header.retCode));
                    }
                }
            }
        });
        return call;
    }

    @Nullable
    public Call<ResponseTakeOnlineAppointment> takeOnlineAppointment(@NonNull RequestTakeOnlineAppointment request,
                                                                     @Nullable final RPPCallback<ResponseTakeOnlineAppointment> callback) {
        // Same pattern as takeAppointment: enqueued at once, and the full response object is
        // handed back.
        final Call<ResponseTakeOnlineAppointment> call =
                TurkuazWebAPI.getTurkuazWebApiService(context).getOnlineAppointment(request);
        call.enqueue(new TurkuazWebApiCallback<ResponseTakeOnlineAppointment>(context, callback) {

            @Override
            public void onSuccess(ResponseTakeOnlineAppointment response) {
                if (callback != null) {
                    if (response != null) {
                        callback.onComplete(response, null);
                    } else {
                        callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, response.header.retCode));
                    }
                }
            }
        });
        return call;
    }

    @Nullable
    public Call<ResponseAppointmentAvailability> getOnlineAppointmentAvailability
            (@NonNull String dealerCode,
             @NonNull String digitalAppointGroupId,
             @Nullable String blockCode,
             @Nullable final RPPCallback<ResponseAppointmentAvailability> callback) {
        // The block code may be null and is passed to the service unchanged.
        final Call<ResponseAppointmentAvailability> call =
                TurkuazWebAPI.getTurkuazWebApiService(context)
                        .getAppointmentAvailability(dealerCode,
                                digitalAppointGroupId,
                                blockCode);
        call.enqueue(new TurkuazWebApiCallback<ResponseAppointmentAvailability>(context, callback) {

            @Override
            public void onSuccess(ResponseAppointmentAvailability response) {
                if (callback != null) {
                    if (response != null) {
                        callback.onComplete(response, null);
                    } else {
                        callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, response.header.retCode));
                    }
                }
            }
        });
        return call;
    }

    @Nullable
    public Call<ResponseCancelOnlineAppointment> cancelOnlineAppointment
            (long appointId,
             @Nullable String customerFeedback,
             @Nullable final RPPCallback<ResponseCancelOnlineAppointment> callback) {
        // Enqueued immediately; the optional feedback text is passed through as given.
        final Call<ResponseCancelOnlineAppointment> call = TurkuazWebAPI.getTurkuazWebApiService(context)
                .cancelOnlineAppointment(appointId, customerFeedback);
        call.enqueue(new TurkuazWebApiCallback<ResponseCancelOnlineAppointment>(context, callback) {

            @Override
            public void onSuccess(ResponseCancelOnlineAppointment response) {
                if (callback != null) {
                    if (response != null) {
                        callback.onComplete(response, null);
                    } else {
                        callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, response.header.retCode));
                    }
                }
            }
        });
        return call;
    }

    @Nullable
    public Call<ResponseFirms> getFirms(@NonNull String digitalAppointGroupId,
                                        @Nullable final RPPCallback<ResponseFirms> callback) {
        // Enqueued immediately, with the whole response object forwarded to the caller.
        final Call<ResponseFirms> call =
                TurkuazWebAPI.getTurkuazWebApiService(context)
                        .getFirms(digitalAppointGroupId);
        call.enqueue(new TurkuazWebApiCallback<ResponseFirms>(context, callback) {

            @Override
            public void onSuccess(ResponseFirms response) {
                if (callback != null) {
                    if (response != null) {
                        callback.onComplete(response, null);
                    } else {
                        callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, response.header.retCode));
                    }
                }
            }
        });
        return call;
    }

    @Nullable
    public Call<ResponseDateAvailability> getNonAvailableTimes(long firmId,
                                                               @NonNull String dealerCode,
                                                               @NonNull String date,
                                                               @Nullable String blockCode,
                                                               @Nullable final RPPCallback<ResponseDateAvailability> callback) {
        // The date string is passed exactly as the caller formats it, since no parsing or
        // validation happens here.
        final Call<ResponseDateAvailability> call =
                TurkuazWebAPI.getTurkuazWebApiService(context)
                        .getNonAvailableTimes(firmId, dealerCode, date, blockCode);
        call.enqueue(new TurkuazWebApiCallback<ResponseDateAvailability>(context, callback) {

            @Override
            public void onSuccess(ResponseDateAvailability response) {
                if (callback != null) {
                    if (response != null) {
                        callback.onComplete(response, null);
                    } else {
                        callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, response.header.retCode));
                    }
                }
            }
        });
        return call;
    }

    @Nullable
    public Call<ResponseConsultants> getAvailableConsultants(long firmId,
                                                             @NonNull String dealerCode,
                                                             @NonNull String date,
                                                             @Nullable String blockCode,
                                                             @Nullable final RPPCallback<ResponseConsultants> callback) {
        // Takes the same parameters as getNonAvailableTimes, also enqueued at once without the
        // GUID step.
        final Call<ResponseConsultants> call =
                TurkuazWebAPI.getTurkuazWebApiService(context)
                        .getAvailableConsultants(firmId, dealerCode, date, blockCode);
        call.enqueue(new TurkuazWebApiCallback<ResponseConsultants>(context, callback) {

            @Override
            public void onSuccess(ResponseConsultants response) {
                if (callback != null) {
                    if (response != null) {
                        callback.onComplete(response, null);
                    } else {
                        callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, response.header.retCode));
                    }
                }
            }
        });
        return call;
    }

    @Nullable
    public Call<ResponseAvailableHoursOfConsultant> getAvailableHoursOfConsultant(long firmId,
                                                                                  @NonNull String dealerCode,
                                                                                  @NonNull String date,
                                                                                  @Nullable final RPPCallback<ResponseAvailableHoursOfConsultant> callback) {
        // Unlike the two calls above, this request takes no block code.
        final Call<ResponseAvailableHoursOfConsultant> call =
                TurkuazWebAPI.getTurkuazWebApiService(context)
                        .getAvailableHoursOfConsultant(firmId, dealerCode, date);
        call.enqueue(new TurkuazWebApiCallback<ResponseAvailableHoursOfConsultant>(context, callback) {

            @Override
            public void onSuccess(ResponseAvailableHoursOfConsultant response) {
                if (callback != null) {
                    if (response != null) {
                        callback.onComplete(response, null);
                    } else {
                        callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, response.header.retCode));
                    }
                }
            }
        });
        return call;
    }

    /**
     * Get Turkuaz Customer WorkOrders.
     *
     * @param callback A callback will be called after getting Turkuaz Customer MobileWorkOrders.
     * @return A Retrofit Call to for getting Turkuaz Customer MobileWorkOrders.
     */
    @Nullable
    public Call<ResponseTurkuazWorkOrders> customerWorkOrders(@Nullable final RPPCallback<ArrayList<TurkuazWorkOrder>> callback) {
        // Follows the same GUID-first order as getCustomerId. The call waits in the member GUID
        // queue until the GUID arrives.
        final Call<ResponseTurkuazWorkOrders> call = TurkuazWebAPI.getTurkuazWebApiService(context).customerWorkOrders();
        getTurkuazMemberGUID(call, callback, new RPPCallback<String>() {
            @Override
            public void onComplete(@Nullable String memberGUID, @Nullable RPPException error) {
                call.enqueue(new TurkuazWebApiCallback<ResponseTurkuazWorkOrders>(context, callback) {
                    @Override
                    public void onSuccess(@NonNull ResponseTurkuazWorkOrders serviceResponse) {
                        if (callback != null) {
                            // Both the body and its workOrders list must be non-null. Otherwise
                            // the caller gets SERVICE_CODE_UNKNOWN with the header's retCode.
                            if (serviceResponse.body != null && serviceResponse.body.workOrders != null) {
                                callback.onComplete(serviceResponse.body.workOrders, null);
                            } else {
                                callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, serviceResponse.header.retCode));
                            }
                        }
                    }
                });
            }
        });
        return call;
    }

    /**
     * Get Turkuaz Recalls of a vehicle by chassis number.
     *
     * @param callback A callback will be called after getting Turkuaz Recalls.
     * @return A Retrofit Call to for getting Turkuaz Recalls.
     */
    @Nullable
    public Call<ResponseTurkuazRecalls> getRecalls(@NonNull String chassisNumber,
                                                   @Nullable final RPPCallback<ArrayList<TurkuazRecall>> callback) {
        // TextUtils.isEmpty treats null and "" the same way. Either one sends no request, reports
        // the error at once and returns null, so callers must allow a null return.
        if (TextUtils.isEmpty(chassisNumber)) {
            errorMissingParamater(callback);
            return null;
        }

        // Recalls are looked up by chassis number alone, so no GUID step is needed.
        final Call<ResponseTurkuazRecalls> call = TurkuazWebAPI.getTurkuazWebApiService(context).
                getRecallWebWithChassis(chassisNumber);
        call.enqueue(new TurkuazWebApiCallback<ResponseTurkuazRecalls>(context, callback) {
            @Override
            public void onSuccess(@NonNull ResponseTurkuazRecalls serviceResponse) {
                if (callback != null) {
                    // Recalls are read from the response itself rather than from a body field.
                    if (serviceResponse.recalls != null) {
                        callback.onComplete(serviceResponse.recalls, null);
                    } else {
                        callback.onComplete(null, new RPPException("Unknown error", TurkuazProxy.SERVICE_CODE_UNKNOWN, serviceResponse.header.retCode));
                    }
                }
            }
        });
        return call;
    }

    /**
     * A previous null is treated as false before comparing. Example: null to false sends nothing,
     * null to true broadcasts, and true to false broadcasts.
     */
    private void setHasVehicles(Boolean hasVehicle) {
        boolean oldHasVehicle = hasVehicles == null ? false : hasVehicles;
        hasVehicles = hasVehicle;
        if (oldHasVehicle != hasVehicles) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_HAS_VEHICLES_RECEIVER));
        }
    }

    /**
     * When the flag is unknown, this starts an asynchronous fetch and returns false immediately. A
     * true result arrives later through the broadcast. If no customer parameters are set, the
     * fetch fails quietly, the flag stays null, and each later call tries again.
     */
    public boolean hasVehicles(){
        if (hasVehicles == null){
            getVehicles(null);
        }
        return hasVehicles == null? false : hasVehicles;
    }
}
