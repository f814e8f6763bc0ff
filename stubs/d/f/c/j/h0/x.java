// Stand-in for Firebase's user info: user id, name, photo text and photo Uri.
package d.f.c.j.h0;

import android.net.Uri;

public class x {

    public String c_4;
    public String f;
    public String d_4;
    public Uri e;
}
