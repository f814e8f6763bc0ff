// Stand-in for Play services' ApiException: a failure built from a status.
package d.f.a.d.c.k;

import com.google.android.gms.common.api.Status;

public class b extends Exception {

    public b(Status status) {
        super(String.valueOf(status.code));
    }
}
