// Stand-in for the install referrer state listener: a(int) setup finished, a() disconnected.
package d.a.a.a;

public interface c_2 {

    void a(int responseCode);

    void a();
}
