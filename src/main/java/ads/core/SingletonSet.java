/*
 * Immutable set holding exactly one non-null element; membership, hashing and text all delegate to
 * that element, and iteration yields it once.
 */
package ads.core;

import java.util.Iterator;

import text.Strings;

public final class SingletonSet extends BaseImmutableSet {
    public final transient Object value;

    public SingletonSet(Object obj) {
        // getClass forces a NullPointerException for a null element, so value is non-null
        // afterwards.
        obj.getClass();
        this.value = obj;
    }

    @Override
    public final String toString() {
        return Strings.concat("[", this.value.toString(), "]");
    }

    @Override
    public final int copyInto(int i, Object[] objArr) {
        // Writes the element at index i and returns the next free index; for example copyInto(3,
        // arr) fills arr[3] and returns 4.
        objArr[i] = this.value;
        return i + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.value.equals(obj);
    }

    @Override
    public final int hashCode() {
        // A set's hash code is the sum of its elements' hash codes, which for one element is just
        // that element's hash.
        return this.value.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingleItemIterator(this.value);
    }

    @Override
    public final BaseImmutableList asImmutableList() {
        return BaseImmutableList.of(this.value);
    }

    @Override
    public final BaseUnmodifiableIterator listIterator() {
        return new SingleItemIterator(this.value);
    }

    @Override
    public final int size() {
        return 1;
    }

    protected boolean isHashCodeFast() {
        throw new AbstractMethodError();
    }
}
