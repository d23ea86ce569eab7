package dns;

import java.net.InetAddress;

/**
 * Receives the result of a host name lookup: the error, or the addresses found.
 */
public interface LookupCallback {
    void onLookupResult(Exception error, InetAddress[] addresses, Object extra);
}
