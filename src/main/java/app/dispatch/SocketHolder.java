package app.dispatch;

import app.chip.ChipChangeListener;

/**
 * Holds what a pending operation reports to: the group it belongs to, its socket, and the
 * callback told of its result or error.
 */
public final class SocketHolder implements ChipChangeListener {
    public Object group;
    public Object socket;
    public Object callback;
}
