package d.e.a.b;

/**
 * Withdraw reply: status text, status code, new coins, new amount and message.
 */
public class WithdrawResponse {
    public String status;
    public int code;
    public String coins;
    public String amount;
    public String message;
}
