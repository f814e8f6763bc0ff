package d.e.a.b;

/**
 * Sign-up reply: a is the status code (200 on success), b the message, then user id, security
 * token, name and image.
 */
public class n {
    public int a;
    public String b;
    public Integer c;
    public String d;
    public String e;
    public String f;
}
