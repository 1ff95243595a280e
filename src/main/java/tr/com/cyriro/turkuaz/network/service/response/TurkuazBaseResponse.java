package tr.com.cyriro.turkuaz.network.service.response;

/**
 * Every Turkuaz reply carries a header; retCode 1 means success.
 */
public class TurkuazBaseResponse {

    public TurkuazResponseHeader header;
}
