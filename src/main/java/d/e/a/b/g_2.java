package d.e.a.b;

import java.util.List;

/**
 * One offer in full: amount, title, package text, register text, image url, description, details
 * and instructions.
 */
public class g_2 {
    public String b;
    public String c;
    public String d;
    public String e;
    public String g;
    public String h;
    public String i;
    public List<c_2> j;
}
