// Stand-in for Retrofit's Response under its short name: a() is isSuccessful, b the body, c the error body.
package k;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class c0<T> {
    public T b;
    public ResponseBody c;
    private final Response<T> response;

    public c0(Response<T> response) {
        this.response = response;
        b = response.body();
        c = response.errorBody();
    }

    public boolean a() {
        return response.isSuccessful();
    }
}
