package tr.com.cyriro.turkuaz.network.service;

import retrofit2.Call;

/**
 * A call that got 401 and waits for a new token, with the callback it is retried with.
 */
class AuthorizationCall {

    final Call<?> tukuazWebApiCall;
    @SuppressWarnings("rawtypes")
    final TurkuazWebApiCallback turkuazWebApiCallback;

    AuthorizationCall(Call<?> tukuazWebApiCall, TurkuazWebApiCallback<?> turkuazWebApiCallback) {
        this.tukuazWebApiCall = tukuazWebApiCall;
        this.turkuazWebApiCallback = turkuazWebApiCallback;
    }
}
