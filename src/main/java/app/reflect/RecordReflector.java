/*
 * Reflection helper for runtimes without Java records. isRecord always answers false, and the
 * three lookup methods throw UnsupportedOperationException. Callers must therefore check isRecord
 * first and never reach the lookups through this class.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecordReflector extends app.records.ReflectionFactoryBase {
    public RecordReflector() {
        super(0);
    }

    @Override
    public final Constructor findRecordConstructor(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] getRecordComponentNames(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final boolean isRecord(Class cls) {
        return false;
    }

    @Override
    public final Method findRecordAccessor(Class cls, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
