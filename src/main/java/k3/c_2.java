package k3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The OkHttp interceptor of MyApplication's client: hands every request on unchanged.
 */
public final class c_2 implements Interceptor {
    public static final c_2 a = new c_2();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
