// Stand-in for Google Sign-In's options: the web client id for the id token and the requested scopes.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {

    public static final String l = "email";
    public static final GoogleSignInOptions p = new GoogleSignInOptions(null, new HashSet<String>());

    public final String clientId;
    public final Set<String> scopes;

    public GoogleSignInOptions(String clientId, Set<String> scopes) {
        this.clientId = clientId;
        this.scopes = scopes;
    }

    public static class a {

        public Set<String> a;
        public String clientId;

        public a(GoogleSignInOptions options) {
            a = new HashSet<>(options.scopes);
            clientId = options.clientId;
        }

        public a a(String idTokenClientId) {
            clientId = idTokenClientId;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(clientId, new HashSet<>(a));
        }
    }
}
