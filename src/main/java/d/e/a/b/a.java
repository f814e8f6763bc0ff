package d.e.a.b;

/**
 * Account reply: b is the status code (200 on success), a the message.
 */
public class a {
    public String a;
    public int b;
    public int d;
    public double e;
    public String f;
    public String g;
    public int h;
    public String i;
    public String j;
    public String k;
    public String l;
    public String m;
}
