/*
 * Value key combining two classes: equals and hashCode both use the two classes, so pairs work as
 * hash-map keys, and toString names both by simple name with the serialization type second.
 */
package ads.core;

import java.util.Objects;

public final class ClassPair {
    public final Class firstClass;
    public final Class secondClass;

    public ClassPair(Class cls, Class cls2) {
        this.firstClass = cls;
        this.secondClass = cls2;
    }

    @Override
    public final boolean equals(Object obj) {
        // Neither class may be null, because equals calls equals on the other pair's first field
        // and toString dereferences both.
        return (obj instanceof ClassPair) && ((ClassPair) obj).firstClass.equals(this.firstClass) && ((ClassPair) obj).secondClass.equals(this.secondClass);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[] { this.firstClass, this.secondClass });
    }

    @Override
    public final String toString() {
        return PathUtils.join(this.firstClass.getSimpleName(), " with serialization type: ", this.secondClass.getSimpleName());
    }
}
