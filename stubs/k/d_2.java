// Stand-in for Retrofit's Callback under its short name: a(call, response) on a reply, a(call, t) on failure.
package k;

public interface d_2<T> {
    void a(b<T> call, c0<T> response);

    void a(b<T> call, Throwable t);
}
