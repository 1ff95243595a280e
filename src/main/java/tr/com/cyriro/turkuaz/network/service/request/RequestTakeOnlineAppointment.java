package tr.com.cyriro.turkuaz.network.service.request;

/**
 * An online appointment in a dealer's digital appointment group, date "yyyy-MM-dd", hour "HH:mm".
 */
public class RequestTakeOnlineAppointment {

    public String dealerCode;
    public String digitalAppointGroupId;
    public String date;
    public String hour;
    public String chassis;

    public RequestTakeOnlineAppointment(String dealerCode, String digitalAppointGroupId, String date, String hour, String chassis) {
        this.dealerCode = dealerCode;
        this.digitalAppointGroupId = digitalAppointGroupId;
        this.date = date;
        this.hour = hour;
        this.chassis = chassis;
    }
}
