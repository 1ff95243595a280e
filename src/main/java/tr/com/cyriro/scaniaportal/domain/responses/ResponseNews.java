/*
 * Reply carrying exactly one News object as its data.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import tr.com.cyriro.scaniaportal.model.News;

public class ResponseNews extends BaseResponse<News> {
}
