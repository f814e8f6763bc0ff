package d.e.a.b;

/**
 * Transaction: mode, coins as text and date/time as text.
 */
public class Transaction {
    public String mode;
    public String coins;
    public String date;
}
