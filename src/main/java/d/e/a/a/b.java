package d.e.a.a;

/**
 * Listener for quiz answers: counter() on a right answer, foo() on a wrong one.
 */
public interface b {
    void counter();

    void foo();
}
