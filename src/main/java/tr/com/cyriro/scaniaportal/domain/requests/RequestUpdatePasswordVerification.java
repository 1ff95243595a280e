/*
 * The code is an int, unlike the sign-up check's string, so leading zeros are lost.
 */
package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of the password SMS check. */
public class RequestUpdatePasswordVerification {
    private final String userId;
    private final int code;

    public RequestUpdatePasswordVerification(String userId, int code) {
        this.userId = userId;
        this.code = code;
    }
}
