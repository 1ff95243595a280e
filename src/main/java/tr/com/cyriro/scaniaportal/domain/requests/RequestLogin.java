/*
 * Holds the login email and password, fixed at construction and never read back here.
 */
package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of the login call. */
public class RequestLogin {
    private final String email;
    private final String password;

    public RequestLogin(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
