package tr.com.cyriro.scaniaportal.network;

/**
 * Receives the result of a RemoteProcedureProxy call on the main thread. Exactly one of the two
 * arguments is set, or both are null when the server sent no data.
 */
public interface RPPCallback<T> {
    void onComplete(T result, RPPException error);
}
