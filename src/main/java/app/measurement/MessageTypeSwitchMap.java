/*
 * Maps field value type ordinals to case numbers for switch statements, and unfilled slots stay
 * zero. Each assignment is guarded, so a missing enum constant leaves its slot unset.
 */
package app.measurement;

public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$z6$FieldValueType = new int[FieldValueType.values().length];

    static {
        try {
            $SwitchMap$z6$FieldValueType[FieldValueType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$z6$FieldValueType[FieldValueType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FieldValueType voidType = FieldValueType.VOID;
            $SwitchMap$z6$FieldValueType[6] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
