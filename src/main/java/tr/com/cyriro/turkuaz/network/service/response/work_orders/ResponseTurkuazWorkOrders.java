/*
 * Typed reply whose body is an object, the nested Body, and that object holds the workOrders list
 * of TurkuazWorkOrder entries.
 */
package tr.com.cyriro.turkuaz.network.service.response.work_orders;

import java.util.ArrayList;

import tr.com.cyriro.turkuaz.network.service.model.TurkuazWorkOrder;
import tr.com.cyriro.turkuaz.network.service.response.TurkuazBaseResponse;

public class ResponseTurkuazWorkOrders extends TurkuazBaseResponse {

    public Body body;

    public static class Body {
        public ArrayList<TurkuazWorkOrder> workOrders;
    }
}
