/*
 * Reply carrying exactly one WhyScania object as its data.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

import tr.com.cyriro.scaniaportal.model.WhyScania;

public class ResponseWhyScania extends BaseResponse<WhyScania> {
}
