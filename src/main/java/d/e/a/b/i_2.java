package d.e.a.b;

/**
 * Start-offer reply: status text ("Success"), status code, redirect type (browser, app or web)
 * and url.
 */
public class i_2 {
    public String a;
    public int b;
    public String c;
    public String d;
}
