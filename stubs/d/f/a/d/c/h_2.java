// Stand-in for Play services' "repairable" exception; the stand-ins never throw it.
package d.f.a.d.c;

public class h_2 extends Exception {
}
