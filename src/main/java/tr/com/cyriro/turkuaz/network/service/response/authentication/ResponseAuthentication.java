/*
 * Typed reply that wraps a single Authentication model as its body, next to the fields inherited
 * from TurkuazBaseResponse.
 */
package tr.com.cyriro.turkuaz.network.service.response.authentication;

import tr.com.cyriro.turkuaz.network.service.model.Authentication;
import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseAuthentication extends TurkuazBaseResponse {

    public Authentication body;
}
