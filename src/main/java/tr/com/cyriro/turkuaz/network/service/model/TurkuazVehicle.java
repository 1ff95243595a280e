package tr.com.cyriro.turkuaz.network.service.model;

import tr.com.cyriro.scaniaportal.domain.responses.getVehicleCustomers.GetCustomerVehiclesResponse;

/**
 * A customer's vehicle as Turkuaz sends it.
 */
public class TurkuazVehicle extends GetCustomerVehiclesResponse {

    public String licensePlate;
}
