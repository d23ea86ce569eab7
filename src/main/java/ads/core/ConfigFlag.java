package ads.core;

import java.util.List;

import org.json.JSONObject;

public abstract class ConfigFlag {
    public final int id;
    public final String name;
    public final Object defaultValue;

    public ConfigFlag(int id, String name, Object def) {
        this.id = id;
        this.name = name;
        this.defaultValue = def;
        ((List) client.AdsClient.instance.flagRegistry.flags).add(this);
    }

    public static void registerFlags() {
        TypedConfigFlag arcadeNetExperimentFlag = stringFlag("gads:sdk_core_constants:experiment_id", null);
        ((List) client.AdsClient.instance.flagRegistry.experimentFlags).add(arcadeNetExperimentFlag);
    }

    /**
     * Creates an integer {@link ConfigFlag} with the specified {@code name}
     * and default {@code value}.
     */
    public static TypedConfigFlag integerFlag(int value, String name) {
      return new TypedConfigFlag(name, Integer.valueOf(value), 1);
    }

    /**
     * Creates an long {@link ConfigFlag} with the specified {@code name}
     * and default {@code value}.
     */
    public static TypedConfigFlag longFlag(long value, String name) {
      return new TypedConfigFlag(name, Long.valueOf(value), 2);
    }

    /**
     * Creates a boolean {@link ConfigFlag} with the specified {@code name}
     * and default {@code value}.
     */
    public static TypedConfigFlag booleanFlag(int id, String name, Boolean value) {
      return new TypedConfigFlag(id, name, value);
    }

    /**
     * Creates a String {@link ConfigFlag} with the specified {@code name}
     * and default {@code value}.
     */
    public static TypedConfigFlag stringFlag(String name, String value) {
      return new TypedConfigFlag(name, value, 4);
    }

    public abstract Object parse(JSONObject json);
}
