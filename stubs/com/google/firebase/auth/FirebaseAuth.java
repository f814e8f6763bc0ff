// Stand-in for Firebase Auth: signs in any credential that has an id token.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import d.f.a.d.j.g_2;
import d.f.c.j.d_2;
import d.f.c.j.h0.b0;
import d.f.c.j.h0.x;
import d.f.c.j.q;
import d.f.c.j.u;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    public q f;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public g_2<d_2> a(u credential) {
        if (credential.idToken == null) {
            return d.f.a.d.c.q.f_2.a(new Exception("The credential has no id token"));
        }
        x info = new x();
        // There is no server check, unlike Firebase: the uid is simply a name-based UUID of the
        // token.
        info.c_4 = UUID.nameUUIDFromBytes(credential.idToken.getBytes(StandardCharsets.UTF_8)).toString();
        b0 user = new b0();
        user.b = info;
        f = user;
        return d.f.a.d.c.q.f_2.b(new d_2());
    }
}
