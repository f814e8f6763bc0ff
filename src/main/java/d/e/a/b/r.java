package d.e.a.b;

import java.util.ArrayList;

/**
 * Transactions reply: message, status code and transactions, newest first.
 */
public class r {
    public String a;
    public int b;
    public ArrayList<q> c;
}
