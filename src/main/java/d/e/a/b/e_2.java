package d.e.a.b;

/**
 * Offer list row: id, amount, title, register text, type, image url and description.
 */
public class e_2 {
    public int a;
    public int b;
    public String c;
    public String e;
    public String f;
    public String g;
    public String h;
}
