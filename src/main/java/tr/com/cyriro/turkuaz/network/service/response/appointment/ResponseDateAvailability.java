package tr.com.cyriro.turkuaz.network.service.response.appointment;

import java.util.ArrayList;

import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseDateAvailability extends TurkuazBaseResponse {

    /** Hours ("HH:mm") of the day when no consultant is free. */
    public ArrayList<String> body;
}
