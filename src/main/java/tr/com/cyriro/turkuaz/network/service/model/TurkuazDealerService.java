/*
 * A dealer from the dealers reply; toString returns dealerName, so lists of dealers show their
 * names.
 */
package tr.com.cyriro.turkuaz.network.service.model;

public class TurkuazDealerService {

    public String dealerCode;
    public String dealerName;
    public String city;
    public String phone;
    public String bodyType;

    @Override
    public String toString() {
        return dealerName;
    }
}
