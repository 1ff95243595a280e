/*
 * Fixes the reply's data to a list of HomeSlider pages.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import java.util.ArrayList;
import tr.com.cyriro.scaniaportal.model.HomeSlider;

public class ResponseHomeSlider extends BaseResponse<ArrayList<HomeSlider>> {
}
