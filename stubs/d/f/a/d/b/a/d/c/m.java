// Stand-in for Google Sign-In's account store: the last account signed in during this run.
package d.f.a.d.b.a.d.c;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class m {

    public static GoogleSignInAccount last;

    public static m a(Context context) {
        return new m();
    }

    public GoogleSignInAccount b() {
        return last;
    }
}
