/*
 * Message type with one int field, built on LiteMessage. The static block creates the default
 * instance and registers it with LiteMessage before the static field exposes it. dynamicMethod
 * answers LiteMessage's numbered requests, and newBuilder starts a builder from that default
 * instance. setValue writes the field of whichever instance it is given.
 */
package ads.core;

public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage defaultInstance;

    static {
        final ConfigMessage defaultInstance1 = new ConfigMessage();
        LiteMessage.registerDefaultInstance(ConfigMessage.class, defaultInstance1);
        defaultInstance = defaultInstance1;
    }

    private int value;

    @Override
    public final Object dynamicMethod(
            LiteMessage method, int target) {
        // The switch is on target minus one. Target 1 gives byte 1, 3 gives message info over the
        // default instance, 4 a new instance, 5 a builder and 6 the default instance. Target 2 and
        // any other value give null.
        switch (target - 1) {
            case 0:
                return (byte) 1;
            case 2:
                final Object[] args = new Object[1];
                final String s = "";
                args[0] = s;
                return new MessageInfo(defaultInstance, s, args);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder();
            case 5:
                return defaultInstance;
            default:
                break;
        }
        return null;
    }

    public static ConfigMessageBuilder newBuilder() {
        // The cast relies on case 5 of dynamicMethod producing a ConfigMessageBuilder.
        return (ConfigMessageBuilder) defaultInstance.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static ConfigMessage defaultInstance() {
        return defaultInstance;
    }

    public static void setValue(ConfigMessage configMessage, int i) {
        configMessage.value = i;
    }

    public final int getValue() {
        return value;
    }
}
