/*
 * Reply carrying exactly one Campaign object as its data.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import tr.com.cyriro.scaniaportal.model.Campaign;

public class ResponseCampaign extends BaseResponse<Campaign> {
}
