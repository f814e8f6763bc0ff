// Stand-in for Play services' Task: always complete; completion listeners are called later on the main looper.
package d.f.a.d.j;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class g_2<T> {

    public final T result;
    public final Exception exception;

    public g_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends d.f.a.d.c.k.b> T a(Class<X> type) throws X {
        if (exception == null) {
            return result;
        }
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        throw new RuntimeException(exception);
    }

    public boolean d() {
        return exception == null;
    }

    /**
     * The activity is ignored; Play services would remove the listener when that activity stops.
     */
    public void a(Activity activity, final c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(g_2.this);
            }
        });
    }
}
