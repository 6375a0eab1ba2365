package unnamed;

/** Gives access to the TLS features of one kind of SSL socket. */
public interface SocketAdapter {
}
