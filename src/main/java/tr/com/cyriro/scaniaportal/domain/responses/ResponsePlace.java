/*
 * Reply carrying exactly one Place object as its data.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import tr.com.cyriro.scaniaportal.model.Place;

public class ResponsePlace extends BaseResponse<Place> {
}
