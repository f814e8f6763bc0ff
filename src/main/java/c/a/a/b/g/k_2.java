package c.a.a.b.g;

import com.google.android.gms.common.api.Status;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit services. The API base URL is the system property "spinpay.api.url",
 * read on every call, with http://127.0.0.1:8080/ when unset.
 */
public class k_2 {

    private static final k_2 INSTANCE = new k_2();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static k_2 h() {
        return INSTANCE;
    }

    public <T> T a(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("spinpay.api.url", "http://127.0.0.1:8080/"))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new k.b.Factory())
                .build()
                .create(service);
    }

    /** The exception for a failed Google sign-in result. */
    public static d.f.a.d.c.k.b a(Status status) {
        return new d.f.a.d.c.k.b(status);
    }
}
