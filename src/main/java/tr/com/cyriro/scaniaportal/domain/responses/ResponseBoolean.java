/*
 * Data is a boxed Boolean, so callers must handle null.
 */
package tr.com.cyriro.scaniaportal.domain.responses;

public class ResponseBoolean extends BaseResponse<Boolean> {
}
