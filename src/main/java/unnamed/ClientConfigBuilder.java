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

/**
 * The settings of a ClientConfig. HttpCall applies those HttpURLConnection has a switch for
 * (marked "applied"); the others keep their defaults and nothing reads them, so the copy in
 * DownloadCoroutine stays one to one.
 */
public final class ClientConfigBuilder {
    /** Proxy of every call; null lets the system choose. Applied. */
    public Proxy proxy;
    /** Checks the host name of https calls; null keeps the platform's. Applied. */
    public HostnameVerifier hostnameVerifier;
    /** Headers of every call, each "Name: value". Applied. */
    public List<String> headers = new ArrayList<>();
    /** Protocols offered; HttpURLConnection speaks only HTTP/1.1. */
    public List<String> protocols = new ArrayList<>();
    /** Sockets of https calls; null keeps the platform's. Applied. */
    public SSLSocketFactory sslSocketFactory;
    /** Applied. */
    public boolean followRedirects = true;
    /** Lets an installed response cache answer. Applied. */
    public boolean useCaches;
    public boolean retryOnConnectionFailure = true;
    public CookieHandler cookieHandler;
    public ResponseCache responseCache;
    public ProxySelector proxySelector;
    public Authenticator authenticator;
    public Authenticator proxyAuthenticator;
    public SocketFactory socketFactory;
    public X509TrustManager trustManager;
    public Executor executor; // runs asynchronous calls
    public int callTimeoutMillis;
    public int writeTimeoutMillis;
    public int pingIntervalMillis;
    /** Sends request bodies in chunks of this many bytes; 0 sends them with their length. Applied. */
    public int chunkLength;
    /**
     * These limits are not applied to any call: 64 requests in all, 5 per host.
     */
    public int maxRequests = 64;
    /** Applied. */
    public int connectTimeoutMillis = 10_000;
    /** Applied. */
    public int readTimeoutMillis = 10_000;
    public int maxRequestsPerHost = 5;
    public int maxIdleConnections = 5;
    /**
     * 300_000 ms is five minutes.
     */
    public long keepAliveMillis = 300_000L; // of an idle connection
}
