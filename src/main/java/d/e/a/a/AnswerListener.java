package d.e.a.a;

/**
 * Listener for quiz answers: counter() on a right answer, answered() after every answer.
 */
public interface AnswerListener {
    void counter();

    void answered();
}
