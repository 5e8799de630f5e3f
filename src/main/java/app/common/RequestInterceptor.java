/*
 * OkHttp interceptor that passes each request on unchanged and returns whatever response the rest
 * of the chain produces.
 */
package app.common;

import java.io.IOException;

import app.util.UiHelpers;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        UiHelpers.requireNonNullParam(chain, "chain");
        return chain.proceed(chain.request());
    }
}
