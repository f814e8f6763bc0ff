// Stand-in for Play services' precondition check: a null check that returns its argument.
package d.f.a.d.c.m;

public class u {

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
