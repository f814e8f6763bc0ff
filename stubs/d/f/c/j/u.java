// Stand-in for Firebase's Google credential.
package d.f.c.j;

public class u {

    public final String idToken;
    public final String accessToken;

    public u(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
