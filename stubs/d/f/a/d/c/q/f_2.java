// Stand-in for Play services' Tasks: already completed tasks.
package d.f.a.d.c.q;

import d.f.a.d.j.g_2;

public class f_2 {

    public static <T> g_2<T> b(T result) {
        return new g_2<T>(result, null);
    }

    public static <T> g_2<T> a(Exception exception) {
        return new g_2<T>(null, exception);
    }
}
