package d.e.a.b;

import java.util.List;

/**
 * Offer list reply: message, status code and offers.
 */
public class OfferListResponse {
    public String message;
    public int code;
    public List<OfferItem> offers;
}
