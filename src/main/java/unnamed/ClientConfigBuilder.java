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
    public Proxy a;
    /** Checks the host name of https calls; null keeps the platform's. Applied. */
    public HostnameVerifier b;
    /** Headers of every call, each "Name: value". Applied. */
    public List<String> c = new ArrayList<>();
    /** Protocols offered; HttpURLConnection speaks only HTTP/1.1. */
    public List<String> d = new ArrayList<>();
    /** Sockets of https calls; null keeps the platform's. Applied. */
    public SSLSocketFactory e;
    /** Follows redirects. Applied. */
    public boolean f = true;
    /** Lets an installed response cache answer. Applied. */
    public boolean g;
    public boolean h = true; // retry on connection failure
    public CookieHandler i;
    public ResponseCache j;
    public ProxySelector k;
    public Authenticator l;
    public Authenticator m; // proxy authenticator
    public SocketFactory n;
    public X509TrustManager o;
    public Executor p; // runs asynchronous calls
    public int q; // call timeout, millis
    public int r; // write timeout, millis
    public int s; // ping interval, millis
    /** Sends request bodies in chunks of this many bytes; 0 sends them with their length. Applied. */
    public int t;
    public int u = 64; // most calls at once
    /** Connect timeout, millis. Applied. */
    public int v = 10_000;
    /** Read timeout, millis. Applied. */
    public int w = 10_000;
    public int x = 5; // most calls at once to one host
    public int y = 5; // most idle connections kept
    public long z = 300_000L; // keep-alive of an idle connection, millis
}
