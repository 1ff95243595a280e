/*
 * Carries one form submission as a request body. Every field is private and final with no getter,
 * so values are fixed at construction and nothing here reads them back. The form type is text, not
 * a number.
 */
package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of a form sent from FormFragment (form types 1 to 4). */
public class RequestForm {
    private final String formType;
    private final String name;
    private final String surname;
    private final String email;
    private final String gsm;
    private final String company;
    private final String message;

    public RequestForm(String formType, String name, String surname, String email, String gsm, String company, String message) {
        this.formType = formType;
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.gsm = gsm;
        this.company = company;
        this.message = message;
    }
}
