package d.e.a.b;

/**
 * Account reply: status code (200 on success), message, coins, amount, currency, transaction text,
 * pay coin limit, social links, force-update package and version.
 */
public class AccountResponse {
    public String message;
    public int code;
    public int coins;
    public double amount;
    public String currency;
    public String tranTxt;
    public int paycoinLimit;
    public String fbUrl;
    public String twUrl;
    public String tgmUrl;
    public String forceUpdatePackage;
    public String version;
}
