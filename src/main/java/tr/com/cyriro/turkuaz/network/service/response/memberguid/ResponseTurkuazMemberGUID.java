/*
 * Typed reply whose body is a single String, added to the fields of TurkuazBaseResponse.
 */
package tr.com.cyriro.turkuaz.network.service.response.memberguid;

import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseTurkuazMemberGUID extends TurkuazBaseResponse {

    public String body;
}
