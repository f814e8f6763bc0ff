package d.e.a.b;

import java.util.List;

/**
 * Quiz categories reply: message, status code, quiz allowed, wait minutes and categories.
 */
public class m {
    public String a;
    public int b;
    public boolean c;
    public int d;
    public List<b> e;
}
