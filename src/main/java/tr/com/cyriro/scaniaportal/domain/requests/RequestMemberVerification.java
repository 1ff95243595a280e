package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of the sign-up SMS check: the GSM the code went to and the code typed. */
public class RequestMemberVerification {
    private final String gsm;
    private final String code;

    public RequestMemberVerification(String gsm, String code) {
        this.gsm = gsm;
        this.code = code;
    }
}
