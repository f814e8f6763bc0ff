package d.e.a.b;

/**
 * Sign-up reply: status code (200 on success), message, user id, security token, name and image.
 */
public class SignUpResponse {
    public int code;
    public String message;
    public Integer userId;
    public String token;
    public String name;
    public String image;
}
