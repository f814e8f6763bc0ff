// Stand-in for Firebase's user type.
package d.f.c.j;

public abstract class q {
}
