package d.e.a.b;

import java.util.List;

/**
 * Withdraw options reply: status code, Paytm and PayPal allowed, threshold, amounts ("Select
 * Amount" or whole numbers), terms html and alert text.
 */
public class WithdrawOptionsResponse {
    public int code;
    public boolean paytm;
    public boolean paypal;
    public int threshold;
    public List<String> amounts;
    public String terms;
    public String alert;
}
