package d.e.a.b;

/**
 * Offer instruction: name and value.
 */
public class c_2 {
    public String a;
    public String b;
}
