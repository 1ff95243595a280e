/*
 * Typed reply to an appointment booking that adds only a boxed Long body, which can therefore be
 * null, to the inherited fields.
 */
package tr.com.cyriro.turkuaz.network.service.response.appointment;

import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseTakeAppointment extends TurkuazBaseResponse {

    /** Id of the stored appointment. */
    public Long body;
}
