// Stand-in for the install referrer details.
package d.a.a.a;

import android.os.Bundle;

public class d_2 {

    public Bundle a;

    public d_2(Bundle bundle) {
        a = bundle;
    }
}
