/*
 * OkHttp interceptor that replaces the request's User-Agent header with the same value passed
 * through UserAgent's stripDiacritics, then lets the call continue.
 */
package cz.jalvanix.websupervisor.model.api;

import android.app.Application;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.useragent.UserAgent;

public final class AckeeInterceptor implements Interceptor {
    private final Application app;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // OkHttp's header() returns the last User-Agent value; removeHeader drops every one of
        // them before the single rewritten header is added.
        return chain.proceed(request.newBuilder().removeHeader("User-Agent").addHeader("User-Agent", UserAgent.getInstance(this.app).stripDiacritics(request.header("User-Agent"))).build());
    }

    public final Application getApp() {
        return this.app;
    }

    public AckeeInterceptor(Application app) {
        this.app = app;
    }
}
