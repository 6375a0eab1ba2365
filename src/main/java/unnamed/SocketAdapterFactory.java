/*
 * Tells Conscrypt sockets apart and builds adapters that may throw NoSuchMethodException.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean isConscryptSocket(SSLSocket socket);

    SocketAdapter buildOpenSslAdapter(SSLSocket socket) throws NoSuchMethodException;
}
