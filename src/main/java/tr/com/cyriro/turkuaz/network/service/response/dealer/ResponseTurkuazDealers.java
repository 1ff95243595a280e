/*
 * Typed reply whose body is an object rather than a list: the nested Body holds the dealerServices
 * list of TurkuazDealerService entries.
 */
package tr.com.cyriro.turkuaz.network.service.response.dealer;

import java.util.ArrayList;

import tr.com.cyriro.turkuaz.network.service.model.TurkuazDealerService;
import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseTurkuazDealers extends TurkuazBaseResponse {

    public Body body;

    public static class Body {
        public ArrayList<TurkuazDealerService> dealerServices;
    }
}
