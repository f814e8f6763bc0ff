package d.e.a.b;

import java.util.List;

/**
 * Withdraw options reply: status code, Paytm and PayPal allowed, threshold, amounts ("Select
 * Amount" or whole numbers), terms html and alert text.
 */
public class s {
    public int b;
    public boolean c;
    public boolean d;
    public int e;
    public List<String> f;
    public String g;
    public String h;
}
