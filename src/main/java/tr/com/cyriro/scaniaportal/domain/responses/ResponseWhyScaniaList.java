/*
 * Fixes the reply's data to a list of WhyScania entries.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import java.util.ArrayList;
import tr.com.cyriro.scaniaportal.model.WhyScania;

public class ResponseWhyScaniaList extends BaseResponse<ArrayList<WhyScania>> {
}
