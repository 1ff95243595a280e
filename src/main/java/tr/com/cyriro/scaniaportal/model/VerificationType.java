package tr.com.cyriro.scaniaportal.model;

/** What an SMS code confirms: a new account or a password change. */
public enum VerificationType {
    VERIFICATION_TYPE_SIGNUP,
    VERIFICATION_TYPE_PASSWORD
}
