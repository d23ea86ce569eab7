package network;

import java.util.ArrayDeque;

import connections.Connection;

/**
 * The open connections calls may share.
 */
public final class ConnectionPool {
    public final ArrayDeque<Connection> connections = new ArrayDeque<>();
}
