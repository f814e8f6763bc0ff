// Stand-in for Google Sign-In's switch map from implementation kind to intent kind.
package d.f.a.d.b.a.d;

public class h_2 {

    public static final int[] a_4 = {1, 2, 3};
}
