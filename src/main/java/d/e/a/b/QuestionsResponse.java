package d.e.a.b;

import java.util.ArrayList;

/**
 * Questions reply: message, status code, quiz token and questions.
 */
public class QuestionsResponse {
    public String message;
    public int code;
    public String quizToken;
    public ArrayList<QuizQuestion> questions;
}
