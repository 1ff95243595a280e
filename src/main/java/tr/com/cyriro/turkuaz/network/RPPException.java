package tr.com.cyriro.turkuaz.network;

/**
 * Error of a Turkuaz call. errorType tells where it came from (-1 HTTP or transport, 0 service
 * retCode, 1 missing parameter, 3 empty token, 4 empty member GUID); errorCode is the service's code.
 */
public class RPPException extends Exception {

    private final int errorType;
    private final int errorCode;

    public RPPException(String message, int errorType, int errorCode) {
        this(null, message, errorType, errorCode);
    }

    public RPPException(Throwable cause, String message, int errorType, int errorCode) {
        super(message, cause);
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
