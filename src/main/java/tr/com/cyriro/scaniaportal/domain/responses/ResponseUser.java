/*
 * Reply carrying exactly one User object as its data.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import tr.com.cyriro.scaniaportal.model.User;

public class ResponseUser extends BaseResponse<User> {
}
