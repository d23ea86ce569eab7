/*
 * Passes the given set to SetWrapper and adds no behaviour of its own.
 */
package ads.core;

import java.util.Set;

public final class UnmodifiableSetView extends SetWrapper {
    public UnmodifiableSetView(Set set) {
        super(set);
    }
}
