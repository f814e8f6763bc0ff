// Stand-in for Google Sign-In's helper: builds the sign-in intent and reads the account from the sign-in screen's reply.
package d.f.a.d.b.a.d.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public class g_2 {

    public static final Logger a = new Logger();

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("clientId", options.clientId);
    }

    public static d.f.a.d.b.a.d.b a(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            // 12501: sign-in cancelled
            return new d.f.a.d.b.a.d.b(new Status(12501), null);
        }
        GoogleSignInAccount account = new GoogleSignInAccount();
        account.b = data.getStringExtra("id");
        account.c_4 = data.getStringExtra("idToken");
        account.d_4 = data.getStringExtra("email");
        account.e = data.getStringExtra("name");
        String photo = data.getStringExtra("photo");
        account.f = photo == null ? null : Uri.parse(photo);
        // Here the account lives only in a static field for this process, unlike Google Sign-In,
        // which keeps it in preferences across restarts.
        m.last = account;
        return new d.f.a.d.b.a.d.b(new Status(0), account);
    }

    public static class Logger {

        public void a(String message) {
            Log.d("GoogleSignInCommon", message);
        }
    }
}
