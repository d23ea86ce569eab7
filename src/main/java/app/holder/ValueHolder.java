/*
 * Holds one shared EditableListFragment, created when this class first initializes.
 */
package app.holder;

import app.dialer.EditableListFragment;

public abstract class ValueHolder {
    public static final EditableListFragment instance = new EditableListFragment();
}
