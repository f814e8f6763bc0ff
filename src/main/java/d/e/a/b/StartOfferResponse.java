package d.e.a.b;

/**
 * Start-offer reply: status text ("Success"), status code, redirect type (browser, app or web)
 * and url.
 */
public class StartOfferResponse {
    public String status;
    public int code;
    public String redirectType;
    public String url;
}
