package d.e.a.b;

import java.util.List;

/**
 * Offer list reply: message, status code and offers.
 */
public class h_2 {
    public String a;
    public int b;
    public List<e_2> c;
}
