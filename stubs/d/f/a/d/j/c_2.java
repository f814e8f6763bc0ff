// Stand-in for Play services' task completion listener.
package d.f.a.d.j;

public interface c_2<T> {

    void a(g_2<T> task);
}
