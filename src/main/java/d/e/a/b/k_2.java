package d.e.a.b;

import java.util.List;

/**
 * Questions reply: message, status code, quiz token and questions.
 */
public class k_2 {
    public String a;
    public int b;
    public String c;
    public List<l> d;
}
