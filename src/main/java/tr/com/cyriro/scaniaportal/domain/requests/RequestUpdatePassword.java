package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of a password change; the new password applies after the SMS check. */
public class RequestUpdatePassword {
    private final String userId;
    private final String password;

    public RequestUpdatePassword(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
