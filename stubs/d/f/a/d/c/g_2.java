// Stand-in for Play services' "not available" exception; the stand-ins never throw it.
package d.f.a.d.c;

public class g_2 extends Exception {
}
