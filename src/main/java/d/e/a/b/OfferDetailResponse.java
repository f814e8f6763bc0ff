package d.e.a.b;

/**
 * One-offer reply: status code and the offer.
 */
public class OfferDetailResponse {
    public int code;
    public OfferDetail offer;
}
