package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of calls that only name the user. */
public class RequestUserId {
    private final String userId;

    public RequestUserId(String userId) {
        this.userId = userId;
    }
}
