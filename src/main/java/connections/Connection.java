package connections;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import network.Address;
import network.Route;

/**
 * An open connection along one route. handle is set while it can carry several calls at once;
 * references holds one entry per call (ConnectionManager) using it.
 */
public final class Connection {
    public final Route route;
    public final Socket socket;
    public Object handle;
    public final List<Reference<ConnectionManager>> references = new ArrayList<>();

    public Connection(Route route, Socket socket) {
        this.route = route;
        this.socket = socket;
    }

    /**
     * Whether this connection serves the address, and goes along the route when one is given.
     */
    public boolean matches(Address address, Route route) {
        if (!this.route.address.equals(address)) {
            return false;
        }
        return route == null || this.route.equals(route);
    }
}
