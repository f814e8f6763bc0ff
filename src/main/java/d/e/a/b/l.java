package d.e.a.b;

import java.util.List;

/**
 * Quiz question: number, text, four options and the answer.
 */
public class l {
    public int a;
    public String b;
    public List<String> c;
    public String d;
}
