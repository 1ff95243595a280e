/*
 * Turns Retrofit callbacks into one result path for replies whose header carries a return code. An
 * HTTP success whose header code equals the success code goes to onSuccess; every other outcome
 * becomes an RPPException, delivered to the RPPCallback if one was given and otherwise to
 * onFailure(RPPException). A first 401 on any path but the login path instead adds the call to a
 * shared static queue and starts a single token request. Later 401s arriving meanwhile only join
 * the queue. The token result then retries or fails every queued call that is not canceled, with
 * the static flag and list guarded by the list's lock.
 */
package tr.com.cyriro.turkuaz.network.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.cyriro.turkuaz.datamanager.TurkuazProxyDataManager;
import tr.com.cyriro.turkuaz.network.RPPCallback;
import tr.com.cyriro.turkuaz.network.RPPException;
import tr.com.cyriro.turkuaz.network.TurkuazProxy;
import tr.com.cyriro.turkuaz.network.service.model.Authentication;
import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;
import tr.com.cyriro.turkuaz.network.service.response.TurkuazResponseHeader;
import tr.com.cyriro.turkuaz.network.service.response.authentication.ResponseAuthentication;

public abstract class TurkuazWebApiCallback<T extends TurkuazBaseResponse> implements Callback<T> {

    private static final String TAG = TurkuazWebApiCallback.class.getSimpleName();

    public static final String UNKNOWN_ERROR = "Unknown error";
    /**
     * Counts token refreshes started by this instance; the retried clone reuses the same instance,
     * so a second 401 is reported as an error instead of looping.
     */
    private final AtomicInteger retryCount;
    private final RPPCallback<?> callback;
    private final Context context;


    protected TurkuazWebApiCallback(Context context, RPPCallback<?> callback) {

        // Kept as the application context because this instance can sit in the static queue.
        this.context = context.getApplicationContext();
        this.callback = callback;
        retryCount = new AtomicInteger(0);
    }

    /**
     * True from the start of the shared token request until its result is handled; read and
     * written only under the authorizationCalls lock.
     */
    private static boolean authorizationCallInProgress;
    /**
     * Calls waiting on the token request; emptied after every token result, success or failure.
     */
    private static final ArrayList<AuthorizationCall> authorizationCalls = new ArrayList<>();

    @Override
    public void onResponse(Call<T> tukuazWebApiCall, Response<T> response) {

        // Canceled calls report nothing, which also silences the originals that the token handler
        // cancels before retrying.
        if (tukuazWebApiCall.isCanceled()) {
            return;
        }

        String errorMessage = null;
        // Defaults for the error: type stays 0 for HTTP-success replies and becomes -1 for HTTP
        // errors.
        int errorCode = TurkuazProxy.SERVICE_CODE_UNKNOWN;
        int errorType = 0;

        if (response.isSuccessful()) {

            T reply = response.body();

            // A missing body or header keeps the unknown code and null message, so the error ends
            // up as "Unknown error".
            if (reply != null && reply.header != null) {

                if (reply.header.retCode == TurkuazProxy.SERVICE_CODE_SUCCESS) {

                    onSuccess(reply);
                    return;
                }

                errorCode = reply.header.retCode;
                errorMessage = reply.header.message;
            }

        } else {

            // 401 (Unauthorized) http status code is required for token reset,
            // except call is a token request

            if (retryCount.get() == 0 && response.code() == 401
                    && !"/Authentication/login".equals(tukuazWebApiCall.request().url().encodedPath())
            ) {

                // Incremented before the refresh so that a 401 on the retried call takes the error
                // path.
                retryCount.incrementAndGet();

                TurkuazWebApiCallback.getAuthorizationToken(context, tukuazWebApiCall, this);
                return;
            }

            errorType = -1;

            try {

                ResponseBody errorBody = response.errorBody();

                if (errorBody != null) {

                    // The raw error body text becomes the message; if reading it throws, the
                    // message stays null and falls back to UNKNOWN_ERROR.
                    errorMessage = errorBody.string();
                }

            } catch (IOException ignored) {

            }
        }

        // Example: HTTP 200 with a non-success header code and message "x" gives RPPException("x",
        // 0, that code).
        RPPException rppException = new RPPException(
                TextUtils.isEmpty(errorMessage) ? UNKNOWN_ERROR : errorMessage,
                errorType,
                errorCode
        );

        // When an RPPCallback exists, only it is told; the onFailure hook runs only without one.
        if (callback != null) {

            callback.onComplete(null, rppException);

        } else {

            onFailure(rppException);
        }
    }

