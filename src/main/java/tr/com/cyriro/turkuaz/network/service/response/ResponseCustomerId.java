/*
 * Reply to getCustomerId; body holds the id and is null when the reply omits it.
 */
package tr.com.cyriro.turkuaz.network.service.response;

public class ResponseCustomerId extends TurkuazBaseResponse {

    public Integer body;
}
