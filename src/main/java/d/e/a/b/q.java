package d.e.a.b;

/**
 * Transaction: mode, coins as text and date/time as text.
 */
public class q {
    public String a;
    public String b;
    public String c;
}
