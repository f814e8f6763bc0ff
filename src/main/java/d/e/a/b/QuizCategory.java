package d.e.a.b;

/**
 * Quiz category: id, title and description.
 */
public class QuizCategory {
    public int id;
    public String title;
    public String description;
}
