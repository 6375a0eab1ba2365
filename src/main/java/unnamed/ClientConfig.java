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

/** A client's settings, fixed once built; ClientConfigBuilder field a..z is field b..A here. */
public final class ClientConfig {
    public final Proxy b;
    public final HostnameVerifier c;
    public final List<String> d;
    public final List<String> e;
    public final SSLSocketFactory f;
    public final boolean g;
    public final boolean h;
    public final boolean i;
    public final CookieHandler j;
    public final ResponseCache k;
    public final ProxySelector l;
    public final Authenticator m;
    public final Authenticator n;
    public final SocketFactory o;
    public final X509TrustManager p;
    public final Executor q;
    public final int r;
    public final int s;
    public final int t;
    public final int u;
    public final int v;
    public final int w;
    public final int x;
    public final int y;
    public final int z;
    public final long A;

    public ClientConfig(ClientConfigBuilder builder) {
        this.b = builder.a;
        this.c = builder.b;
        this.d = new ArrayList<>(builder.c);
        this.e = new ArrayList<>(builder.d);
        this.f = builder.e;
        this.g = builder.f;
        this.h = builder.g;
        this.i = builder.h;
        this.j = builder.i;
        this.k = builder.j;
        this.l = builder.k;
        this.m = builder.l;
        this.n = builder.m;
        this.o = builder.n;
        this.p = builder.o;
        this.q = builder.p;
        this.r = builder.q;
        this.s = builder.r;
        this.t = builder.s;
        this.u = builder.t;
        this.v = builder.u;
        this.w = builder.v;
        this.x = builder.w;
        this.y = builder.x;
        this.z = builder.y;
        this.A = builder.z;
    }
}
