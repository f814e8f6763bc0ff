// Stand-in for Retrofit's Call under its short name: hands on to a retrofit2.Call and answers on the main thread.
package k;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class b<T> {
    private final Call<T> call;

    public b(Call<T> call) {
        this.call = call;
    }

    /** Enqueues the call; the callback is answered on the main thread. */
    public void a(final d_2<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, final Response<T> response) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(b.this, new c0<T>(response));
                    }
                });
            }

            @Override
            public void onFailure(Call<T> c, final Throwable t) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(b.this, t);
                    }
                });
            }
        });
    }

    /** Lets Retrofit services return b<T>. */
    public static class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b.class) {
                return null;
            }
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, b<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public b<Object> adapt(Call<Object> call) {
                    return new b<Object>(call);
                }
            };
        }
    }
}
