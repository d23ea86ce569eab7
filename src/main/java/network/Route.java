/*
 * Value type pairing an Address with the socket address connected to; equals and hashCode both use
 * the two parts, so two routes match only when their address and socket address are both equal.
 */
package network;

import java.net.InetSocketAddress;
import java.util.Objects;

/**
 * One way to reach an address: the socket address actually connected to.
 */
public final class Route {
    public final Address address;
    public final InetSocketAddress socketAddress;

    public Route(Address address, InetSocketAddress socketAddress) {
        this.address = address;
        this.socketAddress = socketAddress;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Route && ((Route) other).address.equals(address)
                && ((Route) other).socketAddress.equals(socketAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, socketAddress);
    }
}
