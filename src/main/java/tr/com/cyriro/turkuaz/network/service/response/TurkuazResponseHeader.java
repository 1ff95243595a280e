/*
 * Status header of a reply; a missing retCode reads as 0, which does not mean success.
 */
package tr.com.cyriro.turkuaz.network.service.response;

public class TurkuazResponseHeader {

    public int retCode;
    public String message;
}
