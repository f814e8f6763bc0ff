// Stand-in for Firebase's sign-in result; it carries nothing.
package d.f.c.j;

public class d_2 {
}
