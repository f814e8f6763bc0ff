// Stand-in for the Play Store install referrer client.
package d.a.a.a;

import android.os.RemoteException;

public abstract class a {

    public abstract void a(c_2 listener);

    public abstract d_2 b() throws RemoteException;

    public abstract void a();
}
