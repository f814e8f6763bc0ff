/*
 * Carries the submit reply in private fields that Gson sets by reflection; callers read them only
 * through the two getters.
 */
package d.e.a.b;

/**
 * Submit-coins reply: code (200 on success) and message.
 */
public class SubmitResponse {
    private int code;
    private String message;

    public SubmitResponse() {
    }

    public SubmitResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
