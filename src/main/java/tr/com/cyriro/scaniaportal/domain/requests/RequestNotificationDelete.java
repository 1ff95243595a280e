/*
 * Names the user and the long id of the notification to delete; both are fixed at construction.
 */
package tr.com.cyriro.scaniaportal.domain.requests;

/** Body of a notification delete. */
public class RequestNotificationDelete {
    private final String userId;
    private final long notificationId;

    public RequestNotificationDelete(String userId, long notificationId) {
        this.userId = userId;
        this.notificationId = notificationId;
    }
}
