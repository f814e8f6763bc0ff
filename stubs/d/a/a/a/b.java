// Stand-in for the Play Store install referrer service: reports system property spinpay.install.referrer, or 2 (not supported) without it.
package d.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class b extends a {

    private String referrer;
    private long connectSeconds;

    public b(Context context) {
    }

    @Override
    public void a(final c_2 listener) {
        referrer = System.getProperty("spinpay.install.referrer");
        connectSeconds = System.currentTimeMillis() / 1000;
        final int code = referrer != null ? 0 : 2;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(code);
            }
        });
    }

    @Override
    public d_2 b() {
        Bundle bundle = new Bundle();
        bundle.putString("install_referrer", referrer);
        bundle.putLong("referrer_click_timestamp_seconds", connectSeconds);
        // Both timestamps are the connect time, unlike Play Store, which reports the actual click
        // and install-start times.
        bundle.putLong("install_begin_timestamp_seconds", connectSeconds);
        return new d_2(bundle);
    }

    @Override
    public void a() {
    }
}
