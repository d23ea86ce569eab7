/*
 * Wraps a map and delegates equals, hashCode and toString to it, so two wrappers are equal
 * whenever their maps are. EMPTY wraps an unmodifiable empty map; any other instance keeps the
 * exact map it was given, uncopied.
 */
package ads.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableMapWrapper {

    public static final ImmutableMapWrapper EMPTY =
            new ImmutableMapWrapper(Collections.unmodifiableMap(new HashMap<>()));

    public final Map map;

    public ImmutableMapWrapper(Map map) {
        this.map = map;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ImmutableMapWrapper)) {
            return false;
        }
        ImmutableMapWrapper other = (ImmutableMapWrapper) obj;
        return map.equals(other.map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
