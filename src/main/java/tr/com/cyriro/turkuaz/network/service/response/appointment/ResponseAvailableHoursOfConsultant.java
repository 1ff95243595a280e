package tr.com.cyriro.turkuaz.network.service.response.appointment;

import java.util.ArrayList;

import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseAvailableHoursOfConsultant extends TurkuazBaseResponse {

    /** Hours ("HH:mm") of the day when a consultant is free. */
    public ArrayList<String> body;
}
