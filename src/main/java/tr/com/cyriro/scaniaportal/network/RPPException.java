package tr.com.cyriro.scaniaportal.network;

/**
 * A failed backend call. The error type tells where it failed; the code is the server's
 * NetworkConstants code, the HTTP status, or HAS_EXCEPTION when no reply arrived.
 */
public class RPPException extends Exception {

    /** The server answered with a code other than SUCCESS. */
    public static final int TYPE_SERVER = 0;
    /** The HTTP request failed with an error status. */
    public static final int TYPE_HTTP = -1;
    /** No reply: connection or parse failure. */
    public static final int TYPE_CONNECTION = -2;

    private final int errorType;
    private final int errorCode;

    public RPPException(String message, int errorType, int errorCode) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
