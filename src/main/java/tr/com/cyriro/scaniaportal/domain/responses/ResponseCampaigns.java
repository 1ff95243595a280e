/*
 * Fixes the reply's data to a list of Campaign entries.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import java.util.ArrayList;
import tr.com.cyriro.scaniaportal.model.Campaign;

public class ResponseCampaigns extends BaseResponse<ArrayList<Campaign>> {
}
