/*
 * Typed reply whose body field carries a list of Consultant models, alongside the fields inherited
 * from TurkuazBaseResponse.
 */
package tr.com.cyriro.turkuaz.network.service.response.appointment;

import java.util.ArrayList;

import tr.com.cyriro.turkuaz.network.service.model.Consultant;
import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseConsultants extends TurkuazBaseResponse {

    public ArrayList<Consultant> body;
}
