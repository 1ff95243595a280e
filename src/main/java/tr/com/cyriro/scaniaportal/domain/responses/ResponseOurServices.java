/*
 * Fixes the reply's data to a list of Service entries.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import java.util.ArrayList;
import tr.com.cyriro.scaniaportal.model.Service;

public class ResponseOurServices extends BaseResponse<ArrayList<Service>> {
}
