/*
 * Passes each event given to a straight on to the delegate's g method.
 */
package app.ads;

public final class EventForwarder implements  y8.c_2 {
    public final g9.c_2 delegate;

    public EventForwarder(g9.c_2 delegate) {
        this.delegate = delegate;
    }

    public final void a(ma.d_2 event) {
        delegate.g(event);
    }
}
