/*
 * Data is a list of Place entries, unlike ResponsePlace's one.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import java.util.ArrayList;
import tr.com.cyriro.scaniaportal.model.Place;

public class ResponseServiceList extends BaseResponse<ArrayList<Place>> {
}