    @Override
    public void onFailure(Call<T> tukuazWebApiCall, Throwable t) {

        if (tukuazWebApiCall.isCanceled()) {
            return;
        }

        String errorMessage;

        if (t instanceof ConnectException || t instanceof SocketException) {
            errorMessage = "Connection error";
        } else if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
            errorMessage = "Timeout error";
        } else {
            errorMessage = UNKNOWN_ERROR;
        }

        if (TurkuazProxy.DEBUG) {

            Log.wtf(TAG, t);
        }

        // Network failures always carry type -1 and the unknown service code; only the message
        // differs by exception class.
        RPPException rppException = new RPPException(null, errorMessage, -1, TurkuazProxy.SERVICE_CODE_UNKNOWN);

        if (callback != null) {

            callback.onComplete(null, rppException);

        } else {

            onFailure(rppException);
        }
    }

    /**
     * No-op hook that subclasses override to receive errors when no RPPCallback was supplied.
     */
    public void onFailure(RPPException rppException) {

    }


    public abstract void onSuccess(T response);


    /**
     * Queues the call, and only the first caller while no request is running sends the token
     * request; its result retries or fails every queued call.
     */
    private static void getAuthorizationToken(final Context context, Call<?> tukuazWebApiCall, TurkuazWebApiCallback<?> callback) {

        synchronized (authorizationCalls) {
            // queue the call so it can be retried once a token is available
            authorizationCalls.add(new AuthorizationCall(tukuazWebApiCall, callback));

            if (authorizationCallInProgress) {
                // in case of other task is requesting new authentication token, this task simply returns

                return;
            }

            authorizationCallInProgress = true;
        }

        // Passes a null RPPCallback so this request's own errors reach the onFailure override
        // below.
        TurkuazWebAPI.getTurkuazWebApiService(context).getAuthorizationToken().enqueue(new TurkuazWebApiCallback<ResponseAuthentication>(context, null) {

            @Override
            public void onSuccess(ResponseAuthentication response) {

                synchronized (authorizationCalls) {

                    String token = null;

                    if (response.body != null) {

                        token = response.body.token;
                    }

                    // The token is stored even when null or empty.
                    TurkuazProxyDataManager.getInstance(context).setAuthToken(token);

                    RPPException rppException = null;

                    if (TextUtils.isEmpty(token)) {

                        // An empty token fails all queued calls with type 3 instead of retrying
                        // them.
                        rppException = new RPPException(null, UNKNOWN_ERROR, 3, TurkuazProxy.SERVICE_CODE_UNKNOWN);
                    }

                    for (AuthorizationCall authCall : authorizationCalls) {

                        Call<?> tukuazWebApiCall = authCall.tukuazWebApiCall;

                        // Calls canceled by their owner are skipped without any notification.
                        if (!tukuazWebApiCall.isCanceled()) {

                            // Retrofit calls run only once, so the original is canceled and a
                            // clone is enqueued with the same callback.
                            tukuazWebApiCall.cancel();

                            if (rppException == null) {

                                // retry the call with a fresh copy
                                tukuazWebApiCall = tukuazWebApiCall.clone();

                                tukuazWebApiCall.enqueue(authCall.turkuazWebApiCallback);

                            } else if (authCall.turkuazWebApiCallback.callback != null) {

                                authCall.turkuazWebApiCallback.callback.onComplete(null, rppException);

                            } else {

                                authCall.turkuazWebApiCallback.onFailure(rppException);
                            }
                        }
                    }

                    // clear all requests
                    authorizationCalls.clear();

                    // Cleared so the next 401 starts a new token request.
                    authorizationCallInProgress = false;
                }
            }


            @Override
            public void onFailure(RPPException rppException) {

                synchronized (authorizationCalls) {

                    // On token failure, queued calls are not retried; each one not canceled gets
                    // the same error.
                    for (AuthorizationCall authCall : authorizationCalls) {

                        if (!authCall.tukuazWebApiCall.isCanceled()) {

                            if (authCall.turkuazWebApiCallback.callback != null) {

                                authCall.turkuazWebApiCallback.callback.onComplete(null, rppException);

                            } else {

                                authCall.turkuazWebApiCallback.onFailure(rppException);
                            }
                        }
                    }

                    // clear all requests
                    authorizationCalls.clear();

                    authorizationCallInProgress = false;
                }
            }
        });
    }


}
