package tr.com.cyriro.turkuaz.network.service.model;

/**
 * A service appointment with a consultant of a firm at a dealer, date "yyyy-MM-dd", hour "HH:mm".
 */
public class TakeAppointmentRequest {

    public long firmId;
    public String dealerCode;
    public long consultantId;
    public String date;
    public String hour;
    public String chassis;

    public TakeAppointmentRequest(long firmId, String dealerCode, long consultantId, String date, String hour, String chassis) {
        this.firmId = firmId;
        this.dealerCode = dealerCode;
        this.consultantId = consultantId;
        this.date = date;
        this.hour = hour;
        this.chassis = chassis;
    }
}
