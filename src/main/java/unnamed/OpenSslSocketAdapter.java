package unnamed;

public final class OpenSslSocketAdapter implements SocketAdapter {
    // TODO G7
    public OpenSslSocketAdapter(Class<?> socketClass) {
    }
}
