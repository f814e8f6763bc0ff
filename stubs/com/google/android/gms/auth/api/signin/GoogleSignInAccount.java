// Stand-in for Google Sign-In's account: what the sign-in reply carried.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    public String b;
    public String c_4;
    public String d_4;
    public String e;
    public Uri f;
}
