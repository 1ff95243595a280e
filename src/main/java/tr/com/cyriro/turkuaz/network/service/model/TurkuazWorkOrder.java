package tr.com.cyriro.turkuaz.network.service.model;

import java.io.Serializable;

/**
 * A service work order. Serializable so a list of them can go into a fragment's arguments.
 */
public class TurkuazWorkOrder implements Serializable {

    public String workOrderCode;
    public String chassis;
    public String status;
    public String hasMaintenance;
    public String maintenanceTypeAndPeriod;
    /** Not sent by the service: the title a list shows, set by the screen. */
    public String adapterTitle;
}
