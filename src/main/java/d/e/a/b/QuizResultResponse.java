package d.e.a.b;

/**
 * Quiz result reply: status text and status code.
 */
public class QuizResultResponse {
    public String status;
    public int code;
}
