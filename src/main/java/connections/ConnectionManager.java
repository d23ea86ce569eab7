package connections;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.Iterator;

/**
 * The connection one call uses, and the one it is still opening (pendingConnection).
 */
public final class ConnectionManager {
    public Connection connection;
    public Object pendingConnection;

    public Connection getConnection() {
        return connection;
    }

    /**
     * Drops this call's reference on the connection; it stops being this call's connection.
     */
    public void release(Connection connection, boolean reportedAcquired) {
        removeReference(connection);
        if (this.connection == connection) {
            this.connection = null;
        }
    }

    /**
     * Once the call is released, lets go of its connection and gives back that connection's socket
     * when no other call uses it, for the caller to close; null otherwise.
     */
    public Socket takeSocket(boolean released, boolean noNewStreams, boolean streamFinished) {
        Connection current = connection;
        if (current == null || !(released || noNewStreams)) {
            return null;
        }
        removeReference(current);
        connection = null;
        return current.references.isEmpty() ? current.socket : null;
    }

    private void removeReference(Connection connection) {
        for (Iterator<Reference<ConnectionManager>> it = connection.references.iterator(); it.hasNext(); ) {
            if (it.next().get() == this) {
                it.remove();
                return;
            }
        }
    }
}
