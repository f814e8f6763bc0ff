package d.e.a.b;

/**
 * Quiz category: id, title and description.
 */
public class b {
    public int a;
    public String b;
    public String c;
}
