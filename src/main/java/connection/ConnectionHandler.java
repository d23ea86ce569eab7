package connection;

/**
 * Told when a connection attempt or an open connection fails.
 */
public interface ConnectionHandler {
    void onError(Exception error);
}
