/*
 * Typed reply whose body is a list of TurkuazVehicle entries, added to the fields inherited from
 * TurkuazBaseResponse.
 */
package tr.com.cyriro.turkuaz.network.service.response.vehicle;

import java.util.ArrayList;

import tr.com.cyriro.turkuaz.network.service.model.TurkuazVehicle;
import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseTurkuazVehicles extends TurkuazBaseResponse {

    public ArrayList<TurkuazVehicle> body;
}
