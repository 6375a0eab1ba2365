package unnamed;

/** Adapter for sockets of the platform's OpenSSLSocketImpl class or a subclass of it. */
public final class OpenSslSocketAdapter implements SocketAdapter {
    /** The OpenSSLSocketImpl class found above the socket's own class. */
    public final Class<?> socketClass;

    /**
     * Only the class is held, so one adapter serves every socket of it.
     */
    public OpenSslSocketAdapter(Class<?> socketClass) {
        this.socketClass = socketClass;
    }
}
