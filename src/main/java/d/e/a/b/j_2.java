package d.e.a.b;

/**
 * One-offer reply: status code and the offer.
 */
public class j_2 {
    public int b;
    public g_2 c;
}
