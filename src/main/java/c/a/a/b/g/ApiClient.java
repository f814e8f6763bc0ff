package c.a.a.b.g;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit services. The API base URL is the system property "spinpay.api.url",
 * read on every call, with http://127.0.0.1:8080/ when unset. Callbacks run on the main thread.
 */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static ApiClient get() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("spinpay.api.url", "http://127.0.0.1:8080/"))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }

    /** The exception for a failed Google sign-in result. */
    public static d.f.a.d.c.k.b apiException(Status status) {
        return new d.f.a.d.c.k.b(status);
    }
}
