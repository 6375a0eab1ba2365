/*
 * Snapshots a ClientConfigBuilder: the constructor reads every builder field once into a final
 * field, and copies the header and protocol lists into new ArrayLists. ApiClient builds one per
 * instance from a fresh builder, so its calls get the builder's defaults.
 */
package unnamed;

import java.net.Authenticator;
import java.net.CookieHandler;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ResponseCache;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/** A client's settings, fixed once built. */
public final class ClientConfig {
    public final Proxy proxy;
    public final HostnameVerifier hostnameVerifier;
    public final List<String> headers;
    public final List<String> protocols;
    public final SSLSocketFactory sslSocketFactory;
    /**
     * True unless the builder turned it off; of the two flags after it, useCaches starts false and
     * retryOnConnectionFailure true.
     */
    public final boolean followRedirects;
    public final boolean useCaches;
    public final boolean retryOnConnectionFailure;
    public final CookieHandler cookieHandler;
    public final ResponseCache responseCache;
    public final ProxySelector proxySelector;
    public final Authenticator authenticator;
    public final Authenticator proxyAuthenticator;
    public final SocketFactory socketFactory;
    public final X509TrustManager trustManager;
    public final Executor executor;
    /**
     * From a fresh builder, the call, write and ping settings are all 0.
     */
    public final int callTimeoutMillis;
    public final int writeTimeoutMillis;
    public final int pingIntervalMillis;
    public final int chunkLength;
    /**
     * From a fresh builder: 64 requests in all, 5 per host.
     */
    public final int maxRequests;
    /**
     * Both timeouts start at 10_000 ms, ten seconds each, in a fresh builder.
     */
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int maxRequestsPerHost;
    /**
     * Five idle connections by default, each kept alive for 300_000 ms, five minutes.
     */
    public final int maxIdleConnections;
    public final long keepAliveMillis;

    /**
     * Takes the builder as it is at this moment; later changes to its fields never reach this
     * object.
     */
    public ClientConfig(ClientConfigBuilder builder) {
        this.proxy = builder.proxy;
        this.hostnameVerifier = builder.hostnameVerifier;
        // A copy, so adding a header to the builder after this line leaves the config as it was; a
        // null builder list throws here.
        this.headers = new ArrayList<>(builder.headers);
        this.protocols = new ArrayList<>(builder.protocols);
        this.sslSocketFactory = builder.sslSocketFactory;
        this.followRedirects = builder.followRedirects;
        this.useCaches = builder.useCaches;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.cookieHandler = builder.cookieHandler;
        this.responseCache = builder.responseCache;
        this.proxySelector = builder.proxySelector;
        this.authenticator = builder.authenticator;
        this.proxyAuthenticator = builder.proxyAuthenticator;
        this.socketFactory = builder.socketFactory;
        this.trustManager = builder.trustManager;
        this.executor = builder.executor;
        this.callTimeoutMillis = builder.callTimeoutMillis;
        this.writeTimeoutMillis = builder.writeTimeoutMillis;
        this.pingIntervalMillis = builder.pingIntervalMillis;
        this.chunkLength = builder.chunkLength;
        this.maxRequests = builder.maxRequests;
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.maxRequestsPerHost = builder.maxRequestsPerHost;
        this.maxIdleConnections = builder.maxIdleConnections;
        this.keepAliveMillis = builder.keepAliveMillis;
    }
}
