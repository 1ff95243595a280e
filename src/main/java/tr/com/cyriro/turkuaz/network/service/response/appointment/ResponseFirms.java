/*
 * Typed reply whose body lists firms, each read into the nested Firm holder with a numeric id, a
 * name and a dealer code.
 */
package tr.com.cyriro.turkuaz.network.service.response.appointment;

import java.util.ArrayList;

import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseFirms extends TurkuazBaseResponse {

    public ArrayList<Firm> body;

    public static class Firm {
        public long firmId;
        public String firmName;
        public String dealerCode;
    }
}
