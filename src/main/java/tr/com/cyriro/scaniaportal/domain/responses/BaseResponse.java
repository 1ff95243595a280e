package tr.com.cyriro.scaniaportal.domain.responses;

/**
 * The backend's reply envelope. Only code NetworkConstants.SUCCESS carries data; any other code
 * comes with the server's message.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
