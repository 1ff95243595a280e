/*
 * Fixes the reply's data to a list of News entries.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import java.util.ArrayList;
import tr.com.cyriro.scaniaportal.model.News;

public class ResponseNewsList extends BaseResponse<ArrayList<News>> {
}
