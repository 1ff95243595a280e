/*
 * Fixes BaseResponse's data to a single Accessory object.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import tr.com.cyriro.scaniaportal.model.Accessory;

public class ResponseAccessory extends BaseResponse<Accessory> {
}
