// Stand-in for Glide's entry point under its short name: hands on to com.bumptech.glide.Glide.
package d.c.a;

import android.content.Context;

import com.bumptech.glide.Glide;

public class c_2 {

    public static j_2 c(Context context) {
        return new j_2(Glide.with(context));
    }
}
