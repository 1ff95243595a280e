/*
 * Fixes the reply's data to a list of Notification entries.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import java.util.ArrayList;
import tr.com.cyriro.scaniaportal.model.Notification;

public class ResponseNotifications extends BaseResponse<ArrayList<Notification>> {
}
