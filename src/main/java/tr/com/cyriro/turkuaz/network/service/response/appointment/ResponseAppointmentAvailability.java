/*
 * Reply to getAppointmentAvailability: the shared header plus the list of free online slots.
 */
package tr.com.cyriro.turkuaz.network.service.response.appointment;

import java.util.ArrayList;

import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseAppointmentAvailability extends TurkuazBaseResponse {

    /** Free online slots as "yyyy-MM-dd HH:mm". */
    public ArrayList<String> body;
}
