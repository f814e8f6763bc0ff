package d.e.a.b;

import java.util.ArrayList;

/**
 * Quiz categories reply: message, status code, quiz allowed, wait minutes and categories.
 */
public class QuizCategoriesResponse {
    public String message;
    public int code;
    public boolean quizAllowed;
    public int waitMinutes;
    public ArrayList<QuizCategory> categories;
}
