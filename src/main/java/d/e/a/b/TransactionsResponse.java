package d.e.a.b;

import java.util.ArrayList;

/**
 * Transactions reply: message, status code and transactions, newest first.
 */
public class TransactionsResponse {
    public String message;
    public int code;
    public ArrayList<Transaction> transactions;
}
