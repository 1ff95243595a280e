package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of a notifications page request; pages start at 1. */
public class RequestNotifications {
    private final String userId;
    private final int type;
    private final int page;

    public RequestNotifications(String userId, int type, int page) {
        this.userId = userId;
        this.type = type;
        this.page = page;
    }
}
