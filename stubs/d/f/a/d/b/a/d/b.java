// Stand-in for Google Sign-In's result: a status and, on success, the account.
package d.f.a.d.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b {

    public Status a;
    public GoogleSignInAccount b;

    public b(Status status, GoogleSignInAccount account) {
        a = status;
        b = account;
    }
}
