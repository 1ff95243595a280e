package tr.com.cyriro.turkuaz.network;

import retrofit2.Call;

/**
 * A call waiting for the member GUID: internalCallback sends it, externalCallback gets the error.
 */
class MemberGUIDCall {

    final Call<?> call;
    final RPPCallback<?> externalCallback;
    final RPPCallback<String> internalCallback;

    MemberGUIDCall(Call<?> call, RPPCallback<?> externalCallback, RPPCallback<String> internalCallback) {
        this.call = call;
        this.externalCallback = externalCallback;
        this.internalCallback = internalCallback;
    }
}
