/**
 * Stand-in for RetrofitUrlManager 1.4 (me.jessyan.retrofiturlmanager): an OkHttp interceptor that
 * sends a request to the base URL registered with putDomain under its "Domain-Name" header (the
 * header itself is dropped).
 */
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the rewriting interceptor to the builder and hands the builder back. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl target = domains.get(domainName);
        if (target != null) {
            builder.url(rewrite(request.url(), target));
        }
        return builder.build();
    }

    /** Takes scheme, host and port from the domain, and puts the domain's path in front of the request's path. */
    private static HttpUrl rewrite(HttpUrl url, HttpUrl domain) {
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port());
        StringBuilder path = new StringBuilder();
        for (String segment : domain.encodedPathSegments()) {
            if (!segment.isEmpty()) {
                path.append('/').append(segment);
            }
        }
        builder.encodedPath(path.append(url.encodedPath()).toString());
        return builder.build();
    }
}
