package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of a by-id content lookup. */
public class RequestComponentId {
    private final long id;

    public RequestComponentId(long id) {
        this.id = id;
    }
}
