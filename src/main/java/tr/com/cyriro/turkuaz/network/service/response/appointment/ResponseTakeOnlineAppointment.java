package tr.com.cyriro.turkuaz.network.service.response.appointment;

import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseTakeOnlineAppointment extends TurkuazBaseResponse {

    /** Id of the stored online appointment. */
    public Long body;
}
