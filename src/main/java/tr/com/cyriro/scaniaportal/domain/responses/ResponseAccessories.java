/*
 * Fixes BaseResponse's data to a list of Accessory entries.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import java.util.ArrayList;
import tr.com.cyriro.scaniaportal.model.Accessory;

public class ResponseAccessories extends BaseResponse<ArrayList<Accessory>> {
}
