package d.e.a.b;

import java.util.List;

/**
 * Quiz question: number, text, four options and the answer.
 */
public class QuizQuestion {
    public int number;
    public String text;
    public List<String> options;
    public String answer;
}
