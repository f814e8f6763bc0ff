// Stand-in for Glide's RequestOptions under its short name: wraps the real one.
package d.c.a.r;

import com.bumptech.glide.request.RequestOptions;

public class e_2 {
    public RequestOptions a = new RequestOptions();

    /** Placeholder image. */
    public e_2 b(int resourceId) {
        a = a.placeholder(resourceId);
        return this;
    }

    /** Error image. */
    public e_2 a(int resourceId) {
        a = a.error(resourceId);
        return this;
    }
}
