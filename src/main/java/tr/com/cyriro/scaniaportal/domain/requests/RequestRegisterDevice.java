/*
 * Filled by DataManager.sendDeviceToken from the user's id, SharedPref's device id and a
 * user-agent JSON string.
 */
package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of a device registration for notifications. */
public class RequestRegisterDevice {
    private final String userId;
    private final String deviceId;
    private final String userAgent;

    public RequestRegisterDevice(String userId, String deviceId, String userAgent) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.userAgent = userAgent;
    }
}
