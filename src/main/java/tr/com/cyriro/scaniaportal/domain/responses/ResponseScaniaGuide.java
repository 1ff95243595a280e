/*
 * Fixes the reply's data to a list of VideoData entries.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import java.util.ArrayList;
import tr.com.cyriro.scaniaportal.model.VideoData;

public class ResponseScaniaGuide extends BaseResponse<ArrayList<VideoData>> {
}
