/*
 * Fixes the reply's data to a list of Brochure entries.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import java.util.ArrayList;
import tr.com.cyriro.scaniaportal.model.Brochure;

public class ResponseBrochures extends BaseResponse<ArrayList<Brochure>> {
}
