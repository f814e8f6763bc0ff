package d.e.a.b;

import java.util.ArrayList;

/**
 * Offer list reply: message, status code and offers.
 */
public class OfferListResponse {
    public String message;
    public int code;
    public ArrayList<OfferItem> offers;
}
