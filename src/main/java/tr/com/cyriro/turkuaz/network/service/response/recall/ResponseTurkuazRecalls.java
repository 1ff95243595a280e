/*
 * Typed reply that keeps its TurkuazRecall list in a field named recalls, rather than in body as
 * the other replies here do.
 */
package tr.com.cyriro.turkuaz.network.service.response.recall;

import java.util.ArrayList;

import tr.com.cyriro.turkuaz.network.service.model.TurkuazRecall;
import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseTurkuazRecalls extends TurkuazBaseResponse {

    public ArrayList<TurkuazRecall> recalls;
}
