/*
 * Builds the Retrofit service for ApiDescription: provideApiService checks the server address from
 * ServerSettings, then combines a Moshi converter with custom adapters, an RxJava 2 call adapter
 * and an OkHttp client that carries the given interceptors. Each call builds a new client and a
 * new service.
 */
package cz.jalvanix.websupervisor.model.api;

import com.squareup.moshi.Moshi;

import app.home.ServerSettings;
import errors.BadUrlException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import app.support.FlipperConfig;

public final class ApiCreator {
    private final AckeeInterceptor headersInterceptor;
    private final ServerSettings endpointRepository;

    private final OkHttpClient createClient(AckeeInterceptor headersInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors added with addInterceptor run first, flipper then logging; network
        // interceptors run after OkHttp adds its default headers, so the header interceptor
        // rewrites the User-Agent that is actually sent. The network logger set to level NONE logs
        // nothing.
        return builder.addNetworkInterceptor(headersInterceptor).addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)).addInterceptor(this.flipperConfig.httpInterceptor).addInterceptor(this.loggingInterceptor).build();
    }

    public final ApiDescription provideApiService() throws BadUrlException {
        // The server is read once, when the service is created. Relative endpoint paths resolve
        // against it, so it needs a trailing "/". An address that is no http(s) URL is a BadUrlException.
        if (HttpUrl.parse(this.endpointRepository.getServer()) == null) {
            throw new BadUrlException();
        }
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(this.endpointRepository.getServer()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(this.createConverter());
        AckeeInterceptor interceptor = this.headersInterceptor;
        // Retrofit implements ApiDescription as a dynamic proxy, and each method call becomes a
        // POST to its path under the base URL.
        Object service = builder.client(this.createClient(interceptor)).build().create(ApiDescription.class);
        return (ApiDescription) service;
    }

    private final Converter.Factory createConverter() {
        Moshi.Builder builder = new Moshi.Builder();

        // Adapters added to the builder take precedence over Moshi's built-in ones:
        // HtmlEncodedAdapter handles @HtmlEncoded strings and AccountAdapter handles Account
        // values.
        builder.add(new HtmlEncodedAdapter());
        builder.add(AccountAdapter.INSTANCE);
        Moshi moshi = builder.build();
        MoshiConverterFactory factory = MoshiConverterFactory.create(moshi);
        return factory;
    }

    private final FlipperConfig flipperConfig;
    private final LoggingInterceptor loggingInterceptor;

    public ApiCreator(AckeeInterceptor headersInterceptor, ServerSettings endpointRepository, LoggingInterceptor loggingInterceptor, FlipperConfig flipperConfig) {
        this.headersInterceptor = headersInterceptor;
        this.endpointRepository = endpointRepository;
        this.loggingInterceptor = loggingInterceptor;
        this.flipperConfig = flipperConfig;
    }
}
