package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of an added vehicle: chassis number and the licence photo as Base64. */
public class RequestAddVehicle {
    private final String userId;
    private final String chassisNumber;
    private final String photoBase64;

    public RequestAddVehicle(String userId, String chassisNumber, String photoBase64) {
        this.userId = userId;
        this.chassisNumber = chassisNumber;
        this.photoBase64 = photoBase64;
    }
}
