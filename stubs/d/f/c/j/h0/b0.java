// Stand-in for Firebase's signed-in user: its user info.
package d.f.c.j.h0;

import d.f.c.j.q;

public class b0 extends q {

    public x b;
}
