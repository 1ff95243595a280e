package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of the sign-up call; the server answers with the inactive user and sends an SMS code. */
public class RequestSignUp {
    private final String name;
    private final String surname;
    private final String email;
    private final String gsm;
    private final String password;
    private final String company;
    private final String userType;
    private final boolean marketingAllowed;

    public RequestSignUp(String name, String surname, String email, String gsm, String password, String company, String userType, boolean marketingAllowed) {
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.gsm = gsm;
        this.password = password;
        this.company = company;
        this.userType = userType;
        this.marketingAllowed = marketingAllowed;
    }
}
