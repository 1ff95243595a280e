/*
 * Reply whose data is a single String value.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

public class ResponseCampaignCode extends BaseResponse<String> {
}
