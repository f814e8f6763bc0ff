// Stand-in for Google Sign-In's client: its context and options; e() picks the plain sign-in intent.
package d.f.a.d.b.a.d;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a {

    public Context a_4;
    public GoogleSignInOptions c;

    public a(Activity activity, GoogleSignInOptions options) {
        a_4 = activity;
        c = options;
    }

    public int e() {
        return 2;
    }
}
