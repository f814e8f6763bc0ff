// Stand-in for Glide's RequestBuilder: hands on to the real one.
package d.c.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public class i_2 {
    private final RequestBuilder<Drawable> builder;

    public i_2(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** Loads into the view. */
    public void a(ImageView view) {
        builder.into(view);
    }
}
