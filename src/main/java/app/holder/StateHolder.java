package app.holder;

import app.dialer.DialogController;

/**
 * Holds one shared instance, created when this class first initializes.
 */
public abstract class StateHolder {
    public static final DialogController instance = new DialogController();
}
