/*
 * Value type for a host and port; equals compares the host string case-sensitively and the port,
 * and hashCode uses the same two fields, so equal addresses hash alike.
 */
package network;

import java.util.Objects;

/**
 * Where a connection goes: a host and a port.
 */
public final class Address {
    public final String host;
    public final int port;

    public Address(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Address && ((Address) other).host.equals(host) && ((Address) other).port == port;
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port);
    }
}
