package d.e.a.b;

/**
 * Quiz result reply: status text and status code.
 */
public class p {
    public String a;
    public int b;
}
