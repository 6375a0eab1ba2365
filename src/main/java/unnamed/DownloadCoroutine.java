/*
 * Runs one of two suspend blocks, chosen by mode. Mode 0 starts an activity from a stored Intent
 * and logs a warning if that fails. Mode 1 downloads a server path into a file and returns the
 * SHA-256 of the written bytes as lowercase hex. invoke builds a fresh copy through create with
 * the scope and continuation, then runs invokeSuspend on that copy with the unit value. The
 * constructor arguments sit in the fields source, destination and payload, whose types depend on
 * mode. Any Throwable from the body is rethrown unchecked.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public final class DownloadCoroutine extends SuspendBlock implements TwoArgFunction {
    /**
     * 0 selects the activity-launch branch and 1 the download branch. It is fixed by whichever
     * constructor is used.
     */
    public final int mode;
    /**
     * In mode 1 this is the server path string. In mode 0 it is the TaskScope, assigned by create
     * after construction.
     */
    public Object payload;
    public final Object source;
    public final Object destination;

    public DownloadCoroutine(String str, ApiClient api, File file, TaskContinuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.payload = str;
        this.source = api;
        this.destination = file;
    }

    public DownloadCoroutine(AgentCore agentCore, Intent intent, TaskContinuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.source = agentCore;
        this.destination = intent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.mode) {
                case 0: {
                    TaskScope scope = (TaskScope) this.payload;
                    ResultChecks.throwOnFailure(obj);
                    AgentCore agentCore = (AgentCore) this.source;
                    Intent intent = (Intent) this.destination;
                    Object result;
                    // Any Throwable from startActivity is turned into a ResultFailure instead of
                    // escaping, so this branch returns an Outcome rather than throwing.
                    try {
                        agentCore.context.startActivity(intent);
                        result = UnitValue.INSTANCE;
                    } catch (Throwable th) {
                        result = new ResultFailure(th);
                    }
                    Throwable error = Outcome.exceptionOrNull(result);
                    if (error != null) {
                        Log.w("AgentSync", "Layar pesan tidak bisa dibuka", error);
                    }
                    return new Outcome(result);
                }
                default: {
                    ApiClient api = (ApiClient) this.source;
                    ResultChecks.throwOnFailure(obj);
                    String path = (String) this.payload;
                    // Only a path with exactly one leading slash is accepted. For example,
                    // '/files/a' passes, while 'files/a' and '//host/a' both go to the error
                    // report and return null.
                    if (StringUtil.startsWith(path, "/", false) && !StringUtil.startsWith(path, "//", false)) {
                        HttpRequestBuilder builder = new HttpRequestBuilder();
                        // With no stored server URL, the built-in default base is used. The path
                        // is appended as-is, so '/files/a' becomes the base followed by
                        // '/files/a'.
                        String base = api.store.prefs.getString("serverUrl", null);
                        if (base == null) {
                            base = "https://agent.example";
                        }
                        builder.url(base.concat(path));
                        String token = api.store.prefs.getString("deviceToken", null);
                        // The Authorization header is added only when a device token is stored;
                        // otherwise the request goes out without it.
                        if (token != null) {
                            builder.header("Authorization", "Bearer ".concat(token));
                        }
                        ClientConfig baseClient = api.config;
                        // Copies the shared client's settings field by field into a new builder,
                        // so the download can use its own read timeout without changing
                        // api.config.
                        ClientConfigBuilder networkConfig = new ClientConfigBuilder();
                        networkConfig.proxy = baseClient.proxy;
                        networkConfig.hostnameVerifier = baseClient.hostnameVerifier;
                        CollectionHelpers.addAll(baseClient.headers, networkConfig.headers);
                        CollectionHelpers.addAll(baseClient.protocols, networkConfig.protocols);
                        networkConfig.sslSocketFactory = baseClient.sslSocketFactory;
                        networkConfig.followRedirects = baseClient.followRedirects;
                        networkConfig.useCaches = baseClient.useCaches;
                        networkConfig.retryOnConnectionFailure = baseClient.retryOnConnectionFailure;
                        networkConfig.cookieHandler = baseClient.cookieHandler;
                        networkConfig.responseCache = baseClient.responseCache;
                        networkConfig.proxySelector = baseClient.proxySelector;
                        networkConfig.authenticator = baseClient.authenticator;
                        networkConfig.proxyAuthenticator = baseClient.proxyAuthenticator;
                        networkConfig.socketFactory = baseClient.socketFactory;
                        networkConfig.trustManager = baseClient.trustManager;
                        networkConfig.executor = baseClient.executor;
                        networkConfig.callTimeoutMillis = baseClient.callTimeoutMillis;
                        networkConfig.writeTimeoutMillis = baseClient.writeTimeoutMillis;
                        networkConfig.pingIntervalMillis = baseClient.pingIntervalMillis;
                        networkConfig.chunkLength = baseClient.chunkLength;
                        networkConfig.maxRequests = baseClient.maxRequests;
                        networkConfig.connectTimeoutMillis = baseClient.connectTimeoutMillis;
                        networkConfig.readTimeoutMillis = baseClient.readTimeoutMillis;
                        networkConfig.maxRequestsPerHost = baseClient.maxRequestsPerHost;
                        networkConfig.maxIdleConnections = baseClient.maxIdleConnections;
                        networkConfig.keepAliveMillis = baseClient.keepAliveMillis;
                        // This sets the copied read timeout to 120 seconds. It must stay after
                        // the copy, or the copy would replace it.
                        networkConfig.readTimeoutMillis = DurationUtils.fromSeconds(120L);
                        ClientConfig downloadClient = new ClientConfig(networkConfig);
                        HttpRequest request = builder.build();
                        HttpResponse response = new HttpCall(downloadClient, request).execute();
                        File file = (File) this.destination;
                        String hash;
                        try {
                            int code = response.code;
                            // Any status outside 200 to 299, such as 304 or 404, throws before the
                            // file is opened, so the destination is neither created nor truncated.
                            if (!(200 <= code && code < 300)) {
                                throw new HttpStatusException(code, "HTTP " + code);
                            }
                            HttpBody responseBody = response.body;
                            if (responseBody == null) {
                                throw new IOException("Respons kosong");
                            }
                            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                            // Opening this stream creates or truncates the destination file before
                            // any byte is read.
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                InputStream inputStream = responseBody.source().inputStream();
                                try {
                                    // Reads in 64 KiB chunks, and total counts all bytes received
                                    // so far across chunks.
                                    byte[] buffer = new byte[65536];
                                    long total = 0;
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read < 0) {
                                            break;
                                        }
                                        // The limit is checked after each chunk is counted but
                                        // before it is hashed or written. A body of exactly
                                        // 62914560 bytes is accepted, while one more byte throws,
                                        // and that last chunk is neither hashed nor written.
                                        total += read;
                                        // 60 MiB download limit
                                        if (total <= 60 * 1048576) {
                                            sha256.update(buffer, 0, read);
                                            fileOutputStream.write(buffer, 0, read);
                                        } else {
                                            throw new IOException("Berkas terlalu besar");
                                        }
                                    }
                                } catch (Throwable readError) {
                                    // On failure, each resource is handed to closeFinally with the
                                    // error before rethrowing. On success it gets a plain close.
                                    // The order is input stream, then file, then response.
                                    LangUtils.closeFinally(inputStream, readError);
                                    throw readError;
                                }
                                inputStream.close();
                            } catch (Throwable writeError) {
                                LangUtils.closeFinally(fileOutputStream, writeError);
                                throw writeError;
                            }
                            fileOutputStream.close();
                            // The digest covers exactly the bytes written, because each chunk is
                            // hashed just before it is written.
                            byte[] digest = sha256.digest();
                            // Builds the hex text, so a 32-byte digest gives 64 characters.
                            StringBuilder sb = new StringBuilder();
                            int length = digest.length;
                            for (int i = 0; i < length; i++) {
                                byte value = digest[i];
                                sb.append(String.format("%02x", value));
                            }
                            hash = sb.toString();
                        } catch (Throwable responseError) {
                            // The response is closed here on failure and after this block on
                            // success, before the hash is returned.
                            LangUtils.closeFinally(response, responseError);
                            throw responseError;
                        }
                        response.close();
                        return hash;
                    } else {
                        // An invalid path is reported and gives null rather than throwing, so
                        // callers get a null hash in that case.
                        ErrorReporter.report("Path unduhan tidak valid");
                        return null;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave invokeSuspend as they are, without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final TaskContinuation create(TaskContinuation continuation, Object obj) {
        // Builds a new instance from this one's fields and the given continuation. In mode 0 the
        // obj argument, the scope, becomes its payload; mode 1 ignores obj.
        switch (this.mode) {
            case 0:
                DownloadCoroutine downloadCoroutine = new DownloadCoroutine((AgentCore) this.source, (Intent) this.destination, continuation);
                downloadCoroutine.payload = obj;
                return downloadCoroutine;
            default:
                return new DownloadCoroutine((String) this.payload, (ApiClient) this.source, (File) this.destination, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same thing: obj is cast to TaskScope and obj2 to the continuation,
        // and the body runs at once on the new copy, not on this.
        switch (this.mode) {
            case 0:
                return ((DownloadCoroutine) create((TaskContinuation) obj2, (TaskScope) obj)).invokeSuspend(UnitValue.INSTANCE);
            default:
                return ((DownloadCoroutine) create((TaskContinuation) obj2, (TaskScope) obj)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets thrown be rethrown as it is. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
