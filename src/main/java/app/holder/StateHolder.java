/*
 * Holds one shared DialogController, created when this class first initializes.
 */
package app.holder;

import accounts.DialogController;

public abstract class StateHolder {
    public static final DialogController instance = new DialogController();
}
