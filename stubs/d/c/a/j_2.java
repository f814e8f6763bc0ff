// Stand-in for Glide's RequestManager under its short name: hands on to the real one.
package d.c.a;

import com.bumptech.glide.RequestManager;

import d.c.a.r.e_2;

public class j_2 {
    private final RequestManager manager;

    public j_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Applies default request options. */
    public j_2 a(e_2 options) {
        manager.applyDefaultRequestOptions(options.a);
        return this;
    }

    /** Starts a load of the url. */
    public i_2 a(String url) {
        return new i_2(manager.load(url));
    }
}
