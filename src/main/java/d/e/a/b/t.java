package d.e.a.b;

/**
 * Withdraw reply: status text, status code, new coins, new amount and message.
 */
public class t {
    public String a;
    public int b;
    public String c;
    public String d;
    public String f;
}
