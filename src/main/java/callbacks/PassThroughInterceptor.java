package callbacks;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The OkHttp interceptor of MyApplication's client: hands every request on unchanged.
 */
public final class PassThroughInterceptor implements Interceptor {
    public static final PassThroughInterceptor instance = new PassThroughInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
