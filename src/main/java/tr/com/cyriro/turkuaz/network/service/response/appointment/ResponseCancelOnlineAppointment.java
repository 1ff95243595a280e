/*
 * Reply to cancelOnlineAppointment; body is null when the reply omits it.
 */
package tr.com.cyriro.turkuaz.network.service.response.appointment;

import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseCancelOnlineAppointment extends TurkuazBaseResponse {

    public Boolean body;
}
